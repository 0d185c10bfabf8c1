/*
 * Tests the iGET flow against ServidorIget. sucursales logs in, opens the branch screen and waits
 * with hasta until the download has stored the token, a tire, a company and two branches.
 * inspeccionesDe101 then inserts inspections and walks through a branch and a unit to the
 * inspection list. The tests read rows through the adapter, tap row buttons, answer dialogs with
 * si, and poll hasta for background sends before checking the local status and what the stub
 * server received; coloresDeProfundidadYPresion checks the tint thresholds directly.
 */
package com.example.appic;

import static com.example.appic.Arranque.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appic.stubs.ServidorIget;

/** iGET inspections: branches and units downloaded and listed, a unit's inspections, delete, send. */
@RunWith(RobolectricTestRunner.class)
public class IgetTest {
    // T4.T4: eight depths, then eight pressures, as the capture screens store them.
    static final String MEDICION = "12,11,10,9,12,11,10,9,100,98,96,94,100,98,96,94";

    /** Login, menu, iGET inspections: the branch screen once its download is done. */
    private cls_sucursales_iget sucursales() throws Exception {
        // Cleared so the wait below passes only once a token has been obtained in this run.
        Global._TOKEN = "";
        cls_menu menu = Arranque.entrarAlMenu();
        ServidorIget.cuenta(Arranque.EMAIL, Arranque.PASSW, 1);
        menu.findViewById(R.id.btnMenuInspecciones).performClick();
        cls_sucursales_iget s = (cls_sucursales_iget) Arranque.abrir(menu);
        // Tire 1026, company 1 and the two branches all come from the download, so all of them
        // must be present.
        hasta(() -> !Global._TOKEN.isEmpty() && new _daoLlantas_iget(s).ValidarLlanta(1026)
                && new _daoCompanias_iget(s).ValidarCompania(1) && s.adapterSucursalesGets.getCount() == 2);
        return s;
    }

    /** Unit 101 (ECO-101, branch León) with inspections 1 and 2, unit 102 with inspection 3; its inspection screen. */
    private cls_inspecciones_iget inspeccionesDe101() throws Exception {
        cls_sucursales_iget s = sucursales();
        _daoInspecciones_iget dao = new _daoInspecciones_iget(s);
        // Inserted before the branch is opened so the later screens load them; unit 102's
        // inspection checks that the list filters by unit.
        dao.insertar(new _eInspecciones_iget(1, MEDICION, 1, 101, 120600, "01-03-2024", 0));
        dao.insertar(new _eInspecciones_iget(2, MEDICION, 1, 101, 121000, "02-03-2024", 0));
        dao.insertar(new _eInspecciones_iget(3, MEDICION, 1, 102, 310300, "02-03-2024", 0));
        // Branch 0 is León, whose first unit is ECO-101.
        fila(s.findViewById(R.id.lsv_Sucursales_iget), 0).findViewById(R.id.btnEditarSucursal).performClick();
        cls_unidades_iget u = (cls_unidades_iget) Arranque.abrir(s);
        fila(u.findViewById(R.id.lsv_Unidades_iget), 0).findViewById(R.id.btnEditarUnidades).performClick();
        return (cls_inspecciones_iget) Arranque.abrir(u);
    }

    @Test
    public void sucursalesDescargadasYUnidadesDeUna() throws Exception {
        cls_sucursales_iget s = sucursales();
        // The branches appear in the order León, then Celaya.
        assertEquals(List.of("León", "Celaya"), textos(s.findViewById(R.id.lsv_Sucursales_iget), R.id.txtSucursal));

        fila(s.findViewById(R.id.lsv_Sucursales_iget), 1).findViewById(R.id.btnEditarSucursal).performClick();
        cls_unidades_iget u = (cls_unidades_iget) Arranque.abrir(s);
        assertEquals(List.of("ECO-201"), textos(u.findViewById(R.id.lsv_Unidades_iget), R.id.txtUnidadGets));
        assertEquals("S2.D2", new _daoUnidades_iget(u).obtenerConfiguracion(201));
        // The configuration and axle-2 pressure of unit 201 were stored by the download.
        assertEquals(95, new _daoUnidades_iget(u).obtenerPresionEje2(201));
    }

    @Test
    public void inspeccionesDeUnaUnidad() throws Exception {
        cls_inspecciones_iget i = inspeccionesDe101();
        assertEquals(101, Global._VAR_IGET_UNIDAD);
        // Only unit 101's inspections are listed, since 3 belongs to 102, and 2 appears above 1.
        assertEquals(List.of("2", "1"), textos(i.findViewById(R.id.lsv_Inspecciones_iget), R.id.txt_Inspecciones_iget));
    }

    @Test
    public void eliminarInspeccion() throws Exception {
        cls_inspecciones_iget i = inspeccionesDe101();
        ListView lv = i.findViewById(R.id.lsv_Inspecciones_iget);
        fila(lv, 0).findViewById(R.id.btn_Inspecciones_borrar_iget).performClick();
        // Row 1 is drawn while the dialog is open and must not change which inspection is deleted.
        fila(lv, 1);   // a row drawn while the dialog is open
        si();
        // Inspection 2, in row 0, is the one removed.
        assertEquals(List.of("1"), textos(lv, R.id.txt_Inspecciones_iget));
    }

    @Test
    public void enviarInspeccion() throws Exception {
        cls_inspecciones_iget i = inspeccionesDe101();
        enviar(i, 1);
        hasta(() -> new _daoInspecciones_iget(i).verUno(1).getStatus_enviado() == 1);
        List<String> enviadas = ServidorIget.inspecciones();
        // One record per tire of T4.T4. The first holds pressure 100 and depth 12 (MEDICION values
        // 8 and 0), and the eighth holds pressure 94 and depth 9 (values 15 and 7).
        assertEquals(8, enviadas.size());
        assertEquals("101 120600 1011 100 12", enviadas.get(0));
        assertEquals("101 120600 1018 94 9", enviadas.get(7));
    }

    /** 1 sent, 2 not: send checks and marks the row tapped, not the row drawn last. */
    @Test
    public void enviarUsaLaInspeccionTocada() throws Exception {
        cls_inspecciones_iget i = inspeccionesDe101();
        enviar(i, 1);
        hasta(() -> new _daoInspecciones_iget(i).verUno(1).getStatus_enviado() == 1);
        ListView lv = i.findViewById(R.id.lsv_Inspecciones_iget);
        View enviada = fila(lv, 1);
        // Row 1 (inspection 1, already sent) is drawn and then row 0, so the last-drawn row
        // differs from the one tapped.
        fila(lv, 0);
        enviada.findViewById(R.id.btn_Inspecciones_enviar_iget).performClick();
        // An already-sent inspection gets only this warning and no confirmation dialog.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ya ha sido enviada"));
        View otra = fila(lv, 0);
        fila(lv, 1);
        otra.findViewById(R.id.btn_Inspecciones_enviar_iget).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Another row is drawn after confirming, so the send must already hold inspection 2.
        fila(lv, 1);
        hasta(() -> new _daoInspecciones_iget(i).verUno(2).getStatus_enviado() == 1);
        // 8 records from the first send plus 8 for inspection 2.
        assertEquals(16, ServidorIget.inspecciones().size());
    }

    @Test
    public void sinRedOTokenRechazadoQuedaSinEnviar() throws Exception {
        cls_inspecciones_iget i = inspeccionesDe101();
        ConnectivityManager cm = (ConnectivityManager) i.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        NetworkInfo red = cm.getActiveNetworkInfo();
        // With no active network, tapping send shows a toast and does not reach the confirmation
        // dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        fila(i.findViewById(R.id.lsv_Inspecciones_iget), 1).findViewById(R.id.btn_Inspecciones_enviar_iget).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("se requiere una conexi"));

        shadowOf(cm).setActiveNetworkInfo(red);
        // The server renews the account's token, so the token the app holds is rejected.
        ServidorIget.renovarToken(Arranque.EMAIL);
        enviar(i, 1);
        hasta(() -> ShadowToast.getTextOfLatestToast().contains("no se pudo enviar"));
        // The failed send leaves status 0 and nothing on the server.
        assertEquals(0, new _daoInspecciones_iget(i).verUno(1).getStatus_enviado());
        assertTrue(ServidorIget.inspecciones().isEmpty());
    }

    @Test
    public void coloresDeProfundidadYPresion() {
        EditText e = new EditText(RuntimeEnvironment.getApplication());
        String[] presiones = {"29.9", "30", "35.0", "50", "50.5", ""};
        // With 40 as the reference, 30 and 50 are still green, 29.9 is red, 50.5 is yellow, and an
        // empty field stays untinted (null).
        Integer[] colores = {Color.RED, Color.GREEN, Color.GREEN, Color.GREEN, Color.YELLOW, null};
        for (int k = 0; k < presiones.length; k++) {
            e.setText(presiones[k]);
            Utils_iGET.cambiarcolor_pre(e, 40);
            assertEquals(presiones[k], colores[k], color(e));
        }
        String[] profundidades = {"3.9", "4", "6.9", "7"};
        // Depths below 4 are red, 4 up to below 7 are yellow, and 7 and up are green.
        Integer[] coloresPro = {Color.RED, Color.YELLOW, Color.YELLOW, Color.GREEN};
        for (int k = 0; k < profundidades.length; k++) {
            e.setText(profundidades[k]);
            Utils_iGET.cambiarcolor_pro(e);
            assertEquals(profundidades[k], coloresPro[k], color(e));
        }
    }

    private static Integer color(EditText e) {
        // null when no tint was set, which is what the empty pressure expects.
        return e.getBackgroundTintList() == null ? null : e.getBackgroundTintList().getDefaultColor();
    }

    /** Taps the send button of the inspection at position pos and answers SI. */
    private static void enviar(cls_inspecciones_iget i, int pos) {
        fila(i.findViewById(R.id.lsv_Inspecciones_iget), pos).findViewById(R.id.btn_Inspecciones_enviar_iget).performClick();
        // si answers the confirmation dialog that the send button opens.
        si();
    }

    private static List<String> textos(ListView lv, int id) {
        List<String> r = new ArrayList<>();
        for (int i = 0; i < filas(lv); i++) {
            r.add(texto(fila(lv, i), id));
        }
        return r;
    }

    /**
     * Polls up to 100 rounds through Arranque.esperar; the final assert fails the test if the
     * condition never held, instead of waiting forever.
     */
    private static void hasta(BooleanSupplier condicion) {
        for (int i = 0; i < 100 && !condicion.getAsBoolean(); i++) {
            Arranque.esperar();
        }
        assertTrue(condicion.getAsBoolean());
    }
}
