// Stand-in for the fleet and scrap-pile uploads of WebServicePrincipal.asmx (INSERT_FLOTAS*, INSERT_PILA_DESECHO*,
// UPDATE_FLOTAS_ELIMINADAS), used by runs and tests.
package appic.stubs;

import static appic.stubs.ServidorSoap.cambiar;
import static appic.stubs.ServidorSoap.guardar;
import static appic.stubs.ServidorSoap.operacion;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;

/**
 * Keeps every property the app sends, in a column of the same name (identifiers are case-insensitive):
 * Flotas (the server fleet, id = idFlotaBD, idFlotaDisp = the device's FLOTA._id), Flotas_Detalle,
 * Flotas_Contactos, Flotas_Medidas and Flotas_ParqueVehicular (a fleet's data, per study idPila/NumeroEstudio,
 * 0/0 outside a study), Pila_Desecho (one row per scrapped tire) and Pila_Desecho_Detalle (a study sent).
 * A row sent again for the same key replaces the stored one. Dates are kept as DATETIME.
 */
final class SoapFlotas {
    private SoapFlotas() {
    }

    static void registrar() {
        ServidorSoap.esquema("CREATE TABLE Flotas (id INT IDENTITY(1,1) PRIMARY KEY, idRenovador INT, idFlotaDisp INT, Empresa VARCHAR(100),"
                + " idEstado INT, Ciudad VARCHAR(60), idTipoRuta INT, idEstatus INT, idUsuario INT, FechaRegistroDisp DATETIME, FechaRegistro DATETIME);"
                + "CREATE TABLE Flotas_Detalle (id INT IDENTITY(1,1) PRIMARY KEY, idRenovador INT, idFlota INT, idFlotaDisp INT, idPila INT,"
                + " NumeroEstudio INT, PesoPromedio VARCHAR(20), idProfundidad INT, idPresion INT, idUtilizacion INT, idContacto INT,"
                + " ContactoNombre VARCHAR(100), ContactoEmail VARCHAR(50), ContactoTelefono VARCHAR(50), CascoOriginal DECIMAL(18,2),"
                + " PrimerRenovado DECIMAL(18,2), SegundoRenovado DECIMAL(18,2), TercerRenovado DECIMAL(18,2), Reparacion DECIMAL(18,2),"
                + " PrecioLlantaNueva DECIMAL(18,2), PrecioLlantaRenovada DECIMAL(18,2), idEstatus INT, idUsuario INT,"
                + " FechaRegistroDisp DATETIME, FechaRegistro DATETIME, EstadoPila VARCHAR(20), CantidadIR INT);"
                + "CREATE TABLE Flotas_Contactos (id INT IDENTITY(1,1) PRIMARY KEY, idRenovador INT, idFlota INT, idFlotaDisp INT, idPila INT,"
                + " NumeroEstudio INT, idContacto INT, Nombre VARCHAR(100), Email VARCHAR(50), Telefono VARCHAR(50), Puesto VARCHAR(80),"
                + " idEstatus INT, idUsuario INT);"
                + "CREATE TABLE Flotas_Medidas (id INT IDENTITY(1,1) PRIMARY KEY, idRenovador INT, idFlota INT, idFlotaDisp INT, idPila INT,"
                + " NumeroEstudio INT, idMedidaLlanta INT, idTipoLlanta INT, idPosicionLlanta INT, Precio DECIMAL(18,2), Profundidad INT,"
                + " Retiro INT, Preciomm DECIMAL(18,2), idEstatus INT, idUsuario INT, idMedidaDisp INT);"
                + "CREATE TABLE Flotas_ParqueVehicular (id INT IDENTITY(1,1) PRIMARY KEY, idRenovador INT, idFlotaBD INT, idFlotaDisp INT,"
                + " idPila INT, NumeroEstudio INT, idParqueVehicular INT, Nivel INT, Direccion INT, Traccion INT, EjeLibre INT, Cantidad INT,"
                + " KmxMes INT, idEstatus INT, idParqueDisp INT);"
                + "CREATE TABLE Pila_Desecho (id INT IDENTITY(1,1) PRIMARY KEY, idRenovador INT, idFlota INT, idPila INT, idPilaDetalle INT,"
                + " NumeroEstudio INT, Empresa VARCHAR(100), Dot VARCHAR(20), NoEconomico VARCHAR(30), idMedida INT, idMedidaExcel INT,"
                + " idMarcaCasco INT, idMarcaCascoExcel INT, idPosicon INT, idPosiconExcel INT, DisenoOriginal VARCHAR(60),"
                + " DisenoRenovado VARCHAR(60), idEtapaCasco INT, idEtapaCascoExcel INT, idMarcaRenovado INT, idMarcaRenovadoExcel INT,"
                + " ProfRem VARCHAR(10), idClave_CausaDesecho INT, CascoReparable VARCHAR(2), CascoRenovable VARCHAR(2), idEstatus INT,"
                + " idUsuario INT, FechaAnalisis DATETIME, FechaRegistro DATETIME, EstadoPila VARCHAR(20));"
                + "CREATE TABLE Pila_Desecho_Detalle (id INT IDENTITY(1,1) PRIMARY KEY, _id INT, idRenovador INT, idFlota INT, idFlotaDisp INT,"
                + " idPila INT, idNumeroEstudio INT, Estatus VARCHAR(20))");

        // A device fleet sent again keeps its server id.
        operacion("INSERT_FLOTAS", p -> {
            String[] c = {"idrenovador", "idflotadisp", "empresa", "idestado", "ciudad", "idtiporuta", "idestatus", "idusuario",
                    "fecharegistrodisp", "fecharegistro"};
            guardar("Flotas", "idrenovador,idflotadisp", c, p);
            try (Connection cn = ServidorSoap.conexion();
                 PreparedStatement ps = cn.prepareStatement("SELECT id FROM Flotas WHERE idRenovador = ? AND idFlotaDisp = ?")) {
                ps.setString(1, p.get("idrenovador"));
                ps.setString(2, p.get("idflotadisp"));
                try (ResultSet rs = ps.executeQuery()) {
                    return rs.next() ? rs.getInt(1) : 0;
                }
            }
        });
        operacion("UPDATE_FLOTAS_ELIMINADAS", p -> cambiar("UPDATE Flotas SET idEstatus = 2 WHERE id = ?", p.get("idflota")) > 0
                ? p.get("idflota") : "0");
        operacion("INSERT_FLOTAS_DETALLE", p -> guardar("Flotas_Detalle", "idrenovador,idflota,idpila,numeroestudio",
                new String[]{"idrenovador", "idflota", "idflotadisp", "idpila", "numeroestudio", "pesopromedio", "idprofundidad", "idpresion",
                        "idutilizacion", "idcontacto", "contactonombre", "contactoemail", "contactotelefono", "cascooriginal", "primerrenovado",
                        "segundorenovado", "tercerrenovado", "reparacion", "preciollantanueva", "preciollantarenovada", "idestatus", "idusuario",
                        "fecharegistrodisp", "fecharegistro", "estadopila", "cantidadir"}, p));
        operacion("INSERT_FLOTAS_CONTACTOS", p -> guardar("Flotas_Contactos", "idrenovador,idflota,idpila,numeroestudio,idcontacto",
                new String[]{"idrenovador", "idflota", "idflotadisp", "idpila", "numeroestudio", "idcontacto", "nombre", "email", "telefono",
                        "puesto", "idestatus", "idusuario"}, p));
        operacion("INSERT_FLOTAS_MEDIDAS", p -> guardar("Flotas_Medidas", "idrenovador,idflota,idpila,numeroestudio,idmedidadisp",
                new String[]{"idrenovador", "idflota", "idflotadisp", "idpila", "numeroestudio", "idmedidallanta", "idtipollanta",
                        "idposicionllanta", "precio", "profundidad", "retiro", "preciomm", "idestatus", "idusuario", "idmedidadisp"}, p));
        operacion("INSERT_FLOTAS_PARQUEVEHICULAR", p -> guardar("Flotas_ParqueVehicular", "idrenovador,idflotabd,idpila,numeroestudio,idparquedisp",
                new String[]{"idrenovador", "idflotabd", "idflotadisp", "idpila", "numeroestudio", "idparquevehicular", "nivel", "direccion",
                        "traccion", "ejelibre", "cantidad", "kmxmes", "idestatus", "idparquedisp"}, p));
        operacion("INSERT_PILA_DESECHO", p -> guardar("Pila_Desecho", "idrenovador,idflota,idpila,numeroestudio,idpiladetalle",
                new String[]{"idrenovador", "idflota", "idpila", "idpiladetalle", "numeroestudio", "empresa", "dot", "noeconomico", "idmedida",
                        "idmedidaexcel", "idmarcacasco", "idmarcacascoexcel", "idposicon", "idposiconexcel", "disenooriginal", "disenorenovado",
                        "idetapacasco", "idetapacascoexcel", "idmarcarenovado", "idmarcarenovadoexcel", "profrem", "idclave_causadesecho",
                        "cascoreparable", "cascorenovable", "idestatus", "idusuario", "fechaanalisis", "fecharegistro", "estadopila"}, p));
        operacion("INSERT_PILA_DESECHO_DETALLE", p -> guardar("Pila_Desecho_Detalle", "idrenovador,idflota,idpila,idnumeroestudio",
                new String[]{"_id", "idrenovador", "idflota", "idflotadisp", "idpila", "idnumeroestudio", "estatus"}, p));
    }
}
