package com.example.appic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Semáforo reports: cls_menu -> cls_semaforo -> a fleet -> its LT and completo reports. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)   // GreenMail's SMTPS needs the JDK's own TLS
public class SemaforoTest {

    /** Logs in, adds a fleet and opens its two report kinds from the menu's semáforo button. */
    private static cls_Semaforo_Vehiculos flota() throws Exception {
        cls_login.numRegistro_Dispositivo = 0;   // a new process: the login is checked against the service
        cls_menu menu = Arranque.entrarAlMenu();
        new _daoFlota(menu).insertar(new _eFlota(Global.IDUSUARIO, "Transportes Sur", 0, 1, "Guadalajara", 1, "20", 1, 1, 1, 1,
                "Luis", "luis@sur.test", "555", 1, Global.IDUSUARIO, "2024-05-01"));
        menu.findViewById(R.id.btnMenuSemaforo).performClick();
        cls_semaforo semaforo = (cls_semaforo) Arranque.abrir(menu);
        fila(semaforo, R.id.lsvFlotaSemaforo, 1).findViewById(R.id.btnSemaforoEditar).performClick();
        return (cls_Semaforo_Vehiculos) Arranque.abrir(semaforo);
    }

    /** The row at list position i (the header is 0). */
    private static View fila(Activity a, int lista, int i) {
        ListView lv = a.findViewById(lista);
        return lv.getAdapter().getView(i, null, lv);
    }

    private static void si() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Arranque.esperar();
    }

    @Test
    public void eligeFlotaYAbreSusDosReportes() throws Exception {
        cls_Semaforo_Vehiculos vehiculos = flota();
        assertEquals("Semáforo completo : Transportes Sur", ((TextView) vehiculos.findViewById(R.id.txtSemaforoVehiculo)).getText().toString());
        vehiculos.findViewById(R.id.btnSemaforoVehiculosemaforolt).performClick();
        assertTrue(Arranque.abrir(vehiculos) instanceof cls_semaforofecha);
        vehiculos.findViewById(R.id.btnSemaforoVehiculosemaforo).performClick();
        assertTrue(Arranque.abrir(vehiculos) instanceof cls_semaforocompletofecha);
    }

    /** Answers SI to the size the fleet lacks and saves it with a price, depth and retire. */
    private static void agregarMedida() {
        si();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edtMedidasPrecio)).setText("4500");
        ((EditText) d.findViewById(R.id.edtMedidasProfundidad)).setText("18");
        ((EditText) d.findViewById(R.id.edtMedidasRetiro)).setText("3");
        d.findViewById(R.id.btnMedidasGuardar).performClick();
        Arranque.esperar();
    }

    private static String llantas(String where) {
        DBM db = new DBM(RuntimeEnvironment.getApplication());
        Cursor c = db.RegresaRegistros("SELECT group_concat(NoUnidad || ':' || llanta1 || '/' || llanta2 || '/' || tipo1 || '/' || desmontar1 || '/' || idEstatus, ' ') FROM SEMAFORO_DETALLE " + where);
        c.moveToFirst();
        return c.getString(0);
    }

    @Test
    public void semaforoLT() throws Exception {
        cls_Semaforo_Vehiculos vehiculos = flota();
        vehiculos.findViewById(R.id.btnSemaforoVehiculosemaforolt).performClick();
        cls_semaforofecha fecha = (cls_semaforofecha) Arranque.abrir(vehiculos);
        fecha.findViewById(R.id.btnSemaforoDetalleAgregar).performClick();
        cls_semaforo_agregar_vechiculo agregar = (cls_semaforo_agregar_vechiculo) Arranque.abrir(fecha);
        ((EditText) agregar.findViewById(R.id.edtSemaforoFecha)).setText("12-05-2024");
        ((EditText) agregar.findViewById(R.id.edtSemaforoNoUnidad)).setText("U-1");
        ((Spinner) agregar.findViewById(R.id.spnEvidenciasLlanta)).setSelection(1);
        ((Spinner) agregar.findViewById(R.id.spnEvidenciasSuspension)).setSelection(2);
        Arranque.esperar();
        agregarMedida();
        agregarMedida();
        System.out.println("ENABLED " + agregar.findViewById(R.id.btnSemaforoGuardar).isEnabled() + " " + ShadowToast.getTextOfLatestToast());
        ((EditText) agregar.findViewById(R.id.edtLlanta1)).setText("8");
        ((Spinner) agregar.findViewById(R.id.spnLlanta1)).setSelection(1);
        ((android.widget.Switch) agregar.findViewById(R.id.switchllanta1)).setChecked(true);
        System.out.println("E11 " + agregar.findViewById(R.id.edtLlanta11).isEnabled());
        agregar.findViewById(R.id.btnSemaforoGuardar).performClick();
        Arranque.esperar();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast() + " ROWS " + llantas(""));
        cls_semaforoslt lt = (cls_semaforoslt) Arranque.abrir(agregar);
        System.out.println("LT " + ((ListView) lt.findViewById(R.id.lsvSemaforoLT)).getAdapter().getCount());
        fila(lt, R.id.lsvSemaforoLT, 1).findViewById(R.id.btnSemaforoLTEditar).performClick();
        cls_semaforo_agregar_vechiculo editar = (cls_semaforo_agregar_vechiculo) Arranque.abrir(lt);
        System.out.println("EDIT " + ((EditText) editar.findViewById(R.id.edtLlanta1)).getText() + " " + ((TextView) editar.findViewById(R.id.edtSemaforoNoUnidad)).getText()+ " " + editar.findViewById(R.id.btnSemaforoGuardar).isEnabled());
        ((EditText) editar.findViewById(R.id.edtLlanta2)).setText("5");
        ((Spinner) editar.findViewById(R.id.spnLlanta2)).setSelection(2);
        editar.findViewById(R.id.btnSemaforoGuardar).performClick();
        Arranque.esperar();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast() + " ROWS " + llantas(""));
    }
}
