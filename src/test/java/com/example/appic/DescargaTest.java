/*
 * Robolectric tests for a user's data leaving and returning. Rows written only to the device's
 * SQLite database are uploaded when cls_acercade unlinks the device. A new install, made by
 * deleting APPIC.db and zeroing cls_login's static counters, then downloads them at its first
 * login. The static builders insert rows through the app's DAO classes for Global.IDUSUARIO.
 * desligar types the latest mailed code, optionally pointing the post-code uploads at another
 * service URL, and instalacionNueva logs the same account in again. Assertions compare server
 * queries, device queries and list row counts before and after.
 */
package com.example.appic;

import static com.example.appic.Arranque.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.internet.MimeMessage;

import appic.stubs.Servidores;

/** A user's data goes up when the device is unlinked (cls_acercade) and comes back at the first login of a new install (cls_login). */
@RunWith(RobolectricTestRunner.class)
public class DescargaTest {

    /** A fleet kept only on the device. */
    static void flota(cls_menu menu, String empresa) {
        // Written only through _daoFlota, so the fleet exists on the device and not on the server
        // until an unlink uploads it.
        new _daoFlota(menu).insertar(new _eFlota(Global.IDUSUARIO, empresa, 0, 1, "Guadalajara", 1, "20", 1, 1, 1, 4, "Luis", "luis@sur.test",
                "555", 1, Global.IDUSUARIO, "2024-05-01"));
    }

    /** A fleet kept only on the device, with a contact, a vehicle-park row and a size. */
    static void flotaPendiente(cls_menu menu, String empresa) {
        // Global.IDFLOTA is read only after flota runs; the contact, vehicle-park row and size
        // below are linked to whatever fleet id it then holds.
        flota(menu, empresa);
        new _daoFlotaContactos(menu).insertar(new _eFlotaContactos(Global.IDUSUARIO, 0, Global.IDFLOTA, 1, "Eva Gil", "eva@sur.test",
                "3300000000", "Compras", 1, Global.IDUSUARIO));
        new _daoFlotaParqueVehicular(menu).insertar(new _eFlotaParqueVehicular(0, Global.IDUSUARIO, 0, Global.IDFLOTA, 1, 1, 2, 4, 0, 3, 5000, 1));
        new _daoFlotaMedidas(menu).insertar(new _eFlotaMedidas(0, Global.IDFLOTA, Global.IDUSUARIO, 0, 1, 1, 1, "4500", 18, 3, "250", 1,
                Global.IDUSUARIO));
    }

    /** cls_menu -> cls_acercade: unlink, answer yes and type the code mailed. */
    static void desligar(cls_menu menu) throws Exception {
        // Uses the current Global.WS, so every upload goes to the normal service.
        desligar(menu, Global.WS);
    }

    /** The same, with the uploads that follow the code sent to {@code ws}. */
    static void desligar(cls_menu menu, String ws) throws Exception {
        cls_acercade a = (cls_acercade) clic(menu, R.id.btnMenuAcercade);
        a.findViewById(R.id.btnDesligar).performClick();
        si();
        // Global.WS is set after the yes answer but before the code is saved, so only the uploads
        // that follow the code go to ws; a test can make just those fail.
        Global.WS = ws;
        MimeMessage[] correos = Servidores.correos();
        // The last mail is used, not the first, because a test may unlink twice and each unlink
        // mails a new code. The find result is not checked: a mail without a code makes group(1)
        // throw IllegalStateException.
        Matcher m = Pattern.compile("código (\\d{8})").matcher(cuerpo(correos[correos.length - 1]));
        m.find();
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        int[] ids = {R.id.edtUno, R.id.edtDos, R.id.edtTres, R.id.edtCuatro, R.id.edtCinco, R.id.edtSeis, R.id.edtSiete, R.id.edtOcho};
        for (int i = 0; i < ids.length; i++) {
            texto(d, ids[i], m.group(1).substring(i, i + 1));
        }
        d.findViewById(R.id.btnCodigoGuardar).performClick();
        Arranque.esperar();
    }

    /** The app installed again (no APPIC.db, a new process) and the same account logged in: its cls_menu. */
    static cls_menu instalacionNueva() {
        // Static fields survive across logins in one JVM, so the two registration counters are
        // zeroed along with the database to look like a new process.
        RuntimeEnvironment.getApplication().deleteDatabase("APPIC.db");
        cls_login.numRegistro = 0;
        cls_login.numRegistro_Dispositivo = 0;
        cls_login login = Arranque.login();
        Arranque.entrar(login, Arranque.EMAIL, Arranque.PASSW);
        return (cls_menu) Arranque.abrir(login);
    }

    /** The fleet's semáforo LT and completo reports of 12-05-2024 on unit U-1, kept on the device. */
    static void semaforos(cls_menu menu, int flota) {
        // The report id is the date's digits in day-month-year order: 12-05-2024 gives "12052024"
        // as text here and 12052024 as a number on the completo row.
        _eSemaforoDetalle lt = new _eSemaforoDetalle();
        lt.setIdRenovador(Global.IDUSUARIO);
        lt.setIdFlotaDisp(flota);
        lt.setIdSemaforo("12052024");
        lt.setIdNumeroSemaforo(1);
        lt.setLlanta1(8);
        lt.setTipo1(1);
        lt.setIdEstatus(1);
        lt.setNoUnidad("U-1");
        lt.setIdtipo(1);
        lt.setIdMedida(2);
        lt.setFecha("12-05-2024");
        lt.setEstatus("Abierta");
        new _daoSemaforoDetalle(menu).insertar(lt);
        _eSemaforoCompletoDetalle c = new _eSemaforoCompletoDetalle();
        c.setIdRenovador(Global.IDUSUARIO);
        c.setIdFlotaDisp(flota);
        c.setIdSemaforo(12052024);
        c.setIdNumeroSemaforo(1);
        c.setFecha("12-05-2024");
        c.setNoUnidad("U-1");
        c.setNoEconomico("E-1");
        c.setIdMedida(2);
        c.setIdMarca(1);
        c.setIdPosicion(1);
        c.setRemanente(8);
        c.setTipo(1);
        c.setTipoEje(1);
        c.setReparacion(1);
        c.setIdEstatus(1);
        c.setEstatus("Abierta");
        c.setIdTipoUnidad(1);
        new _daoSemaforoCompletoDetalle(menu).insertar(c);
    }

    /** A bus of analysis 05-03-2025 with one tire, a scrapped tire of study 1 and a finding, kept on the device. */
    static void estudios(cls_menu menu, int flota, int idFlotaBD) {
        // The analysis id follows the same date rule as a number: 05-03-2025 becomes 5032025 (the
        // leading zero drops), and the finding below uses the same id and date.
        new _daoAnalisisUnidades(menu).insertar(new _eAnalisisUnidades(0, Global.IDUSUARIO, idFlotaBD, flota, 0, "05-03-2025", "U1", "JAL-1",
                "Volvo", 4, 0, 120000, 1, 5032025, 1, 100, 110, 0));
        // The tire carries both the server fleet id and the device fleet id, so it needs idFlotaBD
        // from an upload that has already happened.
        _eAnalisisLlantas l = new _eAnalisisLlantas();
        l.setIdRenovador(Global.IDUSUARIO);
        l.setIdFlota(idFlotaBD);
        l.setIdFlotaDisp(flota);
        l.setIdUnidad(1);
        l.setPosicion(1);
        l.setMarca("1");
        l.setDiseno("");
        l.setPisoRemanente(12);
        l.setNoEconomico("E-1");
        l.setIdEstatus(1);
        new _daoAnalisisLlantas(menu).insertar(l);
        new _daoPilaDesecho(menu).insertar(new _ePilaDesecho(0, Global.IDUSUARIO, flota, 1, 1, 1, "Transportes Sur", "1219", "E-9", 2, 2, 1, 1,
                1, 1, "XZA", "", 1, 1, 1, 1, "4", 1, "SI", "NO", 1, Global.IDUSUARIO, "20-04-2024 11:05:05"));
        new _daoHallazgos(menu).insertar(new _eHallazgos(Global.IDUSUARIO, idFlotaBD, 5032025, 1, "05-03-2025", "Zm90bw==", "U-7", "JAL-777",
                "1", "Desgaste irregular", "", "", "", "", "", "", "", "", "", "Revisar presión", 1));
    }

    @Test
    public void unaInstalacionNuevaBajaLoQueSeSubio() throws Exception {
        cls_menu menu = Arranque.entrarAlMenu();
        flotaPendiente(menu, "Transportes Sur");
        // Kept because the later builders and lists refer to this fleet's device id.
        int flota = Global.IDFLOTA;
        semaforos(menu, flota);
        // vehiculos is kept so both report lists of the same fleet can be opened from it.
        Activity vehiculos = boton(clic(menu, R.id.btnMenuSemaforo), R.id.lsvFlotaSemaforo, 0, R.id.btnSemaforoEditar);
        boton(clic(vehiculos, R.id.btnSemaforoVehiculosemaforolt), R.id.lsvSemaforoFecha, 0, R.id.btnSemaforoDetalleReporte);
        si();   // the fleet goes up with its first report
        // The server fleet id exists only after the first report upload, so it is read here, after
        // that upload and before estudios needs it.
        int idFlotaBD = Integer.parseInt(local("SELECT idFlotaBD FROM FLOTA"));
        boton(clic(vehiculos, R.id.btnSemaforoVehiculosemaforo), R.id.lsvsemaforocompletofecha, 0, R.id.btnSemaforoCompletoDetalleReporte);
        si();
        // The completo report asks for comments before sending; ok sends it.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_comentarios_ok).performClick();
        Arranque.esperar();
        estudios(menu, flota, idFlotaBD);
        boton(boton(clic(menu, R.id.btnMenuAnalisis), R.id.lsv_Analisis, 0, R.id.btn_Analisis_Editar), R.id.lsv_Analisisfecha, 0,
                R.id.btn_AnalisisUnidades_Enviar);
        si();
        boton(boton(clic(menu, R.id.btnMenuHallazgos), R.id.lsv_HallazgosFlota, 0, R.id.btn_hallazgosflota_Editar), R.id.lsvHallazgosFecha, 0,
                R.id.btnHallazgosFecha_Reporte);
        si();
        Activity pilas = boton(clic(menu, R.id.btnMenuPilaDesecho), R.id.lsvFlotaPilaDesecho, 0, R.id.btnEditar);
        // Closing the scrap-pile analysis opens a dialog that needs a value; "2" is typed and
        // confirmed.
        boton(pilas, R.id.lsvPilaFecha, 0, R.id.btnCerrarAnalisis);
        Dialog ir = ShadowDialog.getLatestDialog();
        texto(ir, R.id.editText_dialog_ir, "2");
        ir.findViewById(R.id.button_dialog_ok).performClick();
        Arranque.esperar();
        desligar(menu);   // a new device of the account logs in only once this one is unlinked

        menu = instalacionNueva();
        // After the new install each list holds exactly one row: the fleet, both reports, the
        // analysis, the finding and the scrap pile came back.
        assertEquals(1, filas(clic(menu, R.id.btnMenuFlotas), R.id.lsvFlotas));
        vehiculos = boton(clic(menu, R.id.btnMenuSemaforo), R.id.lsvFlotaSemaforo, 0, R.id.btnSemaforoEditar);
        assertEquals(1, filas(clic(vehiculos, R.id.btnSemaforoVehiculosemaforolt), R.id.lsvSemaforoFecha));
        assertEquals(1, filas(clic(vehiculos, R.id.btnSemaforoVehiculosemaforo), R.id.lsvsemaforocompletofecha));
        assertEquals(1, filas(boton(clic(menu, R.id.btnMenuAnalisis), R.id.lsv_Analisis, 0, R.id.btn_Analisis_Editar), R.id.lsv_Analisisfecha));
        // Tread 12 from estudios comes back joined to its unit through idUnidad, so the tire kept
        // its link to the downloaded unit.
        assertEquals("12", local("SELECT l.PisoRemanente FROM ANALISIS_LLANTAS l JOIN ANALISIS_UNIDADES u ON u._id = l.idUnidad"));
        assertEquals(1, filas(boton(clic(menu, R.id.btnMenuHallazgos), R.id.lsv_HallazgosFlota, 0, R.id.btn_hallazgosflota_Editar),
                R.id.lsvHallazgosFecha));
        pilas = boton(clic(menu, R.id.btnMenuPilaDesecho), R.id.lsvFlotaPilaDesecho, 0, R.id.btnEditar);
        assertEquals(1, filas(pilas, R.id.lsvPilaFecha));
        // The scrap pile's stored timestamp "20-04-2024 11:05:05" is listed by its date part.
        assertEquals("20-04-2024", texto(fila(pilas, R.id.lsvPilaFecha, 0), R.id.txtFecha));
    }

    @Test
    public void desligarSubeLasFlotasPendientesYUnaInstalacionNuevaLasRecupera() throws Exception {
        cls_menu menu = Arranque.entrarAlMenu();
        flotaPendiente(menu, "Transportes Sur");
        flota(menu, "Fletes Norte");
        desligar(menu);
        // All four child records joined on the server fleet id show the contact, park quantity and
        // size price were uploaded with the fleet; the server shows the price as 4500.00.
        assertEquals("Transportes Sur|Eva Gil|3|4500.00", servidor("SELECT f.Empresa || '|' || c.Nombre || '|' || v.Cantidad || '|' || m.Precio"
                + " FROM Flotas f JOIN Flotas_Contactos c ON c.idFlota = f.id JOIN Flotas_ParqueVehicular v ON v.idFlotaBD = f.id"
                + " JOIN Flotas_Medidas m ON m.idFlota = f.id"));
        // A successful unlink empties the local FLOTA table.
        assertNull(local("SELECT Empresa FROM FLOTA"));
        // The first fleet has a semáforo LT report that cannot be read (no tire values); the login's task runs off the main thread, as on a device.
        servidor("INSERT INTO SEMAFORO_LT (idrenovador, idflota, idflotadisp, idsemaforo) SELECT idRenovador, id, idFlotaDisp, 1 FROM Flotas"
                + " WHERE Empresa = 'Transportes Sur'");
        // Each task runs on a new thread, and the calling thread joins it. The login's work is
        // therefore off the main thread yet finished before instalacionNueva returns. An interrupt
        // becomes an IllegalStateException.
        ShadowPausedAsyncTask.overrideExecutor(r -> {
            Thread t = new Thread(r);
            t.start();
            try {
                t.join();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });

        menu = instalacionNueva();
        // Restores inline execution so later tasks in this test run on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The unreadable report only raises an error toast; the login still finishes and both
        // fleets come down.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: Semaforo LT"));
        assertEquals(2, filas(clic(menu, R.id.btnMenuFlotas), R.id.lsvFlotas));
        assertEquals("Transportes Sur|Eva Gil|3|4500.00", local("SELECT f.Empresa || '|' || c.Nombre || '|' || v.Cantidad || '|' || m.Precio"
                + " FROM FLOTA f JOIN FLOTA_CONTACTOS c ON c.idFlota = f._id JOIN FLOTA_PARQUEVEHICULAR v ON v.idFlota = f._id"
                + " JOIN FLOTA_MEDIDAS m ON m.idFlota = f._id"));

        // On the new install a fleet is deleted, and of the other a size is deleted and another added: the next unlink sends them.
        new _daoFlota(menu).eliminar_flota(2);
        // The fleet kept is local _id 1. Its server id goes into the size edit so that change
        // refers to the uploaded row.
        int idFlotaBD = Integer.parseInt(local("SELECT idFlotaBD FROM FLOTA WHERE _id = 1"));
        _daoFlotaMedidas medidas = new _daoFlotaMedidas(menu);
        medidas.editareliminar2(new _eFlotaMedidas(0, 1, Global.IDUSUARIO, idFlotaBD, 1, 1, 1, "", 0, 0, "", 1, 0));
        medidas.insertar(new _eFlotaMedidas(0, 1, Global.IDUSUARIO, 0, 2, 2, 1, "2000", 16, 3, "125", 1, Global.IDUSUARIO));
        desligar(menu);
        // LISTAGG ordered by id gives a fixed string. The kept fleet stays at status 1, and the
        // one deleted on the device goes up as status 2.
        assertEquals("Transportes Sur:1,Fletes Norte:2", servidor("SELECT LISTAGG(Empresa || ':' || idEstatus, ',') WITHIN GROUP (ORDER BY id)"
                + " FROM Flotas"));
        // Ordered by device size id: size 1 was deleted (status 2) and size 2 was added (status
        // 1).
        assertEquals("1:2,2:1", servidor("SELECT LISTAGG(idMedidaLlanta || ':' || idEstatus, ',') WITHIN GROUP (ORDER BY idMedidaDisp)"
                + " FROM Flotas_Medidas"));
    }

    @Test
    public void desligarSinServidorGuardaLasFlotasPendientes() throws Exception {
        cls_menu menu = Arranque.entrarAlMenu();
        flotaPendiente(menu, "Transportes Sur");
        // Saved so the normal service can be restored after the failing unlink.
        String ws = Global.WS;
        desligar(menu, ws.replace("WebServicePrincipal", "Otro"));   // the service answers 404 there
        assertEquals(cadena(R.string.str_error_desligar_cuenta), ShadowToast.getTextOfLatestToast());
        // After the failed uploads the device keeps every pending row; the local price reads 4500
        // where the server showed 4500.00.
        assertEquals("Transportes Sur|Eva Gil|3|4500", local("SELECT f.Empresa || '|' || c.Nombre || '|' || v.Cantidad || '|' || m.Precio"
                + " FROM FLOTA f JOIN FLOTA_CONTACTOS c ON c.idFlota = f._id JOIN FLOTA_PARQUEVEHICULAR v ON v.idFlota = f._id"
                + " JOIN FLOTA_MEDIDAS m ON m.idFlota = f._id"));
        Global.WS = ws;
        // The retry against the normal service uploads the fleet and clears the device.
        desligar(menu);
        assertEquals("Transportes Sur|Eva Gil", servidor("SELECT f.Empresa || '|' || c.Nombre FROM Flotas f JOIN Flotas_Contactos c ON c.idFlota = f.id"));
        assertNull(local("SELECT Empresa FROM FLOTA"));
    }

    @Test
    public void desligarSubeCadaFilaDelParqueVehicularUnaVez() throws Exception {
        cls_menu menu = Arranque.entrarAlMenu();
        flotaPendiente(menu, "Transportes Sur");
        // A second park row with idParqueVehicular 2 gives the fleet two rows to upload.
        new _daoFlotaParqueVehicular(menu).insertar(new _eFlotaParqueVehicular(0, Global.IDUSUARIO, 0, Global.IDFLOTA, 2, 1, 2, 4, 0, 1, 3000, 1));
        servidor("SET QUERY_STATISTICS TRUE");   // the stand-in replaces a row sent again: count the sends
        desligar(menu);
        // Two park rows must produce exactly two MERGE executions; a row sent more than once would
        // raise the count.
        assertEquals("2", servidor("SELECT EXECUTION_COUNT FROM INFORMATION_SCHEMA.QUERY_STATISTICS"
                + " WHERE SQL_STATEMENT LIKE 'MERGE INTO Flotas_ParqueVehicular %'"));
    }
}
