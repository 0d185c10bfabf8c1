/*
 * Collects a date, a unit and a mileage and stores them as a new _eInspecciones_iget record.
 * Touching the date field opens a date picker that writes the chosen day into the field as
 * dd-MM-yyyy. The save button then checks the three fields, parses unit and mileage as integers,
 * fills the record and hands it to _daoInspecciones_iget.insertar. A true result shows a toast and
 * opens cls_inspecciones_iget. A false result or a bad number only shows a toast and leaves the
 * form as it is.
 */
package com.example.appic;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class cls_agregarinspecciones extends AppCompatActivity {

    Button btn_registrar;
    EditText et_fecha, et_unidad, et_kilometraje;


    private static final String CERO = "0";
    private static final String BARRA = "-";
    /**
     * Read once when the activity object is built: mes, dia and anio fix the picker's starting
     * date to that moment, and later picks do not move it.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Calendar.MONTH is zero-based, which is why onDateSet adds 1 before display.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);
    String sFecha = "";

    String strIdInspecciones="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_agregarinspecciones);

        et_fecha = (EditText) findViewById(R.id.edtInspeccionesFecha);
        et_kilometraje = (EditText) findViewById(R.id.edtInspeccionesKilometraje);
        et_unidad = (EditText) findViewById(R.id.edtInspeccionesUnidad);

        btn_registrar = (Button) findViewById(R.id.btnInspeccionesGuardar);

        btn_registrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String _fecha = et_fecha.getText().toString();
                String _unidad = et_unidad.getText().toString();
                String _kilometraje = et_kilometraje.getText().toString();
                SimpleDateFormat simpleDateFormat;

                simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                // Timestamp of the click as 14 digits (year, month, day, hour, minute, second),
                // stored as the record's medicion.
                String _idcompuesto= simpleDateFormat.format(new Date());

                // Only checks for empty text. Unit and mileage must also be integer text within
                // int range; that is checked where they are parsed below.
                if(_fecha.equals("")){
                    Toast.makeText(getApplicationContext(), "Selecciona una fecha.", Toast.LENGTH_LONG).show();
                } else if(_unidad.equals("")){
                    Toast.makeText(getApplicationContext(), "Selecciona una unidad.", Toast.LENGTH_LONG).show();
                } else if(_kilometraje.equals("")){
                    Toast.makeText(getApplicationContext(), "Selecciona un kilometraje.", Toast.LENGTH_LONG).show();
                }else{

                    _daoInspecciones_iget dao = new _daoInspecciones_iget(getApplicationContext());
                    _eInspecciones_iget cli = new _eInspecciones_iget();

                    // Fixed values: every record created by this screen gets id 1 and status 1.
                    cli.setId(1);
                    cli.setMedicion(_idcompuesto);
                    cli.setStatus(1);
                    try {
                        // A leading sign is accepted, so "-5" parses to -5, but " 12" or "12.0"
                        // throws and the handler returns before anything is inserted.
                        cli.setIdunidad(Integer.parseInt(_unidad));
                        cli.setKilometraje(Integer.parseInt(_kilometraje));
                    } catch (NumberFormatException e) {
                        Toast.makeText(getApplicationContext(), "Unidad o kilometraje no válido.", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Stored as the field's text, in the dd-MM-yyyy form the picker writes.
                    cli.setfecha(_fecha);

                    Boolean bolResult = dao.insertar(cli);
                    if(bolResult){
                        Toast.makeText(getApplicationContext(), "Creado.", Toast.LENGTH_LONG).show();
                        Intent intent  = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                        // This activity is not finished, so it stays beneath the list screen.
                        startActivity(intent);
                    }else{
                        Toast.makeText(getApplicationContext(), "ERROR - No se pudo registrar la inspección.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        et_fecha.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // On MotionEvent.ACTION_UP the picker opens when the finger lifts. Returning
                // true consumes every touch, so the field gets no cursor or keyboard.
                if (MotionEvent.ACTION_UP == event.getAction()){
                    obtenerFecha();
                }
                return true;
            }
        });
    }

    private void obtenerFecha(){
        // A new dialog is built each time the finger lifts, always starting at the date captured
        // in anio, mes and dia.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                final int mesActual = month + 1;
                // Pads single digits: day 5 and month index 2 give 05 and 03, so the field reads
                // 05-03- followed by the year.
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                et_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                sFecha = et_fecha.getText().toString().trim();
                // Strips the separators to leave only digits, so 05-03- plus the year becomes 0503
                // plus the year.
                strIdInspecciones = sFecha.replace("/", "").replace("-", "").trim();
            }
        },anio, mes, dia);


        recogerFecha.show();

    }
}
