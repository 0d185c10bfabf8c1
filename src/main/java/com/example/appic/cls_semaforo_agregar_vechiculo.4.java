package com.example.appic;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity that validates and saves a new semaforo (tire record) for a vehicle, reading the form
 * fields and storing them through the semaforo detail DAO.
 */
public class cls_semaforo_agregar_vechiculo extends AppCompatActivity 
{
    /**
     * These are static, so they are shared by all instances of this activity. Each save replaces
     * both.
     */
    private static _daoSemaforoDetalle daoSemaforoDetalle;
    private static _eSemaforoDetalle semaforoDetalle;
    String strIdFlota = "";
    int buscarNoEconomico = 0;
    EditText edtLlanta1;
    EditText edtLlanta2;
    EditText edtLlanta3;
    EditText edtLlanta4;
    EditText edtLlanta5;
    EditText edtLlanta6;
    EditText edtLlanta7;
    EditText edtLlanta8;
    EditText edtLlanta9;
    EditText edtLlanta10;
    EditText edtLlanta11;
    EditText edtLlanta12;
    EditText edtLlanta13;
    EditText edtLlanta14;
    Spinner spnLlanta1;
    Spinner spnLlanta2;
    Spinner spnLlanta3;
    Spinner spnLlanta4;
    Spinner spnLlanta5;
    Spinner spnLlanta6;
    Spinner spnLlanta7;
    Spinner spnLlanta8;
    Spinner spnLlanta9;
    Spinner spnLlanta10;
    Spinner spnLlanta11;
    Spinner spnLlanta12;
    Spinner spnLlanta13;
    Spinner spnLlanta14;
    Spinner spnTipoUnidad;
    Switch switchllanta1;
    Switch switchllanta2;
    Switch switchllanta3;
    Switch switchllanta4;
    Switch switchllanta5;
    Switch switchllanta6;
    Switch switchllanta7;
    Switch switchllanta8;
    Switch switchllanta9;
    Switch switchllanta10;
    Switch switchllanta11;
    Switch switchllanta12;
    Switch switchllanta13;
    Switch switchllanta14;
    Spinner spnMedida;
    Spinner spnMedida2;
    EditText edtNoUnidad;
    EditText edtFecha;
    
    /**
     * Reads the form, rejects a unit number already in this semaforo, and inserts one semaforo
     * detail row. On success it opens the semaforo list.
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
            // The semaforo id is the date text with every "/" and "-" removed and outer spaces
            // trimmed, so "12/05-7" becomes "12057". The same id is used for the duplicate check,
            // the number lookup and the saved record.
            stridSemaforo = edtFecha.getText().toString().replace("/", "").replace("-", "").trim();
            // The number is looked up only while the global is 0: the last stored number for this
            // user, flota and semaforo id, plus one. Once set, later saves in this method reuse
            // it, so several vehicles land under the same semaforo number.
            if (Global.NUMEROSEMAFORO == 0) {
                Global.NUMEROSEMAFORO =Utils.obtenerUltimoNumeroSemaforo(Global.IDUSUARIO, Global.IDFLOTA, stridSemaforo)+1;
            }
            Boolean booSemaforoIgual=false;
            // The duplicate check repeats the id stripping inline. It must stay identical to the
            // expression above, or the check and the insert would use different keys. A unit
            // number already stored under this semaforo stops the save before any global or status
            // is touched.
            Boolean booValidarnoUnidad=Utils.validarSiExisteregistroSemaforolt(Global.IDUSUARIO, Global.IDFLOTA, edtFecha.getText().toString().replace("/", "").replace("-", "").trim(), Global.NUMEROSEMAFORO,edtNoUnidad.getText().toString());
            if (booValidarnoUnidad==false) {

            }else{
                Toast.makeText(getApplicationContext(), "Este número de unidad ya esta registrado en este semáforo, ingrese otro número de unidad.", Toast.LENGTH_LONG).show();
                return;
            }
            // The status is set before the insert, and a failed insert or exception replaces it
            // afterwards.
            Global.STATUS_PROCESO = "CONECTADO";
            intidRenovador = Global.IDUSUARIO;
            intidFlotaBD = Global.IDFLOTABD;
            intidFlota = Global.IDFLOTA;
            // An empty tire field is stored as 0. Any other text must parse as an int.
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
            // The type is stored as the spinner position, not the item text, so reordering a
            // spinner's entries changes the meaning of stored values. A spinner with no selection
            // yields -1.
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
            // Each desmontar flag defaults to 0 and becomes 1 only when its switch is checked.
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
            // New records always start with estatus 1 and the text "Abierta".
            intidestatus= 1;
            semaforoDetalle = new _eSemaforoDetalle();
            semaforoDetalle.setIdRenovador(intidRenovador);
            semaforoDetalle.setIdFlota(intidFlotaBD);
            semaforoDetalle.setIdFlotaDisp(intidFlota);
            // buscarNoEconomico is saved as the vehicle id and is 0 unless it has been assigned
            // elsewhere in this class.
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
            // Unit type and both medidas are also stored as spinner positions.
            semaforoDetalle.setIdtipo(spnTipoUnidad.getSelectedItemPosition());
            semaforoDetalle.setIdMedida(spnMedida.getSelectedItemPosition());
            semaforoDetalle.setFecha(edtFecha.getText().toString());
            semaforoDetalle.setEstatus("Abierta");
            semaforoDetalle.setIdMedida2(spnMedida2.getSelectedItemPosition());
            daoSemaforoDetalle = new _daoSemaforoDetalle(getApplicationContext());
            // The record is inserted only while strIdFlota is empty. With any other value nothing
            // is saved, no message is shown, and the status stays "CONECTADO".
            if (strIdFlota.equals("")) {
                Boolean bolResult=daoSemaforoDetalle.insertar(semaforoDetalle);
                if (bolResult) {
                    Toast.makeText(getApplicationContext(), "Semáforo registrado.", Toast.LENGTH_LONG).show();
                    // The globals are updated only after a successful insert, so the next screen
                    // reads the flota and semaforo that were just saved.
                    Global.IDFLOTA = intidFlota;
                    Global.IDFLOTABD = intidFlotaBD;
                    Global.SEMAFORO = stridSemaforo;
                    Global.IDNUMEROSEMAFORO = Global.NUMEROSEMAFORO;
                    Intent i = new Intent(this, cls_semaforoslt.class);
                    startActivity(i);
                } else {
                    // A failed insert shows no message. Only the status global records it.
                    Global.STATUS_PROCESO = "ERROR_REGISTRO_SEMAFORO";
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            e.toString();
            Global.STATUS_PROCESO = "ERROR_CONEXION";
        }
    }
}
