/*
 * Drives the analysis and workshop/yard screens under Robolectric through the same clicks a user
 * makes, each test starting from the cls_menu that Arranque.entrarAlMenu returns. The statically
 * imported Arranque helpers perform the steps and read texts, row counts and query results.
 * Fixtures write rows directly through the DAOs and rely on Global ids those inserts leave behind.
 * Checks cover row counts, toast texts, the local tables and, after a send, the server tables.
 */
package com.example.appic;

import static com.example.appic.Arranque.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Analysis (fleet, dates, units, tires, sending) and workshop/yard, from login through cls_menu. */
@RunWith(RobolectricTestRunner.class)
public class AnalisisTest {
    /**
     * The menu each test starts from; also used as the Context for the DAOs that seed and read the
     * database.
     */
    cls_menu menu;

    @Before
    public void entrar() throws Exception {
        // Global fields are static and outlive each test, and
        // tallerPatioListaAgregaYAbreSusUnidades leaves IDTALLER set to a workshop id, so it is
        // cleared before logging in again.
        Global.IDTALLER = 0;
        menu = Arranque.entrarAlMenu();
    }

    // ---- fixtures and steps -------------------------------------------------------------------

    /** A fleet of the account (server id idFlotaBD) with the size 11R22.5 / original / steer; returns its local id. */
    static int flota(Context menu, String empresa, int idFlotaBD) {
        // The local id is read from Global.IDFLOTA after this insert, both for the size row and as
        // the return value.
        new _daoFlota(menu).insertar(new _eFlota(Global.IDUSUARIO, empresa, idFlotaBD, 1, "Guadalajara", 1, "20", 1, 1, 1, 1,
                "Luis Mora", "luis@lago.test", "3310000000", 1, Global.IDUSUARIO, "2024-05-01"));
        _eFlotaMedidas m = new _eFlotaMedidas();
        m.setIdRenovadorBD(Global.IDUSUARIO);
        m.setIdFlota(Global.IDFLOTA);
        m.setIdFlotaBD(idFlotaBD);
        m.setIdMedidaLlanta(1);
        m.setIdTipoLlanta(1);
        m.setIdPosicionLlanta(1);
        // Price and per-millimetre price are strings, and the fixture sets both directly instead
        // of letting the app derive one from the other.
        m.setPrecio("4200.0");
        m.setProfundidad(18);
        m.setRetiro(3);
        m.setPreciomm("280.0");
        new _daoFlotaMedidas(menu).insertar(m);
        return Global.IDFLOTA;
    }

    /** A bus (unit type 4: 6 tires, steer pressure 100) in analysis idAnalisis/1 of the fleet. */
    void unidad(int idFlota, String fecha, int idAnalisis, String noUnidad) {
        // The plate is JAL- plus the unit number, so units with different numbers also get
        // different plates.
        new _daoAnalisisUnidades(menu).insertar(new _eAnalisisUnidades(0, Global.IDUSUARIO, 0, idFlota, 0, fecha, noUnidad,
                "JAL-" + noUnidad, "Volvo", 4, 0, 120000, 1, idAnalisis, 1, 100, 110, 0));
    }

    /** cls_menu -> análisis -> the fleet's row: its analyses by date. */
    Activity fechasDeLaFlota() {
        // Row 0 is the first fleet of the analysis list, and its edit button opens
        // cls_analisisfecha, as eligeFlotaYListaSusAnalisisPorFecha checks.
        return boton(clic(menu, R.id.btnMenuAnalisis), R.id.lsv_Analisis, 0, R.id.btn_Analisis_Editar);
    }

    /** Fills the unit form (type 4, bus) and saves it: the unit list that opens. */
    static Activity guardarUnidad(Activity alta, String noUnidad, String matricula) {
        // Field 0 is left untouched, so when the form locks it for a second unit it is never
        // written.
        texto(alta, R.id.edt_AnalisisUnidadesAgregar_1, noUnidad);
        texto(alta, R.id.edt_AnalisisUnidadesAgregar_2, matricula);
        texto(alta, R.id.edt_AnalisisUnidadesAgregar_3, "Volvo");
        elegir(alta, R.id.spn_AnalisisUnidadesAgregar_4, 4);
        texto(alta, R.id.edt_AnalisisUnidadesAgregar_5, "150000");
        texto(alta, R.id.edt_AnalisisUnidadesAgregar_6, "100");
        texto(alta, R.id.edt_AnalisisUnidadesAgregar_7, "110");
        // The save click returns the activity that opens next, which is the unit list.
        return clic(alta, R.id.btn_AnalisisUnidadesAgregar_Agregar);
    }

    // ---- jobs ---------------------------------------------------------------------------------

    @Test
    public void eligeFlotaYListaSusAnalisisPorFecha() {
        // Four units in two fleets: the first fleet's three units use two analysis ids, the second
        // fleet has one unit.
        int lago = flota(menu, "Transportes Lago", 70);
        unidad(lago, "05-03-2025", 5032025, "U1");
        unidad(lago, "05-03-2025", 5032025, "U2");
        unidad(lago, "12-04-2025", 12042025, "U3");
        unidad(flota(menu, "Zeta Carga", 71), "01-02-2025", 1022025, "Z1");

        Activity flotas = clic(menu, R.id.btnMenuAnalisis);
        // Two fleets give two rows, so the list counts fleets, not units.
        assertEquals(2, filas(flotas, R.id.lsv_Analisis));
        Activity fechas = boton(flotas, R.id.lsv_Analisis, 0, R.id.btn_Analisis_Editar);

        assertEquals(cls_analisisfecha.class, fechas.getClass());
        // The first fleet's three units collapse to two date rows because two of them share an
        // analysis id; row 1 shows the date of the third unit.
        assertEquals(2, filas(fechas, R.id.lsv_Analisisfecha));
        assertEquals("12-04-2025", texto(fila(fechas, R.id.lsv_Analisisfecha, 1), R.id.txt_AnalisisFecha_Analisis));
        // The action bar arrow on the fleet list starts cls_menu rather than going back.
        shadowOf(flotas).clickMenuItem(android.R.id.home);
        assertEquals(cls_menu.class.getName(), shadowOf(flotas).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void iniciaUnAnalisisConUnidadesYLasEditaYElimina() {
        flota(menu, "Transportes Lago", 70);
        Activity alta = clic(fechasDeLaFlota(), R.id.btn_Analisisfecha_AgregarUnidad);
        fecha(alta, R.id.edt_AnalisisUnidadesAgregar_0, 2025, 2, 5);
        alta.findViewById(R.id.btn_AnalisisUnidadesAgregar_Agregar).performClick();
        // Saving with an empty unit number is refused with a toast before anything is stored.
        assertEquals("Ingresa un no unidad.", ShadowToast.getTextOfLatestToast());

        Activity unidades = guardarUnidad(alta, "U-01", "JAL-001");
        assertEquals(1, filas(unidades, R.id.lsv_AnalisisUnidades));
        Activity alta2 = clic(unidades, R.id.btn_Analisisunidades_AgregarUnidad);
        // A second unit in the same analysis cannot change its date: the date field is disabled.
        assertFalse(alta2.findViewById(R.id.edt_AnalisisUnidadesAgregar_0).isEnabled());
        unidades = guardarUnidad(alta2, "U-02", "JAL-002");
        assertEquals(2, filas(unidades, R.id.lsv_AnalisisUnidades));
        // Both units went into one analysis, whose id is left in Global.IDANALISIS.
        assertEquals(5032025, Global.IDANALISIS);

        Activity edicion = boton(unidades, R.id.lsv_AnalisisUnidades, 0, R.id.btn_AnalisisUnidades_EditarUnidades);
        assertEquals("JAL-001", texto(edicion, R.id.edt_AnalisisUnidadesAgregar_2));
        texto(edicion, R.id.edt_AnalisisUnidadesAgregar_2, "JAL-901");
        unidades = clic(edicion, R.id.btn_AnalisisUnidadesAgregar_Agregar);
        ArrayList<_eAnalisisUnidades> guardadas = new _daoAnalisisUnidades(menu).verTodos();
        // After the edit only the plate of row 0 changed; row 1 still carries the date entered on
        // the first form.
        assertEquals("JAL-901", guardadas.get(0).getMatricula());
        assertEquals("05-03-2025", guardadas.get(1).getFecha());

        boton(unidades, R.id.lsv_AnalisisUnidades, 1, R.id.btn_AnalisisUnidades_EliminarUnidades);
        fila(unidades, R.id.lsv_AnalisisUnidades, 0);   // a row drawn while the dialog is open
        // Once the deletion is confirmed, only the first unit remains in both the list and the
        // table.
        si();
        assertEquals(1, filas(unidades, R.id.lsv_AnalisisUnidades));
        assertEquals("U-01", new _daoAnalisisUnidades(menu).verTodos().get(0).getNoUnidad());
    }

    @Test
    public void unaUnidadConElNumeroDeOtraSeRechaza() {
        unidad(flota(menu, "Transportes Lago", 70), "05-03-2025", 5032025, "U1");
        Activity unidades = boton(fechasDeLaFlota(), R.id.lsv_Analisisfecha, 0, R.id.btn_AnalisisUnidades_SeleccionarUnidades);
        guardarUnidad(clic(unidades, R.id.btn_Analisisunidades_AgregarUnidad), "U1", "JAL-002");
        // Reusing a unit number already registered in the analysis is refused with this toast.
        assertEquals("Esta unidad ya esta registrada, por favor ingresa una nueva.", ShadowToast.getTextOfLatestToast());
        // The query result comes back as a string, and the count shows the rejected unit was not
        // inserted.
        assertEquals("1", local("SELECT COUNT(*) FROM ANALISIS_UNIDADES"));
    }

    /** cls_menu -> analysis -> fleet -> date -> unit -> its tire list. */
    Activity llantasDeLaUnidad() {
        unidad(flota(menu, "Transportes Lago", 70), "05-03-2025", 5032025, "U1");
        Activity unidades = boton(fechasDeLaFlota(), R.id.lsv_Analisisfecha, 0, R.id.btn_AnalisisUnidades_SeleccionarUnidades);
        // Row 0 of the date list opens its units, and row 0 of those opens the tire list of U1.
        return boton(unidades, R.id.lsv_AnalisisUnidades, 0, R.id.btn_AnalisisUnidades_SeleccionarUnidades);
    }

    @Test
    public void agregaLasLlantasDeLaUnidadYEditaUna() {
        Activity alta = clic(llantasDeLaUnidad(), R.id.btn_AnalisisLlantas_AgregarLlanta);
        // The tire form is prefilled with the number of the unit it was opened from.
        assertEquals("U1", texto(alta, R.id.edt_AnalisisAgregar_2));
        texto(alta, R.id.edt_AnalisisAgregarNoEconomico, "E-100");
        elegir(alta, R.id.spn_AnalisisAgregar_8, 1);
        elegir(alta, R.id.spn_AnalisisAgregar_9, 1);
        elegir(alta, R.id.spn_AnalisisAgregar_10, 1);
        elegir(alta, R.id.spn_AnalisisAgregar_11, 1);
        elegir(alta, R.id.spn_AnalisisAgregar_5, 1);
        // The expected 100 is the steer pressure of the fixture unit, filled in after the spinner
        // choices.
        assertEquals("100", texto(alta, R.id.edt_AnalisisAgregar_15));
        texto(alta, R.id.edt_AnalisisAgregar_14, "12");
        texto(alta, R.id.edt_AnalisisAgregar_16, "95");
        Activity llantas = clic(alta, R.id.btn_AnalisisAgregar_Agregar2);
        assertNull(shadowOf(alta).getNextStartedActivity());   // one list screen, not one a tire

        // A single save fills the whole set: six rows for a type-4 unit.
        assertEquals(6, filas(llantas, R.id.lsv_AnalisisLlantas));
        assertEquals(View.INVISIBLE, llantas.findViewById(R.id.btn_AnalisisLlantas_AgregarLlanta).getVisibility());   // one set a unit
        Activity edicion = boton(llantas, R.id.lsv_AnalisisLlantas, 0, R.id.btn_AnalisisLlanta_Editar);
        assertEquals("E-100", texto(edicion, R.id.edt_AnalisisAgregarNoEconomico));
        texto(edicion, R.id.edt_AnalisisAgregar_14, "3");
        elegir(edicion, R.id.spn_AnalisisAgregar_43, 1);
        clic(edicion, R.id.btn_AnalisisAgregar_Agregar2);

        _eAnalisisLlantas llanta = new _daoAnalisisLlantas(menu).verTodos().get(0);
        // The remaining depth shows the edit from 12 to 3, while the pressure keeps the 95 entered
        // on the first save.
        assertEquals(3, llanta.getPisoRemanente());
        assertEquals(1, llanta.getLlantaProximaRenovar());
        assertEquals(1, llanta.getRinesEspaciamiento());
        assertEquals(95, llanta.getPresion());
    }

    @Test
    public void unaMedidaQueLaFlotaNoTieneOfreceAgregarla() {
        Activity alta = clic(llantasDeLaUnidad(), R.id.btn_AnalisisLlantas_AgregarLlanta);
        elegir(alta, R.id.spn_AnalisisAgregar_9, 2);
        elegir(alta, R.id.spn_AnalisisAgregar_11, 1);
        elegir(alta, R.id.spn_AnalisisAgregar_5, 2);
        // A combination the fleet has no size row for disables the save button.
        assertFalse(alta.findViewById(R.id.btn_AnalisisAgregar_Agregar2).isEnabled());
        si();

        // The latest dialog is the size form, opened after the prompt.
        Dialog medida = ShadowDialog.getLatestDialog();
        texto(medida, R.id.edtMedidasPrecio, "");
        medida.findViewById(R.id.btnMedidasGuardar).performClick();
        // An empty price is refused with the str_error_precio toast and nothing is stored.
        assertEquals(cadena(R.string.str_error_precio), ShadowToast.getTextOfLatestToast());
        texto(medida, R.id.edtMedidasPrecio, "3500");
        texto(medida, R.id.edtMedidasProfundidad, "16");
        // The price is set twice; the value saved is the second one, 3500.50.
        texto(medida, R.id.edtMedidasPrecio, "3500.50");
        texto(medida, R.id.edtMedidasRetiro, "4");
        medida.findViewById(R.id.btnMedidasGuardar).performClick();
        // Arranque.esperar runs before the checks, so the size is stored before the table is read.
        Arranque.esperar();
        assertEquals(2, new _daoFlotaMedidas(menu).verTodos().size());
        // Rows are joined by a semicolon and columns by a comma: the fixture row first, then the
        // new one, whose 218.78 matches 3500.50 / 16 rounded to two places.
        assertEquals("4200.0,280.0;3500.5,218.78", local("SELECT Precio, Preciomm FROM FLOTA_MEDIDAS"));
        // Once the size is stored, saving is allowed again.
        assertTrue(alta.findViewById(R.id.btn_AnalisisAgregar_Agregar2).isEnabled());

        alta = clic(clic(alta, R.id.btn_AnalisisAgregar_Cancelar2), R.id.btn_AnalisisLlantas_AgregarLlanta);   // the size saved is the one checked
        elegir(alta, R.id.spn_AnalisisAgregar_9, 2);
        elegir(alta, R.id.spn_AnalisisAgregar_11, 1);
        elegir(alta, R.id.spn_AnalisisAgregar_5, 2);
        assertTrue(alta.findViewById(R.id.btn_AnalisisAgregar_Agregar2).isEnabled());
    }

    @Test
    public void unaLlantaRenovadaEnDireccionSeRechaza() {
        Activity alta = clic(llantasDeLaUnidad(), R.id.btn_AnalisisLlantas_AgregarLlanta);
        elegir(alta, R.id.spn_AnalisisAgregar_5, 1);
        elegir(alta, R.id.spn_AnalisisAgregar_11, 2);
        // Option 2 of spinner 11 together with option 1 of spinner 5 is refused: spinner 11
        // returns to position 0 and the aviso1 toast is shown.
        assertEquals(0, ((Spinner) alta.findViewById(R.id.spn_AnalisisAgregar_11)).getSelectedItemPosition());
        assertEquals(alta.getString(R.string.txt_analisisllantas_aviso1), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void enviaUnAnalisisYLoElimina() throws Exception {
        int lago = flota(menu, "Transportes Lago", 0);
        unidad(lago, "05-03-2025", 5032025, "U1");
        // Two tires are inserted directly for local unit 1, so the send uploads tire rows along
        // with the unit.
        for (int posicion = 1; posicion <= 2; posicion++) {
            _eAnalisisLlantas l = new _eAnalisisLlantas();
            l.setIdRenovador(Global.IDUSUARIO);
            l.setIdFlotaDisp(lago);
            l.setIdUnidad(1);
            l.setPosicion(posicion);
            l.setMarca("1");
            l.setDiseno("");
            l.setNoEconomico("E-" + posicion);
            l.setIdEstatus(1);
            new _daoAnalisisLlantas(menu).insertar(l);
        }
        Activity fechas = fechasDeLaFlota();
        boton(fechas, R.id.lsv_Analisisfecha, 0, R.id.btn_AnalisisUnidades_Enviar);
        si();

        // A successful send shows the str_analisis_generado toast.
        assertEquals(fechas.getString(R.string.str_analisis_generado), ShadowToast.getTextOfLatestToast());
        // The server now holds one unit row for this analysis, and its two tires are linked to it
        // through the fleet's server id.
        assertEquals("1", servidor("SELECT COUNT(*) FROM ANALISIS_FLOTA WHERE nounidad = 'U1' AND idanalisis = 5032025"));
        assertEquals("2", servidor("SELECT COUNT(*) FROM ANALISIS_FLOTA_LLANTA l JOIN ANALISIS_FLOTA u ON u.id = l.idUnidad"
                + " WHERE u.idflota = " + Global.IDFLOTABD + " AND l.noeconomico LIKE 'E-%'"));

        boton(fechas, R.id.lsv_Analisisfecha, 0, R.id.btn_AnalisisUnidades_EliminarUnidades);
        si();
        // Deleting the analysis from the date list leaves the list empty.
        assertEquals(0, filas(fechas, R.id.lsv_Analisisfecha));
    }

    @Test
    public void tallerPatioListaAgregaYAbreSusUnidades() {
        Activity talleres = clic(menu, R.id.btnMenuTallerPatio);
        // The workshop/yard list starts with no rows in this test.
        assertEquals(0, filas(talleres, R.id.lsv_Analisistallerpatio));
        Activity alta = clic(talleres, R.id.btn_Analisistallerpatio_Agregar_);
        alta.findViewById(R.id.btn_AnalisistallerpatioAgregar_Agregar2).performClick();
        // Saving without a name is refused with a toast.
        assertEquals("Ingresa un nombre.", ShadowToast.getTextOfLatestToast());
        texto(alta, R.id.edt_AnalisistallerpatioAgregar_1, "Taller Norte");
        elegir(alta, R.id.spn_AnalisistallerpatioAgregar_4, 1);
        talleres = clic(alta, R.id.btn_AnalisistallerpatioAgregar_Agregar2);

        assertEquals(1, filas(talleres, R.id.lsv_Analisistallerpatio));
        Activity unidades = boton(talleres, R.id.lsv_Analisistallerpatio, 0, R.id.btn_Analisistallerpatio_AgregarTaller);
        // Opening a workshop row shows cls_analisisunidades and sets Global.IDTALLER to that
        // workshop's local id.
        assertEquals(cls_analisisunidades.class, unidades.getClass());
        assertEquals(new _daoTallerPatio(menu).verTodos().get(0).getId(), Global.IDTALLER);
        tocarFila(talleres, R.id.lsv_Analisistallerpatio, 0, R.id.btn_Analisistallerpatio_EliminarTaller);
        si();
        // After the delete is confirmed, the list is empty again.
        assertEquals(0, filas(talleres, R.id.lsv_Analisistallerpatio));
        talleres.onBackPressed();
        // Back from the workshop list starts cls_menu.
        assertEquals(cls_menu.class.getName(), shadowOf(talleres).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cadaTallerListaSusUnidadesYElAnalisisLasSuyas() {
        unidad(flota(menu, "Transportes Lago", 70), "05-03-2025", 5032025, "U1");
        for (String nombre : new String[] {"Taller Norte", "Patio Sur"}) {
            new _daoTallerPatio(menu).insertar(new _eTallerPatio(0, Global.IDUSUARIO, 0, 0, nombre, 1, 1));
        }
        Activity talleres = clic(menu, R.id.btnMenuTallerPatio);
        boton(talleres, R.id.lsv_Analisistallerpatio, 0, R.id.btn_Analisistallerpatio_AgregarTaller);
        // The unit is saved under the first workshop's id, which row 0 left in Global.IDTALLER.
        new _daoAnalisisUnidades(menu).insertar(new _eAnalisisUnidades(0, Global.IDUSUARIO, 0, 0, Global.IDTALLER, "10-03-2025",
                "T1", "JAL-T1", "Volvo", 4, 0, 1000, 1, Global.IDANALISIS, Global.IDNUMEROANALISIS, 100, 110, 0));
        // The second workshop lists none of the first workshop's units.
        assertEquals(0, filas(boton(talleres, R.id.lsv_Analisistallerpatio, 1, R.id.btn_Analisistallerpatio_AgregarTaller),
                R.id.lsv_AnalisisUnidades));

        Activity unidades = boton(fechasDeLaFlota(), R.id.lsv_Analisisfecha, 0, R.id.btn_AnalisisUnidades_SeleccionarUnidades);
        // The fleet's analysis still lists only its own unit, not the workshop's.
        assertEquals(1, filas(unidades, R.id.lsv_AnalisisUnidades));
    }
}
