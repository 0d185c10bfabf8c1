package com.example.appic;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import java.util.Calendar;
import java.util.Locale;

public class cls_semaforo_agregar_vechiculo extends AppCompatActivity {

    /**
     * This is static, so it is shared by every instance and keeps the count from the last load
     * that found rows. It is not reset when no row is found.
     */
    public static Integer numRegistro=0;

    EditText edtFecha,edtNoUnidad;
    EditText edtLlanta1,edtLlanta2,edtLlanta3,edtLlanta4,edtLlanta5,edtLlanta6,edtLlanta7,edtLlanta8,edtLlanta9,edtLlanta10,edtLlanta11,edtLlanta12,edtLlanta13,edtLlanta14;
    Spinner spnTipoUnidad,spnMedida,spnLlanta1,spnLlanta2,spnLlanta3,spnLlanta4,spnLlanta5,spnLlanta6,spnLlanta7,spnLlanta8,spnLlanta9,spnLlanta10,spnLlanta11,spnLlanta12,spnLlanta13,spnLlanta14,spnMedida2;
    Switch switchllanta1,switchllanta2,switchllanta3,switchllanta4,switchllanta5,switchllanta6,switchllanta7,switchllanta8,switchllanta9,switchllanta10,switchllanta11,switchllanta12,switchllanta13,switchllanta14;
    DBM manager;
    private String strSemaforodetalleNombreUsuario;

    /**
     * A null or empty string, decimals and values beyond the int range all return false. A leading
     * sign such as "-5" counts as numeric.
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
     * The month from Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so it
     * is passed on without adding one.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);

    private void obtenerFecha(){
        // The picker opens on the date taken when this activity instance was created, not on the
        // date already shown in edtFecha.
        DatePickerDialog recogerFecha = new DatePickerDialog(cls_semaforo_agregar_vechiculo.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                //Esta variable lo que realiza es aumentar en uno el mes ya que comienza desde cero
                final int mesActual = month + 1;
                //Formateo el día obtenido: antepone el 0 si son menores de 10
                String diaFormateado = (dayOfMonth < 10)? "0" + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                //Formateo el mes obtenido: antepone el 0 si son menores de 10
                String mesFormateado = (mesActual < 10)? "0" + String.valueOf(mesActual):String.valueOf(mesActual);
                //Muestro la fecha con el formato deseado
                edtFecha.setText(diaFormateado + "-" + mesFormateado + "-" + year);
                String strFechaVenta=edtFecha.getText().toString().trim().replace("/","").replace("-","").trim();

            }
        },anio, mes, dia);
        recogerFecha.show();
    }

    /**
     * This opens cls_semaforofecha without calling super or finish, so this screen stays in the
     * back stack beneath it.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, cls_semaforofecha.class);
        startActivity(i);

    }

    //BARRA PARA LOS OPCIONES
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.overflow, menu);

        // item1 shows the user name rather than a fixed label. The name is set again when the item
        // is tapped.
        menu.findItem(R.id.item1).setTitle(strSemaforodetalleNombreUsuario);


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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

        // Every branch falls through to the superclass, so the return value comes from there even
        // when an item was handled here.
        return super.onOptionsItemSelected(item);
    }

    public void cerrarAplicacion() {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage(getResources().getString(R.string.str_cerrar_sesion))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.str_cerrar_yes), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // This closes this activity and every activity below it in the same task,
                        // not only this screen.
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

        // Locale.setDefault changes the default for the whole process, not just this screen. The
        // updated configuration applies only to resources loaded after this call, so views that
        // are already inflated keep their text.
        Locale locale = new Locale(Global.IDIOMA);
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

    }

    private void cargarSemaforo(){

        try

        {
            // A new DBM is created on every load.
            manager=new DBM(getApplicationContext());

            // Exactly one detail record is selected by its _id, taken from Global.IDSEMAFORO. The
            // column names read below must match this select list.
            String strSQL=" SELECT SD.idRenovador, SD.idFlotaBD, SD.idFlota, SD.idVehiculo, SD.idSemaforo, SD.idNumeroSemaforo, " +
                    "  SD.llanta1,SD.llanta2,SD.llanta3,SD.llanta4,SD.llanta5,SD.llanta6,SD.llanta7,SD.llanta8,SD.llanta9,SD.llanta10,SD.llanta11,SD.llanta12,SD.llanta13,SD.llanta14, " +
                    "  SD.tipo1, SD.tipo2, SD.tipo3, SD.tipo4, SD.tipo5, SD.tipo6, SD.tipo7, SD.tipo8, SD.tipo9, SD.tipo10, SD.tipo11, SD.tipo12, SD.tipo13, SD.tipo14, " +
                    " SD.desmontar1, SD.desmontar2, SD.desmontar3, SD.desmontar4, SD.desmontar5, SD.desmontar6, SD.desmontar7, SD.desmontar8, SD.desmontar9, SD.desmontar10, SD.desmontar11, SD.desmontar12, SD.desmontar13, SD.desmontar14, " +
                    " SD.idEstatus, SD.NoUnidad, SD.idTipo, SD.idMedida, fecha, SD.idMedida2 " +
                    " FROM SEMAFORO_DETALLE SD  " +
                    "  WHERE SD._id = " + Global.IDSEMAFORO;

            Cursor cursor=manager.RegresaRegistros(strSQL);
            cursor.moveToFirst();
            // The fields are filled only when the query returns at least one row. With no rows, a
            // message is shown and the form keeps its current contents.
            if (cursor != null && cursor.getCount() > 0){
                numRegistro =cursor.getCount();

                edtFecha.setText(cursor.getString(cursor.getColumnIndex("fecha")));
                edtNoUnidad.setText(cursor.getString(cursor.getColumnIndex("NoUnidad")));
                // The stored idTipo is used directly as the spinner position. It must match the
                // order of the adapter's entries, or a different item is shown. The same applies
                // to idMedida, the tipo columns and idMedida2.
                spnTipoUnidad.setSelection(cursor.getInt(cursor.getColumnIndex("idTipo")));
                spnMedida.setSelection(cursor.getInt(cursor.getColumnIndex("idMedida")));
                // A NULL tire value reads as 0 from the cursor and shows as "0".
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


                // Only the value 1 marks a tire as dismounted; any other value, including 0,
                // leaves the switch off. The gray tint is applied to whatever background the field
                // has by now, so it also covers the bg_edt background set above.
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







                // idMedida is applied again here and the spinner is then locked. The first measure
                // cannot be changed after loading, while spnMedida2 stays editable.
                spnMedida.setSelection(cursor.getInt(cursor.getColumnIndex("idMedida")));
                spnMedida.setEnabled(false);
                spnMedida2.setSelection(cursor.getInt(cursor.getColumnIndex("idMedida2")));



            }else{
                Toast.makeText(getApplicationContext(), "Error al cargar el semáforo.", Toast.LENGTH_LONG).show();
            }
        }

        catch(Throwable e) {
            e.printStackTrace();
            e.toString();
            Global.STATUS_PROCESO = "ERROR_CONEXION";
        }

    }

}
