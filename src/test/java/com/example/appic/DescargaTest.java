package com.example.appic;

import static com.example.appic.AnalisisTest.clic;
import static com.example.appic.AnalisisTest.filas;
import static com.example.appic.LoginTest.almacen;
import static com.example.appic.LoginTest.local;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.internet.MimeMessage;

import appic.stubs.Servidores;

/** A user's data goes up when the device is unlinked (cls_acercade) and comes back at the first login of a new install (cls_login). */
@RunWith(RobolectricTestRunner.class)
public class DescargaTest {

    /** A fleet kept only on the device, with a contact, a vehicle-park row and a size. */
    static void flotaPendiente(cls_menu menu, String empresa) {
        new _daoFlota(menu).insertar(new _eFlota(Global.IDUSUARIO, empresa, 0, 1, "Guadalajara", 1, "20", 1, 1, 1, 4, "Luis", "luis@sur.test",
                "555", 1, Global.IDUSUARIO, "2024-05-01"));
        new _daoFlotaContactos(menu).insertar(new _eFlotaContactos(Global.IDUSUARIO, 0, Global.IDFLOTA, 1, "Eva Gil", "eva@sur.test",
                "3300000000", "Compras", 1, Global.IDUSUARIO));
        new _daoFlotaParqueVehicular(menu).insertar(new _eFlotaParqueVehicular(0, Global.IDUSUARIO, 0, Global.IDFLOTA, 1, 1, 2, 4, 0, 3, 5000, 1));
        new _daoFlotaMedidas(menu).insertar(new _eFlotaMedidas(0, Global.IDFLOTA, Global.IDUSUARIO, 0, 1, 1, 1, "4500", 18, 3, "250", 1,
                Global.IDUSUARIO));
    }

    /** cls_menu -> cls_acercade: unlink, answer yes and type the code mailed. */
    static void desligar(cls_menu menu) throws Exception {
        cls_acercade a = (cls_acercade) clic(menu, R.id.btnMenuAcercade);
        a.findViewById(R.id.btnDesligar).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Arranque.esperar();
        MimeMessage[] correos = Servidores.correos();
        Matcher m = Pattern.compile("código (\\d{8})").matcher(LoginTest.cuerpo(correos[correos.length - 1]));
        m.find();
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        int[] ids = {R.id.edtUno, R.id.edtDos, R.id.edtTres, R.id.edtCuatro, R.id.edtCinco, R.id.edtSeis, R.id.edtSiete, R.id.edtOcho};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) d.findViewById(ids[i])).setText(m.group(1).substring(i, i + 1));
        }
        d.findViewById(R.id.btnCodigoGuardar).performClick();
        Arranque.esperar();
    }

    /** The app installed again (no APPIC.db, a new process) and the same account logged in: its cls_menu. */
    static cls_menu instalacionNueva() {
        RuntimeEnvironment.getApplication().deleteDatabase("APPIC.db");
        cls_login.numRegistro = 0;
        cls_login.numRegistro_Dispositivo = 0;
        cls_login login = Arranque.login();
        Arranque.entrar(login, Arranque.EMAIL, Arranque.PASSW);
        return (cls_menu) Arranque.abrir(login);
    }

    @Test
    public void desligarSubeLasFlotasPendientesYUnaInstalacionNuevaLasRecupera() throws Exception {
        cls_menu menu = Arranque.entrarAlMenu();
        flotaPendiente(menu, "Transportes Sur");
        desligar(menu);
        assertEquals("Transportes Sur|Eva Gil|3|4500.00", almacen("SELECT f.Empresa || '|' || c.Nombre || '|' || v.Cantidad || '|' || m.Precio"
                + " FROM Flotas f JOIN Flotas_Contactos c ON c.idFlota = f.id JOIN Flotas_ParqueVehicular v ON v.idFlotaBD = f.id"
                + " JOIN Flotas_Medidas m ON m.idFlota = f.id"));
        assertNull(local("SELECT Empresa FROM FLOTA"));

        menu = instalacionNueva();
        assertEquals(1, filas(clic(menu, R.id.btnMenuFlotas), R.id.lsvFlotas));
        assertEquals("Transportes Sur|Eva Gil|3|4500.00", local("SELECT f.Empresa || '|' || c.Nombre || '|' || v.Cantidad || '|' || m.Precio"
                + " FROM FLOTA f JOIN FLOTA_CONTACTOS c ON c.idFlota = f._id JOIN FLOTA_PARQUEVEHICULAR v ON v.idFlota = f._id"
                + " JOIN FLOTA_MEDIDAS m ON m.idFlota = f._id"));

        // On the new install a size of the fleet is deleted and another added: the next unlink sends both.
        int idFlotaBD = Integer.parseInt(local("SELECT idFlotaBD FROM FLOTA"));
        _daoFlotaMedidas medidas = new _daoFlotaMedidas(menu);
        medidas.editareliminar2(new _eFlotaMedidas(0, 1, Global.IDUSUARIO, idFlotaBD, 1, 1, 1, "", 0, 0, "", 1, 0));
        medidas.insertar(new _eFlotaMedidas(0, 1, Global.IDUSUARIO, 0, 2, 2, 1, "2000", 16, 3, "125", 1, Global.IDUSUARIO));
        desligar(menu);
        assertEquals("1:2,2:1", almacen("SELECT LISTAGG(idMedidaLlanta || ':' || idEstatus, ',') WITHIN GROUP (ORDER BY idMedidaDisp)"
                + " FROM Flotas_Medidas"));
    }
}
