/*
 * Robolectric tests for the fleet screens: cls_flotas lists the user's active fleets, and
 * cls_flotaregistrar registers or edits a fleet with a contact, vehicle-park rows and tire sizes
 * entered through dialogs. flotas opens the list from the menu, llenar and medida fill the form
 * and its dialogs, flota builds an entity for inserting directly through _daoFlota, and nueva
 * registers a fleet through the whole form. Tests check toasts, rows in FLOTA and its child tables
 * and the temporary size table, list counts, computed averages and price per millimetre, and which
 * activity is started next.
 */
package com.example.appic;

import static com.example.appic.Arranque.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Fleets: cls_menu -> cls_flotas -> cls_flotaregistrar. */
@RunWith(RobolectricTestRunner.class)
public class FlotasTest {

    /**
     * Taps the menu's fleet button and casts the activity that click started.
     */
    private static cls_flotas flotas(cls_menu menu) {
        menu.findViewById(R.id.btnMenuFlotas).performClick();
        return (cls_flotas) Arranque.abrir(menu);
    }

    /** Fills a new fleet's form: general data, a contact, one vehicle-park row and a new and a retread size. */
    static void llenar(cls_flotaregistrar r) {
        texto(r, R.id.edtEmpresa, "Transportes Sur");
        elegir(r, R.id.spnEstado, 1);
        texto(r, R.id.edtCiudad, "Guadalajara");
        elegir(r, R.id.spnTipoRuta, 2);
        elegir(r, R.id.spnProfundidadLlanta, 1);
        elegir(r, R.id.spnPresionLlanta, 1);
        elegir(r, R.id.spnUtilizacion, 2);
        texto(r, R.id.edtNombre, "Luis Peña");
        texto(r, R.id.edtEmail, "luis@sur.test");
        texto(r, R.id.edtTelefono, "3312345678");
        // Choosing contact position 1 opens the contact dialog, which is filled and saved as the
        // latest dialog.
        elegir(r, R.id.spnContacto, 1);
        Dialog c = ShadowDialog.getLatestDialog();
        texto(c, R.id.edtContactoNombre, "Eva Gil");
        texto(c, R.id.edtContactoEmail, "eva@sur.test");
        texto(c, R.id.edtContactoTelefono, "3300000000");
        tocar(c, R.id.btnContactoGuardar);
        tocar(r, R.id.btnParqueVehicular);
        Dialog v = ShadowDialog.getLatestDialog();
        elegir(v, R.id.spnTipo, 1);
        texto(v, R.id.edtCantidad, "3");
        texto(v, R.id.edtKmMes, "5000");
        tocar(v, R.id.btnGuardarVehiculo);
        // One new size at 4500 and one retread size at 2000; they become the form's new and
        // retread averages, $4,500.00 and $2,000.00.
        medida(r, 1, 1, "4500");
        medida(r, 2, 2, "2000");
    }

    /**
     * Every size gets depth 18 and retirement 3, so its price per millimetre is price over depth:
     * 4500 / 18 = 250.0.
     */
    static void medida(cls_flotaregistrar r, int medida, int tipo, String precio) {
        tocar(r, R.id.btnMedidaLlantas);
        Dialog m = ShadowDialog.getLatestDialog();
        elegir(m, R.id.spnMedidas, medida);
        elegir(m, R.id.spnMedidasEstadoLlanta, tipo);
        elegir(m, R.id.spnMedidasPosicion, 1);
        texto(m, R.id.edtMedidasPrecio, precio);
        texto(m, R.id.edtMedidasProfundidad, "18");
        texto(m, R.id.edtMedidasRetiro, "3");
        tocar(m, R.id.btnMedidasGuardar);
    }

    /**
     * Only the company, owning user and status vary, so the list test can mix active, deleted and
     * other users' fleets.
     */
    static _eFlota flota(String empresa, int idUsuario, int idEstatus) {
        return new _eFlota(Global.IDUSUARIO, empresa, 0, 1, "Guadalajara", 2, "20", 1, 1, 1, 4, "Luis", "luis@sur.test", "555", idEstatus,
                idUsuario, "2024-05-01");
    }

    /** Registers "Transportes Sur" through the form (llenar) and returns the fleet list the form opens after saving. */
    static cls_flotas nueva(cls_menu menu) {
        // Saving the form opens the fleet list, which is returned for the caller to edit from.
        cls_flotas flotas = flotas(menu);
        tocar(flotas, R.id.btnAgregarFlota);
        cls_flotaregistrar r = (cls_flotaregistrar) Arranque.abrir(flotas);
        llenar(r);
        tocar(r, R.id.btnGuardar);
        return (cls_flotas) Arranque.abrir(r);
    }

    @Test
    public void listaSoloLasFlotasActivasDelUsuario() throws Exception {
        cls_menu menu = Arranque.entrarAlMenu();
        _daoFlota dao = new _daoFlota(menu);
        dao.insertar(flota("Transportes Sur", Global.IDUSUARIO, 1));
        dao.insertar(flota("Fletes Borrados", Global.IDUSUARIO, 2));
        dao.insertar(flota("De Otro Usuario", Global.IDUSUARIO + 1, 1));
        cls_flotas flotas = flotas(menu);
        // Of the three fleets only the active one of the logged-in user is listed, with its state
        // shown by name.
        assertEquals(1, filas(flotas, R.id.lsvFlotas));
        assertEquals("Transportes Sur", texto(fila(flotas, R.id.lsvFlotas, 0), R.id.txtEmpresa));
        assertEquals("Jalisco", texto(fila(flotas, R.id.lsvFlotas, 0), R.id.txtEstado));
    }

    @Test
    public void registraUnaFlotaConContactoParqueYMedidas() throws Exception {
        cls_flotas flotas = flotas(Arranque.entrarAlMenu());
        tocar(flotas, R.id.btnAgregarFlota);
        cls_flotaregistrar r = (cls_flotaregistrar) Arranque.abrir(flotas);
        // Saving with only an email fails with the company error, and nothing reaches FLOTA
        // (checked below).
        texto(r, R.id.edtEmail, "luis@sur.test");
        tocar(r, R.id.btnGuardar);
        assertEquals(r.getString(R.string.str_error_empresa), ShadowToast.getTextOfLatestToast());
        llenar(r);
        ListView parque = r.findViewById(R.id.lsvParqueVehicular);
        // For this vehicle type the traction total is twice the quantity: 3 gives 6 here, and 5
        // gives 10 in the edit test.
        assertEquals("6", texto(parque, R.id.txtTotalVehiculoTraccion));
        assertEquals("$4,500.00", texto(r, R.id.edtPromedioLlantaNueva));
        assertEquals("$2,000.00", texto(r, R.id.edtPromedioLlantaRenovada));
        // The fleet row is written only on save; sizes wait in FLOTA_MEDIDAS_TEMP until then.
        assertNull(local("SELECT _id FROM FLOTA"));
        tocar(r, R.id.btnGuardar);
        assertEquals(r.getString(R.string.str_flota_registrada), ShadowToast.getTextOfLatestToast());
        assertEquals("Transportes Sur,1,Guadalajara,2,1,1,2,4,Luis Peña,4500,2000", local("SELECT Empresa, idEstado, Ciudad, idTipoRuta,"
                + " idProfundidad, idPresion, idUtilizacion, idContacto, ContactoNombre, PrecioLlantaNueva, PrecioLlantaRenovada FROM FLOTA"));
        assertEquals("Eva Gil,eva@sur.test", local("SELECT Nombre, Email FROM FLOTA_CONTACTOS WHERE idFlota = 1 AND Nombre <> ''"));
        assertEquals("1,3,5000", local("SELECT idParqueVehicular, Cantidad, KmxMes FROM FLOTA_PARQUEVEHICULAR WHERE idFlota = 1"));
        // Price per millimetre is price over depth 18: 4500 gives 250.0 and 2000 gives 111.11,
        // rounded to two decimals.
        assertEquals("1,1,4500.0,250.0;2,2,2000.0,111.11", local("SELECT idMedidaLlanta, idTipoLlanta, Precio, Preciomm FROM FLOTA_MEDIDAS"));
        assertTrue(Arranque.abrir(r) instanceof cls_flotas);
    }

    @Test
    public void editaFlotaContactoParqueYMedidas() throws Exception {
        cls_flotas flotas = nueva(Arranque.entrarAlMenu());
        tocarFila(flotas, R.id.lsvFlotas, 0, R.id.btnEditar);
        cls_flotaregistrar r = (cls_flotaregistrar) Arranque.abrir(flotas);
        assertEquals("Transportes Sur", texto(r, R.id.edtEmpresa));
        texto(r, R.id.edtCiudad, "Zapopan");
        elegir(r, R.id.spnContacto, 1);
        Dialog c = ShadowDialog.getLatestDialog();
        assertEquals("Eva Gil", texto(c, R.id.edtContactoNombre));
        texto(c, R.id.edtContactoTelefono, "3399999999");
        tocar(c, R.id.btnContactoGuardar);
        tocarFila(r, R.id.lsvParqueVehicular, 0, R.id.btnVehiculoEditar);
        Dialog v = ShadowDialog.getLatestDialog();
        texto(v, R.id.edtCantidad, "5");
        tocar(v, R.id.btnGuardarVehiculo);
        tocarFila(r, R.id.lsvMedidas, 0, R.id.btnMedidaEditar);
        Dialog m = ShadowDialog.getLatestDialog();
        texto(m, R.id.edtMedidasPrecio, "5000");
        texto(m, R.id.edtMedidasProfundidad, "20");
        texto(m, R.id.edtMedidasRetiro, "3");
        tocar(m, R.id.btnMedidasGuardar);
        // After confirmation, removing row 1, the retread size, leaves no retread price, so its
        // average drops to $0.00.
        tocarFila(r, R.id.lsvMedidas, 1, R.id.btnMedidaEliminar);
        si();
        assertEquals("$0.00", texto(r, R.id.edtPromedioLlantaRenovada));
        tocar(r, R.id.btnGuardar);
        assertEquals(r.getString(R.string.str_flota_actualizada), ShadowToast.getTextOfLatestToast());
        assertEquals("Zapopan,5000,0", local("SELECT Ciudad, PrecioLlantaNueva, PrecioLlantaRenovada FROM FLOTA"));
        assertEquals("3399999999", local("SELECT Telefono FROM FLOTA_CONTACTOS WHERE Nombre = 'Eva Gil'"));
        assertEquals("5,10", local("SELECT Cantidad, Traccion FROM FLOTA_PARQUEVEHICULAR"));
        // The deleted size stays in the table with idEstatus 2, while the edited size keeps status
        // 1 at 5000.
        assertEquals("1,5000.0,1;2,2000.0,2", local("SELECT idMedidaLlanta, Precio, idEstatus FROM FLOTA_MEDIDAS"));
    }

    @Test
    public void unPrecioConCentavosDaSuPrecioPorMilimetro() throws Exception {
        cls_flotas flotas = flotas(Arranque.entrarAlMenu());
        tocar(flotas, R.id.btnAgregarFlota);
        cls_flotaregistrar r = (cls_flotaregistrar) Arranque.abrir(flotas);
        tocar(r, R.id.btnMedidaLlantas);
        Dialog m = ShadowDialog.getLatestDialog();
        elegir(m, R.id.spnMedidas, 1);
        elegir(m, R.id.spnMedidasEstadoLlanta, 1);
        elegir(m, R.id.spnMedidasPosicion, 1);
        texto(m, R.id.edtMedidasProfundidad, "18");
        texto(m, R.id.edtMedidasRetiro, "3");
        texto(m, R.id.edtMedidasPrecio, "1500.50");
        tocar(m, R.id.btnMedidasGuardar);
        // 1500.50 / 18 = 83.36 to two decimals; retirement does not enter the division.
        assertEquals("1500.5,83.36", local("SELECT Precio, Preciomm FROM FLOTA_MEDIDAS_TEMP"));
        tocarFila(r, R.id.lsvMedidas, 0, R.id.btnMedidaEditar);
        m = ShadowDialog.getLatestDialog();
        texto(m, R.id.edtMedidasRetiro, "2.5");
        texto(m, R.id.edtMedidasPrecio, "900.90");
        tocar(m, R.id.btnMedidasGuardar);
        // The retirement "2.5" is stored as 2, and 900.90 / 18 = 50.05, still divided by depth
        // alone.
        assertEquals("900.9,50.05,2", local("SELECT Precio, Preciomm, Retiro FROM FLOTA_MEDIDAS_TEMP"));
    }

    @Test
    public void unaMedidaEliminadaNoVuelveAlReabrirLaFlota() throws Exception {
        cls_flotas flotas = nueva(Arranque.entrarAlMenu());
        tocarFila(flotas, R.id.lsvFlotas, 0, R.id.btnEditar);
        cls_flotaregistrar r = (cls_flotaregistrar) Arranque.abrir(flotas);
        tocarFila(r, R.id.lsvMedidas, 1, R.id.btnMedidaEliminar);
        si();
        tocar(r, R.id.btnGuardar);
        flotas = (cls_flotas) Arranque.abrir(r);
        tocarFila(flotas, R.id.lsvFlotas, 0, R.id.btnEditar);
        r = (cls_flotaregistrar) Arranque.abrir(flotas);
        // After saving and reopening, the size marked deleted is not listed again and the retread
        // average stays $0.00.
        assertEquals(1, filas(r, R.id.lsvMedidas));
        assertEquals("$0.00", texto(r, R.id.edtPromedioLlantaRenovada));
    }

    @Test
    public void eliminaUnaFlotaTrasConfirmar() throws Exception {
        cls_menu menu = Arranque.entrarAlMenu();
        new _daoFlota(menu).insertar(flota("Transportes Sur", Global.IDUSUARIO, 1));
        cls_flotas flotas = flotas(menu);
        tocarFila(flotas, R.id.lsvFlotas, 0, R.id.btnEliminar);
        // Deleting asks first, with the fleet-deletion message.
        assertEquals(flotas.getString(R.string.str_mensaje_eliminar_flota), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        si();
        // The deletion is a status change to 2, not a removed row, and the list then shows no
        // fleets.
        assertEquals("2", local("SELECT idEstatus FROM FLOTA"));
        assertEquals(0, filas(flotas, R.id.lsvFlotas));
    }

    @Test
    public void menuDeOpcionesAtrasYArriba() throws Exception {
        cls_flotas flotas = flotas(Arranque.entrarAlMenu());
        RoboMenu menu = new RoboMenu(flotas);
        flotas.onCreateOptionsMenu(menu);
        // The first options item greets the logged-in user by name.
        assertEquals("Hola " + Global.NOMBREUSUARIO, menu.findItem(R.id.item1).getTitle().toString());
        assertEquals(cls_acercade.class.getName(), siguiente(flotas, R.id.item2));
        assertEquals(cls_menu.class.getName(), siguiente(flotas, android.R.id.home));
        // Back starts cls_menu.
        flotas.onBackPressed();
        assertEquals(cls_menu.class.getName(), shadowOf(flotas).getNextStartedActivity().getComponent().getClassName());
        // item3 asks for confirmation, and after yes the activity finishes.
        shadowOf(flotas).clickMenuItem(R.id.item3);
        si();
        assertTrue(flotas.isFinishing());
    }

    /** Chooses an overflow item; the class of the screen it opens. */
    static String siguiente(Activity a, int item) {
        // Reads the component class of the next started intent that the item click left on the
        // activity.
        shadowOf(a).clickMenuItem(item);
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void noRegistraUnaFlotaDuplicada() throws Exception {
        cls_menu menu = Arranque.entrarAlMenu();
        new _daoFlota(menu).insertar(flota("Transportes Sur", Global.IDUSUARIO, 1));
        cls_flotas flotas = flotas(menu);
        tocar(flotas, R.id.btnAgregarFlota);
        cls_flotaregistrar r = (cls_flotaregistrar) Arranque.abrir(flotas);
        llenar(r);
        tocar(r, R.id.btnGuardar);
        // A second fleet with an existing company name is refused. The count stays 1, and save is
        // enabled again so the user can correct it.
        assertEquals(r.getString(R.string.error_flota_duplicada), ShadowToast.getTextOfLatestToast());
        assertEquals("1", local("SELECT COUNT(*) FROM FLOTA"));
        assertTrue(r.findViewById(R.id.btnGuardar).isEnabled());
    }
}
