package com.example.appic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import java.util.Locale;

/**
 * Screen that returns to cls_flotas on back or home, with an overflow menu and a dialog for
 * editing one row of CT_CONTACTOS.
 */
public class cls_flotaregistrar extends AppCompatActivity {

    DBM manager;
    private String strNombreUsuario;
    private EditText edtContactoNombre,edtContactoEmail,edtContactoTelefono;
    /**
     * Back starts cls_flotas rather than returning through the stack. This activity is not
     * finished here.
     */
    public void onBackPressed() {
        Intent intent = new Intent(cls_flotaregistrar.this, cls_flotas.class);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu paramMenu) {

        getMenuInflater().inflate(R.menu.overflow, paramMenu);
        MenuItem menuItem = paramMenu.findItem(R.id.item1);
        // item1 shows the user name as its title, and selecting it sets the title again.
        menuItem.setTitle(strNombreUsuario);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id== R.id.item1){
            item.setTitle(strNombreUsuario);
        }
        else if (id == R.id.item2) {
            Intent intent = new Intent(cls_flotaregistrar.this, cls_acercade.class);
            startActivity(intent);
        } else if (id == R.id.item3) {
            cerrarAplicacion();
        } else if (id == android.R.id.home) {
            Intent intent = new Intent(cls_flotaregistrar.this, cls_flotas.class);
            startActivity(intent);
        }
        // Every selection still goes on to the superclass, including those handled above.
        return super.onOptionsItemSelected(item);
    }


    public void cerrarAplicacion() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.ic_launcher);
        // Not cancelable, so only Yes or No dismisses it.
        builder.setMessage(getResources().getString(R.string.str_cerrar_sesion))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.str_cerrar_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Yes finishes this activity and every activity below it in the same task.
                        cls_flotaregistrar.this.finishAffinity();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.str_cerrar_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager =(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void CambiarIdiomaApp() {
        //Cambiar idioma de la app
        Locale locale= null;
        // "en" sets only the language, while "es" is pinned to the MX region. Both the JVM default
        // and the base context configuration are updated.
        if (Global.IDIOMA.equals("en")){
            locale = new Locale(Global.IDIOMA);
        }else if (Global.IDIOMA.equals("es")){
            locale = new Locale("es","MX");
        }

        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * intTipoContactoDialog is the CT_CONTACTOS _id to load and update. strTipoContacto is the
     * label shown, and "Otro" also shows the position field.
     */
    void DialogoContacto(final Integer intTipoContactoDialog,final String strTipoContacto,String sIdFlota){
        final Dialog dialogoContactos = new Dialog(cls_flotaregistrar.this);
        // Touching outside and pressing back both leave the dialog open, so only Guardar or
        // Cancelar closes it.
        dialogoContactos.setCanceledOnTouchOutside(false);
        dialogoContactos.setCancelable(false);
        dialogoContactos.setContentView(R.layout.ly_contactos_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogoContactos.getWindow().getAttributes());
        // Size comes from the display globals. For example, a 1080x1920 display with margins 100
        // and 200 gives width 980 and height 1920-200-500 = 1220.
        lp.width = Global.DISPLAY_WIDTH - Global.MARGEN_DISPLAY_WIDTH;
        lp.height = Global.DISPLAY_HEIGHT - Global.MARGEN_DISPLAY_HEIGHT - 500;
        lp.x = 1;
        lp.y = 1;
        dialogoContactos.getWindow().setAttributes(lp);
        dialogoContactos.show();
        Button btnContactoGuardar = (Button)dialogoContactos.findViewById(R.id.btnContactoGuardar);
        Button btnContactoCancelar = (Button)dialogoContactos.findViewById(R.id.btnContactoCancelar);
        DBM managerContacto = new DBM(cls_flotaregistrar.this);
        final TextView txtTipoContacto = (TextView)dialogoContactos.findViewById(R.id.txtTipoContacto);
        final TextView txtContactoPuesto = (TextView)dialogoContactos.findViewById(R.id.txtContactoPuesto);
        final EditText edtContactoPuesto = (EditText) dialogoContactos.findViewById(R.id.edtContactoPuesto);
        final EditText edtContactoTelefono = (EditText) dialogoContactos.findViewById(R.id.edtContactoTelefono);
        EditText edtContactoEmail = (EditText) dialogoContactos.findViewById(R.id.edtContactoEmail);
        EditText edtContactoNombre = (EditText) dialogoContactos.findViewById(R.id.edtContactoNombre);
        // An empty sIdFlota clears all four fields first. The cursor load below can still fill
        // them if the _id matches a row.
        if(sIdFlota.equals("")){
            edtContactoNombre.setText("");
            edtContactoEmail.setText("");
            edtContactoTelefono.setText("");
            edtContactoPuesto.setText("");
        }
        //Cargar datos según el _id del Contacto modificado o buscado
        Cursor cursorContacto = managerContacto.RegresaRegistros("SELECT DISTINCT * FROM CT_CONTACTOS WHERE  _id='" + intTipoContactoDialog + "' ");
        // moveToNext from before-first lands on the first row, and the loop then visits every row.
        // With several matching rows, the fields keep the last row's values.
        if (cursorContacto != null && cursorContacto.getCount() > 0) {
            cursorContacto.moveToNext();
            while (!cursorContacto.isAfterLast()) {
                // A failed column read is caught per row, so the loop still advances and later
                // rows still load.
                try {
                    cursorContacto.getString(cursorContacto.getColumnIndex("Nombre"));
                    edtContactoNombre.setText(cursorContacto.getString(cursorContacto.getColumnIndex("Nombre")));
                    edtContactoEmail.setText(cursorContacto.getString(cursorContacto.getColumnIndex("Email")));
                    edtContactoTelefono.setText(cursorContacto.getString(cursorContacto.getColumnIndex("Telefono")));
                    edtContactoPuesto.setText(cursorContacto.getString(cursorContacto.getColumnIndex("Puesto")));
                }catch (Throwable e) {
                    e.printStackTrace();
                    e.toString();
                }
                cursorContacto.moveToNext();
            }
        }
        // The position row is shown only for "Otro". INVISIBLE keeps its space, so the dialog
        // layout does not shift.
        if(!strTipoContacto.equals("Otro")){
            txtContactoPuesto.setVisibility(View.INVISIBLE);
            edtContactoPuesto.setVisibility(View.INVISIBLE);
        }
        txtTipoContacto.setText(strTipoContacto);

        // Each field hides the soft keyboard when it loses focus.
        edtContactoNombre.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
        edtContactoEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });

        edtContactoTelefono.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });

        edtContactoPuesto.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
        btnContactoGuardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Saving needs ValidarMail to accept the trimmed email. Otherwise only a toast is
                // shown and the dialog stays open.
                if(ValidarMail(edtContactoEmail.getText().toString().trim())==false){
                    Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.str_error_email_no_valido), Toast.LENGTH_LONG).show();
                }else{
                    // Only a nonzero id writes anything. With id 0, nothing is stored, yet the
                    // toast still shows and the dialog closes.
                    if(intTipoContactoDialog!=0){//Updatear en CT_CONTACTOS
                        // Las comillas simples se duplican para no romper la sentencia SQL
                        manager.ABC(" UPDATE CT_CONTACTOS SET  Nombre ='"+ edtContactoNombre.getText().toString().trim().replace("'", "''") + "'  ,Email ='"+ edtContactoEmail.getText().toString().trim().replace("'", "''") + "'  ,Telefono ='"+ edtContactoTelefono.getText().toString().trim().replace("'", "''") + "'  ,Puesto ='"+ edtContactoPuesto.getText().toString().trim().replace("'", "''") + "'  WHERE _id='"+

                                String.valueOf(intTipoContactoDialog)+ "'  ;");

                    }
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.str_registrado), Toast.LENGTH_LONG).show();
                    dialogoContactos.dismiss();
                    limpiarContactos();
                }
            }
        });
        btnContactoCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialogoContactos.dismiss();
                limpiarContactos();
            }
        });
    }





}
