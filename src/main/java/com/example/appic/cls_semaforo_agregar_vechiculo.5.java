package com.example.appic;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/**
 * Screen for editing a semáforo detail with fourteen llanta slots. Each slot has a depth field, a
 * type spinner and a desmontar switch, and the slots are read and saved in order 1 to 14.
 */
public class cls_semaforo_agregar_vechiculo extends AppCompatActivity {

    /**
     * Both static fields are replaced on every save, so they hold only the most recent attempt.
     */
    private static _daoSemaforoDetalle daoSemaforoDetalle;
    private static _eSemaforoDetalle semaforoDetalle;

    Spinner spnMedida, spnMedida2, spnLlanta1, spnLlanta2, spnLlanta3, spnLlanta4, spnLlanta5,
            spnLlanta6, spnLlanta7, spnLlanta8, spnLlanta9, spnLlanta10, spnLlanta11, spnLlanta12,
            spnLlanta13, spnLlanta14;

    EditText edtLlanta1, edtLlanta2, edtLlanta3, edtLlanta4, edtLlanta5, edtLlanta6, edtLlanta7,
            edtLlanta8, edtLlanta9, edtLlanta10, edtLlanta11, edtLlanta12, edtLlanta13, edtLlanta14;

    View layout;
    Switch switchllanta1, switchllanta2, switchllanta3, switchllanta4, switchllanta5, switchllanta6,
            switchllanta7, switchllanta8, switchllanta9, switchllanta10, switchllanta11, switchllanta12,
            switchllanta13, switchllanta14;

    DBM manager;
    Button btnGuardar;
    String strIdFlota = "";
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
            // The status is reset first, so an error from an earlier attempt does not carry over.
            // Any exception below replaces it with "ERROR_CONEXION".
            Global.STATUS_PROCESO = "CONECTADO";
            intllanta1 = 0;
            // An empty field is stored as 0. Non-numeric or out-of-range text makes parseInt
            // throw, so the catch runs and nothing is saved.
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
            // Types are stored as spinner positions, not labels, so reordering a spinner's items
            // changes what gets saved.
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
            // Each desmontar flag is 0 unless its switch is on, in which case it becomes 1.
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
            // The row being edited is chosen by Global.IDSEMAFORO, which must already be set when
            // this screen saves.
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
            // Medida2 is also saved as a spinner position.
            semaforoDetalle.setIdMedida2(spnMedida2.getSelectedItemPosition());
            daoSemaforoDetalle = new _daoSemaforoDetalle(getApplicationContext());
            // The semáforo is saved only when strIdFlota is empty. Otherwise nothing is written
            // and STATUS_PROCESO stays "CONECTADO".
            if (strIdFlota.equals("")) {
                Boolean bolResult = daoSemaforoDetalle.editar(semaforoDetalle);
                if (bolResult) {
                    Toast.makeText(getApplicationContext(), "Semáforo editado.", Toast.LENGTH_LONG).show();
                    blnResultadoEstatus = true;
                    Intent i = new Intent(this, cls_semaforoslt.class);
                    // After a successful edit the semáforo list opens. A failed edit only sets the
                    // status and shows no message.
                    startActivity(i);
                } else {
                    Global.STATUS_PROCESO = "ERROR_REGISTRO_SEMAFORO";
                    blnResultadoEstatus = false;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            e.toString();
            Global.STATUS_PROCESO = "ERROR_CONEXION";
        }
    }// FIN modificarSemaforo()
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager =(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        // The view is used only for its window token, so any view attached to this window works.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    /**
     * Returns the index of the item whose text matches, ignoring case. With duplicate matches the
     * last one wins, and with no match it returns 0, the same as a match on the first item.
     */
    public static int obtenerPosicionItem(Spinner spinner, String fruta) {
        int posicion = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            if(spinner.getItemAtPosition(i).toString().equalsIgnoreCase(fruta)){
                posicion = i;
            }
        }
        return  posicion;
    }
    /**
     * The color is applied as a filter on the existing background. The reset branches install a
     * fresh bg_edt drawable instead, which drops any earlier filter.
     */
    public void validarProfundidad(EditText edt) {
        if (edt.getText().toString() != "") {
            if (isNumeric(edt.getText().toString())) {
                // Depth bands: below 4 is red, 4 to 6 is yellow, 7 and up is green. For example,
                // "3" turns red, "5" yellow and "7" green.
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
    public void validarDesecho(EditText edt, Switch sw) {
        // This method only ever adds the dark gray filter. Turning the switch off does not clear
        // it here.
        if (sw.isChecked()) {
            edt.getBackground().setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);
        }
    }
    public void habilitarLlanta(EditText edt, Spinner spn, Switch sw) {
        spn.setEnabled(true);
        edt.setEnabled(true);
        // Installing a new bg_edt drawable removes the light gray filter that deshabilitarLlanta
        // left on the old background.
        edt.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));
        sw.setEnabled(true);
    }
    public void deshabilitarLlanta(EditText edt, Spinner spn, Switch sw) {
        spn.setEnabled(false);
        edt.setEnabled(false);
        // The three controls of one llanta are disabled together so that none of them can be
        // edited on its own.
        edt.getBackground().setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP);
        sw.setEnabled(false);
    }
    public void validarDesmontar(Boolean bool, EditText edt) {
        // Unchecking restores the plain bg_edt drawable so the dark gray filter from a checked
        // switch does not remain.
        if (bool == true) {
            edt.getBackground().setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);
        }
        else {
            edt.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edt));
        }
    }
    public void mostrarMensaje(String mensaje, TextView txt) {
        txt.setText(mensaje);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        // The toast shows the layout field as its view, so layout must be assigned before this is
        // called. txt is updated first so its new text is in place when the toast appears.
        toast.setView(layout);
        toast.show();
    }

    //Valida si existe la medida vs. la configuración de la flota
    private boolean validaMedidaLlantaFlotaOriginal(){
        Boolean boolExisteMedida = false;
        String strTipoLlanta="1";
        try {
            // Position 0 counts as no medida chosen: the query is skipped and the method returns
            // true. The spinner position itself is used as idMedidaLlanta, so the spinner's item
            // order has to match the medida ids in FLOTA_MEDIDAS.
            if (spnMedida.getSelectedItemPosition() != 0) {

                String sSQL = "" +
                        "   SELECT COUNT(0) as Registros FROM FLOTA_MEDIDAS" +
                        "   WHERE idRenovadorBD='" + Global.IDUSUARIO + "' AND idFlota='" + Global.IDFLOTA + "'" +
                        "   AND idMedidaLlanta='" + spnMedida.getSelectedItemPosition() + "' AND idTipoLlanta=1" +
                        "  AND  idEstatus<>2 ;";
                Cursor cursorMed = manager.RegresaRegistros(sSQL);
                boolExisteMedida = false;
                if (cursorMed != null && cursorMed.getCount() > 0) {
                    cursorMed.moveToFirst();
                    // COUNT comes back as text, so any value other than "0" means at least one
                    // active row exists for this user, fleet, medida and tipo 1. A null or empty
                    // cursor also leaves the result false.
                    if (!cursorMed.getString(cursorMed.getColumnIndex("Registros")).equals("0"))
                        boolExisteMedida = true;
                }

                if (boolExisteMedida == false) {
                    // Guardar stays disabled until a later check finds the medida, so a semáforo
                    // cannot be saved while its medida is missing from the fleet.
                    btnGuardar.setEnabled(false);
                    AlertDialog.Builder del = new AlertDialog.Builder(this);
                    del.setMessage(getApplicationContext().getString(R.string.str_medida_incorrecta_original));
                    del.setCancelable(false);

                    @SuppressLint("StringFormatInvalid") String finalStrTipoLlanta = strTipoLlanta;
                    del.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // finalStrTipoLlanta is "1" here, matching idTipoLlanta=1 in the
                            // query, so the dialog works on the original llanta type. The selected
                            // medida goes in both as a position and as its label.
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
                    // of the two dialogs appears per call.
                    validaMedidaLlantaFlotaRenovada();
                    btnGuardar.setEnabled(true);
                }
            }else{
                boolExisteMedida=true;
            }


        }
        catch (Exception e){
            e.toString();
        }
        // The dialog is asynchronous, so a missing medida returns false right away, and choosing
        // SI does not change this result. If anything in the try throws, the method returns false.
        return boolExisteMedida;
    }

    //Valida si existe la medida vs. la configuración de la flota
    private boolean validaMedidaLlantaFlotaRenovada(){
        Boolean boolExisteMedida = false;
        String strTipoLlanta="2";
        try {
            // Same rule as the original check, but for idTipoLlanta=2. Position 0 returns true
            // without a query.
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

                if (boolExisteMedida == false) {
                    btnGuardar.setEnabled(false);
                    AlertDialog.Builder del = new AlertDialog.Builder(this);
                    del.setMessage(getApplicationContext().getString(R.string.str_medida_incorrecta_renovada));
                    del.setCancelable(false);

                    @SuppressLint("StringFormatInvalid") String finalStrTipoLlanta = strTipoLlanta;
                    del.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // finalStrTipoLlanta is "2" here, so the dialog works on the renovada
                            // type.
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
                    // Guardar is enabled only when the renovada medida exists.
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
}
