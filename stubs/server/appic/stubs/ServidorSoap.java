// Stand-in for the WebServicePrincipal.asmx SOAP service, used by runs and tests: answers each operation from its H2 store.
package appic.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The SOAP 1.1 service: the SOAPAction header names the operation (as ASMX routes it), the body's
 * method element carries the parameters by name. An operation answers {@link Filas} (one
 * &lt;Table&gt; element of columns per row) or a value written as the Result's text.
 * Each area of operations (SoapCuenta, SoapCatalogos, ...) adds its tables and operations in
 * {@code registrar()}, called once from {@link #iniciar()}.
 */
public final class ServidorSoap {
    /** The store, shared with the app's CnxSQL through Global.CNXSQL. */
    public static final String JDBC = "jdbc:h2:mem:appic;MODE=MSSQLServer;DB_CLOSE_DELAY=-1;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE";
    static final String NS = "http://tempuri.org/";
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** One operation: the request parameters by name in, Filas or a value out. */
    interface Operacion {
        Object atender(Map<String, String> p) throws Exception;
    }

    /** Rows already written as XML. */
    record Filas(String xml) {
    }

    private static final Map<String, Operacion> OPERACIONES = new HashMap<>();
    private static final List<String> ESQUEMAS = new ArrayList<>();
    private static HttpServer servidor;

    private ServidorSoap() {
    }

    /** Starts the service once (127.0.0.1, free port), rebuilds the store on every call; returns the service URL. */
    static synchronized String iniciar() throws Exception {
        if (servidor == null) {
            org.h2.Driver.load();   // registers H2 for this class loader, the app's CnxSQL included
            SoapCatalogos.registrar();
            SoapCuenta.registrar();
            SoapFlotas.registrar();
            SoapAnalisis.registrar();
            SoapSemaforo.registrar();
            SoapDescarga.registrar();
            servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            servidor.createContext("/WebServicePrincipal.asmx", ServidorSoap::atender);
            servidor.start();
        }
        try (Connection c = conexion(); Statement s = c.createStatement()) {
            s.execute("DROP ALL OBJECTS");
            for (String sql : ESQUEMAS) {
                s.execute(sql);
            }
        }
        return "http://127.0.0.1:" + servidor.getAddress().getPort() + "/WebServicePrincipal.asmx";
    }

    static void esquema(String sql) {
        ESQUEMAS.add(sql);
    }

    static void operacion(String nombre, Operacion op) {
        OPERACIONES.put(nombre, op);
    }

    static Connection conexion() throws SQLException {
        return DriverManager.getConnection(JDBC);
    }

    /** The rows of a query, each a &lt;Table&gt; of its columns in order; a null column is an empty element. */
    static Filas filas(String sql, Object... valores) throws SQLException {
        StringBuilder b = new StringBuilder();
        try (Connection c = conexion(); PreparedStatement ps = preparar(c, sql, valores); ResultSet rs = ps.executeQuery()) {
            ResultSetMetaData md = rs.getMetaData();
            while (rs.next()) {
                b.append("<Table>");
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    String n = md.getColumnLabel(i);
                    Object v = rs.getObject(i);
                    b.append(v == null ? "<" + n + " />" : "<" + n + ">" + texto(valor(v)) + "</" + n + ">");
                }
                b.append("</Table>");
            }
        }
        return new Filas(b.toString());
    }

    /** Runs an INSERT/UPDATE/DELETE; returns the rows it touched. */
    static int cambiar(String sql, Object... valores) throws SQLException {
        try (Connection c = conexion(); PreparedStatement ps = preparar(c, sql, valores)) {
            return ps.executeUpdate();
        }
    }

    /** Runs an INSERT; returns the new identity, 0 if no row was inserted. */
    static long insertar(String sql, Object... valores) throws SQLException {
        try (Connection c = conexion(); PreparedStatement ps = c.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
            for (int i = 0; i < valores.length; i++) {
                ps.setObject(i + 1, valores[i]);
            }
            ps.executeUpdate();
            try (ResultSet k = ps.getGeneratedKeys()) {
                return k.next() ? k.getLong(1) : 0;
            }
        }
    }

    /** Stores the named properties in the columns of the same name (the row with the same key values is replaced); answers 1. */
    static int guardar(String tabla, String llave, String[] columnas, Map<String, String> p) throws SQLException {
        Object[] valores = new Object[columnas.length];
        for (int i = 0; i < valores.length; i++) {
            if (!p.containsKey(columnas[i])) {
                throw new IllegalArgumentException("Falta el parámetro " + columnas[i]);
            }
            valores[i] = p.get(columnas[i]);
        }
        return cambiar("MERGE INTO " + tabla + " (" + String.join(", ", columnas) + ") KEY (" + llave + ") VALUES ("
                + "?, ".repeat(valores.length - 1) + "?)", valores);
    }

    static PreparedStatement preparar(Connection c, String sql, Object... valores) throws SQLException {
        PreparedStatement ps = c.prepareStatement(sql);
        for (int i = 0; i < valores.length; i++) {
            ps.setObject(i + 1, valores[i]);
        }
        return ps;
    }

    /** A column as .NET writes it: dates as yyyy-MM-ddTHH:mm:ss, decimals plain. */
    private static String valor(Object v) {
        if (v instanceof java.sql.Date d) {
            return d + "T00:00:00";
        } else if (v instanceof Timestamp t) {
            return t.toLocalDateTime().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
        } else if (v instanceof BigDecimal d) {
            return d.toPlainString();
        }
        return String.valueOf(v);
    }

    private static void atender(HttpExchange h) throws IOException {
        String xml;
        int estado = 200;
        try (InputStream in = h.getRequestBody()) {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Element cuerpo = hijo(f.newDocumentBuilder().parse(in).getDocumentElement(), "Body");
            Element metodo = hijo(cuerpo, null);
            String accion = String.valueOf(h.getRequestHeaders().getFirst("SOAPAction")).replace("\"", "");
            Operacion op = OPERACIONES.get(metodo.getLocalName());
            if (op == null || !accion.equals(NS + metodo.getLocalName())) {
                throw new IllegalArgumentException("Server did not recognize the value of HTTP Header SOAPAction: " + accion + ".");
            }
            Map<String, String> p = new HashMap<>();
            for (Node n = metodo.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element e) {   // a repeated parameter: the first one counts, as in ASMX
                    p.putIfAbsent(e.getLocalName(), "true".equals(e.getAttributeNS(XSI, "nil")) ? null : e.getTextContent());
                }
            }
            Object r = op.atender(p);
            String m = metodo.getLocalName();
            xml = "<" + m + "Response xmlns=\"" + NS + "\"><" + m + "Result>"
                    + (r instanceof Filas fs ? fs.xml() : r == null ? "" : texto(String.valueOf(r)))
                    + "</" + m + "Result></" + m + "Response>";
        } catch (Exception e) {
            estado = 500;
            xml = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + texto(String.valueOf(e)) + "</faultstring></soap:Fault>";
        }
        byte[] b = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>"
                + xml + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        h.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        h.sendResponseHeaders(estado, b.length);
        try (OutputStream out = h.getResponseBody()) {
            out.write(b);
        }
    }

    private static Element hijo(Element e, String nombre) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (nombre == null || nombre.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("Falta el elemento " + (nombre == null ? "del método" : nombre));
    }

    private static String texto(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
