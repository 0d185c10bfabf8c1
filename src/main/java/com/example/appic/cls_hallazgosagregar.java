package com.example.appic;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

/**
 * Formulario de un hallazgo (tabla HALLAZGOS). PUTEXTRA_HALLAZGO_ACCION = AGREGAR inserta uno nuevo,
 * EDITAR carga el de Global.IDHALLAZGO / IDHALLAZGONUMERO. La foto se toma con la cámara y se guarda
 * como texto (BitMapToString) con Utils.GuardarImagen / Utils.EditarImagen.
 */
public class cls_hallazgosagregar extends AppCompatActivity {

    static final int REQUEST_FOTO = 1;

    EditText edtFecha, edtNoUnidad, edtPlaca, edtPosicion, edtComentarios;
    Spinner spnLlanta, spnSuspension, spnRines, spnArea, spnAspectos;
    EditText edtLlantaOtro, edtSuspensionOtro, edtRinesOtro, edtAreaOtro, edtAspectosOtro;
    ImageView imgFoto;
    Button btnFoto, btnGuardar, btnCancelar;

    String ACCION = "";
    String strFoto = "";
    int intIdRegistro = 0;

    public final Calendar c = Calendar.getInstance();
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    private static final String CERO = "0";
    private static final String BARRA = "-";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_hallazgosagregar);

        edtFecha = (EditText) findViewById(R.id.edt_HallazgosAgregar_Fecha);
        edtNoUnidad = (EditText) findViewById(R.id.edt_HallazgosAgregar_NoUnidad);
        edtPlaca = (EditText) findViewById(R.id.edt_HallazgosAgregar_Placa);
        edtPosicion = (EditText) findViewById(R.id.edt_HallazgosAgregar_Posicion);
        spnLlanta = (Spinner) findViewById(R.id.spn_HallazgosAgregar_Llanta);
        edtLlantaOtro = (EditText) findViewById(R.id.edt_HallazgosAgregar_LlantaOtro);
        spnSuspension = (Spinner) findViewById(R.id.spn_HallazgosAgregar_Suspension);
        edtSuspensionOtro = (EditText) findViewById(R.id.edt_HallazgosAgregar_SuspensionOtro);
        spnRines = (Spinner) findViewById(R.id.spn_HallazgosAgregar_Rines);
        edtRinesOtro = (EditText) findViewById(R.id.edt_HallazgosAgregar_RinesOtro);
        spnArea = (Spinner) findViewById(R.id.spn_HallazgosAgregar_Area);
        edtAreaOtro = (EditText) findViewById(R.id.edt_HallazgosAgregar_AreaOtro);
        spnAspectos = (Spinner) findViewById(R.id.spn_HallazgosAgregar_Aspectos);
        edtAspectosOtro = (EditText) findViewById(R.id.edt_HallazgosAgregar_AspectosOtro);
        edtComentarios = (EditText) findViewById(R.id.edt_HallazgosAgregar_Comentarios);
        imgFoto = (ImageView) findViewById(R.id.img_HallazgosAgregar_Foto);
        btnFoto = (Button) findViewById(R.id.btn_HallazgosAgregar_Foto);
        btnGuardar = (Button) findViewById(R.id.btn_HallazgosAgregar_Guardar);
        btnCancelar = (Button) findViewById(R.id.btn_HallazgosAgregar_Cancelar);

        spnLlanta.setAdapter(opciones(R.array.arr_hallazgos_llanta));
        spnSuspension.setAdapter(opciones(R.array.arr_hallazgos_suspension));
        spnRines.setAdapter(opciones(R.array.arr_hallazgos_rines));
        spnArea.setAdapter(opciones(R.array.arr_hallazgos_area));
        spnAspectos.setAdapter(opciones(R.array.arr_hallazgos_aspectos));

        // La fecha solo se elige con el calendario
        edtFecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (MotionEvent.ACTION_UP == motionEvent.getAction() && edtFecha.isEnabled()) {
                    obtenerFecha();
                }
                return true;
            }
        });

        btnFoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_FOTO);
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "Error: " + ex.toString(), Toast.LENGTH_LONG).show();
                }
            }
        });

        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(cls_hallazgosagregar.this, cls_HallazgosFecha.class));
            }
        });

        btnGuardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtFecha.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.str_hallazgos_error_fecha), Toast.LENGTH_LONG).show();
                } else if (edtNoUnidad.getText().toString().trim().equals("")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.str_hallazgos_error_unidad), Toast.LENGTH_LONG).show();
                } else if (strFoto.equals("")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.str_hallazgos_error_foto), Toast.LENGTH_LONG).show();
                } else {
                    guardarHallazgo();
                }
            }
        });

        ACCION = getIntent().getStringExtra("PUTEXTRA_HALLAZGO_ACCION");
        if ("EDITAR".equals(ACCION)) {
            cargarHallazgo();
            // La fecha forma el id del hallazgo (ddMMyyyy), por eso no se cambia al editar
            edtFecha.setEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, cls_HallazgosFecha.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FOTO && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Bitmap foto = (Bitmap) data.getExtras().get("data");
            if (foto != null) {
                imgFoto.setImageBitmap(foto);
                strFoto = new Utils().BitMapToString(foto);
            }
        }
    }

    private ArrayAdapter<CharSequence> opciones(int arreglo) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, arreglo, R.layout.ly_spinner_list_item);
        adapter.setDropDownViewResource(R.layout.ly_spinner_list_item);
        return adapter;
    }

    // Texto de la opción elegida; la posición 0 (Seleccionar) se guarda vacía
    private String opcion(Spinner spn) {
        return spn.getSelectedItemPosition() > 0 ? spn.getSelectedItem().toString() : "";
    }

    @SuppressWarnings("unchecked")
    private void seleccionar(Spinner spn, String valor) {
        int pos = ((ArrayAdapter<CharSequence>) spn.getAdapter()).getPosition(valor);
        spn.setSelection(pos > 0 ? pos : 0);
    }

    private void guardarHallazgo() {
        boolean bolResult;
        String fecha = edtFecha.getText().toString();
        if ("EDITAR".equals(ACCION)) {
            bolResult = Utils.EditarImagen(this, fecha, strFoto, edtNoUnidad.getText().toString().trim(),
                    edtPlaca.getText().toString().trim(), edtPosicion.getText().toString().trim(),
                    opcion(spnLlanta), edtLlantaOtro.getText().toString().trim(),
                    opcion(spnSuspension), edtSuspensionOtro.getText().toString().trim(),
                    opcion(spnRines), edtRinesOtro.getText().toString().trim(),
                    opcion(spnArea), edtAreaOtro.getText().toString().trim(),
                    opcion(spnAspectos), edtAspectosOtro.getText().toString().trim(),
                    edtComentarios.getText().toString().trim(), intIdRegistro);
        } else {
            // El id del hallazgo es la fecha sin guiones (dd-MM-yyyy -> ddMMyyyy); el número lo asigna GuardarImagen
            int idHallazgo = Integer.parseInt(fecha.replace("-", ""));
            bolResult = Utils.GuardarImagen(this, Global.IDUSUARIO, Global.IDFLOTABD, idHallazgo, 0, fecha, strFoto,
                    edtNoUnidad.getText().toString().trim(), edtPlaca.getText().toString().trim(),
                    edtPosicion.getText().toString().trim(),
                    opcion(spnLlanta), edtLlantaOtro.getText().toString().trim(),
                    opcion(spnSuspension), edtSuspensionOtro.getText().toString().trim(),
                    opcion(spnRines), edtRinesOtro.getText().toString().trim(),
                    opcion(spnArea), edtAreaOtro.getText().toString().trim(),
                    opcion(spnAspectos), edtAspectosOtro.getText().toString().trim(),
                    edtComentarios.getText().toString().trim(), 1);
        }
        if (bolResult) {
            Toast.makeText(getApplicationContext(), getString(R.string.str_hallazgos_guardado), Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, cls_HallazgosFecha.class));
        }
    }

    private void cargarHallazgo() {
        SQLiteDatabase db = new DBH(this).getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery("SELECT _id,fecha,foto,nounidad,placa,posicion,llanta,llantaotro,suspension,suspensionotro,"
                            + "rines,rinesotro,area,areaotro,aspectos,aspectosotro,comentariosgenerales FROM HALLAZGOS"
                            + " WHERE idrenovador=? AND idhallazgo=? AND idnumero=?",
                    new String[]{String.valueOf(Global.IDUSUARIO), String.valueOf(Global.IDHALLAZGO), String.valueOf(Global.IDHALLAZGONUMERO)});
            if (cursor.moveToFirst()) {
                intIdRegistro = cursor.getInt(0);
                edtFecha.setText(cursor.getString(1));
                strFoto = cursor.getString(2);
                imgFoto.setImageBitmap(new Utils().StringToBitMap(strFoto));
                edtNoUnidad.setText(cursor.getString(3));
                edtPlaca.setText(cursor.getString(4));
                edtPosicion.setText(cursor.getString(5));
                seleccionar(spnLlanta, cursor.getString(6));
                edtLlantaOtro.setText(cursor.getString(7));
                seleccionar(spnSuspension, cursor.getString(8));
                edtSuspensionOtro.setText(cursor.getString(9));
                seleccionar(spnRines, cursor.getString(10));
                edtRinesOtro.setText(cursor.getString(11));
                seleccionar(spnArea, cursor.getString(12));
                edtAreaOtro.setText(cursor.getString(13));
                seleccionar(spnAspectos, cursor.getString(14));
                edtAspectosOtro.setText(cursor.getString(15));
                edtComentarios.setText(cursor.getString(16));
            }
            cursor.close();
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error: " + ex.toString(), Toast.LENGTH_LONG).show();
        }
        db.close();
    }

    private void obtenerFecha() {
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                final int mesActual = month + 1;
                String diaFormateado = (dayOfMonth < 10) ? CERO + dayOfMonth : String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10) ? CERO + mesActual : String.valueOf(mesActual);
                edtFecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
            }
        }, anio, mes, dia);
        recogerFecha.show();
    }
}
