package com.example.appic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.mail.internet.MimeMessage;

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

    /** Runs SQL (values as ? parameters) on the service's store: a query's rows, columns joined by ",", rows by ";" (null: no row). */
    public static String servidor(String sql, Object... v) throws Exception {
        try (Connection c = DriverManager.getConnection(ServidorSoap.JDBC); PreparedStatement s = c.prepareStatement(sql)) {
            for (int i = 0; i < v.length; i++) {
                s.setObject(i + 1, v[i]);
            }
            return s.execute() ? unir(s.getResultSet()) : null;
        }
    }

    private static String unir(ResultSet r) throws Exception {
        StringBuilder b = null;
        while (r.next()) {
            b = b == null ? new StringBuilder() : b.append(';');
            for (int i = 1; i <= r.getMetaData().getColumnCount(); i++) {
                b.append(i == 1 ? "" : ",").append(r.getString(i));
            }
        }
        return b == null ? null : b.toString();
    }

    /** A query on the device's APPIC.db: columns joined by ",", rows by ";" (null: no row). */
    public static String local(String sql) {
        try (Cursor c = new DBM(RuntimeEnvironment.getApplication()).RegresaRegistros(sql)) {
            StringBuilder b = null;
            while (c.moveToNext()) {
                b = b == null ? new StringBuilder() : b.append(';');
                for (int i = 0; i < c.getColumnCount(); i++) {
                    b.append(i == 0 ? "" : ",").append(c.getString(i));
                }
            }
            return b == null ? null : b.toString();
        }
    }

    /** Answers yes to the latest AlertDialog. */
    public static void si() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        esperar();
    }

    /** View {@code id} of a screen, a dialog or a view. */
    public static View vista(Object v, int id) {
        return v instanceof Activity ? ((Activity) v).findViewById(id) : v instanceof Dialog ? ((Dialog) v).findViewById(id)
                : ((View) v).findViewById(id);
    }

    public static void texto(Object v, int id, String t) {
        ((EditText) vista(v, id)).setText(t);
    }

    public static String texto(Object v, int id) {
        return ((TextView) vista(v, id)).getText().toString();
    }

    /** A string resource. */
    public static String cadena(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    public static String cuerpo(MimeMessage m) throws Exception {
        return m.getContent().toString();
    }

    /** Selects the spinner's item at {@code pos}. */
    public static void elegir(Object v, int id, int pos) {
        ((Spinner) vista(v, id)).setSelection(pos);
        esperar();
    }

    /** Selects the spinner's item shown as {@code s} (Robolectric calls its onItemSelected at once). */
    public static void elegir(Object v, int id, String s) {
        Spinner sp = (Spinner) vista(v, id);
        for (int i = 0; i < sp.getCount(); i++) {
            if (sp.getItemAtPosition(i).toString().equals(s)) {
                sp.setSelection(i);
            }
        }
        esperar();
    }

    /** Picks a date in the date picker that view {@code id} opens on touch. */
    public static void fecha(Activity a, int id, int anio, int mes, int dia) {
        a.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(anio, mes, dia);
        d.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        esperar();
    }

    public static void tocar(Object v, int id) {
        vista(v, id).performClick();
        esperar();
    }

    /** Taps a button and builds the screen it opens (null if none). */
    public static Activity clic(Activity a, int id) {
        tocar(a, id);
        return abrir(a);
    }

    /** Row i of a list (its header views skipped). */
    public static View fila(ListView lv, int i) {
        return lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv);
    }

    public static View fila(Activity a, int lista, int i) {
        return fila((ListView) a.findViewById(lista), i);
    }

    /** Rows of a list, its header views not counted. */
    public static int filas(ListView lv) {
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount();
    }

    public static int filas(Activity a, int lista) {
        return filas((ListView) a.findViewById(lista));
    }

    /** Taps button {@code boton} of row i and lets the screen settle. */
    public static void tocarFila(Activity a, int lista, int i, int boton) {
        fila(a, lista, i).findViewById(boton).performClick();
        esperar();
    }

    /** Taps button {@code boton} of row i and builds the screen it opens (null if none). */
    public static Activity boton(Activity a, int lista, int i, int boton) {
        tocarFila(a, lista, i, boton);
        return abrir(a);
    }
}
