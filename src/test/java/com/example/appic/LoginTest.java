/*
 * Drives the login screen and its dialogs under Robolectric and checks the results on both sides:
 * servidor(...) queries the service's tables and local(...) the device's. Each test prepares state
 * through Arranque (servidores, then cuenta for accounts), opens cls_login with Arranque.login,
 * types credentials with entrar and reads the next activity with abrir, which is null when the app
 * stayed on the login screen. Dialog buttons that reach the service are followed by
 * Arranque.esperar before their results are read. sinRed cuts connectivity partway through a test
 * to exercise the offline paths and the version toast.
 */
package com.example.appic;

import static com.example.appic.Arranque.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import javax.mail.internet.MimeMessage;

import appic.stubs.Servidores;

/** Start, version check, login (online, offline, forced password change), password recovery and registration. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The account entrarAlMenu signs in with, as the server lookup by EMAIL in
     * entraEnLineaYRegistraElDispositivo shows; these names let the assertions compare against
     * that same email and password.
     */
    static final String EMAIL = Arranque.EMAIL, PASSW = Arranque.PASSW;

    /**
     * Makes the ConnectivityManager report a disconnected Wi-Fi network as the active one, so the
     * app's next connectivity check takes its offline branch; Robolectric resets shadows between
     * tests, so this lasts only for the rest of the calling test.
     */
    static void sinRed() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void arranqueDescargaLosCatalogos() throws Exception {
        Arranque.servidores();
        Arranque.login();
        for (String t : new String[]{"CT_PARAMETROS", "CT_PAIS", "CT_ESTADO", "CT_MEDIDALLANTA", "CT_CAUSADESECHO", "CT_TIPOLLANTA"}) {
            // After the first login each catalog must hold as many rows on the device as on the
            // service; the table name is the assertion message, so a failure names the table that
            // did not sync.
            assertEquals(t, servidor("SELECT COUNT(*) FROM " + t), local("SELECT COUNT(*) FROM " + t));
        }
        assertEquals("Catálogos sincronizados.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionVigenteSinAvisoYViejaConAviso() throws Exception {
        Arranque.servidores();
        Arranque.login();
        // With the current version no dialog appears at all; after retirarVersion, a second login
        // must raise the notice, which is found by its text view in the latest dialog.
        assertNull(ShadowDialog.getLatestDialog());
        Servidores.retirarVersion();
        Arranque.login();
        TextView aviso = ShadowDialog.getLatestDialog().findViewById(R.id.txtAvisoVersion);
        assertTrue(aviso.getText().toString().contains("nueva versión"));
    }

    @Test
    public void entraEnLineaYRegistraElDispositivo() throws Exception {
        cls_menu menu = Arranque.entrarAlMenu();
        assertTrue(menu != null);
        String id = servidor("SELECT id FROM Renovador WHERE Email = ?", EMAIL);
        // The signed-in user's id is the service's Renovador id, held both in Global.IDUSUARIO and
        // in the local CT_RENOVADOR row.
        assertEquals(id, String.valueOf(Global.IDUSUARIO));
        assertEquals(id, local("SELECT idRenovadorBD FROM CT_RENOVADOR WHERE Email = '" + EMAIL + "'"));
        // Exactly one active device row (idEstatus 1) must bind this account after its first
        // online login.
        assertEquals("1", servidor("SELECT COUNT(*) FROM Renovador_Dispositivo WHERE idRenovador = ? AND idEstatus = 1", id));
        // The email is also remembered as the registered user in the local parameters table.
        assertEquals(EMAIL, local("SELECT Valor FROM CT_PARAMETROS WHERE Parametro = 'UsuarioRegistrado'"));
    }

    @Test
    public void contraseñaIncorrectaNoEntra() throws Exception {
        Arranque.servidores();
        Arranque.cuenta(EMAIL, PASSW, 0);
        cls_login login = Arranque.login();
        Arranque.entrar(login, EMAIL, "Otra2024");
        // A rejected online login leaves the app on cls_login, reports the account as unregistered
        // and saves no account locally.
        assertNull(Arranque.abrir(login));
        assertEquals(cadena(R.string.str_error_usuario_no_registrado), ShadowToast.getTextOfLatestToast());
        assertNull(local("SELECT Email FROM CT_RENOVADOR"));
    }

    @Test
    public void usuarioYContraseñaVaciosDanSusMensajes() throws Exception {
        Arranque.servidores();
        cls_login login = Arranque.login();
        // A single space as the user and an empty password: both checks run in one attempt, so
        // both toasts must have been shown, and showedToast looks at every toast rather than only
        // the latest.
        Arranque.entrar(login, " ", "");
        assertTrue(ShadowToast.showedToast(cadena(R.string.str_error_usuario)));
        assertTrue(ShadowToast.showedToast(cadena(R.string.str_error_password)));
        assertNull(Arranque.abrir(login));
    }

    @Test
    public void cuentaLigadaAOtroDispositivoNoEntra() throws Exception {
        Arranque.servidores();
        int id = Arranque.cuenta(EMAIL, PASSW, 0);
        // Binds the account to another device with an active row before this device tries, so the
        // service must refuse the login.
        servidor("INSERT INTO Renovador_Dispositivo (idRenovador, Fabricante, Modelo, MAC, Version, idEstatus, Codigo, Fecha)"
                + " VALUES (?, 'Otro', 'X1', '0a:0b:0c:0d:0e:0f', '14', 1, '', CURRENT_DATE)", id);
        cls_login login = Arranque.login();
        Arranque.entrar(login, EMAIL, PASSW);
        assertNull(Arranque.abrir(login));
        assertEquals(cadena(R.string.str_error_cuenta_otro_dispositivo), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sinRedEntraConLaCuentaGuardada() throws Exception {
        Arranque.entrarAlMenu();
        // The stored password must not contain the typed one in plain form; the offline checks
        // below compare against this stored form.
        assertFalse(local("SELECT Passw FROM CT_RENOVADOR").contains(PASSW));
        sinRed();
        cls_login login = Arranque.login();
        // Offline, the saved account decides: a wrong password keeps the login screen and the
        // right one opens cls_menu.
        Arranque.entrar(login, EMAIL, "Otra2024");
        assertNull(Arranque.abrir(login));
        Arranque.entrar(login, EMAIL, PASSW);
        assertTrue(Arranque.abrir(login) instanceof cls_menu);
    }

    @Test
    public void segundoIngresoDelProcesoComoEnUnoNuevo() throws Exception {
        Arranque.entrarAlMenu();
        Arranque.cuenta("otro@appic.test", "Otra2024", 0);
        // Changing the password on the service after the device has saved the old one shows that,
        // while online, the service's answer wins over the local copy.
        servidor("UPDATE Renovador SET Passw = 'Cambiada1' WHERE Email = ?", EMAIL);
        cls_login login = Arranque.login();
        Arranque.entrar(login, EMAIL, PASSW);                   // the service no longer knows this password
        assertNull(Arranque.abrir(login));
        assertEquals(cadena(R.string.str_error_usuario_no_registrado), ShadowToast.getTextOfLatestToast());
        Arranque.entrar(login, "otro@appic.test", "Otra2024");  // an account new to this device
        assertTrue(Arranque.abrir(login) instanceof cls_menu);
    }

    @Test
    public void cambioDeContraseñaObligatorio() throws Exception {
        Arranque.servidores();
        // The last argument 1 flags the account for a forced change, so login opens the
        // change-password dialog instead of the menu.
        int id = Arranque.cuenta(EMAIL, PASSW, 1);
        cls_login login = Arranque.login();
        Arranque.entrar(login, EMAIL, PASSW);
        Dialog d = ShadowDialog.getLatestDialog();
        texto(d.getWindow().getDecorView(), R.id.edtNuevoPassword, "Rin2025");
        texto(d.getWindow().getDecorView(), R.id.edtConfirmarPassword, "Rin2025");
        // The change goes to the service, so esperar lets it finish before the menu and the tables
        // are checked.
        d.findViewById(R.id.btnCambiarPassword).performClick();
        Arranque.esperar();
        assertTrue(Arranque.abrir(login) instanceof cls_menu);
        // The service now holds the new password and has cleared PassNvo; the query returns null
        // if either is not so.
        assertEquals("Rin2025", servidor("SELECT Passw FROM Renovador WHERE id = ? AND PassNvo = 0", id));
        // Returns 0 only if a local row exists whose new and previous passwords are not stored in
        // plain text and whose PassNvo is cleared; with no such row it returns null and fails.
        assertEquals("0", local("SELECT PassNvo FROM CT_RENOVADOR WHERE Passw NOT LIKE '%Rin2025%' AND PassAnterior NOT LIKE '%" + PASSW + "%'"));
        // The service mails the user a confirmation of the change, and correos() holds the
        // messages sent during this test.
        MimeMessage m = Servidores.correos()[0];
        assertEquals(EMAIL, m.getAllRecipients()[0].toString());
        assertTrue(cuerpo(m).contains("La contraseña se cambió exitosamente"));
        // An offline login with the new password shows that the local copy was updated along with
        // the service.
        sinRed();
        login = Arranque.login();
        Arranque.entrar(login, EMAIL, "Rin2025");
        assertTrue(Arranque.abrir(login) instanceof cls_menu);
    }

    @Test
    public void contraseñaNuevaEnUsoSeRechaza() throws Exception {
        Arranque.servidores();
        // Another account already uses Ocupada1, so choosing it as the new password must be
        // refused as a duplicate.
        Arranque.cuenta("otro@appic.test", "Ocupada1", 0);
        int id = Arranque.cuenta(EMAIL, PASSW, 1);
        cls_login login = Arranque.login();
        Arranque.entrar(login, EMAIL, PASSW);
        Dialog d = ShadowDialog.getLatestDialog();
        texto(d.getWindow().getDecorView(), R.id.edtNuevoPassword, "Ocupada1");
        texto(d.getWindow().getDecorView(), R.id.edtConfirmarPassword, "Ocupada1");
        d.findViewById(R.id.btnCambiarPassword).performClick();
        Arranque.esperar();
        assertEquals(cadena(R.string.str_error_password_duplicado), ShadowToast.getTextOfLatestToast());
        // The refusal leaves the service's password as it was and the app on the login screen.
        assertEquals(PASSW, servidor("SELECT Passw FROM Renovador WHERE id = ?", id));
        assertNull(Arranque.abrir(login));
    }

    @Test
    public void recuperarContraseñaEnviaLaTemporal() throws Exception {
        Arranque.servidores();
        int id = Arranque.cuenta(EMAIL, PASSW, 0);
        cls_login login = Arranque.login();
        login.findViewById(R.id.txtRecuperarPassword).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        texto(d.getWindow().getDecorView(), R.id.edtEmail, EMAIL);
        d.findViewById(R.id.btnRecuperarPassword).performClick();
        Arranque.esperar();
        // Recovery replaces the password with a temporary one and sets PassNvo to 1, so the next
        // login forces a change; the query returns null if either part is missing.
        String temporal = servidor("SELECT Passw FROM Renovador WHERE id = ? AND PassNvo = 1", id);
        assertNotEquals(PASSW, temporal);
        MimeMessage m = Servidores.correos()[0];
        assertEquals(EMAIL, m.getAllRecipients()[0].toString());
        // The mail body carries that same temporary password.
        assertTrue(cuerpo(m).contains("contraseña temporal " + temporal));
        assertEquals(cadena(R.string.str_password_exitoso), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recuperarConCorreoDesconocidoNoEnviaNada() throws Exception {
        Arranque.servidores();
        cls_login login = Arranque.login();
        login.findViewById(R.id.txtRecuperarPassword).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        texto(d.getWindow().getDecorView(), R.id.edtEmail, "nadie@appic.test");
        d.findViewById(R.id.btnRecuperarPassword).performClick();
        Arranque.esperar();
        assertEquals(cadena(R.string.str_error_modificar_password), ShadowToast.getTextOfLatestToast());
        // An unknown address gets the error toast and no mail at all.
        assertEquals(0, Servidores.correos().length);
    }

    /** Accepts the terms and fills cls_renovador in "LOGIN" mode. */
    private static cls_renovador registro(cls_login login, String email) {
        // The terms dialog must be accepted before cls_renovador opens; country and state are
        // picked by their labels, and esperar waits for the registration request that btnAceptar
        // sends.
        login.findViewById(R.id.txtCrearRegistro).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAceptar).performClick();
        cls_renovador r = (cls_renovador) Arranque.abrir(login);
        View v = r.getWindow().getDecorView();
        texto(v, R.id.edtEmpresa, "Renovados del Bajío");
        texto(v, R.id.edtNombre, "Marta Gil");
        texto(v, R.id.edtEmail, email);
        texto(v, R.id.edtTelefono, "3331234567");
        elegir(r, R.id.spnPais, "México");
        elegir(r, R.id.spnEstado, "Nuevo León");
        r.findViewById(R.id.btnAceptar).performClick();
        Arranque.esperar();
        return r;
    }

    @Test
    public void registraUnRenovador() throws Exception {
        Arranque.servidores();
        cls_renovador r = registro(Arranque.login(), "marta@bajio.test");
        // México and Nuevo León arrive as idPais 1 and idEstado 2, and a new account starts with
        // PassNvo 1 and a generated password.
        String id = servidor("SELECT id FROM Renovador WHERE Email = 'marta@bajio.test' AND PassNvo = 1 AND idPais = 1 AND idEstado = 2");
        String clave = servidor("SELECT Passw FROM Renovador WHERE id = ?", id);
        // The device keeps the new account under the service's id, with the password not stored in
        // plain form.
        assertEquals(id, local("SELECT idRenovadorBD FROM CT_RENOVADOR WHERE Email = 'marta@bajio.test' AND Passw NOT LIKE '%" + clave + "%'"));
        MimeMessage m = Servidores.correos()[0];
        assertEquals("marta@bajio.test", m.getAllRecipients()[0].toString());
        assertTrue(cuerpo(m).contains("contraseña temporal " + clave));
        // After a successful registration the form shows btnLogin so the user can go and sign in.
        assertEquals(View.VISIBLE, r.findViewById(R.id.btnLogin).getVisibility());
    }

    @Test
    public void correoYaRegistradoSeRechaza() throws Exception {
        Arranque.servidores();
        Arranque.cuenta(EMAIL, PASSW, 0);
        registro(Arranque.login(), EMAIL);
        assertEquals(cadena(R.string.str_error_renovador_registrado), ShadowToast.getTextOfLatestToast());
        // The service refuses the duplicate: it still holds the one account, and none is saved on
        // the device.
        assertEquals("1", servidor("SELECT COUNT(*) FROM Renovador"));
        assertNull(local("SELECT Email FROM CT_RENOVADOR"));
    }

    @Test
    public void tocarLaVersionDiceSiHayRed() throws Exception {
        Arranque.servidores();
        cls_login login = Arranque.login();
        // The version label reads 1.0; tapping it toasts whether there is a network, and sinRed
        // flips the answer on the same screen.
        assertEquals("1.0", texto(login, R.id.txtVersion));
        login.findViewById(R.id.txtVersion).performClick();
        assertEquals(cadena(R.string.str_con_senal), ShadowToast.getTextOfLatestToast());
        sinRed();
        login.findViewById(R.id.txtVersion).performClick();
        assertEquals(cadena(R.string.str_sin_senal), ShadowToast.getTextOfLatestToast());
    }
}
