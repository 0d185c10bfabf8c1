// Stand-in for the semáforo uploads of WebServicePrincipal.asmx (INSERT_SEMAFORO_LT*, INSERT_SEMAFORO_COMPLETO*),
// used by runs and tests.
package appic.stubs;

import static appic.stubs.ServidorSoap.operacion;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Map;

/**
 * Each upload keeps every property it is sent, in a column named as the property, and answers 1;
 * a row sent again for the same key replaces the stored one. A table's columns follow the order
 * the app sends them, which is the order the first-login download (SELECT_SEMAFORO_LT / _COMPLETO)
 * reads them back, after the id. A report's detail (INSERT_SEMAFORO_LT_DETALLE,
 * INSERT_SEMAFORO_COMPLETO_DETALLE) is kept only when rows of that report were uploaded;
 * otherwise it answers 0.
 */
final class SoapSemaforo {
    private SoapSemaforo() {
    }

    private static final String LT = "idrenovador INT, idflota INT, idflotadisp INT, idvehiculo INT, idsemaforo INT, idnumerosemaforo INT, "
            + columnas("llanta", 1, 12) + "idestatus INT, llanta13 INT, llanta14 INT, " + columnas("tipo", 1, 14)
            + columnas("desmontar", 1, 14) + "nounidad VARCHAR(50), idtipo INT, idmedida INT, fecha VARCHAR(20), estatus VARCHAR(20), idmedida2 INT";
    private static final String COMPLETO = "_id INT, idrenovador INT, idflota INT, idflotadisp INT, idsemaforo INT, idnumerosemaforo INT,"
            + " fecha VARCHAR(20), nounidad VARCHAR(50), noeconomico VARCHAR(50), idmedida INT, idmarca INT, idposicion INT,"
            + " remanente DECIMAL(10,2), tipo INT, tipoeje INT, desgaste INT, duales INT, reparacion INT, preciopromedio DECIMAL(10,2),"
            + " idestatus INT, estatus VARCHAR(20), idtipounidad INT, enviarreparacion INT, retirar INT";
    private static final String LT_DETALLE = "idrenovador INT, idflota INT, idflotadisp INT, idsemaforo INT, idnumerosemaforo INT, estatus VARCHAR(20)";
    private static final String COMENTARIOS = "_id INT, idrenovador INT, idflota INT, idflotadisp INT, idsemaforo INT, idnumerosemaforo INT,"
            + " comentarios VARCHAR(4000)";
    private static final String COMPLETO_DETALLE = "_id INT, " + LT_DETALLE;
    /** A report: its renovador, the device's fleet (as SoapFlotas keys a fleet), date id and number. */
    private static final String REPORTE = "idrenovador,idflotadisp,idsemaforo,idnumerosemaforo";

    static void registrar() {
        tabla("SEMAFORO_LT", LT);
        tabla("SEMAFORO_LT_DETALLE", LT_DETALLE);
        tabla("SEMAFORO_COMPLETO", COMPLETO);
        tabla("SEMAFORO_COMPLETO_COMENTARIOS", COMENTARIOS);
        tabla("SEMAFORO_COMPLETO_DETALLE", COMPLETO_DETALLE);
        operacion("INSERT_SEMAFORO_LT", p -> guardar("SEMAFORO_LT", REPORTE + ",nounidad", LT, p, null));
        operacion("INSERT_SEMAFORO_LT_DETALLE", p -> guardar("SEMAFORO_LT_DETALLE", REPORTE, LT_DETALLE, p, "SEMAFORO_LT"));
        operacion("INSERT_SEMAFORO_COMPLETO", p -> guardar("SEMAFORO_COMPLETO", "idrenovador,idflotadisp,_id", COMPLETO, p, null));
        operacion("INSERT_SEMAFORO_COMPLETO_COMENTARIOS", p -> guardar("SEMAFORO_COMPLETO_COMENTARIOS", REPORTE, COMENTARIOS, p, null));
        operacion("INSERT_SEMAFORO_COMPLETO_DETALLE", p -> guardar("SEMAFORO_COMPLETO_DETALLE", REPORTE, COMPLETO_DETALLE, p, "SEMAFORO_COMPLETO"));
    }

    private static String columnas(String prefijo, int desde, int hasta) {
        StringBuilder b = new StringBuilder();
        for (int i = desde; i <= hasta; i++) {
            b.append(prefijo).append(i).append(" INT, ");
        }
        return b.toString();
    }

    private static void tabla(String nombre, String columnas) {
        ServidorSoap.esquema("CREATE TABLE " + nombre + " (id INT IDENTITY(1,1) PRIMARY KEY, " + columnas + ")");
    }

    /**
     * Stores the request's properties in the columns of the same names (the row with the same key
     * values is replaced) and answers 1; with a report table, answers 0 and keeps nothing while
     * that table holds no row of the report.
     */
    private static int guardar(String tabla, String llave, String columnas, Map<String, String> p, String reporte) throws Exception {
        String[] nombres = Arrays.stream(columnas.split(",\\s*(?=[A-Za-z_])")).map(c -> c.trim().split(" ")[0]).toArray(String[]::new);
        if (reporte != null) {
            try (Connection cn = ServidorSoap.conexion(); PreparedStatement ps = cn.prepareStatement("SELECT COUNT(*) FROM " + reporte
                    + " WHERE " + REPORTE.replace(",", " = ? AND ") + " = ?")) {
                String[] r = REPORTE.split(",");
                for (int i = 0; i < r.length; i++) {
                    ps.setString(i + 1, p.get(r[i]));
                }
                try (ResultSet rs = ps.executeQuery()) {
                    if (rs.next() && rs.getInt(1) == 0) {
                        return 0;
                    }
                }
            }
        }
        return ServidorSoap.guardar(tabla, llave, nombres, p);
    }
}
