package com.example.appic;

import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;

public class cls_semaforo_agregar_vechiculo extends AppCompatActivity {

    private static final String CERO = "0";
    private static final String BARRA = "-";

    /**
     * Static, so these are shared by every instance of this activity and outlive any single one.
     */
    private static _daoSemaforoDetalle daoSemaforoDetalle;
    private static _eSemaforoDetalle semaforoDetalle;
    private static _eSemaforoParqueVehicular semaforo;
    private ProgressDialog pb;

    DBM manager;

    /**
     * Public and static, so one counter starting at 0 is shared across instances.
     */
    public static Integer numRegistro = 0;

    EditText edtNumero, edtFecha, edtNoUnidad, edtMedida;
    EditText edtLlanta1, edtLlanta2, edtLlanta3, edtLlanta4, edtLlanta5, edtLlanta6, edtLlanta7, edtLlanta8, edtLlanta9, edtLlanta10, edtLlanta11, edtLlanta12, edtLlanta13, edtLlanta14;

    Switch switchllanta1, switchllanta2, switchllanta3, switchllanta4, switchllanta5, switchllanta6, switchllanta7, switchllanta8, switchllanta9, switchllanta10, switchllanta11, switchllanta12, switchllanta13, switchllanta14;

    private ArrayAdapter<CharSequence> adapterMedidaLlanta;
    private ArrayAdapter<CharSequence> adapterParqueVehicular;
    private String strMedidaLlanta;
    Spinner spnMedida, spnMedida2;

    private String strSemaforodetalleNombreUsuario;
    Spinner spnTipoUnidad, spnLlanta1, spnLlanta2, spnLlanta3, spnLlanta4, spnLlanta5, spnLlanta6, spnLlanta7, spnLlanta8, spnLlanta9, spnLlanta10, spnLlanta11, spnLlanta12, spnLlanta13, spnLlanta14;
    Spinner spnNoEconomico;
    private ArrayAdapter<CharSequence> adapterNoEconomico;

    Button btnGuardar, btnCancelar;

    ImageButton btnVolante;

    /**
     * Captured once when the activity object is built, so the final date fields below keep that
     * moment and do not advance while the screen stays open.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Calendar.MONTH is zero-based: January gives 0, December 11.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    /**
     * strIdFlota starts empty; strAccion and NoEconomico stay null until assigned.
     */
    String strIdFlota = "", strAccion, NoEconomico;

    TextView text;

    LayoutInflater inflater;
    View layout;

    int buscarNoEconomico = 0, buscarIDMedida = 0;

    DecimalFormat formatter;
    DecimalFormatSymbols symbols;
    NumberFormat currencyFormato;
    Locale localeCurrency = null;
}
