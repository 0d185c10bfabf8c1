/*
 * Robolectric tests for the account screens reached from cls_menu. They cover profile editing in
 * cls_renovador and, in cls_acercade, changing the language, unlinking the device with a mailed
 * eight-digit code, and backing up the database by tapping the logo. Each test logs in through
 * Arranque.entrarAlMenu and clicks through views. It then checks the result against the server
 * database (servidor), the device's SQLite copy (local), the latest toast, or the activity that
 * Arranque.abrir reports as started next. The helper desligar drives the confirmation and code
 * dialog for both unlink tests.
 */
package com.example.appic;

import static com.example.appic.Arranque.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.sql.DriverManager;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import appic.stubs.Servidores;

/** The account from cls_menu: profile (cls_renovador) and about (cls_acercade: language, unlink, backup). */
@RunWith(RobolectricTestRunner.class)
public class CuentaTest {

    /**
     * Logs in, taps the menu's about button and casts the activity that click started, so every
     * cls_acercade test begins from its own login.
     */
    private static cls_acercade acercade() throws Exception {
        cls_menu menu = Arranque.entrarAlMenu();
        menu.findViewById(R.id.btnMenuAcercade).performClick();
        return (cls_acercade) Arranque.abrir(menu);
    }

    /** Taps "unlink", answers yes and types {@code codigo} (null: the code mailed) into the code dialog. */
    private static void desligar(cls_acercade a, String codigo) throws Exception {
        a.findViewById(R.id.btnDesligar).performClick();
        si();
        if (codigo == null) {
            // The code is read from the first mail the servers captured, matched as "código"
            // followed by exactly eight digits; assertTrue fails the test when no such mail body
            // exists.
            Matcher m = Pattern.compile("código (\\d{8})").matcher(cuerpo(Servidores.correos()[0]));
            assertTrue(m.find());
            codigo = m.group(1);
        }
        // The code dialog is the latest dialog shown. Its eight boxes take one character each, so
        // codigo needs at least eight characters or substring throws: "12345678" puts "1" in
        // edtUno through "8" in edtOcho.
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        int[] ids = {R.id.edtUno, R.id.edtDos, R.id.edtTres, R.id.edtCuatro, R.id.edtCinco, R.id.edtSeis, R.id.edtSiete, R.id.edtOcho};
        for (int i = 0; i < ids.length; i++) {
            texto(d, ids[i], codigo.substring(i, i + 1));
        }
        d.findViewById(R.id.btnCodigoGuardar).performClick();
        Arranque.esperar();
    }

    @Test
    public void editaElPerfilDesdeElMenu() throws Exception {
        cls_menu menu = Arranque.entrarAlMenu();
        menu.findViewById(R.id.btnMenuPerfil).performClick();
        cls_renovador r = (cls_renovador) Arranque.abrir(menu);
        // The profile opens with the account's country already selected.
        assertEquals("México", ((Spinner) r.findViewById(R.id.spnPais)).getSelectedItem().toString());
        // Robolectric calls onItemSelected at once on setSelection, so the states are reloaded: pick it again.
        elegir(r, R.id.spnEstado, "Jalisco");
        texto(r.getWindow().getDecorView(), R.id.edtNombre, "Ana Ruiz Soto");
        r.findViewById(R.id.btnAceptar).performClick();
        Arranque.esperar();
        assertTrue(Arranque.abrir(r) instanceof cls_menu);
        // Name, country id and state id joined with '|' must match in both the server's Renovador
        // table and the device's CT_RENOVADOR, so the edit reaches both stores.
        String fila = "Ana Ruiz Soto|1|1";
        assertEquals(fila, servidor("SELECT NombreResponsable || '|' || idPais || '|' || idEstado FROM Renovador"));
        assertEquals(fila, local("SELECT NombreResponsable || '|' || idPais || '|' || idEstado FROM CT_RENOVADOR"));
        DriverManager.getDriver("jdbc:jtds:sqlserver://localhost:1433/appic");   // CnxSQL loaded jTDS, the device's driver
    }

    @Test
    public void cambiaElIdiomaAIngles() throws Exception {
        cls_acercade a = acercade();
        a.findViewById(R.id.txtidioma).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((Spinner) d.findViewById(R.id.spnIdioma)).setSelection(1);
        d.findViewById(R.id.btnIdiomaGuardar).performClick();
        // Saving the language leads to the login screen, whose button label confirms the English
        // resources are in use.
        cls_login login = (cls_login) Arranque.abrir(a);
        assertEquals("en", local("SELECT Valor FROM CT_PARAMETROS WHERE Parametro = 'Idioma'"));
        assertEquals("en_US", Global.IDIOMA_APP);
        assertEquals("Log in", texto(login, R.id.btnLogin));
    }

    @Test
    public void desligaElDispositivo() throws Exception {
        cls_acercade a = acercade();
        // The user id as text, bound as the parameter of the server query after unlinking.
        String id = String.valueOf(Global.IDUSUARIO);
        desligar(a, null);
        assertEquals(Arranque.EMAIL, Servidores.correos()[0].getAllRecipients()[0].toString());
        // A completed unlink leaves the device row at idEstatus 4 on the server, clears the local
        // email and returns to login.
        assertEquals("4", servidor("SELECT idEstatus FROM Renovador_Dispositivo WHERE idRenovador = ?", id));
        assertNull(local("SELECT Email FROM CT_RENOVADOR"));
        assertTrue(Arranque.abrir(a) instanceof cls_login);
    }

    @Test
    public void codigoEquivocadoNoDesliga() throws Exception {
        cls_acercade a = acercade();
        desligar(a, "12345678");
        // A wrong code changes nothing: an error toast, status still 1 on the server, and the
        // local email kept.
        assertEquals(cadena(R.string.str_error_codigo_diferente), ShadowToast.getTextOfLatestToast());
        assertEquals("1", servidor("SELECT idEstatus FROM Renovador_Dispositivo"));
        assertEquals(Arranque.EMAIL, local("SELECT Email FROM CT_RENOVADOR"));
    }

    @Test
    public void tresToquesAlLogoRespaldanLaBase() throws Exception {
        cls_acercade a = acercade();
        File descargas = a.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);   // the app's own folder, not public Downloads
        View logo = a.findViewById(R.id.imgVwLogo);
        logo.performClick();
        logo.performClick();
        // Two taps make no backup; the third makes exactly one, with the same byte length as
        // APPIC.db.
        assertEquals(0, respaldos(descargas).length);
        logo.performClick();
        File[] r = respaldos(descargas);
        assertEquals(1, r.length);
        assertEquals(a.getDatabasePath("APPIC.db").length(), r[0].length());
        // No copy is written to the shared public Downloads folder.
        assertEquals(0, respaldos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)).length);
    }

    /**
     * Matches any file whose name begins with "APPIC.db". listFiles returns null when the folder
     * is missing or unreadable, so that case becomes an empty array and the length asserts still
     * hold.
     */
    private static File[] respaldos(File dir) {
        File[] f = dir.listFiles((d, n) -> n.startsWith("APPIC.db"));
        return f == null ? new File[0] : f;
    }
}
