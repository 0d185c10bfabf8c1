/*
 * Tests manual iGET capture screens. Two helpers reach a unit's inspection list.
 * inspeccionesDeEco101 goes through login, the download wait and the branch and unit screens,
 * optionally inserting an inspection first. lista stores a unit directly and builds the list from
 * Global._VAR_IGET_UNIDAD. From that list, the add or edit button starts a capture screen, which
 * abrir builds from its intent; the tests type into it, save through guardar, and compare the
 * comma-separated medicion the DAO holds (depths, then pressures) with what was typed, for ECO-101
 * and for every key in CLAVES.
 */
package com.example.appic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;

import appic.stubs.ServidorIget;

/** iGET by hand: from a unit's inspection list to its capture screen. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)   // GreenMail's SMTPS (Arranque's stand-ins) needs the JVM's own SSL
public class IgetManualTest {

    /** Every configuration key of the dispatch in cls_inspecciones_iget. */
    private static final String CLAVES = "S1.D1 T4 D2.S2 S2.D2 S2.D2.D2 S2.D2.D2.T4.T4 S2.D2.SP1 S2.C4.D4"
            + " S2.C4.D4.SP2 S2.C4.D4.SP1 S2.D4 S2.D4.SP1 S2.D4.C2 S2.D4.S2 S2.D4.C4.SP1 S2.D4.D4 S2.D4.D4.D4"
            + " S2.D4.D4.L2 S2.D4.D4.SP1 S2.D4.D4.T4.T4 S2.D4.L4 S2.S2.D4 S2.L2.D4 S2.L2.D4.D4 S2.L2.D4.D4.D2"
            + " S2.L2.D4.D4.L2 S2.L2.D4.D4.L4 S2.L2.L2.D4.D4 S2.L2.L2.D4.D4.L2 S2.L2.L2.L2.D4.D4"
            + " S2.L2.L2.L2.L2.D4.D4 S2.L4.D4 S2.L4.D4.D4 T4.T4 T4.T4.T4 T4.T4.T4.T4 T4.T4.SP1 T4.T4.SP2"
            + " T4.T4.T4.SP2 T2.T2.T2 S2.S2.D4.D4 T2.T2 T2.T2.T2.SP2 T4.T4.T4.SP1 L2.T4.T4 R2.R2 S2.C2.D2"
            + " S2.D2.C2 S2.D2.D4 S2.D4.C4 S2.D4.C4.C4 T2 T2.T2.SP1 S2.C2";

    /**
     * Built on the application context, so it reads the same database the screens write to.
     */
    private final _daoInspecciones_iget inspecciones = new _daoInspecciones_iget(RuntimeEnvironment.getApplication());

    /** Login, menu, iGET: the download done, branch León, unit ECO-101 (T4.T4): its inspection list. */
    private static cls_inspecciones_iget inspeccionesDeEco101(_eInspecciones_iget previa) throws Exception {
        cls_menu menu = Arranque.entrarAlMenu();
        ServidorIget.cuenta(Arranque.EMAIL, Arranque.PASSW, 1);
        menu.findViewById(R.id.btnMenuInspecciones).performClick();
        cls_sucursales_iget s = (cls_sucursales_iget) Arranque.abrir(menu);
        // Polls up to 100 times until the download has stored unit 101 as T4.T4 and listed both
        // branches; opening the lists earlier could show partial data.
        for (int i = 0; i < 100 && !("T4.T4".equals(new _daoUnidades_iget(s).obtenerConfiguracion(101))
                && s.adapterSucursalesGets.getCount() == 2); i++) {
            Arranque.esperar();
        }
        // The previous inspection is inserted before the unit screens open, so the inspection list
        // loads it.
        if (previa != null) {
            new _daoInspecciones_iget(s).insertar(previa);
        }
        fila(s.findViewById(R.id.lsv_Sucursales_iget)).findViewById(R.id.btnEditarSucursal).performClick();
        Activity unidades = abrir(s);
        fila(unidades.findViewById(R.id.lsv_Unidades_iget)).findViewById(R.id.btnEditarUnidades).performClick();
        return (cls_inspecciones_iget) abrir(unidades);
    }

    /** A unit of that configuration (axle pressures 100) stored through its DAO, and its inspection list. */
    private static cls_inspecciones_iget lista(int unidad, String configuracion) {
        // All axle pressures are 100, and the id also forms the name: unit 805 becomes "ECO-805".
        new _daoUnidades_iget(RuntimeEnvironment.getApplication()).insertar(new _eUnidades_iget(unidad, "ECO-" + unidad,
                "Activo", "Marca", 8, configuracion, 1000, 1, 100, 100, 100, 100, 100, 100, 100));
        // The inspection list reads its unit from this global, so it must be set before the
        // activity is built.
        Global._VAR_IGET_UNIDAD = unidad;
        return Robolectric.buildActivity(cls_inspecciones_iget.class).setup().get();
    }

    /** The first row of a list (after its header). */
    private static View fila(ListView lv) {
        // Asks the adapter for the view directly; adapter positions count the headers, so the
        // first data row is at getHeaderViewsCount().
        return lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
    }

    /** The screen the given one started last, built. */
    private static Activity abrir(Activity desde) throws Exception {
        // Idling before and after building lets posted click work start its intent and lets the
        // new screen finish its posted setup.
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(desde).getNextStartedActivity();
        // Builds the class named in the intent with that intent, so its extras reach the new
        // screen.
        Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Looks views up by resource name, which lets loops build names such as "pro_3".
     */
    private static void escribir(Activity a, String id, String texto) {
        ((EditText) a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()))).setText(texto);
    }

    private static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The id name (pro_k / pre_k) of the field that was given this value. */
    private static String posicion(Activity a, List<Field> campos, String valor) throws Exception {
        // Fields were given 21, 22, ... in list order, so the value v belongs to campos.get(v -
        // 21); "23" gives the third field, whose id name, such as pre_2, is returned.
        return a.getResources().getResourceEntryName(((EditText) campos.get(Integer.parseInt(valor) - 21).get(a)).getId());
    }

    private static void guardar(Activity a) {
        a.findViewById(R.id.btn_guardar_Inspeccion).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agregarInspeccionAMano() throws Exception {
        cls_inspecciones_iget lista = inspeccionesDeEco101(null);
        lista.findViewById(R.id.btn_inspecciones_agregar).performClick();
        Activity captura = abrir(lista);
        assertTrue(captura instanceof cls_t4_t4_manual);
        // The first eight values are depths for pro_1..pro_8 and the last eight are pressures for
        // pre_1..pre_8.
        String[] valores = {"12", "11.5", "10", "9", "12", "11", "10", "8.5", "100", "98", "96", "94", "101", "99", "97", "95"};
        for (int n = 1; n <= 8; n++) {          // depths 1-8, then pressures 1-8
            escribir(captura, "pro_" + n, valores[n - 1]);
            // n + 7 skips the depths: n = 1 writes valores[8], "100", into pre_1.
            escribir(captura, "pre_" + n, valores[n + 7]);
        }
        guardar(captura);
        // Without a km, saving only warns: no row is stored and no screen is started.
        assertEquals("Ingrese un kilometraje.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, inspecciones.verTodosPorUnidad(101).size());
        assertNull(shadowOf(captura).getNextStartedActivity());   // the typed values stay on screen

        escribir(captura, "edt_km_inspeccion", "120750");
        guardar(captura);
        assertEquals("Inspeccion registrada!", ShadowToast.getTextOfLatestToast());
        List<_eInspecciones_iget> guardadas = inspecciones.verTodosPorUnidad(101);
        assertEquals(1, guardadas.size());
        // The stored medicion is the sixteen values in the typed order, depths first.
        assertEquals(String.join(",", valores), guardadas.get(0).getMedicion());
        assertEquals(120750, guardadas.get(0).getKilometraje());
        assertEquals(texto(captura, R.id.edt_fecha_inspeccion), guardadas.get(0).getFecha());
        // A new inspection is stored as not sent.
        assertEquals(0, guardadas.get(0).getStatus_enviado());
    }

    @Test
    public void editarInspeccion() throws Exception {
        cls_inspecciones_iget lista = inspeccionesDeEco101(
                new _eInspecciones_iget(7, "12,11,10,9,12,11,10,9,100,98,96,94,100,98,96,94", 1, 101, 120600, "01-03-2024", 1));
        fila(lista.findViewById(R.id.lsv_Inspecciones_iget)).findViewById(R.id.btn_Inspecciones_iget).performClick();
        Activity captura = abrir(lista);
        assertTrue(captura instanceof cls_t4_t4_manual);
        // "ACTUALIZAR" on the save button shows that the screen opened in edit mode.
        assertEquals("ACTUALIZAR", texto(captura, R.id.btn_guardar_Inspeccion));
        // pre_2 shows the tenth value of the medicion, the second pressure.
        assertEquals("98", texto(captura, R.id.pre_2));
        assertEquals("120600", texto(captura, R.id.edt_km_inspeccion));

        escribir(captura, "pre_2", "88");
        escribir(captura, "edt_km_inspeccion", "121000");
        guardar(captura);
        List<_eInspecciones_iget> guardadas = inspecciones.verTodosPorUnidad(101);
        assertEquals(1, guardadas.size());
        // Updating keeps id 7 and a single row instead of inserting another.
        assertEquals(7, guardadas.get(0).getId());
        // Only the tenth value changes, from 98 to 88.
        assertEquals("12,11,10,9,12,11,10,9,100,88,96,94,100,98,96,94", guardadas.get(0).getMedicion());
        assertEquals(121000, guardadas.get(0).getKilometraje());
        // Edited data counts as unsent again.
        assertEquals(0, guardadas.get(0).getStatus_enviado());
    }

    /** A cleared or half-typed pressure or depth: a toast on tapping its tire, and the field can be fixed. */
    @Test
    public void inspeccionConCampoIncompleto() {
        Global.IDINSPECCION = 1;
        cls_inspeccion a = Robolectric.buildActivity(cls_inspeccion.class).setup().get();
        // A lone "." is not a number and the depth is empty; either one makes the tire invalid.
        escribir(a, "A_1", ".");
        escribir(a, "AB_1", "");
        a.findViewById(R.id.LL_1).performClick();
        assertEquals("Captura presión y profundidad válidas.", ShadowToast.getTextOfLatestToast());
        escribir(a, "A_1", "95");
        escribir(a, "AB_1", "12");
        a.findViewById(R.id.LL_1).performClick();
        // The dialog shows the pressure parsed as a number, so "95" appears as "95.0".
        assertEquals("95.0", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ET_presion)).getText().toString());
    }

    /** Each key opens cls_<key>_manual; what is typed in each of its fields is saved and loaded back. */
    @Test
    public void cadaConfiguracionAbreSuCapturaGuardaYCarga() throws Exception {
        String[] claves = CLAVES.split(" ");
        List<Integer> fijos = Arrays.asList(R.id.edt_fecha_inspeccion, R.id.edt_unidad_inspeccion, R.id.edt_km_inspeccion);
        for (int k = 0; k < claves.length; k++) {
            // Each key gets its own unit, 800 + k, so the stored inspections of different keys
            // never mix.
            cls_inspecciones_iget lista = lista(800 + k, claves[k]);
            lista.findViewById(R.id.btn_inspecciones_agregar).performClick();
            Activity captura = abrir(lista);
            // The expected screen follows from the key: "S2.D4.SP1" gives cls_s2_d4_sp1_manual.
            assertEquals("cls_" + claves[k].toLowerCase().replace('.', '_') + "_manual", captura.getClass().getSimpleName());
            captura.findViewById(R.id.BTN_tipo_inspeccion).performClick();   // to capture from the gauge
            assertEquals(claves[k], DispositivosVinculados.class.getName(),
                    shadowOf(captura).getNextStartedActivity().getComponent().getClassName());

            // every position field the screen binds gets its own value
            List<Field> campos = new ArrayList<>();
            IdentityHashMap<Object, Boolean> vistos = new IdentityHashMap<>();
            // Only fields declared exactly as EditText count. The identity map skips a view
            // reached through two fields, and the date, unit and km fields are left out; the
            // values and the checks both use this one list, so the field order only has to stay
            // the same within it.
            for (Field f : captura.getClass().getDeclaredFields()) {
                f.setAccessible(true);
                Object v = f.getType() == EditText.class ? f.get(captura) : null;
                if (v != null && vistos.put(v, true) == null && !fijos.contains(((EditText) v).getId())) {
                    campos.add(f);
                    ((EditText) v).setText(String.valueOf(20 + campos.size()));
                }
            }
            escribir(captura, "edt_fecha_inspeccion", "17-12-2026");
            // Cleared so that the assertNull below sees only what saving starts.
            shadowOf(captura).clearNextStartedActivities();   // the request to turn Bluetooth on of some screens
            guardar(captura);   // the km still empty: a warning, and the typed form stays
            assertEquals(claves[k], "Ingrese un kilometraje.", ShadowToast.getTextOfLatestToast());
            assertNull(claves[k], shadowOf(captura).getNextStartedActivity());
            escribir(captura, "edt_km_inspeccion", "5000");
            guardar(captura);
            assertEquals(claves[k], cls_inspecciones_iget.class.getName(),
                    shadowOf(captura).getNextStartedActivity().getComponent().getClassName());

            List<_eInspecciones_iget> guardadas = inspecciones.verTodosPorUnidad(800 + k);
            assertEquals(claves[k], 1, guardadas.size());
            String[] m = guardadas.get(0).getMedicion().split(",");   // halved as the send does: depths, pressures
            // One stored value per bound field.
            assertEquals(claves[k], campos.size(), m.length);
            for (int n = 0; n < m.length / 2; n++) {   // the n-th of each half: the same tire's pro_k and pre_k
                // For example, if m[0] is "21" and was typed into pro_1, then m[half] must have
                // been typed into pre_1.
                assertEquals(claves[k] + " " + n, posicion(captura, campos, m[n]).replace("pro_", "pre_"),
                        posicion(captura, campos, m[m.length / 2 + n]));
            }

            // Setting the inspection id makes the rebuilt screen open in edit mode with the stored
            // values.
            Global._VAR_IGET_INSPECCION = guardadas.get(0).getId();
            Activity edicion = Robolectric.buildActivity(captura.getClass()).setup().get();
            // Field n was given 21 + n, and the rebuilt screen must show that same value back.
            for (int n = 0; n < campos.size(); n++) {
                assertEquals(claves[k] + " " + campos.get(n).getName(), String.valueOf(21 + n),
                        ((EditText) campos.get(n).get(edicion)).getText().toString());
            }
        }
    }

    /** The six-tire screens no key opens, started directly: an empty km keeps the typed form; saved, the list opens. */
    @Test
    public void capturasSinClaveGuardanSoloCompletas() {
        // The current date in the America/Mexico_City zone, as an integer.
        int hoy = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
        // Stored under unit 699, so it stays apart from units 700 and 701 checked below.
        inspecciones.insertar(new _eInspecciones_iget(hoy * 100 + 99, "1", 1, 699, 1, "17-12-2026", 0));   // the day's 100th folio
        List<Class<? extends Activity>> pantallas = Arrays.asList(cls_s1_c2_d2_manual.class, InspeccionUnidadActivity_manual.class);
        for (int k = 0; k < pantallas.size(); k++) {
            Global._VAR_IGET_UNIDAD = 700 + k;
            // Inspection id 0 opens each screen as a new capture rather than an edit.
            Global._VAR_IGET_INSPECCION = 0;
            Activity captura = Robolectric.buildActivity(pantallas.get(k)).setup().get();
            for (int n = 1; n <= 6; n++) {
                escribir(captura, "pro_" + n, String.valueOf(n));
                escribir(captura, "pre_" + n, String.valueOf(100 + n));
            }
            escribir(captura, "edt_fecha_inspeccion", "17-12-2026");
            guardar(captura);
            assertEquals("Ingrese un kilometraje.", ShadowToast.getTextOfLatestToast());
            assertNull(pantallas.get(k).getSimpleName(), shadowOf(captura).getNextStartedActivity());
            assertEquals(0, inspecciones.verTodosPorUnidad(700 + k).size());

            escribir(captura, "edt_km_inspeccion", "5000");
            guardar(captura);
            assertEquals("Inspeccion registrada!", ShadowToast.getTextOfLatestToast());
            // Six depths, then six pressures, as typed.
            assertEquals("1,2,3,4,5,6,101,102,103,104,105,106", inspecciones.verTodosPorUnidad(700 + k).get(0).getMedicion());
            assertEquals(cls_inspecciones_iget.class.getName(), shadowOf(captura).getNextStartedActivity().getComponent().getClassName());
        }
        // The two saves must not share an id, even with the folio ending in 99 already taken.
        assertNotEquals(inspecciones.verTodosPorUnidad(700).get(0).getId(), inspecciones.verTodosPorUnidad(701).get(0).getId());
    }
}
