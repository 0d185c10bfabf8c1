/*
 * Drives the findings flow through the real screens, starting from a fresh menu with fleet 70
 * ("Transportes Lago") registered before each test. hallazgosDeLaFlota opens that fleet's findings
 * list. agregar fills and saves one finding: it first checks that saving without a photo is
 * refused, then answers the camera request with a bitmap. The tests edit, send, delete and fail to
 * send that finding, checking the local DAO rows and the server table through servidor.
 */
package com.example.appic;

import static com.example.appic.Arranque.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Findings with a photo, from login through cls_menu. */
@RunWith(RobolectricTestRunner.class)
public class HallazgosTest {
    cls_menu menu;

    @Before
    public void entrar() throws Exception {
        menu = Arranque.entrarAlMenu();
        // Fleet 70 must exist before the findings menu lists it, and the server queries below
        // filter on idflota = 70.
        AnalisisTest.flota(menu, "Transportes Lago", 70);
    }

    /** cls_menu -> hallazgos -> the fleet's row: its findings. */
    Activity hallazgosDeLaFlota() {
        return boton(clic(menu, R.id.btnMenuHallazgos), R.id.lsv_HallazgosFlota, 0, R.id.btn_hallazgosflota_Editar);
    }

    /** Adds a finding dated 05-03-2025 on unit U-7 with a photo: the findings screen it returns to. */
    Activity agregar(Activity hallazgos) {
        Activity alta = clic(hallazgos, R.id.btnHallazgosFecha_Agregar);
        fecha(alta, R.id.edt_HallazgosAgregar_Fecha, 2025, 2, 5);
        texto(alta, R.id.edt_HallazgosAgregar_NoUnidad, "U-7");
        texto(alta, R.id.edt_HallazgosAgregar_Placa, "JAL-777");
        elegir(alta, R.id.spn_HallazgosAgregar_Llanta, 1);
        texto(alta, R.id.edt_HallazgosAgregar_Comentarios, "Revisar presión");
        alta.findViewById(R.id.btn_HallazgosAgregar_Guardar).performClick();
        // Saving before a photo is taken only shows the photo error toast, and the same alta
        // screen stays open to be completed.
        assertEquals(alta.getString(R.string.str_hallazgos_error_foto), ShadowToast.getTextOfLatestToast());

        alta.findViewById(R.id.btn_HallazgosAgregar_Foto).performClick();
        Intent camara = shadowOf(alta).getNextStartedActivityForResult().intent;
        // The camera intent is also queued as a plain started activity; taking it off here keeps
        // the next lookup, in clic, from returning the camera instead of the findings screen.
        shadowOf(alta).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camara.getAction());
        // The result carries a 4x3 bitmap under "data", the extra in which ACTION_IMAGE_CAPTURE
        // returns its thumbnail.
        shadowOf(alta).receiveResult(camara, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888)));
        return clic(alta, R.id.btn_HallazgosAgregar_Guardar);
    }

    /**
     * Reads the first stored finding straight from the DAO, so the checks see what was persisted
     * rather than what the list draws.
     */
    static _eHallazgosFecha guardado(Activity a) {
        return new _daoHallazgosFecha(a).verTodos(a).get(0);
    }

    @Test
    public void agregaEditaEnviaYEliminaUnHallazgoConFoto() throws Exception {
        Activity hallazgos = agregar(hallazgosDeLaFlota());
        assertEquals(cls_HallazgosFecha.class, hallazgos.getClass());
        assertEquals(1, filas(hallazgos, R.id.lsvHallazgosFecha));
        _eHallazgosFecha h = guardado(hallazgos);
        // The date 05-03-2025 read as the digits 05032025 loses its leading zero and gives
        // 5032025.
        assertEquals(5032025, h.getIdHallazgo());
        assertEquals(1, h.getIdNumero());
        // Spinner position 1, chosen in agregar, is stored as its text.
        assertEquals("Desgaste irregular", h.getLlanta());

        Activity edicion = boton(hallazgos, R.id.lsvHallazgosFecha, 0, R.id.btnHallazgosFecha_Editar);
        assertEquals("U-7", texto(edicion, R.id.edt_HallazgosAgregar_NoUnidad));
        texto(edicion, R.id.edt_HallazgosAgregar_Placa, "JAL-778");
        hallazgos = clic(edicion, R.id.btn_HallazgosAgregar_Guardar);
        assertEquals("JAL-778", guardado(hallazgos).getPlaca());
        // Editing only the plate must keep the photo stored when the finding was created.
        assertEquals(h.getFoto(), guardado(hallazgos).getFoto());

        boton(hallazgos, R.id.lsvHallazgosFecha, 0, R.id.btnHallazgosFecha_Reporte);
        si();
        // LENGTH(foto) > 20 checks that the photo reached the server as data and not as an empty
        // value.
        assertEquals("1", servidor("SELECT COUNT(*) FROM HALLAZGOS WHERE idflota = 70 AND idhallazgo = 5032025 AND placa = 'JAL-778'"
                + " AND LENGTH(foto) > 20"));
        // A successful send moves the local status to 3, while the failed send in the last test
        // leaves it at 1.
        assertEquals(3, guardado(hallazgos).getStatus());

        boton(hallazgos, R.id.lsvHallazgosFecha, 0, R.id.btnHallazgosFecha_Eliminar);
        si();
        assertEquals(0, filas(hallazgos, R.id.lsvHallazgosFecha));
        // Reopening findings from the menu and pressing back must lead to cls_menu.
        Activity flotas = clic(menu, R.id.btnMenuHallazgos);
        flotas.onBackPressed();
        assertEquals(cls_menu.class.getName(), shadowOf(flotas).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eliminaElHallazgoTocadoAunqueSeDibujeOtro() throws Exception {
        Activity hallazgos = agregar(agregar(hallazgosDeLaFlota()));
        int segundo = new _daoHallazgosFecha(hallazgos).verTodos(hallazgos).get(1).getId();
        boton(hallazgos, R.id.lsvHallazgosFecha, 0, R.id.btnHallazgosFecha_Eliminar);
        // Row 1 is drawn after the dialog opens, and deleting must still use the tapped row 0
        // rather than whichever row the adapter drew last.
        fila(hallazgos, R.id.lsvHallazgosFecha, 1);   // a row drawn while the dialog is open
        si();
        assertEquals(1, filas(hallazgos, R.id.lsvHallazgosFecha));
        // The finding left is the second one saved, so the first one was removed.
        assertEquals(segundo, guardado(hallazgos).getId());
    }

    @Test
    public void unEnvioFallidoDejaElHallazgoSinEnviar() throws Exception {
        Activity hallazgos = agregar(hallazgosDeLaFlota());
        // Only the service path changes, so the request reaches the server but fails there.
        Global.WS = Global.WS.replace("WebServicePrincipal", "Otro");   // the service answers 404 there
        boton(hallazgos, R.id.lsvHallazgosFecha, 0, R.id.btnHallazgosFecha_Reporte);
        si();
        // Status 1 and an empty server table show that the failed send neither marked the finding
        // nor stored anything remotely.
        assertEquals(1, guardado(hallazgos).getStatus());
        assertEquals("0", servidor("SELECT COUNT(*) FROM HALLAZGOS"));
    }
}
