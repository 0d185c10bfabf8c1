// Stand-in for the analysis and findings uploads of WebServicePrincipal.asmx (INSERT_ANALISIS_FLOTA,
// INSERT_ANALISIS_FLOTA_LLANTA2, INSERT_HALLAZGOS_MAX), used by runs and tests.
package appic.stubs;

import static appic.stubs.ServidorSoap.cambiar;
import static appic.stubs.ServidorSoap.insertar;
import static appic.stubs.ServidorSoap.operacion;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Map;

/**
 * Each upload keeps every property it is sent, in a column named as the property, and answers the
 * row's id; a row sent again for the same key replaces the stored one and keeps its id.
 * ANALISIS_FLOTA: one analysed unit (key: account, device fleet, device unit id sent as
 * idtallerpatio, analysis); its id is the server unit id the app sends with the unit's tires.
 * ANALISIS_FLOTA_LLANTA: one tire (key: account, server unit, position). HALLAZGOS: one finding
 * (key: account, idhallazgo, idnumero), photo as base64 text.
 */
final class SoapAnalisis {
    private SoapAnalisis() {
    }

    private static final String UNIDAD = "idrenovador INT, idflota INT, idflotadisp INT, idtallerpatio INT, fecha VARCHAR(20),"
            + " nounidad VARCHAR(225), matricula VARCHAR(225), marca VARCHAR(225), tipovehiculo INT, tipoeje INT,"
            + " kilometraje DECIMAL(12,2), idestatus INT, idanalisis INT, numeroanalisis INT, direccion INT, traccion INT, ejelibre INT";

    private static final String LLANTA = "idRenovador INT, idFlota INT, idFlotaDisp INT, idTaller INT, idUnidad INT, Psicion INT,"
            + " Marca INT, idMedida INT, TipoConstruccion INT, TipoLlanta INT, MarcaRenovado INT, Diseno VARCHAR(225),"
            + " PisoRemanente INT, PresionMedida INT, Presion INT, ValvulaTapo INT, ValvulaDanada INT, ValvulaInaccesible INT,"
            + " FaltanteTuercas INT, FaltanteBirlos INT, FaltanteCapuchones INT, DualPiso INT, DualRadConv INT,"
            + " DualDifProfundidad INT, DualDifMedida INT, DualDifMarca INT, DualDifPresion INT, DualOriginalRenovado INT,"
            + " LlantaAplicacionNoRecomendada INT, LlantaParaRenovar INT, LlantaProximaRenovar INT, LlantaAmarron INT,"
            + " LlantaUsoExcesivo INT, LlantaDesgasteAlineacion INT, LlantaDesgasteSuspension INT, LlantaDesgasteOtro INT,"
            + " LlantaArrastreLateral INT, DanoIrreparable INT, DanoRepararCorona INT, DanoRepararCostado INT,"
            + " DanoRepararHombro INT, RinesEspaciamiento INT, RinesDanado INT, DiferenciaPresion INT, IdEstatus INT,"
            + " IdTipoEje INT, Kilometraje DECIMAL(12,2), idanalisis INT, numeroanalisis INT, noeconomico VARCHAR(225)";

    private static final String HALLAZGO = "idrenovador INT, idflota INT, idhallazgo INT, idnumero INT, fecha VARCHAR(20),"
            + " foto VARCHAR, nounidad VARCHAR(225), placa VARCHAR(225), posicion VARCHAR(225), llanta VARCHAR(225),"
            + " llantaotro VARCHAR(225), suspension VARCHAR(225), suspensionotro VARCHAR(225), rines VARCHAR(225),"
            + " rinesotro VARCHAR(225), area VARCHAR(225), areaotro VARCHAR(225), aspectos VARCHAR(225),"
            + " aspectosotro VARCHAR(225), comentariosgenerales VARCHAR(225), status INT";

    static void registrar() {
        ServidorSoap.esquema("CREATE TABLE ANALISIS_FLOTA (id INT IDENTITY(1,1) PRIMARY KEY, " + UNIDAD + ");"
                + "CREATE TABLE ANALISIS_FLOTA_LLANTA (id INT IDENTITY(1,1) PRIMARY KEY, " + LLANTA + ");"
                + "CREATE TABLE HALLAZGOS (id INT IDENTITY(1,1) PRIMARY KEY, " + HALLAZGO + ")");
        operacion("INSERT_ANALISIS_FLOTA", p -> guardar("ANALISIS_FLOTA", UNIDAD,
                "idrenovador,idflotadisp,idtallerpatio,idanalisis,numeroanalisis", p));
        operacion("INSERT_ANALISIS_FLOTA_LLANTA2", p -> guardar("ANALISIS_FLOTA_LLANTA", LLANTA, "idRenovador,idUnidad,Psicion", p));
        operacion("INSERT_HALLAZGOS_MAX", p -> guardar("HALLAZGOS", HALLAZGO, "idrenovador,idhallazgo,idnumero", p));
    }

    /**
     * Keeps the row of the properties named by the columns (a property not sent stays NULL): a row sent again
     * with the same key (clave) is replaced and keeps its id. Answers the row's id.
     */
    private static long guardar(String tabla, String columnas, String clave, Map<String, String> p) throws Exception {
        String[] nombres = columnas.replaceAll("\\s+[A-Z]+(\\([0-9,]+\\))?(?=,|$)", "").split(",\\s*");
        String[] claves = clave.split(",");
        Object[] valores = new Object[nombres.length + 1];
        for (int i = 0; i < nombres.length; i++) {
            valores[i] = p.get(nombres[i]);
        }
        long id = 0;
        try (Connection c = ServidorSoap.conexion();
             PreparedStatement ps = c.prepareStatement("SELECT id FROM " + tabla + " WHERE " + String.join(" = ? AND ", claves) + " = ?")) {
            for (int i = 0; i < claves.length; i++) {
                ps.setObject(i + 1, p.get(claves[i]));
            }
            try (ResultSet rs = ps.executeQuery()) {
                id = rs.next() ? rs.getLong(1) : 0;
            }
        }
        if (id == 0) {
            return insertar("INSERT INTO " + tabla + " (" + String.join(", ", nombres) + ") VALUES ("
                    + "?, ".repeat(nombres.length - 1) + "?)", Arrays.copyOf(valores, nombres.length));
        }
        valores[nombres.length] = id;
        cambiar("UPDATE " + tabla + " SET " + String.join(" = ?, ", nombres) + " = ? WHERE id = ?", valores);
        return id;
    }
}
