// Starts the stand-ins for the app's outside servers on this machine (SOAP service with its H2 store, SMTPS mail
// server) and points Global's settings at them; used by runs and tests.
package appic.stubs;

import com.example.appic.Global;
import com.icegreen.greenmail.util.DummyTrustManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public final class Servidores {
    public static final String CORREO = "avisos@appic.test";
    public static final String CONTRASEÑA = "Clave-de-prueba";

    /** The GreenMail server (SMTPS), in a class loader of its own: see arrancarCorreo(). */
    private static Object smtp;

    private Servidores() {
    }

    /**
     * Starts both servers on 127.0.0.1 (free ports) the first time, then on every call empties
     * the store (catalogs reloaded, the app's version marked current) and the mailboxes, and sets
     * Global.WS, CNXSQL, HOST, PORT, AUTH, CORREO, CONTRASEÑA.
     * The servers stay up (same ports) for the JVM: javax.mail's default Session keeps the first
     * host and port it was given.
     */
    public static synchronized void iniciar() {
        try {
            Global.WS = ServidorSoap.iniciar();
            Global.URL_IGET = ServidorIget.iniciar();
            if (smtp == null) {
                // The app's mail code opens SSL sockets through javax.net.ssl.SSLSocketFactory, that is the
                // JVM's default SSL context: make it accept GreenMail's test certificate.
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(null, new TrustManager[]{new DummyTrustManager()}, null);
                SSLContext.setDefault(ssl);
                smtp = arrancarCorreo();
            }
            invocar(smtp, "purgeEmailFromAllMailboxes");
            Global.PORT = String.valueOf(invocar(invocar(smtp, "getSmtps"), "getPort"));
        } catch (Exception e) {
            throw new IllegalStateException("No arrancaron los servidores de prueba", e);
        }
        Global.CNXSQL = ServidorSoap.JDBC;
        Global.HOST = "127.0.0.1";
        Global.AUTH = "true";
        Global.CORREO = CORREO;
        Global.CONTRASEÑA = CONTRASEÑA;
    }

    /** The mails received since the last iniciar(). */
    public static synchronized MimeMessage[] correos() {
        try {
            Object[] recibidos = (Object[]) invocar(smtp, "getReceivedMessages");
            MimeMessage[] correos = new MimeMessage[recibidos.length];
            for (int i = 0; i < recibidos.length; i++) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                invocar(recibidos[i], "writeTo", b);
                correos[i] = new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(b.toByteArray()));
            }
            return correos;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Marks the app's version no longer current in the store, so SELECT_VERSION tells the app it is outdated. */
    public static void retirarVersion() throws Exception {
        SoapCuenta.retirarVersion();
    }

    /**
     * GreenMail reads each mail through javax.mail's default Session, which the app's mail code
     * takes first with its own Authenticator, so GreenMail would be refused ("Access to default
     * session denied"): it runs with its own copy of javax.mail, in a class loader of its own.
     */
    private static Object arrancarCorreo() throws Exception {
        ClassLoader aparte = new URLClassLoader(new URL[]{jar("com/icegreen/greenmail/util/GreenMail.class"),
                jar("javax/mail/Session.class"), jar("javax/activation/DataHandler.class"), jar("org/slf4j/LoggerFactory.class")},
                ClassLoader.getPlatformClassLoader());
        Class<?> setup = aparte.loadClass("com.icegreen.greenmail.util.ServerSetup");
        Object servidor = setup.getConstructor(int.class, String.class, String.class).newInstance(0, "127.0.0.1", "smtps");
        invocar(servidor, "setServerStartupTimeout", 30000L);   // a loaded machine starts it slowly
        Object greenMail = aparte.loadClass("com.icegreen.greenmail.util.GreenMail").getConstructor(setup).newInstance(servidor);
        invocar(greenMail, "setUser", CORREO, CORREO, CONTRASEÑA);
        invocar(greenMail, "start");
        return greenMail;
    }

    /** The jar on the class path that holds the given class file. */
    private static URL jar(String clase) throws Exception {
        String u = ClassLoader.getSystemResource(clase).toString();
        return new URL(u.substring("jar:".length(), u.indexOf("!/")));
    }

    private static Object invocar(Object o, String metodo, Object... args) throws Exception {
        for (Method m : o.getClass().getMethods()) {
            if (m.getName().equals(metodo) && m.getParameterCount() == args.length) {
                return m.invoke(o, args);
            }
        }
        throw new NoSuchMethodException(metodo);
    }
}
