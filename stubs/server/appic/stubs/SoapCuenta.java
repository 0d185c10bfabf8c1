// Stand-in for the start and account operations of WebServicePrincipal.asmx (version, login, registration,
// password, device link), used by runs and tests.
package appic.stubs;

import static appic.stubs.ServidorSoap.cambiar;
import static appic.stubs.ServidorSoap.filas;
import static appic.stubs.ServidorSoap.insertar;
import static appic.stubs.ServidorSoap.operacion;

/**
 * Accounts (Renovador) and their devices (Renovador_Dispositivo: idEstatus 1 linked, 4 unlinked).
 * Versiones holds whether the app's version is still current (Vigente 1 after each iniciar(), 0 once
 * retirarVersion() withdraws it); SELECT_VERSION answers that flag (the request carries no version).
 */
final class SoapCuenta {
    private SoapCuenta() {
    }

    static void registrar() {
        ServidorSoap.esquema("CREATE TABLE Renovador (id INT IDENTITY(1,1) PRIMARY KEY, Empresa VARCHAR(100), NombreResponsable VARCHAR(100),"
                + " Email VARCHAR(80), Telefono VARCHAR(50), Passw VARCHAR(50), PassAnterior VARCHAR(50), idPais INT, idEstado INT,"
                + " idEstatus INT, PassNvo INT, FechaRegistro DATE);"
                + "CREATE TABLE Renovador_Dispositivo (id INT IDENTITY(1,1) PRIMARY KEY, idRenovador INT, Fabricante VARCHAR(60),"
                + " Modelo VARCHAR(60), MAC VARCHAR(40), Version VARCHAR(20), idEstatus INT, Codigo VARCHAR(10), Fecha DATE);"
                + "CREATE TABLE Versiones (Vigente INT); INSERT INTO Versiones (Vigente) VALUES (1)");

        operacion("SELECT_VERSION", p -> filas("SELECT Vigente FROM Versiones"));

        // 0 count, 1-12 the account, 13 unlinked devices (> 0: the data is downloaded to a new device),
        // 14-17 the linked device, 18 linked devices, 19 status of the latest device.
        operacion("SELECT_LOGIN", p -> filas("SELECT COUNT(*) OVER () numRegistro, r.id idRenovadorBD, r.Empresa, r.NombreResponsable,"
                + " r.Email, r.Telefono, r.Passw, r.PassAnterior, r.idPais, r.idEstado, r.idEstatus, r.FechaRegistro, r.PassNvo,"
                + " (SELECT COUNT(*) FROM Renovador_Dispositivo x WHERE x.idRenovador = r.id AND x.idEstatus = 4) Sincroniza,"
                + " d.Fabricante, d.Modelo, d.MAC, d.Version,"
                + " (SELECT COUNT(*) FROM Renovador_Dispositivo x WHERE x.idRenovador = r.id AND x.idEstatus = 1) Dispositivos,"
                + " ISNULL((SELECT TOP 1 x.idEstatus FROM Renovador_Dispositivo x WHERE x.idRenovador = r.id ORDER BY x.id DESC), 0) EstatusDispositivo"
                + " FROM Renovador r LEFT JOIN Renovador_Dispositivo d ON d.idRenovador = r.id AND d.idEstatus = 1"
                + " WHERE r.Email = ? AND r.Passw = ?", p.get("usuario"), p.get("password")));
        operacion("INSERT_DATOSDISPOSITIVOS", p -> cambiar("INSERT INTO Renovador_Dispositivo (idRenovador, Fabricante, Modelo, MAC, Version,"
                + " idEstatus, Codigo, Fecha) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", p.get("idRenovador"), p.get("Fabricante"), p.get("Modelo"),
                p.get("MAC"), p.get("Version"), p.get("idEstatus"), p.get("Codigo"), p.get("Fecha")));

        operacion("SELECT_RENOVADOR_DUPLICADO", p -> filas("SELECT COUNT(*) Renovadores FROM Renovador WHERE Email = ?", p.get("email")));
        operacion("INSERT_RENOVADOR", p -> insertar("INSERT INTO Renovador (Empresa, NombreResponsable, Email, Telefono, Passw, PassAnterior,"
                + " idPais, idEstado, idEstatus, PassNvo, FechaRegistro) SELECT ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, CAST(? AS DATE)"
                + " WHERE NOT EXISTS (SELECT 1 FROM Renovador WHERE Email = ?)", p.get("empresa"), p.get("nombreresponsable"), p.get("email"),
                p.get("telefono"), p.get("passw"), p.get("passanterior"), p.get("idpais"), p.get("idestado"), p.get("idestatus"),
                p.get("passnvo"), p.get("fecharegistro"), p.get("email")));
        operacion("UPDATE_RENOVADOR", p -> cambiar("UPDATE Renovador SET Empresa = ?, NombreResponsable = ?, Email = ?, Telefono = ?,"
                + " idPais = ?, idEstado = ? WHERE id = ?", p.get("empresa"), p.get("nombreresponsable"), p.get("email"), p.get("telefono"),
                p.get("idpais"), p.get("idestado"), p.get("idrenovador")));

        // A new password may be no account's current or previous one.
        operacion("SELECT_PASSWORD_DUPLICADO", p -> filas("SELECT id FROM Renovador WHERE Passw = ? OR PassAnterior = ?",
                p.get("passw"), p.get("passw")));
        operacion("UPDATE_PASSWORD", p -> cambiar("UPDATE Renovador SET PassAnterior = Passw, Passw = ?, PassNvo = 0"
                + " WHERE Email = ? AND Passw = ?", p.get("Passw"), p.get("Email"), p.get("PasswAnterior")));
        operacion("UPDATE_RECUPERAR_PASSWORD", p -> cambiar("UPDATE Renovador SET PassAnterior = Passw, Passw = ?, PassNvo = 1"
                + " WHERE Email = ?", p.get("Passw"), p.get("Email")));

        // Unlinking: UPDATE_DESLIGAR keeps the code mailed to the user on the linked device,
        // UPDATE_RENOVADOR_DISPOSITIVO unlinks that device when given the same code.
        operacion("UPDATE_DESLIGAR", p -> cambiar("UPDATE Renovador_Dispositivo SET Codigo = ?"
                + " WHERE idRenovador = ? AND MAC = ? AND Modelo = ? AND idEstatus = 1",
                p.get("codigo"), p.get("idrenovador"), p.get("mac"), p.get("modelo")));
        operacion("UPDATE_RENOVADOR_DISPOSITIVO", p -> cambiar("UPDATE Renovador_Dispositivo SET idEstatus = 4"
                + " WHERE idRenovador = ? AND MAC = ? AND Modelo = ? AND Codigo = ? AND idEstatus = 1",
                p.get("idrenovador"), p.get("macaddress"), p.get("modelo"), p.get("codigo")));
    }

    static void retirarVersion() throws Exception {
        cambiar("UPDATE Versiones SET Vigente = 0");
    }
}
