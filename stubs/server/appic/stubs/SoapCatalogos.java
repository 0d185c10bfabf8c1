// Stand-in for the catalog operations of WebServicePrincipal.asmx (SELECT_CATALOGO_*), used by runs and tests.
package appic.stubs;

import java.nio.file.Files;
import java.nio.file.Path;

/** Each SELECT_CATALOGO_X answers the rows of table CT_X (CT_ESTADO for ESTADOS), loaded from catalogos.sql. */
final class SoapCatalogos {
    private SoapCatalogos() {
    }

    static void registrar() throws Exception {
        ServidorSoap.esquema(Files.readString(Path.of(System.getProperty("user.dir"), "stubs/server/appic/stubs/catalogos.sql")));
        for (String c : ("ESTATUS PARAMETROS PAIS ESTADOS PROFUNDIDADLLANTA PRESIONLLANTA TIPORUTA UTILIZACION UTIPOS MEDIDALLANTA"
                + " MARCACASCO CONTACTOS PARQUEVEHICULAR POSICIONLLANTA ETAPACASCO MARCARENOVADO CODIGOSERVICIO"
                + " RESPONSABILIDAD CAUSADESECHO TIPOLLANTA").split(" ")) {
            String tabla = "CT_" + (c.equals("ESTADOS") ? "ESTADO" : c);
            ServidorSoap.operacion("SELECT_CATALOGO_" + c, p -> ServidorSoap.filas("SELECT * FROM " + tabla + " ORDER BY id"));
        }
    }
}
