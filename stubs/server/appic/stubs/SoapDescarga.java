// Stand-in for the download and unlink operations of WebServicePrincipal.asmx (SELECT_FLOTAS*, SELECT_PILA_DESECHO,
// SELECT_SEMAFORO_*, SELECT_ANALISIS_*, SELECT_HALLAZGOS, UPDATE_FLOTA_ELIMINAR, UPDATE_FLOTAS_MEDIDAS_ESTATUS), used by runs and tests.
package appic.stubs;

import static appic.stubs.ServidorSoap.cambiar;
import static appic.stubs.ServidorSoap.filas;
import static appic.stubs.ServidorSoap.operacion;

/**
 * Answers the first-login download (cls_login SincronizarDatos_SQLi) from what the uploads keep
 * (SoapFlotas, SoapSemaforo, SoapAnalisis), columns in the order the app reads them.
 * A fleet's own data is sent with study 0/0 and again with each scrap-pile or analysis study;
 * the download gives each row once: its 0/0 copy, else the latest one sent. Every fleet of the
 * account comes back (deleted ones with idEstatus 2) in the order of the device ids
 * (idFlotaDisp), and child rows name the fleet by that device id, as the device sent them.
 * Analysed tires name their unit by the device unit id the unit was sent with (idtallerpatio).
 */
final class SoapDescarga {
    private SoapDescarga() {
    }

    /** A fleet table's rows numbered within each device row (particion: its columns), Vez = 1 for the 0/0 copy, else the latest. */
    private static String unaVez(String tabla, String particion) {
        return "(SELECT t.*, ROW_NUMBER() OVER (PARTITION BY " + particion + " ORDER BY CASE WHEN t.idPila = 0 AND t.NumeroEstudio = 0"
                + " THEN 0 ELSE 1 END, t.id DESC) Vez FROM " + tabla + " t)";
    }

    private static String lista(String prefijo, int desde, int hasta) {
        StringBuilder b = new StringBuilder();
        for (int i = desde; i <= hasta; i++) {
            b.append(", ").append(prefijo).append(i);
        }
        return b.toString();
    }

    static void registrar() {
        operacion("SELECT_FLOTAS", p -> filas("SELECT f.idRenovador, f.id idFlotaBD, f.Empresa, f.idEstado, f.Ciudad, f.idTipoRuta,"
                + " ISNULL(d.PesoPromedio, '0') PesoPromedio, ISNULL(d.idProfundidad, 0) idProfundidad, ISNULL(d.idPresion, 0) idPresion,"
                + " ISNULL(d.idUtilizacion, 0) idUtilizacion, ISNULL(d.idContacto, 0) idContacto, ISNULL(d.ContactoNombre, '') ContactoNombre,"
                + " ISNULL(d.ContactoEmail, '') ContactoEmail, ISNULL(d.ContactoTelefono, '') ContactoTelefono,"
                + " CAST(ISNULL(d.CascoOriginal, 0) AS INT) CascoOriginal, CAST(ISNULL(d.PrimerRenovado, 0) AS INT) PrimerRenovado,"
                + " CAST(ISNULL(d.SegundoRenovado, 0) AS INT) SegundoRenovado, CAST(ISNULL(d.TercerRenovado, 0) AS INT) TercerRenovado,"
                + " CAST(ISNULL(d.Reparacion, 0) AS INT) Reparacion, CAST(ISNULL(d.PrecioLlantaNueva, 0) AS INT) PrecioLlantaNueva,"
                + " CAST(ISNULL(d.PrecioLlantaRenovada, 0) AS INT) PrecioLlantaRenovada, f.idEstatus, f.idUsuario,"
                + " FORMATDATETIME(f.FechaRegistroDisp, 'yyyy-MM-dd') FechaRegistro"
                + " FROM Flotas f LEFT JOIN " + unaVez("Flotas_Detalle", "t.idFlota") + " d ON d.idFlota = f.id AND d.Vez = 1"
                + " WHERE f.idRenovador = ? ORDER BY f.idFlotaDisp, f.id", p.get("idRenovador")));
        operacion("SELECT_FLOTAS_CONTACTOS", p -> filas("SELECT idFlota, idFlotaDisp, idContacto, Nombre, Email, Telefono, Puesto,"
                + " idEstatus, idUsuario FROM " + unaVez("Flotas_Contactos", "t.idRenovador, t.idFlota, t.idContacto") + " c"
                + " WHERE Vez = 1 AND idRenovador = ? AND idFlota = ? ORDER BY id", p.get("idRenovador"), p.get("flota")));
        operacion("SELECT_FLOTAS_PARQUEVEHICULAR", p -> filas("SELECT id, idFlotaBD, idFlotaDisp, idParqueVehicular, Nivel, Direccion,"
                + " Traccion, EjeLibre, Cantidad, KmxMes, idEstatus"
                + " FROM " + unaVez("Flotas_ParqueVehicular", "t.idRenovador, t.idFlotaBD, t.idParqueDisp") + " v"
                + " WHERE Vez = 1 AND idRenovador = ? AND idFlotaBD = ? ORDER BY idParqueDisp", p.get("idRenovador"), p.get("flota")));
        operacion("SELECT_FLOTAS_MEDIDAS", p -> filas("SELECT id, idFlotaDisp, idMedidaLlanta, idTipoLlanta, idPosicionLlanta, Precio,"
                + " Profundidad, Retiro, Preciomm, idEstatus, idUsuario, idMedidaDisp, idFlota"
                + " FROM " + unaVez("Flotas_Medidas", "t.idRenovador, t.idFlota, t.idMedidaDisp") + " m"
                + " WHERE Vez = 1 AND idRenovador = ? AND idFlota = ? ORDER BY idMedidaDisp", p.get("idrenovador"), p.get("idflota")));
        // The device keeps a scrapped tire's date as dd-MM-yyyy plus a time of day.
        operacion("SELECT_PILA_DESECHO", p -> filas("SELECT p.id, f.idFlotaDisp, p.idPila, p.idPilaDetalle, p.Empresa, p.Dot, p.NoEconomico,"
                + " p.idMedida, p.idMedidaExcel, p.idMarcaCasco, p.idMarcaCascoExcel, p.idPosicon, p.idPosiconExcel, p.DisenoOriginal,"
                + " p.DisenoRenovado, p.idEtapaCasco, p.idEtapaCascoExcel, p.idMarcaRenovado, p.idMarcaRenovadoExcel, p.ProfRem,"
                + " p.idClave_CausaDesecho, p.CascoReparable, p.CascoRenovable, p.idEstatus, p.idUsuario,"
                + " FORMATDATETIME(p.FechaAnalisis, 'dd-MM-yyyy HH:mm:ss') FechaRegistro, p.EstadoPila, p.NumeroEstudio"
                + " FROM Pila_Desecho p JOIN Flotas f ON f.id = p.idFlota WHERE p.idRenovador = ? AND p.idFlota = ? ORDER BY p.id",
                p.get("idrenovador"), p.get("idflota")));
        // The request's idflotadisp is the device's current fleet, not the one asked for: the server fleet id names it.
        operacion("SELECT_SEMAFORO_LT", p -> filas("SELECT id, idrenovador, idflota, idflotadisp, idvehiculo, idsemaforo, idnumerosemaforo"
                + lista("llanta", 1, 12) + ", idestatus, llanta13, llanta14" + lista("tipo", 1, 14) + lista("desmontar", 1, 14)
                + ", nounidad, idtipo, idmedida, fecha, estatus, idmedida2 FROM SEMAFORO_LT WHERE idrenovador = ? AND idflota = ? ORDER BY id",
                p.get("idrenovador"), p.get("idflota")));
        operacion("SELECT_SEMAFORO_COMPLETO", p -> filas("SELECT id, _id, idrenovador, idflota, idflotadisp, idsemaforo, idnumerosemaforo,"
                + " fecha, nounidad, noeconomico, idmedida, idmarca, idposicion, remanente, tipo, tipoeje, desgaste, duales, reparacion,"
                + " preciopromedio, idestatus, estatus, idtipounidad, enviarreparacion, retirar FROM SEMAFORO_COMPLETO"
                + " WHERE idrenovador = ? AND idflota = ? ORDER BY id", p.get("idrenovador"), p.get("idflota")));
        operacion("SELECT_ANALISIS_UNIDADES", p -> filas("SELECT id, idflota, idflotadisp, idtallerpatio, fecha, nounidad, matricula, marca,"
                + " tipovehiculo, tipoeje, kilometraje, idestatus, idanalisis, numeroanalisis, direccion, traccion, ejelibre"
                + " FROM ANALISIS_FLOTA WHERE idrenovador = ? ORDER BY idtallerpatio", p.get("_IDRENOVADOR")));
        operacion("SELECT_ANALISIS_LLANTAS", p -> filas("SELECT l.id, l.idFlota, l.idFlotaDisp, l.idTaller, u.idtallerpatio idUnidad, l.Psicion,"
                + " l.Marca, l.idMedida, l.TipoConstruccion, l.TipoLlanta, l.MarcaRenovado, l.Diseno, l.PisoRemanente, l.PresionMedida,"
                + " l.Presion, l.ValvulaTapo, l.ValvulaDanada, l.ValvulaInaccesible, l.FaltanteTuercas, l.FaltanteBirlos,"
                + " l.FaltanteCapuchones, l.DualPiso, l.DualRadConv, l.DualDifProfundidad, l.DualDifMedida, l.DualDifMarca,"
                + " l.DualDifPresion, l.DualOriginalRenovado, l.LlantaAplicacionNoRecomendada, l.LlantaParaRenovar,"
                + " l.LlantaProximaRenovar, l.LlantaAmarron, l.LlantaUsoExcesivo, l.LlantaDesgasteAlineacion,"
                + " l.LlantaDesgasteSuspension, l.LlantaDesgasteOtro, l.LlantaArrastreLateral, l.DanoIrreparable, l.DanoRepararCorona,"
                + " l.DanoRepararCostado, l.DanoRepararHombro, l.RinesEspaciamiento, l.RinesDanado, l.DiferenciaPresion, l.IdEstatus,"
                + " l.IdTipoEje, l.Kilometraje, l.idanalisis, l.numeroanalisis"
                + " FROM ANALISIS_FLOTA_LLANTA l JOIN ANALISIS_FLOTA u ON u.id = l.idUnidad WHERE l.idRenovador = ? ORDER BY l.id",
                p.get("_IDRENOVADOR")));
        operacion("SELECT_HALLAZGOS", p -> filas("SELECT id, idrenovador, idflota, idhallazgo, idnumero, fecha, foto, nounidad, placa, posicion,"
                + " llanta, llantaotro, suspension, suspensionotro, rines, rinesotro, area, areaotro, aspectos, aspectosotro,"
                + " comentariosgenerales, status FROM HALLAZGOS WHERE idrenovador = ? ORDER BY id", p.get("_IDRENOVADOR")));

        // Unlink (cls_acercade): a fleet deleted on the device, a size's status changed on the device.
        operacion("UPDATE_FLOTA_ELIMINAR", p -> cambiar("UPDATE Flotas SET idEstatus = 2 WHERE id = ?", p.get("flota")));
        operacion("UPDATE_FLOTAS_MEDIDAS_ESTATUS", p -> cambiar("UPDATE Flotas_Medidas SET idEstatus = ?"
                + " WHERE idRenovador = ? AND idFlota = ? AND idMedidaDisp = ?",
                p.get("idestatus"), p.get("idrenovador"), p.get("idflota"), p.get("idmedidadisp")));
    }
}
