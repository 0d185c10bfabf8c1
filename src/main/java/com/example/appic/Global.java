/*
 * Holds the app's service settings and session state as public static fields that any class reads
 * and writes directly, so each value lasts only for the process and is shared by every screen. The
 * DAOs build their row filters from the session fields: IDUSUARIO as the renovador, IDFLOTA as the
 * fleet and IDUNIDAD as the unit. These must hold the current values before a list is read; at
 * their initial 0 they match only rows stored with 0.
 */
package com.example.appic;

/**
 * Settings and session values of the app, read and written as public static fields.
 * The service settings (WS, HOST, PORT, AUTH, CORREO, CONTRASEÑA, CNXSQL, URL_IGET) are pointed
 * by runs and tests at the stand-ins on this machine.
 */
public class Global {

    //region Servicios
    public static String WS = "";
    public static String HOST = "";
    public static String PORT = "";
    public static String AUTH = "";
    public static String CORREO = "";
    public static String CONTRASEÑA = "";
    public static String CNXSQL = "";
    public static String URL_IGET = "";
    public static String VERSION = "1.0";
    /**
     * Kept as an int beside the text VERSION; the two are separate fields and neither updates the
     * other.
     */
    public static int NUMEROVERSION = 1;
    //endregion

    //region Sesion
    public static String USUARIO = "";
    public static String PSS = "";
    public static String EMAIL = "";
    public static String NOMBREUSUARIO = "";
    public static String NOMBREUSUARIOANTERIOR = "";
    public static String PARAM_1 = "";
    public static int IDUSUARIO = 0;
    public static int IDPAIS = 0;
    public static String IDIOMA = "";
    public static String IDIOMA_APP = "";
    public static String STATUS_PROCESO = "";
    public static String _ERROR_GLOBAL = "";
    public static int DISPLAY_WIDTH = 0;
    public static int DISPLAY_HEIGHT = 0;
    public static int MARGEN_DISPLAY_WIDTH = 0;
    public static int MARGEN_DISPLAY_HEIGHT = 0;
    //endregion

    //region Flotas y estudios
    public static Integer IDFLOTA = 0;
    /**
     * IDFLOTA just above is a boxed Integer; the DAOs pass it through String.valueOf, which would
     * give the text "null" if it were set to null, and then no row would match.
     */
    public static Integer IDFLOTABD = 0;
    public static String FLOTA = "";
    public static int IDPILA = 0;
    public static int IDPILABD = 0;
    public static int NUMEROESTUDIO = 0;
    public static int IDSEMAFORO = 0;
    public static int _IDSEMAFORO = 0;
    public static String SEMAFORO = "";
    public static int NUMEROSEMAFORO = 0;
    public static int IDNUMEROSEMAFORO = 0;
    public static String SEMAFOROFECHA = "";
    public static String REGISTROSEMAFORO = "";
    public static int IDVEHICULO = 0;
    public static int IDVEHICULOMEDIDA = 0;
    public static int IDANALISIS = 0;
    public static int IDNUMEROANALISIS = 0;
    public static String FECHAANALISIS = "";
    public static int IDTALLER = 0;
    public static int IDUNIDAD = 0;
    public static String UNIDAD = "";
    public static int IDLLANTA = 0;
    public static String LLANTA = "";
    public static int IDPOSICION = 0;
    public static int DIRECCION = 0;
    public static int TRACCION = 0;
    public static int EJELIBRE = 0;
    public static int CARGARUNIDAD = 0;
    public static int CONTADORLLANTAS = 0;
    /**
     * Written by _daoAnalisisLlantas.verTodos with the number of tires it listed, so it reflects
     * the last listing and is not a live count.
     */
    public static int CONTADORLLANTASAGREGAR = 0;
    public static int IDHALLAZGO = 0;
    public static int IDHALLAZGONUMERO = 0;
    //endregion

    //region iGET
    public static String _TOKEN = "";
    public static int _VAR_IGET_SUCURSAL = 0;
    public static int _VAR_IGET_UNIDAD = 0;
    public static int _VAR_IGET_INSPECCION = 0;
    /**
     * DispositivosVinculados looks this text up in its screen map, whose keys look like
     * "S2.D4.C4.SP1"; an empty or unknown value shows a toast instead of opening a capture screen.
     */
    public static String _VAR_IGET_UNIDAD_CONFIGURACION = "";
    public static int IDINSPECCION = 0;
    //endregion
}
