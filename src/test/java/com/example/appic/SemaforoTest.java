/*
 * Covers a fleet's two semáforo reports under Robolectric: flota logs in, inserts one fleet and
 * opens its vehicle screen, from which the LT report and the completo report, down to its unit and
 * tire lists, are reached. medida gives the fleet a tire size directly through the DAO, and
 * agregarMedida gives it one through the dialog the forms raise when a size is missing. formaLT,
 * llanta and reporteCompleto fill the forms. Tests check the device tables with local(...), the
 * service's tables with servidor(...), and the toasts; deleted LT units stay in SEMAFORO_DETALLE
 * with idEstatus 2.
 */
package com.example.appic;

import static com.example.appic.Arranque.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Semáforo reports: cls_menu -> cls_semaforo -> a fleet -> its LT and completo reports. */
@RunWith(RobolectricTestRunner.class)
public class SemaforoTest {

    /** Logs in, adds a fleet and opens its two report kinds from the menu's semáforo button. */
    private static cls_Semaforo_Vehiculos flota() throws Exception {
        cls_menu menu = Arranque.entrarAlMenu();
        // medida and the report forms work on Global.IDFLOTA, which this insert leaves on the new
        // fleet, so nothing that depends on the fleet can run before this call.
        new _daoFlota(menu).insertar(new _eFlota(Global.IDUSUARIO, "Transportes Sur", 0, 1, "Guadalajara", 1, "20", 1, 1, 1, 1,
                "Luis", "luis@sur.test", "555", 1, Global.IDUSUARIO, "2024-05-01"));
        menu.findViewById(R.id.btnMenuSemaforo).performClick();
        cls_semaforo semaforo = (cls_semaforo) Arranque.abrir(menu);
        fila(semaforo, R.id.lsvFlotaSemaforo, 0).findViewById(R.id.btnSemaforoEditar).performClick();
        return (cls_Semaforo_Vehiculos) Arranque.abrir(semaforo);
    }

    /** A size of the fleet (11R24.5), as the size dialog saves it. */
    private static void medida(int tipo, int posicion) {
        // Writes the row straight to FLOTA_MEDIDAS for the fleet in Global.IDFLOTA, so it must
        // follow flota(). tipo 1 is the original tire and 2 the retread; with price 4500, depth 18
        // and retire 3 stored, a form finds the size present and raises no prompt.
        new _daoFlotaMedidas(RuntimeEnvironment.getApplication()).insertar(new _eFlotaMedidas(0, Global.IDFLOTA, Global.IDUSUARIO, 0, 2,
                tipo, posicion, "4500", 18, 3, "250", 1, Global.IDUSUARIO));
    }

    /** Answers SI to the size the fleet lacks and saves it with a price, depth and retire 3. */
    private static void agregarMedida(String precio, String profundidad) {
        // Must follow a missing-size alert: si() accepts it, the size dialog it opens is filled
        // and saved, and esperar lets the save finish before the form is checked again.
        si();
        Dialog d = ShadowDialog.getLatestDialog();
        texto(d, R.id.edtMedidasPrecio, precio);
        texto(d, R.id.edtMedidasProfundidad, profundidad);
        texto(d, R.id.edtMedidasRetiro, "3");
        d.findViewById(R.id.btnMedidasGuardar).performClick();
        Arranque.esperar();
    }

    /** The LT form opened by a button, filled for a tractor unit (tires 11-14 off) with tire 1. */
    private static cls_semaforo_agregar_vechiculo formaLT(Activity desde, int boton, String fecha, String unidad) {
        // clic returns the activity the button opened; fecha is null when the form is opened from
        // a report's unit list, since those units join the report already open.
        cls_semaforo_agregar_vechiculo f = (cls_semaforo_agregar_vechiculo) clic(desde, boton);
        if (fecha != null) {
            texto(f, R.id.edtSemaforoFecha, fecha);
        }
        texto(f, R.id.edtSemaforoNoUnidad, unidad);
        // Evidence position 1 is the tractor, which turns off tires 11-14, as semaforoLT checks.
        elegir(f, R.id.spnEvidenciasLlanta, 1);
        elegir(f, R.id.spnEvidenciasSuspension, 2);
        texto(f, R.id.edtLlanta1, "8");
        elegir(f, R.id.spnLlanta1, 1);
        return f;
    }

    /** The tire fields of the completo form: 11R24.5 new tire on a steer axle, 9 mm. */
    private static void llanta(Activity f, String economico) {
        texto(f, R.id.edtsemaforocompletonumerollanta, economico);
        texto(f, R.id.edtsemaforocompletoagregarremanente, "9");
        // Size position 2 is the size that medida's rows use, so with them in place the completo
        // form saves without a missing-size alert.
        elegir(f, R.id.spnsemaforocompletomedida, 2);
        for (int id : new int[]{R.id.spnsemaforocompletomarca, R.id.spnsemaforocompletotipo, R.id.spnsemaforocompletotipoeje,
                R.id.spnsemaforocompletodesgaste, R.id.spnsemaforocompletoduales, R.id.spnsemaforocompletoreparacion,
                R.id.spnsemaforocompletoenviarareparacion, R.id.spnsemaforocompletoretirar}) {
            elegir(f, id, 1);
        }
    }

    /** A completo report saved from the date list: unit C-1, a bus (6 positions), its first tire E-1. */
    private static cls_semaforocompletofecha reporteCompleto(cls_semaforocompletofecha fechas, String fecha) {
        Activity f = clic(fechas, R.id.btnsemaforocompletofechaagregar);
        texto(f, R.id.edtsemaforocompletoagregarfecha, fecha);
        texto(f, R.id.edtsemaforocompletonumero, "C-1");
        // Unit type 4 creates six tire rows, positions 1-6, and only position 1 gets E-1.
        elegir(f, R.id.spnsemaforocompletotipounidad, 4);
        llanta(f, "E-1");
        return (cls_semaforocompletofecha) clic(f, R.id.btnsemaforocompletoagregaragregar);
    }

    @Test
    public void eligeFlotaYAbreSusDosReportes() throws Exception {
        cls_Semaforo_Vehiculos vehiculos = flota();
        // The vehicle screen's title names the fleet chosen in the semáforo list.
        assertEquals("Semáforo completo : Transportes Sur", texto(vehiculos, R.id.txtSemaforoVehiculo));
        assertTrue(clic(vehiculos, R.id.btnSemaforoVehiculosemaforolt) instanceof cls_semaforofecha);
        assertTrue(clic(vehiculos, R.id.btnSemaforoVehiculosemaforo) instanceof cls_semaforocompletofecha);
    }

    @Test
    public void semaforoLT() throws Exception {
        cls_semaforofecha fecha = (cls_semaforofecha) clic(flota(), R.id.btnSemaforoVehiculosemaforolt);
        cls_semaforo_agregar_vechiculo forma = formaLT(fecha, R.id.btnSemaforoDetalleAgregar, "12-05-2024", "U-1");
        agregarMedida("4500", "18");   // the fleet lacks 11R24.5 as an original tire, then as a retread
        agregarMedida("4500", "18");
        // The two answers saved the same size once as type 1 and once as type 2, each at 4500.0.
        assertEquals("1:4500.0;2:4500.0", local("SELECT idTipoLlanta || ':' || Precio FROM FLOTA_MEDIDAS WHERE idMedidaLlanta = 2"));
        assertFalse(forma.findViewById(R.id.edtLlanta11).isEnabled());   // a tractor has no tires 11-14
        ((android.widget.Switch) forma.findViewById(R.id.switchllanta1)).setChecked(true);
        cls_semaforoslt lt = (cls_semaforoslt) clic(forma, R.id.btnSemaforoGuardar);
        lt = (cls_semaforoslt) clic(formaLT(lt, R.id.btnSemaforoLTAgregar, null, "U-2"), R.id.btnSemaforoGuardar);
        lt = (cls_semaforoslt) clic(formaLT(lt, R.id.btnSemaforoLTAgregar, null, "U-3"), R.id.btnSemaforoGuardar);
        assertEquals(3, filas(lt, R.id.lsvSemaforoLT));
        // All three units share report id 12052024, taken from 12-05-2024, and number 1, each with
        // tire 1 at 8 mm and of type 1.
        assertEquals("12052024/1:U-1:8/1/1:1;12052024/1:U-2:8/1/0:1;12052024/1:U-3:8/1/0:1", local("SELECT idSemaforo || '/' || idNumeroSemaforo"
                + " || ':' || NoUnidad || ':' || llanta1 || '/' || tipo1 || '/' || desmontar1 || ':' || idTipo FROM SEMAFORO_DETALLE"));

        fila(lt, R.id.lsvSemaforoLT, 0).findViewById(R.id.btnSemaforoLTEditar).performClick();
        cls_semaforo_agregar_vechiculo editar = (cls_semaforo_agregar_vechiculo) Arranque.abrir(lt);
        assertEquals("U-1", texto(editar, R.id.edtSemaforoNoUnidad));
        // Editing U-1 adds tire 2 at 3 mm with type 2, so only that unit has llanta2 above 0.
        texto(editar, R.id.edtLlanta2, "3");
        elegir(editar, R.id.spnLlanta2, 2);
        lt = (cls_semaforoslt) clic(editar, R.id.btnSemaforoGuardar);
        assertEquals("U-1:3/2", local("SELECT NoUnidad || ':' || llanta2 || '/' || tipo2 FROM SEMAFORO_DETALLE WHERE llanta2 > 0"));

        // Deleting the third row after confirmation drops U-3 from the list but keeps it with
        // idEstatus 2.
        fila(lt, R.id.lsvSemaforoLT, 2).findViewById(R.id.btnSemaforoLTEliminar).performClick();
        fila(lt, R.id.lsvSemaforoLT, 0);   // a row drawn while the dialog is open
        si();
        assertEquals(2, filas(lt, R.id.lsvSemaforoLT));
        assertEquals("U-3", local("SELECT NoUnidad FROM SEMAFORO_DETALLE WHERE idEstatus = 2"));

        // Back on the date list, a second report for 13-05-2024 with U-4 makes two dates; deleting
        // the second date also marks U-4 with status 2.
        lt.onBackPressed();
        fecha = (cls_semaforofecha) Arranque.abrir(lt);
        lt = (cls_semaforoslt) clic(formaLT(fecha, R.id.btnSemaforoDetalleAgregar, "13-05-2024", "U-4"), R.id.btnSemaforoGuardar);
        lt.onBackPressed();
        fecha = (cls_semaforofecha) Arranque.abrir(lt);
        assertEquals(2, filas(fecha, R.id.lsvSemaforoFecha));
        fila(fecha, R.id.lsvSemaforoFecha, 1).findViewById(R.id.btnSemaforoDetalleEliminar).performClick();
        fila(fecha, R.id.lsvSemaforoFecha, 0);
        si();
        assertEquals(1, filas(fecha, R.id.lsvSemaforoFecha));   // the dates left, not their units
        assertEquals("U-3;U-4", local("SELECT NoUnidad FROM SEMAFORO_DETALLE WHERE idEstatus = 2"));
    }

    @Test
    public void unidadRepetidaOLlantaSinTipoNoSeGuardan() throws Exception {
        cls_semaforofecha fecha = (cls_semaforofecha) clic(flota(), R.id.btnSemaforoVehiculosemaforolt);
        // The fleet has this size as both types, so the form raises no size alert here.
        medida(1, 3);
        medida(2, 3);
        cls_semaforoslt lt = (cls_semaforoslt) clic(formaLT(fecha, R.id.btnSemaforoDetalleAgregar, "12-05-2024", "U-1"), R.id.btnSemaforoGuardar);
        cls_semaforo_agregar_vechiculo forma = formaLT(lt, R.id.btnSemaforoLTAgregar, null, "U-1");
        forma.findViewById(R.id.btnSemaforoGuardar).performClick();
        // A unit number already in this report is refused; the expected toast must match the app's
        // text character for character.
        assertEquals("Este número de unidad ya esta registrado en este semáforo, ingrese otro número de unidad.", ShadowToast.getTextOfLatestToast());
        texto(forma, R.id.edtSemaforoNoUnidad, "U-2");
        // Tire 2 gets a tread but no type, so saving stops on the missing type, and only U-1 ends
        // up stored.
        texto(forma, R.id.edtLlanta2, "6");
        forma.findViewById(R.id.btnSemaforoGuardar).performClick();
        assertEquals("Seleccione el tipo de llanda 2.", ShadowToast.getTextOfLatestToast());
        assertEquals("U-1", local("SELECT NoUnidad FROM SEMAFORO_DETALLE"));
    }

    @Test
    public void formaLTSinLaMedidaRenovadaNoGuardaHastaAgregarlaYOtroTipoDeUnidadDevuelveSusLlantas() throws Exception {
        cls_semaforofecha fecha = (cls_semaforofecha) clic(flota(), R.id.btnSemaforoVehiculosemaforolt);
        medida(1, 3);   // 11R24.5 only as an original tire
        cls_semaforo_agregar_vechiculo forma = formaLT(fecha, R.id.btnSemaforoDetalleAgregar, "12-05-2024", "U-1");
        // Without the retread size the save button stays disabled until the dialog adds it.
        assertFalse(forma.findViewById(R.id.btnSemaforoGuardar).isEnabled());
        agregarMedida("4500.50", "18.5");
        // Depth 18.5 is stored as 18 and price 4500.50 as 4500.5, with retire 3.
        assertEquals("4500.5:18:3", local("SELECT Precio || ':' || Profundidad || ':' || Retiro FROM FLOTA_MEDIDAS WHERE idTipoLlanta = 2"));
        assertTrue(forma.findViewById(R.id.btnSemaforoGuardar).isEnabled());
        elegir(forma, R.id.spnEvidenciasLlanta, 3);   // from a tractor to a unit with tires 11-14
        assertTrue(forma.findViewById(R.id.edtLlanta11).isEnabled());
    }

    @Test
    public void enviaReporteLTYSuDetalle() throws Exception {
        cls_semaforofecha fecha = (cls_semaforofecha) clic(flota(), R.id.btnSemaforoVehiculosemaforolt);
        medida(1, 3);
        medida(2, 3);
        cls_semaforoslt lt = (cls_semaforoslt) clic(formaLT(fecha, R.id.btnSemaforoDetalleAgregar, "12-05-2024", "U-1"), R.id.btnSemaforoGuardar);
        lt = (cls_semaforoslt) clic(formaLT(lt, R.id.btnSemaforoLTAgregar, null, "U-2"), R.id.btnSemaforoGuardar);
        // U-9 is added only to be deleted next, so it can be shown to be left out of the send.
        lt = (cls_semaforoslt) clic(formaLT(lt, R.id.btnSemaforoLTAgregar, null, "U-9"), R.id.btnSemaforoGuardar);
        fila(lt, R.id.lsvSemaforoLT, 2).findViewById(R.id.btnSemaforoLTEliminar).performClick();   // deleted: not sent
        si();
        lt.onBackPressed();
        fecha = (cls_semaforofecha) Arranque.abrir(lt);
        View reporte = fila(fecha, R.id.lsvSemaforoFecha, 0);
        // Once confirmed, the whole report goes to the service.
        reporte.findViewById(R.id.btnSemaforoDetalleReporte).performClick();
        si();
        assertEquals("Reporte enviado correctamente", ShadowToast.getTextOfLatestToast());
        String flota = servidor("SELECT id FROM Flotas WHERE Empresa = 'Transportes Sur'");   // the fleet had no server id
        // The fleet's new service id is written back to the local FLOTA row.
        assertEquals(flota, local("SELECT idFlotaBD FROM FLOTA"));
        // Only U-1 and U-2 are sent, under the service fleet id, with tire 1 at 8 mm, type 1,
        // desmontar 0 and the report date.
        assertEquals(flota + ":12052024:1:U-1:8:1:0:12-05-2024;" + flota + ":12052024:1:U-2:8:1:0:12-05-2024", servidor("SELECT idflota || ':' ||"
                + " idsemaforo || ':' || idnumerosemaforo || ':' || nounidad || ':' || llanta1 || ':' || tipo1 || ':' || desmontar1 || ':' || fecha"
                + " FROM SEMAFORO_LT ORDER BY id"));
        // Sent units are marked Cerrada locally, and the deleted U-9 is kept out of this check by
        // its idEstatus 2.
        assertEquals("Cerrada;Cerrada", local("SELECT Estatus FROM SEMAFORO_DETALLE WHERE idEstatus <> 2"));
        reporte.findViewById(R.id.btnSemaforoDetalleEditar).performClick();
        lt = (cls_semaforoslt) Arranque.abrir(fecha);
        assertEquals(View.INVISIBLE, lt.findViewById(R.id.btnSemaforoLTAgregar).getVisibility());   // a closed report takes no units

        // The service's detail row uses idflotadisp, the local fleet id in Global.IDFLOTA rather
        // than the service id used above, and starts as Abierta.
        reporte.findViewById(R.id.btnSemaforoLTGenerarDetalle).performClick();
        si();
        assertEquals(Global.IDFLOTA + ":12052024:1:Abierta", servidor("SELECT idflotadisp || ':' || idsemaforo || ':' || idnumerosemaforo"
                + " || ':' || estatus FROM SEMAFORO_LT_DETALLE"));
    }

    @Test
    public void semaforoCompleto() throws Exception {
        cls_semaforocompletofecha fechas = (cls_semaforocompletofecha) clic(flota(), R.id.btnSemaforoVehiculosemaforo);
        medida(1, 1);
        // A price with cents lets the copy into the report be checked for truncation.
        new DBM(fechas).ABC("UPDATE FLOTA_MEDIDAS SET Precio = '4500.50'");
        fechas = reporteCompleto(fechas, "12-05-2024");
        // Unit type 4 yields six rows, and positions 2-6 start with no tire number and a tread of
        // 0.
        assertEquals("1:E-1:9;2::0;3::0;4::0;5::0;6::0", local("SELECT idPosicion || ':' || noEconomico || ':' || remanente"
                + " FROM SEMAFORO_COMPLETO_DETALLE WHERE noUnidad = 'C-1'"));
        assertEquals("4500.5", local("SELECT precioPromedio FROM SEMAFORO_COMPLETO_DETALLE WHERE idPosicion = 1"));   // not cut to 4500
        new DBM(fechas).ABC("UPDATE SEMAFORO_COMPLETO_DETALLE SET remanente = 7.5 WHERE idPosicion = 2");   // a decimal tread stored before
        Activity f = clic(fechas, R.id.btnsemaforocompletofechaagregar);   // a new date, copying the unit loaded before
        texto(f, R.id.edtsemaforocompletoagregarfecha, "13-05-2024");
        // Picks unit C-1 from the units already stored instead of typing it, and E-9 replaces the
        // tire number at position 1.
        elegir(f, R.id.spnsemaforocompletonumero, 1);
        texto(f, R.id.edtsemaforocompletonumerollanta, "E-9");
        fechas = (cls_semaforocompletofecha) clic(f, R.id.btnsemaforocompletoagregaragregar);
        assertEquals(2, filas(fechas, R.id.lsvsemaforocompletofecha));
        // The new date gets report id 13052024 and number 1, and position 2 keeps its empty tire
        // number.
        assertEquals("13052024:1:E-9;13052024:1:", local("SELECT idSemaforo || ':' || idNumeroSemaforo || ':' || noEconomico"
                + " FROM SEMAFORO_COMPLETO_DETALLE WHERE fecha = '13-05-2024' AND idPosicion < 3"));
        assertEquals("1:9;2:7.5;3:0;4:0;5:0;6:0", local("SELECT idPosicion || ':' || remanente FROM SEMAFORO_COMPLETO_DETALLE"
                + " WHERE fecha = '13-05-2024'"));   // every tire copied

        fila(fechas, R.id.lsvsemaforocompletofecha, 0).findViewById(R.id.btnSemaforoCompletoDetalleEditar).performClick();
        // The date opens its one unit, and that unit opens its six tire rows.
        cls_semaforocompletofechaunidad unidades = (cls_semaforocompletofechaunidad) Arranque.abrir(fechas);
        assertEquals(1, filas(unidades, R.id.lsvsemaforocompletofechaunidad));
        fila(unidades, R.id.lsvsemaforocompletofechaunidad, 0).findViewById(R.id.btnSemaforoCompletoUnidadEditar).performClick();
        cls_semaforocompletofechadetalle llantas = (cls_semaforocompletofechadetalle) Arranque.abrir(unidades);
        assertEquals(6, filas(llantas, R.id.lsvsemaforocompletofechadetalle));
        // Row 1 is position 2, still empty, and llanta gives it E-2.
        fila(llantas, R.id.lsvsemaforocompletofechadetalle, 1).findViewById(R.id.btnSemaforoCompletoEditar).performClick();
        f = Arranque.abrir(llantas);
        llanta(f, "E-2");
        elegir(f, R.id.spnsemaforocompletotipoeje, 3);   // the fleet lacks 11R24.5 new on a free axle
        agregarMedida("4500", "18");
        assertEquals("1:1;1:3", local("SELECT idTipoLlanta || ':' || idPosicionLlanta FROM FLOTA_MEDIDAS"));   // the size as checked
        // Repair position 2 is saved as reparacion 2 on position 2's row, next to the 9 mm tread.
        elegir(f, R.id.spnsemaforocompletoreparacion, 2);
        llantas = (cls_semaforocompletofechadetalle) clic(f, R.id.btnsemaforocompletoagregaragregar);
        assertEquals("2:E-2:9:2", local("SELECT idPosicion || ':' || noEconomico || ':' || remanente || ':' || reparacion"
                + " FROM SEMAFORO_COMPLETO_DETALLE WHERE idSemaforo = 12052024 AND idPosicion = 2"));

        // Deleting tire row 2 after confirmation leaves five rows.
        fila(llantas, R.id.lsvsemaforocompletofechadetalle, 2).findViewById(R.id.btnSemaforoCompletoEliminar).performClick();
        si();
        assertEquals(5, filas(llantas, R.id.lsvsemaforocompletofechadetalle));
        // Deleting the first date leaves one; deleting that date's only unit then leaves no row
        // with a status other than 2.
        fila(fechas, R.id.lsvsemaforocompletofecha, 0).findViewById(R.id.btnSemaforoCompletoDetalleEliminar).performClick();
        si();
        assertEquals(1, filas(fechas, R.id.lsvsemaforocompletofecha));   // the dates left, not their tires
        fila(fechas, R.id.lsvsemaforocompletofecha, 0).findViewById(R.id.btnSemaforoCompletoDetalleEditar).performClick();
        unidades = (cls_semaforocompletofechaunidad) Arranque.abrir(fechas);
        fila(unidades, R.id.lsvsemaforocompletofechaunidad, 0).findViewById(R.id.btnSemaforoCompletoUnidadEliminar).performClick();
        si();
        assertEquals(0, filas(unidades, R.id.lsvsemaforocompletofechaunidad));
        assertEquals("0", local("SELECT COUNT(*) FROM SEMAFORO_COMPLETO_DETALLE WHERE idEstatus <> 2"));
    }

    @Test
    public void medidaQueFaltaEnElSemaforoCompletoPideSuPrecioYTomaUnRetiroDecimal() throws Exception {
        cls_semaforocompletofecha fechas = (cls_semaforocompletofecha) clic(flota(), R.id.btnSemaforoVehiculosemaforo);
        llanta(clic(fechas, R.id.btnsemaforocompletofechaagregar), "E-1");   // the fleet lacks the size
        si();
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog opened from the completo form also asks for the size, the tire state and the
        // position.
        elegir(d, R.id.spnMedidas, 2);
        elegir(d, R.id.spnMedidasEstadoLlanta, 1);
        elegir(d, R.id.spnMedidasPosicion, 1);
        texto(d, R.id.edtMedidasProfundidad, "-");   // a sign of the keypad
        // An empty price is refused with the price error while the depth holds only a minus sign.
        texto(d, R.id.edtMedidasPrecio, "");
        tocar(d, R.id.btnMedidasGuardar);
        assertEquals(cadena(R.string.str_error_precio), ShadowToast.getTextOfLatestToast());
        texto(d, R.id.edtMedidasPrecio, "4500");
        texto(d, R.id.edtMedidasProfundidad, "18");
        texto(d, R.id.edtMedidasRetiro, "2.5");
        tocar(d, R.id.btnMedidasGuardar);
        // Retire 2.5 is accepted and stored as 2, beside price 4500.0 and depth 18.
        assertEquals("4500.0:18:2", local("SELECT Precio || ':' || Profundidad || ':' || Retiro FROM FLOTA_MEDIDAS"));
    }

    @Test
    public void enviaReporteCompletoConComentariosYSuDetalle() throws Exception {
        cls_semaforocompletofecha fechas = (cls_semaforocompletofecha) clic(flota(), R.id.btnSemaforoVehiculosemaforo);
        // A new-tire size on position 1, matching llanta's choices, so the completo form saves
        // without a prompt.
        medida(1, 1);
        fechas = reporteCompleto(fechas, "12-05-2024");
        View reporte = fila(fechas, R.id.lsvsemaforocompletofecha, 0);
        // Sending while five tires are still empty is refused.
        reporte.findViewById(R.id.btnSemaforoCompletoDetalleReporte).performClick();
        si();
        assertEquals("Completa correctamente todos los semáforos a envíar.", ShadowToast.getTextOfLatestToast());   // 5 tires still empty
        // Fills in every position's tire number as E- plus the position, with axle 1 and repair 2,
        // directly in the table so the report can be sent.
        new DBM(fechas).ABC("UPDATE SEMAFORO_COMPLETO_DETALLE SET noEconomico = 'E-' || idPosicion, tipoEje = 1, reparacion = 2");
        new DBM(fechas).ABC("UPDATE SEMAFORO_COMPLETO_DETALLE SET remanente = 7.5 WHERE idPosicion = 6");   // a decimal tread is sent too

        reporte.findViewById(R.id.btnSemaforoCompletoDetalleReporte).performClick();
        si();
        // After confirmation, a comments dialog collects text that is sent along with the report.
        Dialog comentarios = ShadowDialog.getLatestDialog();
        texto(comentarios, R.id.editText_comentarios, "Revisar presión");
        comentarios.findViewById(R.id.button_comentarios_ok).performClick();
        Arranque.esperar();
        assertEquals("Semáforo enviado.", ShadowToast.getTextOfLatestToast());
        String flota = servidor("SELECT id FROM Flotas WHERE Empresa = 'Transportes Sur'");
        // The service stores the date as 2024-05-12 and treads with two decimals, 9 as 9.00 and
        // 7.5 as 7.50, under the service fleet id.
        assertEquals("1:" + flota + ":2024-05-12:C-1:E-1:9.00;6:" + flota + ":2024-05-12:C-1:E-6:7.50", servidor("SELECT idposicion || ':' || idflota"
                + " || ':' || fecha || ':' || nounidad || ':' || noeconomico || ':' || remanente FROM SEMAFORO_COMPLETO WHERE idposicion IN (1, 6)"));
        assertEquals("12052024:1:Revisar presión", servidor("SELECT idsemaforo || ':' || idnumerosemaforo || ':' || comentarios"
                + " FROM SEMAFORO_COMPLETO_COMENTARIOS"));
        // Every local row of the sent report turns Cerrada, and the report's unit list then hides
        // the add-unit button.
        assertEquals("Cerrada", local("SELECT DISTINCT Estatus FROM SEMAFORO_COMPLETO_DETALLE"));
        reporte.findViewById(R.id.btnSemaforoCompletoDetalleEditar).performClick();
        assertEquals(View.INVISIBLE, Arranque.abrir(fechas).findViewById(R.id.btnsemaforocompletofechaunidadagregar).getVisibility());

        // Generating the detail records the report on the service as Abierta.
        reporte.findViewById(R.id.btnSemaforoCompletoDetalleGenerarDetalle).performClick();
        si();
        assertEquals("Enviado.", ShadowToast.getTextOfLatestToast());
        assertEquals("12052024:1:Abierta", servidor("SELECT idsemaforo || ':' || idnumerosemaforo || ':' || estatus FROM SEMAFORO_COMPLETO_DETALLE"));
    }

    @Test
    public void enviaSoloLasLlantasVivasDeLaUnidad() throws Exception {
        cls_semaforocompletofecha fechas = (cls_semaforocompletofecha) clic(flota(), R.id.btnSemaforoVehiculosemaforo);
        medida(1, 1);
        fechas = reporteCompleto(fechas, "12-05-2024");
        // boton opens the activity behind a row's button and returns it.
        Activity unidades = boton(fechas, R.id.lsvsemaforocompletofecha, 0, R.id.btnSemaforoCompletoDetalleEditar);
        Activity llantas = boton(unidades, R.id.lsvsemaforocompletofechaunidad, 0, R.id.btnSemaforoCompletoUnidadEditar);
        // For i from 1 to 3 rows 1-3 are filled with E-2 to E-4; for i 4 and 5 row index 4 is
        // deleted twice, first position 5 and then position 6, which has moved up into index 4.
        for (int i = 1; i < 6; i++) {   // positions 5 and 6 deleted while empty, 2-4 filled
            if (i > 3) {
                tocarFila(llantas, R.id.lsvsemaforocompletofechadetalle, 4, R.id.btnSemaforoCompletoEliminar);
                si();
            } else {
                Activity f = boton(llantas, R.id.lsvsemaforocompletofechadetalle, i, R.id.btnSemaforoCompletoEditar);
                llanta(f, "E-" + (i + 1));
                // Saving a tire returns a fresh tire list, which the next pass must use.
                llantas = clic(f, R.id.btnsemaforocompletoagregaragregar);
            }
        }
        tocarFila(fechas, R.id.lsvsemaforocompletofecha, 0, R.id.btnSemaforoCompletoDetalleReporte);
        si();
        // The comments are left empty, and OK still sends the report.
        tocar(ShadowDialog.getLatestDialog(), R.id.button_comentarios_ok);
        assertEquals("Semáforo enviado.", ShadowToast.getTextOfLatestToast());
        // Only the four positions that remain reach the service.
        assertEquals("1:E-1;2:E-2;3:E-3;4:E-4", servidor("SELECT idposicion || ':' || noeconomico FROM SEMAFORO_COMPLETO ORDER BY idposicion"));
    }
}
