// Stand-in for the iGET REST API, used by runs and tests: serves the companies, branches, units, tires and the user
// (with its token) of a user's company from its H2 store (iget.sql), and keeps the inspections posted to it.
package appic.stubs;

import static appic.stubs.ServidorSoap.preparar;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * GET /api/{Companias|Sucursales|Unidades|Llantas|Usuario}/?email=..&amp;password=.. answers
 * {"companias": [...]} (and so on; the user as one object with its token) for the company of the
 * user with that email and password, 401 otherwise.
 * POST /app/flota/inspeccion/simplificada with "Authorization: token &lt;token&gt;" and
 * {"vehiclesForm": {id: {"id", "km"}}, "tiresForm": {id: {"id", "presion", "profundidad_central",
 * "profundidad_derecha", "profundidad_izquierda"}}} keeps one inspection per vehicle of the user's
 * company with the tires of those vehicles and answers {"status": "Inspección Realizada"}; an
 * unknown token (401) or an unknown vehicle or tire (400) keeps nothing and answers why.
 */
public final class ServidorIget {
    static final String JDBC = "jdbc:h2:mem:iget;DB_CLOSE_DELAY=-1;DATABASE_TO_UPPER=FALSE";
    private static HttpServer servidor;

    private ServidorIget() {
    }

    /** Starts the API once (127.0.0.1, free port), rebuilds the store on every call; returns the base URL. */
    public static synchronized String iniciar() throws Exception {
        if (servidor == null) {
            org.h2.Driver.load();
            servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            servidor.createContext("/api/", ServidorIget::listar);
            servidor.createContext("/app/flota/inspeccion/simplificada", ServidorIget::inspeccion);
            servidor.start();
        }
        try (Connection c = conexion(); Statement s = c.createStatement()) {
            s.execute("DROP ALL OBJECTS");
            s.execute(Files.readString(Path.of(System.getProperty("user.dir"), "stubs/server/appic/stubs/iget.sql")));
        }
        return "http://127.0.0.1:" + servidor.getAddress().getPort();
    }

    /** Adds a user of the company with a new token; returns the token. */
    public static String cuenta(String email, String password, int compania) throws SQLException {
        String token = UUID.randomUUID().toString().replace("-", "");
        cambiar("INSERT INTO Usuario (username, email, password, token, compania) VALUES (?, ?, ?, ?, ?)",
                email.substring(0, email.indexOf('@')), email, password, token, compania);
        return token;
    }

    /** Gives the user a new token: the one it had is refused from then on. */
    public static void renovarToken(String email) throws SQLException {
        cambiar("UPDATE Usuario SET token = ? WHERE email = ?", UUID.randomUUID().toString().replace("-", ""), email);
    }

    /** The inspections kept, one line per tire: "vehiculo km llanta presion profundidad_central". */
    public static List<String> inspecciones() throws SQLException {
        List<String> r = new ArrayList<>();
        for (Map<String, Object> f : filas("SELECT i.vehiculo, i.km, l.llanta, l.presion, l.profundidad_central FROM Inspeccion i"
                + " JOIN InspeccionLlanta l ON l.inspeccion = i.id ORDER BY i.id, l.llanta")) {
            r.add(f.get("vehiculo") + " " + f.get("km") + " " + f.get("llanta") + " " + texto(f.get("presion")) + " "
                    + texto(f.get("profundidad_central")));
        }
        return r;
    }

    private static void listar(HttpExchange h) throws IOException {
        try {
            Map<String, String> q = parametros(h.getRequestURI().getRawQuery());
            List<Map<String, Object>> u = filas("SELECT id, username, email, token, compania FROM Usuario WHERE email = ? AND password = ?",
                    q.get("email"), q.get("password"));
            if (u.isEmpty()) {
                responder(h, 401, new JSONObject(Map.of("detail", "Correo o contraseña incorrectos")));
                return;
            }
            Object compania = u.get(0).get("compania");
            String recurso = h.getRequestURI().getPath().substring("/api/".length()).replace("/", "");
            JSONObject r = new JSONObject();
            switch (recurso) {
                case "Companias" -> r.put("companias", arreglo(filas("SELECT id, compania FROM Compania WHERE id = ?", compania)));
                case "Sucursales" -> r.put("sucursales", arreglo(filas("SELECT id, nombre, compania FROM Sucursal WHERE compania = ?"
                        + " ORDER BY id", compania)));
                case "Unidades" -> r.put("unidades", arreglo(filas("SELECT v.* FROM Vehiculo v JOIN Sucursal s ON s.id = v.sucursal"
                        + " WHERE s.compania = ? ORDER BY v.id", compania)));
                case "Llantas" -> r.put("llantas", arreglo(filas("SELECT l.* FROM Llanta l JOIN Vehiculo v ON v.id = l.vehiculo"
                        + " JOIN Sucursal s ON s.id = v.sucursal WHERE s.compania = ? ORDER BY l.id", compania)));
                case "Usuario" -> {
                    u.get(0).remove("compania");
                    r.put("usuario", new JSONObject(u.get(0)));
                }
                default -> {
                    responder(h, 404, new JSONObject(Map.of("detail", "No encontrado: " + recurso)));
                    return;
                }
            }
            responder(h, 200, r);
        } catch (Exception e) {
            responder(h, 500, new JSONObject(Map.of("detail", String.valueOf(e))));
        }
    }

    private static void inspeccion(HttpExchange h) throws IOException {
        if (!"POST".equals(h.getRequestMethod())) {
            responder(h, 405, new JSONObject(Map.of("status", "Método no permitido")));
            return;
        }
        try (InputStream in = h.getRequestBody()) {
            String autorizacion = String.valueOf(h.getRequestHeaders().getFirst("Authorization"));
            List<Map<String, Object>> u = filas("SELECT id, compania FROM Usuario WHERE CONCAT('token ', token) = ?", autorizacion);
            if (u.isEmpty()) {
                responder(h, 401, new JSONObject(Map.of("status", "Token inválido")));
                return;
            }
            JSONObject cuerpo = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            JSONObject vehiculos = cuerpo.optJSONObject("vehiclesForm");
            JSONObject llantas = cuerpo.optJSONObject("tiresForm");
            if (vehiculos == null || vehiculos.length() == 0 || llantas == null || llantas.length() == 0) {
                responder(h, 400, new JSONObject(Map.of("status", "Faltan vehículos o llantas")));
                return;
            }
            try (Connection c = conexion()) {
                c.setAutoCommit(false);
                Map<String, Integer> inspecciones = new HashMap<>();
                for (Iterator<String> i = vehiculos.keys(); i.hasNext(); ) {
                    JSONObject v = vehiculos.getJSONObject(i.next());
                    if (filas(c, "SELECT v.id FROM Vehiculo v JOIN Sucursal s ON s.id = v.sucursal WHERE v.id = ? AND s.compania = ?",
                            v.getInt("id"), u.get(0).get("compania")).isEmpty()) {
                        c.rollback();
                        responder(h, 400, new JSONObject(Map.of("status", "Vehículo desconocido: " + v.get("id"))));
                        return;
                    }
                    try (PreparedStatement ps = c.prepareStatement("INSERT INTO Inspeccion (usuario, vehiculo, km, fecha)"
                            + " VALUES (?, ?, ?, CURRENT_TIMESTAMP)", Statement.RETURN_GENERATED_KEYS)) {
                        ps.setObject(1, u.get(0).get("id"));
                        ps.setInt(2, v.getInt("id"));
                        ps.setInt(3, v.getInt("km"));
                        ps.executeUpdate();
                        try (ResultSet k = ps.getGeneratedKeys()) {
                            k.next();
                            inspecciones.put(String.valueOf(v.getInt("id")), k.getInt(1));
                        }
                    }
                }
                for (Iterator<String> i = llantas.keys(); i.hasNext(); ) {
                    JSONObject l = llantas.getJSONObject(i.next());
                    List<Map<String, Object>> ll = filas(c, "SELECT vehiculo FROM Llanta WHERE CAST(id AS VARCHAR) = ?", l.getString("id"));
                    Integer insp = ll.isEmpty() ? null : inspecciones.get(String.valueOf(ll.get(0).get("vehiculo")));
                    if (insp == null) {
                        c.rollback();
                        responder(h, 400, new JSONObject(Map.of("status", "Llanta desconocida: " + l.get("id"))));
                        return;
                    }
                    try (PreparedStatement ps = preparar(c, "INSERT INTO InspeccionLlanta VALUES (?, ?, ?, ?, ?, ?)", insp,
                            Integer.parseInt(l.getString("id")), new BigDecimal(l.getString("presion")),
                            new BigDecimal(l.getString("profundidad_central")), new BigDecimal(l.getString("profundidad_derecha")),
                            new BigDecimal(l.getString("profundidad_izquierda")))) {
                        ps.executeUpdate();
                    }
                }
                c.commit();
            }
            responder(h, 200, new JSONObject(Map.of("status", "Inspección Realizada")));
        } catch (Exception e) {
            responder(h, 400, new JSONObject(Map.of("status", "Inspección no válida: " + e)));
        }
    }

    private static Connection conexion() throws SQLException {
        return DriverManager.getConnection(JDBC);
    }

    private static int cambiar(String sql, Object... valores) throws SQLException {
        try (Connection c = conexion(); PreparedStatement ps = preparar(c, sql, valores)) {
            return ps.executeUpdate();
        }
    }

    private static List<Map<String, Object>> filas(String sql, Object... valores) throws SQLException {
        try (Connection c = conexion()) {
            return filas(c, sql, valores);
        }
    }

    /** The rows of a query, each a map of its columns by label, in order. */
    private static List<Map<String, Object>> filas(Connection c, String sql, Object... valores) throws SQLException {
        List<Map<String, Object>> r = new ArrayList<>();
        try (PreparedStatement ps = preparar(c, sql, valores); ResultSet rs = ps.executeQuery()) {
            ResultSetMetaData md = rs.getMetaData();
            while (rs.next()) {
                Map<String, Object> f = new java.util.LinkedHashMap<>();
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    f.put(md.getColumnLabel(i), rs.getObject(i));
                }
                r.add(f);
            }
        }
        return r;
    }

    private static JSONArray arreglo(List<Map<String, Object>> filas) {
        JSONArray a = new JSONArray();
        for (Map<String, Object> f : filas) {
            a.put(new JSONObject(f));
        }
        return a;
    }

    private static String texto(Object v) {
        return v instanceof BigDecimal d ? d.stripTrailingZeros().toPlainString() : String.valueOf(v);
    }

    private static Map<String, String> parametros(String query) {
        Map<String, String> p = new HashMap<>();
        if (query != null) {
            for (String par : query.split("&")) {
                int i = par.indexOf('=');
                if (i > 0) {
                    p.put(URLDecoder.decode(par.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(par.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return p;
    }

    private static void responder(HttpExchange h, int estado, JSONObject cuerpo) throws IOException {
        byte[] b = cuerpo.toString().getBytes(StandardCharsets.UTF_8);
        h.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        h.sendResponseHeaders(estado, b.length);
        try (OutputStream out = h.getResponseBody()) {
            out.write(b);
        }
    }
}
