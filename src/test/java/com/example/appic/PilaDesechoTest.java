/*
 * Walks a fleet's scrap-pile flow under Robolectric. fechas logs in and opens the study list of
 * the fleet that FlotasTest.nueva registers, estudio adds a dated study with tires through the
 * registration form and returns to that list, and llanta fills and saves one tire. Tests check the
 * device's PILA_DESECHO and FLOTA_MEDIDAS tables with local(...), and check with servidor(...)
 * what closing or sending a study stores on the service. Confirmation alerts are answered through
 * si(), and each screen change is read back with Arranque.abrir.
 */
package com.example.appic;

import static com.example.appic.Arranque.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Scrap pile: cls_menu -> cls_piladesecho -> a fleet's studies (cls_piladesechofecha) -> tires. */
@RunWith(RobolectricTestRunner.class)
public class PilaDesechoTest {

    /** Logs in, registers a fleet with its sizes (FlotasTest.nueva) and opens its studies from the menu. */
    static cls_piladesechofecha fechas() throws Exception {
        cls_menu menu = Arranque.entrarAlMenu();
        FlotasTest.nueva(menu);
        tocar(menu, R.id.btnMenuPilaDesecho);
        cls_piladesecho pila = (cls_piladesecho) Arranque.abrir(menu);
        // The pile screen lists the fleets, and the first row's edit button opens that fleet's
        // studies.
        tocarFila(pila, R.id.lsvFlotaPilaDesecho, 0, R.id.btnEditar);
        return (cls_piladesechofecha) Arranque.abrir(pila);
    }

    /** A scrapped tire of size 1 at stage 4 (a new tire: the fleet has that size), saved. */
    static void llanta(cls_piladesechoregistrar r, String economico) {
        texto(r, R.id.edtDot, "2319");
        texto(r, R.id.edtNumeroEconomico, economico);
        elegir(r, R.id.spnMedidaLlanta, 1);
        elegir(r, R.id.spnMarcaCasco, 2);
        elegir(r, R.id.spnPosicionLlanta, 1);
        // Stage 4 with size 1 raises no size prompt because FlotasTest.nueva gave the fleet that
        // size; another size at this stage raises the incorrect-size alert.
        elegir(r, R.id.spnEtapaCasco, 4);
        elegir(r, R.id.spnMarcaRenovado, 1);
        texto(r, R.id.edtProfundidadRenovado, "6");
        elegir(r, R.id.spnCausaDesecho, 2);
        elegir(r, R.id.spnCascoReparable, 1);
        elegir(r, R.id.spnCascoRenovable, 2);
        // Saving keeps the form open, so further calls add more tires to the same study.
        tocar(r, R.id.btnGuardar);
    }

    /** A study of 12-05-2024 with these tires, registered through the form; the study list it returns to. */
    static cls_piladesechofecha estudio(String... economicos) throws Exception {
        cls_piladesechofecha fechas = fechas();
        tocar(fechas, R.id.btnAgregar);
        cls_piladesechoregistrar r = (cls_piladesechoregistrar) Arranque.abrir(fechas);
        // Months count from zero here: 2024, 4, 12 becomes 12-05-2024, which also yields the study
        // id 12052024.
        fecha(r, R.id.edtFecha, 2024, 4, 12);
        for (String e : economicos) {
            llanta(r, e);
        }
        // Cancel leaves the form and returns to the study list, which abrir hands back.
        tocar(r, R.id.btnCancelar);
        return (cls_piladesechofecha) Arranque.abrir(r);
    }

    @Test
    public void registraLlantasDeUnEstudioYAgregaUnaMedidaALaFlota() throws Exception {
        cls_piladesechofecha fechas = fechas();
        tocar(fechas, R.id.btnAgregar);
        cls_piladesechoregistrar r = (cls_piladesechoregistrar) Arranque.abrir(fechas);
        fecha(r, R.id.edtFecha, 2024, 4, 12);
        llanta(r, "E-1");
        assertEquals(r.getString(R.string.str_pila_registrada), ShadowToast.getTextOfLatestToast());
        // After the first tire the number field shows 2, the next detail number.
        assertEquals("2", texto(r, R.id.edtSemaforoNumero));
        // The study id is the date as ddMMyyyy (12-05-2024 gives 12052024), and the first tire is
        // detail 1 of study 1. Size, brand and stage positions arrive as the same ids (1, 2, 4),
        // the cause at position 2 as clave 1, and reparable and renovable positions 1 and 2 as SI
        // and NO.
        assertEquals("12052024,1,1,Transportes Sur,2319,E-1,1,2,1,4,1,6,1,SI,NO,12-05-2024 11:05:05", local("SELECT idPila, idPilaDetalle,"
                + " NumeroEstudio, Empresa, Dot, NoEconomico, idMedida, idMarcaCasco, idPosicon, idEtapaCasco, idMarcaRenovado, PrfRem,"
                + " idClave_CausaDesecho, CascoReparable, CascoRenovable, FechaRegistro FROM PILA_DESECHO"));
        // Size 3 is not in the fleet, so picking it at stage 4 raises the incorrect-size alert,
        // and si() accepts it and opens the size dialog.
        elegir(r, R.id.spnMedidaLlanta, 3);
        elegir(r, R.id.spnPosicionLlanta, 1);
        elegir(r, R.id.spnEtapaCasco, 4);
        assertEquals(r.getString(R.string.str_medida_incorrecta), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        si();
        Dialog m = ShadowDialog.getLatestDialog();
        texto(m, R.id.edtMedidasPrecio, "3000");
        texto(m, R.id.edtMedidasProfundidad, "15");
        texto(m, R.id.edtMedidasRetiro, "3");
        tocar(m, R.id.btnMedidasGuardar);
        // Preciomm is the price over the depth, 3000 / 15 = 200.0; the retire value 3 does not
        // enter it.
        assertEquals("3,1,1,3000.0,200.0", local("SELECT idMedidaLlanta, idTipoLlanta, idPosicionLlanta, Precio, Preciomm FROM FLOTA_MEDIDAS"
                + " WHERE idMedidaLlanta = 3"));
        // With the size added, the form can save again.
        assertTrue(r.findViewById(R.id.btnGuardar).isEnabled());
        tocar(r, R.id.btnCancelar);
        cls_piladesechofecha f = (cls_piladesechofecha) Arranque.abrir(r);
        assertEquals(1, filas(f, R.id.lsvPilaFecha));
        assertEquals("12-05-2024", texto(fila(f, R.id.lsvPilaFecha, 0), R.id.txtFecha));
    }

    @Test
    public void unPrecioConCentavosEnLaMedidaNuevaDaSuPrecioPorMilimetro() throws Exception {
        cls_piladesechofecha fechas = fechas();
        tocar(fechas, R.id.btnAgregar);
        cls_piladesechoregistrar r = (cls_piladesechoregistrar) Arranque.abrir(fechas);
        elegir(r, R.id.spnMedidaLlanta, 3);
        elegir(r, R.id.spnPosicionLlanta, 1);
        elegir(r, R.id.spnEtapaCasco, 4);
        si();
        Dialog m = ShadowDialog.getLatestDialog();
        texto(m, R.id.edtMedidasProfundidad, "15");
        texto(m, R.id.edtMedidasRetiro, "3");
        texto(m, R.id.edtMedidasPrecio, "3000.75");
        tocar(m, R.id.btnMedidasGuardar);
        // 3000.75 / 15 = 200.05, so both values keep their cents instead of being cut to whole
        // units.
        assertEquals("3000.75,200.05", local("SELECT Precio, Preciomm FROM FLOTA_MEDIDAS WHERE idMedidaLlanta = 3"));
    }

    @Test
    public void cascoOriginalDeUnaMedidaNuevaDeLaFlotaNoPideAgregarla() throws Exception {
        cls_piladesechofecha fechas = fechas();
        tocar(fechas, R.id.btnAgregar);
        cls_piladesechoregistrar r = (cls_piladesechoregistrar) Arranque.abrir(fechas);
        elegir(r, R.id.spnMedidaLlanta, 1);
        elegir(r, R.id.spnPosicionLlanta, 1);
        // An original casing of a size the fleet already has raises no alert and leaves save
        // enabled.
        elegir(r, R.id.spnEtapaCasco, "Original");
        assertTrue(r.findViewById(R.id.btnGuardar).isEnabled());
    }

    @Test
    public void detalleEditaEliminaYAgregaLlantas() throws Exception {
        cls_piladesechofecha f = estudio("E-1", "E-2");
        tocarFila(f, R.id.lsvPilaFecha, 0, R.id.btnEditar);
        cls_piladesechodetalle d = (cls_piladesechodetalle) Arranque.abrir(f);
        // The study holds E-1 and E-2 as rows 0 and 1.
        assertEquals(2, filas(d, R.id.lsvPilaDetalle));
        tocarFila(d, R.id.lsvPilaDetalle, 1, R.id.btnEditar);
        cls_piladesechoregistrar r = (cls_piladesechoregistrar) Arranque.abrir(d);
        assertEquals("E-2", texto(r, R.id.edtNumeroEconomico));
        texto(r, R.id.edtDot, "2420");
        tocar(r, R.id.btnGuardar);
        assertEquals(r.getString(R.string.str_pila_actualizada), ShadowToast.getTextOfLatestToast());
        // Deleting row 0 removes E-1 once confirmed, leaving one row.
        tocarFila(d, R.id.lsvPilaDetalle, 0, R.id.btnEliminar);
        si();
        assertEquals(1, filas(d, R.id.lsvPilaDetalle));
        tocar(d, R.id.btnAgregar);   // the new tire takes the number after the highest, not one still in the study
        llanta((cls_piladesechoregistrar) Arranque.abrir(d), "E-3");
        // E-2 keeps detail 2 with its new DOT, and E-3 gets 3 even though detail 1 is free again.
        assertEquals("2,2420,E-2;3,2319,E-3", local("SELECT idPilaDetalle, Dot, NoEconomico FROM PILA_DESECHO ORDER BY idPilaDetalle"));
    }

    @Test
    public void listaLosEstudiosEnOrdenDeFecha() throws Exception {
        cls_piladesechofecha f = fechas();
        for (int mes : new int[] {0, 2}) {   // 20-01-2025, then 05-03-2025
            tocar(f, R.id.btnAgregar);
            cls_piladesechoregistrar r = (cls_piladesechoregistrar) Arranque.abrir(f);
            fecha(r, R.id.edtFecha, 2025, mes, mes == 0 ? 20 : 5);
            llanta(r, "E-1");
            tocar(r, R.id.btnCancelar);
            f = (cls_piladesechofecha) Arranque.abrir(r);
        }
        // The January study is listed first and the March one second.
        assertEquals("20-01-2025", texto(fila(f, R.id.lsvPilaFecha, 0), R.id.txtFecha));
        assertEquals("05-03-2025", texto(fila(f, R.id.lsvPilaFecha, 1), R.id.txtFecha));
    }

    @Test
    public void eliminaUnaFechaDeEstudio() throws Exception {
        cls_piladesechofecha f = estudio("E-1");
        tocarFila(f, R.id.lsvPilaFecha, 0, R.id.btnEliminar);
        // Deleting a study asks first; accepting removes all of its tires locally and its row from
        // the list.
        assertEquals(f.getString(R.string.str_mensaje_eliminar_pila), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        si();
        assertEquals("0", local("SELECT COUNT(*) FROM PILA_DESECHO"));
        assertEquals(0, filas(f, R.id.lsvPilaFecha));
    }

    @Test
    public void cierraElEstudioYLoEnviaConSuFlotaYLasFlotasEliminadas() throws Exception {
        cls_piladesechofecha f = estudio("E-1");
        // Two more local fleets built with 2 as the last argument, the idEstatus their service
        // rows end up with: Fletes Viejos has no service id, and Fletes Previos points at the
        // service row with id 1 just inserted with status 1.
        _daoFlota dao = new _daoFlota(f);
        dao.insertar(FlotasTest.flota("Fletes Viejos", Global.IDUSUARIO, 2));
        servidor("INSERT INTO Flotas (idRenovador, idFlotaDisp, Empresa, idEstatus) VALUES (1, 3, 'Fletes Previos', 1)");
        _eFlota previa = FlotasTest.flota("Fletes Previos", Global.IDUSUARIO, 2);
        previa.setIdFlotaBD(1);
        dao.insertar(previa);
        Global.IDFLOTA = 1;   // insertar points the session at the fleet it adds; the open study is fleet 1's
        tocarFila(f, R.id.lsvPilaFecha, 0, R.id.btnCerrarAnalisis);
        Dialog ir = ShadowDialog.getLatestDialog();
        // OK with the count left empty only toasts a request for the number of retreaded tires.
        tocar(ir, R.id.button_dialog_ok);
        assertEquals(f.getString(R.string.str_ingresa_llantas_renovadas), ShadowToast.getTextOfLatestToast());
        texto(ir, R.id.editText_dialog_ir, "12");
        tocar(ir, R.id.button_dialog_ok);
        assertEquals(f.getString(R.string.str_analisis_generado), ShadowToast.getTextOfLatestToast());
        // Closing marks the local tires with status 3 and disables that row's close button.
        assertEquals("3", local("SELECT idEstatus FROM PILA_DESECHO"));
        assertFalse(fila(f, R.id.lsvPilaFecha, 0).findViewById(R.id.btnCerrarAnalisis).isEnabled());
        // The send brings the service's fleets in line: Fletes Previos (id 1) is updated to status
        // 2, while Transportes Sur and Fletes Viejos are inserted as ids 2 and 3.
        assertEquals("1,Fletes Previos,2;2,Transportes Sur,1;3,Fletes Viejos,2", servidor("SELECT id, Empresa, idEstatus FROM Flotas ORDER BY id"));
        // Each local fleet records the service id it got, and Fletes Previos keeps 1.
        assertEquals("Transportes Sur,2;Fletes Viejos,3;Fletes Previos,1", local("SELECT Empresa, idFlotaBD FROM FLOTA ORDER BY _id"));
        // The tire goes out under the service fleet id 2, not the local 1, with the study date as
        // FechaAnalisis.
        assertEquals("2,12052024,1,E-1,2024-05-12 00:00:00", servidor("SELECT idFlota, idPila, idPilaDetalle, NoEconomico, FechaAnalisis FROM Pila_Desecho"));
        assertEquals("1", servidor("SELECT COUNT(*) FROM Pila_Desecho WHERE CAST(FechaRegistro AS DATE) = CURRENT_DATE"));   // sent today
        // The fleet detail row carries the study, the new-tire price 4500.00 and the 12 typed into
        // the dialog.
        assertEquals("2,12052024,1,4500.00,12", servidor("SELECT idFlota, idPila, NumeroEstudio, PrecioLlantaNueva, CantidadIR FROM Flotas_Detalle"
                + " WHERE idPila > 0"));
        assertEquals("3,2,1", servidor("SELECT (SELECT COUNT(*) FROM Flotas_Contactos), (SELECT COUNT(*) FROM Flotas_Medidas),"
                + " (SELECT COUNT(*) FROM Flotas_ParqueVehicular)"));
        tocar(f, R.id.btnAgregar);   // an open study after the closed one, shown in the closed row's recycled view
        cls_piladesechoregistrar r = (cls_piladesechoregistrar) Arranque.abrir(f);
        fecha(r, R.id.edtFecha, 2025, 0, 20);
        llanta(r, "E-2");
        tocar(r, R.id.btnCancelar);
        ListView lv = ((cls_piladesechofecha) Arranque.abrir(r)).findViewById(R.id.lsvPilaFecha);
        // Asks the adapter for the open study's row while passing the closed row's view as
        // convertView, so a reused view whose buttons were disabled must come back enabled.
        View abierta = lv.getAdapter().getView(1 + lv.getHeaderViewsCount(), fila(lv, 0), lv);
        assertEquals("20-01-2025", texto(abierta, R.id.txtFecha));
        assertTrue(abierta.findViewById(R.id.btnNuevo).isEnabled() && abierta.findViewById(R.id.btnCerrarAnalisis).isEnabled()
                && abierta.findViewById(R.id.btnEliminar).isEnabled());
    }

    @Test
    public void enviaElDetalleDelEstudio() throws Exception {
        cls_piladesechofecha f = estudio("E-1");
        String ws = Global.WS;
        Global.WS = ws.replace("WebServicePrincipal", "Otro");   // the service answers 404 there
        tocarFila(f, R.id.lsvPilaFecha, 0, R.id.btnGenerarDetalle);
        // Confirming the send to that address ends in the analysis error toast.
        si();
        assertEquals(f.getString(R.string.str_error_analisis_generado), ShadowToast.getTextOfLatestToast());
        // Restoring WS lets the same row be sent again, this time successfully.
        Global.WS = ws;
        tocarFila(f, R.id.lsvPilaFecha, 0, R.id.btnGenerarDetalle);
        si();
        assertEquals("Enviado.", ShadowToast.getTextOfLatestToast());
        // The service records the study as Abierta under the renovador, the local fleet id and
        // study number 1.
        assertEquals("1,1,12052024,1,Abierta", servidor("SELECT idRenovador, idFlotaDisp, idPila, idNumeroEstudio, Estatus FROM Pila_Desecho_Detalle"));
    }
}
