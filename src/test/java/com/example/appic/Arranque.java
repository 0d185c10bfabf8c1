package com.example.appic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import appic.stubs.ServidorSoap;
import appic.stubs.Servidores;

/** Test support: the stand-ins, an account in the service's store, the way in through cls_login. */
public final class Arranque {
    public static final String EMAIL = "renovador@appic.test";
    public static final String PASSW = "Llanta2024";

    private Arranque() {
    }

    /** Starts the stand-ins with an empty store; AsyncTasks run at once on the calling thread. */
    public static void servidores() {
        Servidores.iniciar();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        cls_login.numRegistro = 0;               // a new start of the app: cls_login's static counters start over
        cls_login.numRegistro_Dispositivo = 0;
    }

    /** Adds an account to the service's store and returns its id. */
    public static int cuenta(String email, String passw, int passNvo) throws Exception {
        try (Connection c = DriverManager.getConnection(ServidorSoap.JDBC);
             PreparedStatement s = c.prepareStatement("INSERT INTO Renovador (Empresa, NombreResponsable, Email, Telefono, Passw,"
                     + " PassAnterior, idPais, idEstado, idEstatus, PassNvo, FechaRegistro) VALUES ('Renovadora Norte', 'Ana Ruiz', ?,"
                     + " '5550001111', ?, '', 1, 1, 1, ?, CURRENT_DATE)", new String[]{"id"})) {
            s.setString(1, email);
            s.setString(2, passw);
            s.setInt(3, passNvo);
            s.executeUpdate();
            ResultSet r = s.getGeneratedKeys();
            r.next();
            return r.getInt(1);
        }
    }

    /** Opens cls_login (the catalogs download at its first start). */
    public static cls_login login() {
        cls_login login = Robolectric.buildActivity(cls_login.class).setup().get();
        esperar();
        return login;
    }

    /** Types the user and password and taps the login button. */
    public static void entrar(cls_login login, String usuario, String passw) {
        ((EditText) login.findViewById(R.id.edtNombreUsuario)).setText(usuario);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(passw);
        login.findViewById(R.id.btnLogin).performClick();
        esperar();
    }

    /** Stand-ins, a registered account, its login: the cls_menu that opens. */
    public static cls_menu entrarAlMenu() throws Exception {
        servidores();
        cuenta(EMAIL, PASSW, 0);
        cls_login login = login();
        entrar(login, EMAIL, PASSW);
        return (cls_menu) abrir(login);
    }

    /** Builds the activity that {@code desde} started last (null when it started none). */
    public static Activity abrir(Activity desde) {
        Intent i = shadowOf(desde).getNextStartedActivity();
        if (i == null) {
            return null;
        }
        try {
            Class<? extends Activity> clase = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(clase, i).setup().get();
            esperar();
            return a;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper and the work it hands to other threads (Volley, mail) settle. */
    public static void esperar() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
