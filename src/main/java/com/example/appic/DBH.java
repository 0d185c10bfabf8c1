/*
 * Defines the app's local SQLite schema in one database file and creates it the first time the
 * file is opened. The schema covers bilingual catalog tables, fleet tables, report tables, image
 * and findings tables, and tables that hold API data. The constructor only names the file and
 * version. The framework then calls onCreate, which builds each CREATE statement as a string and
 * asks isExisteTabla or isExisteIndex whether sqlite_master already lists that object. Most
 * statements run only when the check finds nothing. The table-name constants are public so other
 * code can name the same tables, and both checks use the same parameterized count query against
 * sqlite_master.
 */
package com.example.appic;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Subclass of SQLiteOpenHelper, so the framework decides when onCreate and onUpgrade run. It
 * compares the version stored in the file with BASE_DATOS_VERSION on the first getReadableDatabase
 * or getWritableDatabase call. No table declares a FOREIGN KEY, so every id column in this schema
 * is a plain integer or text that SQLite never checks against another table.
 */
public class DBH extends SQLiteOpenHelper {


    //TABLAS DE LOS CATALOGOS
    public static final String T_ESTATUS="CT_ESTATUS";
    /**
     * Catalog table names share the CT_ prefix. onCreate concatenates these constants into its
     * CREATE statements and also passes them to isExisteTabla, so the constant is the single
     * source of the name for both steps.
     */
    public static final String T_PAIS="CT_PAIS";
    public static final String T_ESTADO="CT_ESTADO";
    public static final String T_RENOVADOR="CT_RENOVADOR";
    public static final String T_PARAMETROS="CT_PARAMETROS";
    public static final String T_CATALOGOS="CT_CATALOGOS";
    public static final String T_PROFUNDIDADLLANTA="CT_PROFUNDIDADLLANTA";
    public static final String T_PRESIONLLANTA="CT_PRESIONLLANTA";
    public static final String T_TIPORUTA="CT_TIPORUTA";
    public static final String T_UTILIZACION="CT_UTILIZACION";
    public static final String T_TIPOLLANTA="CT_TIPOLLANTA";
    public static final String T_CONTACTOS="CT_CONTACTOS";
    public static final String T_PARQUEVEHICULAR="CT_PARQUEVEHICULAR";
    public static final String T_UTIPOS="CT_UTIPOS";
    public static final String T_MEDIDALLANTA="CT_MEDIDALLANTA";
    public static final String T_MARCACASCO="CT_MARCACASCO";
    public static final String T_POSICIONLLANTA="CT_POSICIONLLANTA";
    public static final String T_ETAPACASCO="CT_ETAPACASCO";
    public static final String T_MARCARENOVADO="CT_MARCARENOVADO";
    public static final String T_CODIGOSERVICIO="CT_CODIGOSERVICIO";
    public static final String T_RESPONSABILIDAD="CT_RESPONSABILIDAD";
    public static final String T_CAUSADESECHO="CT_CAUSADESECHO";
    public static final String T_RENOVADOR_DISPOSITIVO="CT_RENOVADOR_DISPOSITIVO";

    //TABLAS DE FLOTA
    public static final String T_FLOTA="FLOTA";
    /**
     * Fleet tables carry both idFlotaBD and a local idFlota in most rows, so one fleet can be
     * located by either number.
     */
    public static final String T_FLOTA_MEDIDAS_TEMP="FLOTA_MEDIDAS_TEMP";
    public static final String T_FLOTA_CONTACTOS="FLOTA_CONTACTOS";
    public static final String T_FLOTA_PARQUEVEHICULAR="FLOTA_PARQUEVEHICULAR";
    public static final String T_FLOTA_MEDIDAS="FLOTA_MEDIDAS";
    public static final String T_PILA_DESECHO="PILA_DESECHO";
    public static final String T_FLOTAS="FLOTAS";
    public static final String T_FLOTAS_DETALLE="FLOTAS_DETALLE";


    //TABLAS PARA REPORTES
    public static final String T_SEMAFORO_PARQUEVEHICULAR = "SEMAFORO_PARQUEVEHICULAR";
    /**
     * Report table names; the SEMAFORO and ANALISIS tables named here are created near the end of
     * onCreate, after the catalog indexes.
     */
    public static final String T_SEMAFORO_DETALLE = "SEMAFORO_DETALLE";
    public static final String T_SEMAFOROLT_DETALLE = "SEMAFOROLT_DETALLE";
    public static final String T_PILADESECHO_DETALLE="PILADESECHO_DETALLE";
    public static final String T_SEMAFORO_COMPLETO_DETALLE = "SEMAFORO_COMPLETO_DETALLE";
    public static final String T_SEMAFOROCOMPLETO_DETALLE = "SEMAFOROCOMPLETO_DETALLE";
    public static final String T_TALLERPATIO = "ANALISIS_TALLERPATIO";
    public static final String T_ANALISISUNIDADES = "ANALISIS_UNIDADES";
    public static final String T_ANALISISLLANTAS = "ANALISIS_LLANTAS";
    public static final String T_HALLAZGOS = "HALLAZGOS";

    //TABLAS API
    public static final String T_IGET_LLANTAS="IGET_LLANTAS";
    /**
     * The API tables' CREATE statements spell their table names as literals instead of using these
     * constants. Renaming one of these constants alone changes what isExisteTabla looks for, but
     * not what gets created.
     */
    public static final String T_IGET_USUARIO="IGET_USUARIO";
    public static final String T_IGET_COMPANIA="IGET_COMPANIA";
    public static final String T_IGET_SUCURSAL="IGET_SUCURSAL";
    public static final String T_IGET_UNIDAD="IGET_UNIDAD";
    public static final String T_IGET_INSPECCIONES="IGET_INSPECCION";
    public static final String T_IGET_BITACORA="IGET_BITACORA";


    /**
     * File name handed to SQLiteOpenHelper; the framework resolves it inside the app's private
     * database directory.
     */
    private static final String BASE_DATOS = "APPIC.db";

    /**
     * Stored in the file's user_version. Raising it makes the framework call onUpgrade, not
     * onCreate, on devices that already have the file; for example, a device at 1 sees
     * onUpgrade(db, 1, 2).
     */
    private static final int BASE_DATOS_VERSION = 2;


    /**
     * Only records the context, file name and version. No file is opened or created until a caller
     * asks for a readable or writable database.
     */
    public DBH(Context context){


        // The null factory makes the database return the framework's default cursor type.
        super(context,BASE_DATOS,null,BASE_DATOS_VERSION);
    }

    /**
     * Called once, inside a transaction, when the file has no version yet. If any execSQL throws,
     * the transaction rolls back along with the version stamp, so the next open runs onCreate
     * again from the start. All statements are first built as strings and then run in this order:
     * catalog and fleet tables, the catalog indexes (which need their tables to exist), then
     * report, image, findings and API tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        //region "Creacion Tablas de Catalogos"
        String CREAR_TABLE_ESTATUS=" CREATE TABLE IF NOT EXISTS "+T_ESTATUS+"(" +
                "_id integer PRIMARY KEY AUTOINCREMENT," +
                "Estatus_es_ES varchar(40) NOT NULL," +
                "Estatus_en_US varchar(40) NOT NULL" +
                ");";
        // Name and value pairs; Valor is the only nullable column. varchar(50) only gives TEXT
        // affinity, because SQLite does not enforce the declared length, so longer names are
        // stored unchanged.
        String CREAR_TABLE_PARAMETROS=" CREATE TABLE IF NOT EXISTS "+T_PARAMETROS+"(" +
                "_id integer PRIMARY KEY AUTOINCREMENT," +
                "Parametro varchar(50) NOT NULL," +
                "Valor varchar(40)," +
                "idEstatus integer NOT NULL" +
                ");";
        // Catalogo is indexed by idxCT_CATALOGOS below, so lookups by catalog name can use the
        // index instead of scanning the table.
        String CREAR_TABLE_CATALOGOS=" CREATE TABLE IF NOT EXISTS "+T_CATALOGOS+"(" +
                "_id integer PRIMARY KEY AUTOINCREMENT," +
                "Catalogo varchar(60) NOT NULL," +
                "Version integer NOT NULL," +
                "idEstatus integer NOT NULL" +
                ");";
        // Like every _es_ES and _en_US pair in this schema, both labels are NOT NULL, so an insert
        // that supplies only one language fails with a constraint error.
        String CREAR_TABLE_PAIS=" CREATE TABLE IF NOT EXISTS "+T_PAIS+"(" +
                "_id integer PRIMARY KEY AUTOINCREMENT," +
                "Pais_es_ES varchar(100) NOT NULL," +
                "Pais_en_US varchar(100) NOT NULL" +
                ");";
        // idPais is an ordinary integer; nothing ties it to a CT_PAIS row, so a state can point at
        // a country id that does not exist.
        String CREAR_TABLE_ESTADO=" CREATE TABLE IF NOT EXISTS "+T_ESTADO+"(" +
                "_id integer PRIMARY KEY AUTOINCREMENT," +
                "idPais integer NOT NULL," +
                "Estado_es_ES varchar(100) NOT NULL," +
                "Estado_en_US varchar(100) NOT NULL" +
                ");";
        // AUTOINCREMENT makes SQLite record the highest _id in sqlite_sequence, so ids are never
        // reused after deletes. idRenovadorBD is a separate NOT NULL integer supplied by the
        // caller, so each row has both a local and a supplied id. FechaRegistro DATETIME gets
        // NUMERIC affinity.
        String CREAR_TABLA_RENOVADOR=" CREATE TABLE IF NOT EXISTS  "+T_RENOVADOR+" (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "idRenovadorBD integer NOT NULL," +
                "Empresa varchar(100) NOT NULL," +
                "NombreResponsable varchar(100) NOT NULL," +
                "Email varchar(80) NOT NULL," +
                "Telefono varchar(50) ," +
                "Passw varchar(20) NOT NULL," +
                "PassAnterior varchar(20) ," +
                "idPais integer NOT NULL," +
                "idEstado integer NOT NULL," +
                "idEstatus integer NOT NULL," +
                "PassNvo varchar(20)," +
                "FechaRegistro DATETIME NOT NULL" +
                " );";
        // ProfundidadLlanta is text, so ordering by it is textual: '10' sorts before '9'. Callers
        // must convert values before comparing them numerically.
        String CREAR_TABLE_PROFUNDIDADLLANTA=" CREATE TABLE IF NOT EXISTS "+T_PROFUNDIDADLLANTA+"(" +
                "_id integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "ProfundidadLlanta varchar(15) NOT NULL," +
                "idEstatus integer NOT NULL" +
                ");";
        // Pressure values are text as well, with the same textual ordering; idxCT_PRESIONLLANTA
        // below covers this column.
        String CREAR_TABLE_PRESIONLLANTA=" CREATE TABLE IF NOT EXISTS "+T_PRESIONLLANTA+"(" +
                "_id integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "PresionLlanta varchar(15) NOT NULL," +
                "idEstatus integer NOT NULL" +
                ");";
        // Same two-label catalog shape as CT_UTILIZACION and CT_TIPOLLANTA below, each with a NOT
        // NULL idEstatus.
        String CREAR_TABLE_TIPORUTA=" CREATE TABLE IF NOT EXISTS "+T_TIPORUTA+"(" +
                "_id integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "TipoRuta_es_ES varchar(80) NOT NULL," +
                "TipoRuta_en_US varchar(80) NOT NULL," +
                "idEstatus integer NOT NULL" +
                ");";
        String CREAR_TABLE_UTILIZACION=" CREATE TABLE IF NOT EXISTS "+T_UTILIZACION+"(" +
                "_id integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "Utilizacion_es_ES varchar(80) NOT NULL," +
                "Utilizacion_en_US varchar(80) NOT NULL," +
                "idEstatus integer NOT NULL" +
                ");";
        String CREAR_TABLE_TIPOLLANTA=" CREATE TABLE IF NOT EXISTS "+T_TIPOLLANTA+"(" +
                "_id integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "TipoLlanta_es_ES varchar(80) NOT NULL," +
                "TipoLlanta_en_US varchar(80) NOT NULL," +
                "idEstatus integer NOT NULL" +
                ");";
        // Only the two labels and idEstatus are required; Nombre, Email, Telefono and Puesto may
        // be NULL here. FLOTA_CONTACTOS, by contrast, makes its contact detail columns NOT NULL.
        String CREAR_TABLE_CONTACTOS=" CREATE TABLE IF NOT EXISTS "+T_CONTACTOS+"(" +
                "_id integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "Contacto_es_ES varchar(80) NOT NULL," +
                "Contacto_en_US varchar(80) NOT NULL," +
                "Nombre varchar(100) ," +
                "Email varchar(50) ," +
                "Telefono varchar(50) ," +
                "Puesto varchar(50) ," +
                "idEstatus integer NOT NULL" +
                ");";

        // Every column except _id is NOT NULL, so an insert must supply all 24 of them. _id may be
        // omitted or passed as NULL, because as the rowid alias it is then assigned automatically.
        // The price and retread columns are REAL, while PesoPromedio is text.
        String CREAR_TABLE_FLOTA=" CREATE TABLE IF NOT EXISTS  "+T_FLOTA+"(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "idRenovadorBD integer NOT NULL," +
                "idFlotaBD integer NOT NULL," +
                "Empresa varchar(100) NOT NULL," +
                "idEstado integer NOT NULL," +
                "Ciudad varchar(60) NOT NULL," +
                "idTipoRuta integer NOT NULL," +
                "PesoPromedio varchar(10) NOT NULL," +
                "idProfundidad integer NOT NULL," +
                "idPresion integer NOT NULL," +
                "idUtilizacion integer NOT NULL," +
                "idContacto integer NOT NULL," +
                "ContactoNombre varchar(100) NOT NULL," +
                "ContactoEmail varchar(50) NOT NULL," +
                "ContactoTelefono varchar(50) NOT NULL," +
                "CascoOriginal REAL NOT NULL," +
                "PrimerRenovado REAL NOT NULL," +
                "SegundoRenovado REAL NOT NULL," +
                "TercerRenovado REAL NOT NULL," +
                "Reparacion REAL NOT NULL," +
                "PrecioLlantaNueva REAL NOT NULL," +
                "PrecioLlantaRenovada REAL NOT NULL," +
                "idEstatus integer NOT NULL," +
                "idUsuario integer NOT NULL," +
                "FechaRegistro DATETIME  NOT NULL" +
                " );";


        // Each row ties a fleet, by idFlotaBD and idFlota, to a contact type idContacto and stores
        // that contact's details. Every detail column is required, and no UNIQUE rule stops the
        // same contact type from being stored twice for one fleet.
        String CREAR_TABLE_FLOTA_CONTACTOS=" CREATE TABLE IF NOT EXISTS "+T_FLOTA_CONTACTOS+"(" +
                "_id integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "idRenovadorBD integer NOT NULL," +
                "idFlotaBD integer NOT NULL," +
                "idFlota integer NOT NULL," +
                "idContacto integer NOT NULL," +
                "Nombre varchar(100) NOT NULL," +
                "Email varchar(50) NOT NULL," +
                "Telefono varchar(50) NOT NULL," +
                "Puesto varchar(80) NOT NULL," +
                "idEstatus integer NOT NULL," +
                "idUsuario integer NOT NULL" +
                ");";
        // Repeats the Nivel, Direccion, Traccion, EjeLibre, Cantidad and KmxMes column names of
        // CT_PARQUEVEHICULAR, keyed per fleet by idFlota and idParqueVehicular, so one fleet's
        // values are stored apart from the catalog row.
        String CREAR_TABLE_FLOTA_PARQUEVEHICULAR=" CREATE TABLE IF NOT EXISTS "+T_FLOTA_PARQUEVEHICULAR+"(" +
                "_id integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "idRenovadorBD integer NOT NULL," +
                "idFlotaBD integer NOT NULL," +
                "idFlota integer NOT NULL," +
                "idParqueVehicular integer NOT NULL," +
                "Nivel integer NOT NULL," +
                "Direccion integer NOT NULL," +
                "Traccion integer NOT NULL," +
                "EjeLibre integer NOT NULL," +
                "Cantidad integer NOT NULL," +
                "KmxMes integer NOT NULL," +
                "idEstatus integer NOT NULL" +
                ");";

        // No primary key: _id is an ordinary NOT NULL integer, so duplicate _id values are
        // accepted and SQLite keeps its own hidden rowid. Unlike FLOTA_MEDIDAS, each row stores
        // the display texts MedidaLlanta, TipoLlanta and PosicionLlanta next to their ids.
        // TipoOperacion is the only nullable column.
        String CREAR_TABLA_FLOTA_MEDIDAS_TEMP = " CREATE TABLE IF NOT EXISTS " +T_FLOTA_MEDIDAS_TEMP+"(" +
                "_id integer NOT NULL," +
                "MedidaLlanta text NOT NULL," +
                "idTipoLlanta integer NOT NULL," +
                "TipoLlanta text NOT NULL," +
                "idPosicionLlanta integer NOT NULL," +
                "PosicionLlanta text NOT NULL," +
                "Precio text NOT NULL," +
                "Profundidad integer NOT NULL," +
                "Retiro integer NOT NULL," +
                "Preciomm text NOT NULL," +
                "TipoOperacion varchar(60) " +
                ");";

        // Stores ids only. Precio and Preciomm are text while Profundidad and Retiro are integers,
        // so price arithmetic needs conversion on read.
        String CREAR_TABLA_FLOTA_MEDIDAS=" CREATE TABLE IF NOT EXISTS "+T_FLOTA_MEDIDAS+"(" +
                "_id integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "idRenovadorBD integer NOT NULL," +
                "idFlotaBD integer NOT NULL," +
                "idFlota integer NOT NULL," +
                "idMedidaLlanta integer NOT NULL," +
                "idTipoLlanta integer NOT NULL," +
                "idPosicionLlanta integer NOT NULL," +
                "Precio text NOT NULL," +
                "Profundidad integer NOT NULL," +
                "Retiro integer NOT NULL," +
                "Preciomm text NOT NULL," +
                "idEstatus integer NOT NULL," +
                "idUsuario integer NOT NULL" +
                ");";

        // TipoOperacion is declared varchar(1), but SQLite does not enforce the length, so a
        // longer value would still be stored.
        String CREAR_TABLE_PARQUEVEHICULAR=" CREATE TABLE IF NOT EXISTS "+T_PARQUEVEHICULAR+"(" +
                "_id integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "Nivel integer NOT NULL," +
                "ParqueVehicular_es_ES varchar(80) NOT NULL," +
                "ParqueVehicular_en_US varchar(80) NOT NULL," +
                "Direccion integer NOT NULL," +
                "Traccion integer NOT NULL," +
                "EjeLibre integer NOT NULL," +
                "Cantidad integer NOT NULL," +
                "KmxMes integer NOT NULL," +
                "idEstatus integer NOT NULL," +
                "TipoOperacion varchar(1) NOT NULL" +
                ");";
        // idUti_PosExcel is a second integer id kept beside _id. The four Prof columns are all
        // varchar(20) text, so callers convert them before doing arithmetic.
        String CREAR_TABLE_UTIPOS=" CREATE TABLE IF NOT EXISTS "+T_UTIPOS+"(" +
                "_id integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "idUti_PosExcel integer NOT NULL," +
                "Uti_Pos_es_ES varchar(80) NOT NULL," +
                "Uti_Pos_en_US varchar(80) NOT NULL," +
                "OriginalProf_mm varchar(20) NOT NULL," +
                "OriginalProf_32 varchar(20) NOT NULL," +
                "RenovadoProf_mm varchar(20) NOT NULL," +
                "RenovadoProf_32 varchar(20) NOT NULL," +
                "idEstatus integer NOT NULL" +
                ");";
        // Follows the same pattern as the next few catalogs: an autoincrement _id plus a separate
        // NOT NULL ...Excel integer id, so rows can be matched under either numbering.
        String CREAR_TABLE_MEDIDALLANTA=" CREATE TABLE IF NOT EXISTS "+T_MEDIDALLANTA+"(" +
                "_id integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "idMedidaLlantaExcel integer NOT NULL," +
                "MedidaLlanta varchar(25) NOT NULL," +
                "idEstatus integer NOT NULL" +
                ");";
        String CREAR_TABLE_MARCACASCO=" CREATE TABLE IF NOT EXISTS "+T_MARCACASCO+"(" +
                "_id integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "idMarcaCascoExcel integer NOT NULL," +
                "MarcaCasco_es_ES varchar(80) NOT NULL," +
                "MarcaCasco_en_US varchar(80) NOT NULL," +
                "idEstatus integer NOT NULL" +
                ");";
        String CREAR_TABLE_POSICIONLLANTA=" CREATE TABLE IF NOT EXISTS "+T_POSICIONLLANTA+"(" +
                "_id integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "PosicionLlanta_es_ES varchar(80) NOT NULL," +
                "PosicionLlanta_en_US varchar(80) NOT NULL," +
                "idEstatus integer NOT NULL" +
                ");";
        String CREAR_TABLE_ETAPACASCO=" CREATE TABLE IF NOT EXISTS "+T_ETAPACASCO+"(" +
                "_id integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "idEtapaCascoExcel integer NOT NULL," +
                "EtapaCasco_es_ES varchar(60) NOT NULL," +
                "EtapaCasco_en_US varchar(60) NOT NULL," +
                "idEstatus integer NOT NULL" +
                ");";


        // Abreviatura is declared with four characters, but as with every varchar here, the length
        // is a declaration only.
        String CREAR_TABLE_MARCARENOVADO=" CREATE TABLE IF NOT EXISTS "+T_MARCARENOVADO+"(" +
                "_id integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "idMarcaRenovadoExcel integer NOT NULL," +
                "MarcaRenovado_es_ES varchar(60) NOT NULL," +
                "MarcaRenovado_en_US varchar(60) NOT NULL," +
                "Abreviatura varchar(4) NOT NULL," +
                "idEstatus integer NOT NULL" +
                ");";

        // CT_CODIGOSERVICIO and CT_RESPONSABILIDAD are referenced by id from CT_CAUSADESECHO
        // below.
        String CREAR_TABLE_CODIGOSERVICIO=" CREATE TABLE IF NOT EXISTS "+T_CODIGOSERVICIO+"(" +
                "_id integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "CodigoServicio_es_ES varchar(100) NOT NULL," +
                "CodigoServicio_en_US varchar(100) NOT NULL," +
                "idEstatus integer NOT NULL" +
                ");";
        String CREAR_TABLE_RESPONSABILIDAD=" CREATE TABLE IF NOT EXISTS "+T_RESPONSABILIDAD+"(" +
                "_id integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "Responsabilidad_es_ES varchar(100) NOT NULL," +
                "Responsabilidad_en_US varchar(100) NOT NULL," +
                "idEstatus integer NOT NULL" +
                ");";
        // Clave is its own NOT NULL integer beside _id. idCodigoServicio and idResponsabilidad are
        // plain integers with no constraint tying them to CT_CODIGOSERVICIO or CT_RESPONSABILIDAD.
        // NumPaginaTMC is text.
        String CREAR_TABLE_CAUSADESECHO=" CREATE TABLE IF NOT EXISTS "+T_CAUSADESECHO+"(" +
                "_id integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "Clave integer NOT NULL," +
                "CausaDesecho_es_ES varchar(60) NOT NULL," +
                "CausaDesecho_en_US varchar(60) NOT NULL," +
                "idCodigoServicio integer NOT NULL," +
                "idResponsabilidad integer NOT NULL," +
                "NumPaginaTMC varchar(12) NOT NULL," +
                "idEstatus integer NOT NULL" +
                ");";
        // Stores each catalog reference twice, as the local id and the matching ...Excel id, so
        // both numberings survive in the row. All 27 data columns are NOT NULL. The column names
        // must be used as spelled here (idRenovadorDB, idPosicon), because they differ from
        // similar names in other tables.
        String CREAR_TABLE_PILADESECHO=" CREATE TABLE IF NOT EXISTS  "+T_PILA_DESECHO+" (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "idRenovadorDB INTEGER NOT NULL," +
                "idFlota INTEGER NOT NULL," +
                "idPila INTEGER NOT NULL ," +
                "idPilaDetalle INTEGER NOT NULL ," +
                "NumeroEstudio INTEGER NOT NULL ," +
                "Empresa TEXT NOT NULL," +
                "Dot TEXT NOT NULL," +
                "NoEconomico TEXT NOT NULL," +
                "idMedida INTEGER NOT NULL," +
                "idMedidaExcel INTEGER NOT NULL," +
                "idMarcaCasco INTEGER NOT NULL," +
                "idMarcaCascoExcel INTEGER NOT NULL," +
                "idPosicon INTEGER NOT NULL," +
                "idPosiconExcel INTEGER NOT NULL," +
                "DisenoOriginal TEXT NOT NULL," +
                "DisenoRenovado TEXT NOT NULL," +
                "idEtapaCasco INTEGER NOT NULL," +
                "idEtapaCascoExcel INTEGER NOT NULL," +
                "idMarcaRenovado INTEGER NOT NULL," +
                "idMarcaRenovadoExcel INTEGER NOT NULL," +
                "PrfRem TEXT NOT NULL," +
                "idClave_CausaDesecho INTEGER NOT NULL," +
                "CascoReparable TEXT NOT NULL," +
                "CascoRenovable TEXT NOT NULL," +
                "idEstatus INTEGER NOT NULL," +
                "idUsuario INTEGER NOT NULL," +
                "FechaRegistro DATETIME NOT NULL" +
                ");";
        // Uses idRenovador rather than the idRenovadorBD name of the fleet tables, and adds a
        // required idDisp integer.
        String CREAR_TABLE_SEMAFORO_PARQUEVEHICULAR=" CREATE TABLE IF NOT EXISTS "+T_SEMAFORO_PARQUEVEHICULAR+"(" +
                "_id integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "idRenovador integer NOT NULL," +
                "idFlotaBD integer NOT NULL," +
                "idFlota integer NOT NULL," +
                "idParqueVehicular integer NOT NULL," +
                "NoEconomico TEXT NOT NULL," +
                "idMedida integer NOT NULL," +
                "idEstatus integer NOT NULL," +
                "idDisp integer NOT NULL" +
                ");";
        // Holds up to 14 tire slots per row in parallel columns: llantaN, tipoN and desmontarN
        // share the index N, so slot 3 is llanta3, tipo3 and desmontar3. Every slot is NOT NULL,
        // so unused slots still need a value. decimal(10,2) only gives NUMERIC affinity, so 12.5
        // is stored as 12.5, not rounded or padded to two places. idSemaforo is TEXT here but
        // integer in SEMAFORO_COMPLETO_DETALLE.
        String CREAR_TABLE_SEMAFORO_DETALLE=" CREATE TABLE IF NOT EXISTS "+T_SEMAFORO_DETALLE+"(" +
                "_id integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "idRenovador integer NOT NULL," +
                "idFlotaBD integer NOT NULL," +
                "idFlota integer NOT NULL," +
                "idVehiculo integer NOT NULL," +
                "idSemaforo TEXT NOT NULL," +
                "idNumeroSemaforo integer NOT NULL," +
                        "llanta1 decimal(10,2) NOT NULL," +
                        "llanta2 decimal(10,2) NOT NULL," +
                        "llanta3 decimal(10,2) NOT NULL," +
                        "llanta4 decimal(10,2) NOT NULL," +
                        "llanta5 decimal(10,2) NOT NULL," +
                        "llanta6 decimal(10,2) NOT NULL," +
                        "llanta7 decimal(10,2) NOT NULL," +
                        "llanta8 decimal(10,2) NOT NULL," +
                        "llanta9 decimal(10,2) NOT NULL," +
                        "llanta10 decimal(10,2) NOT NULL," +
                        "llanta11 decimal(10,2) NOT NULL," +
                        "llanta12 decimal(10,2) NOT NULL," +
                        "llanta13 decimal(10,2) NOT NULL," +
                        "llanta14 decimal(10,2) NOT NULL," +
                "tipo1 integer NOT NULL,"+
                "tipo2 integer NOT NULL,"+
                "tipo3 integer NOT NULL,"+
                "tipo4 integer NOT NULL,"+
                "tipo5 integer NOT NULL,"+
                "tipo6 integer NOT NULL,"+
                "tipo7 integer NOT NULL,"+
                "tipo8 integer NOT NULL,"+
                "tipo9 integer NOT NULL,"+
                "tipo10 integer NOT NULL,"+
                "tipo11 integer NOT NULL,"+
                "tipo12 integer NOT NULL,"+
                "tipo13 integer NOT NULL,"+
                "tipo14 integer NOT NULL," +
                "desmontar1 integer NOT NULL,"+
                "desmontar2 integer NOT NULL,"+
                "desmontar3 integer NOT NULL,"+
                "desmontar4 integer NOT NULL,"+
                "desmontar5 integer NOT NULL,"+
                "desmontar6 integer NOT NULL,"+
                "desmontar7 integer NOT NULL,"+
                "desmontar8 integer NOT NULL,"+
                "desmontar9 integer NOT NULL,"+
                "desmontar10 integer NOT NULL,"+
                "desmontar11 integer NOT NULL,"+
                "desmontar12 integer NOT NULL,"+
                "desmontar13 integer NOT NULL,"+
                "desmontar14 integer NOT NULL,"+
                "idEstatus int NOT NULL," +
                "NoUnidad TEXT NOT NULL," +
                "idTipo integer NOT NULL," +
                "idMedida integer NOT NULL," +
                "fecha TEXT NOT NULL," +
                "Estatus TEXT NOT NULL," +
                 "idMedida2 integer NOT NULL" +
                ");";
        // One row per tire, identified by idLlanta within idVehiculo, instead of the numbered slot
        // columns of SEMAFORO_DETALLE. remanente and precioPromedio have NUMERIC affinity, and
        // flags such as EnviarReparacion and Retirar are required integers.
        String CREAR_TABLE_SEMAFORO_COMPLETO_DETALLE=" CREATE TABLE IF NOT EXISTS "+T_SEMAFORO_COMPLETO_DETALLE+"(" +
                "_id integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "idRenovador integer NOT NULL," +
                "idFlotaBD integer NOT NULL," +
                "idFlota integer NOT NULL," +
                "idSemaforo integer NOT NULL," +
                "idNumeroSemaforo integer NOT NULL," +
                "idVehiculo integer NOT NULL," +
                "idLlanta integer NOT NULL," +
                "fecha DATE NOT NULL," +
                "noUnidad TEXT NOT NULL," +
                "noEconomico TEXT NOT NULL," +
                "idMedida integer NOT NULL," +
                "idMarca integer NOT NULL," +
                "idPosicion integer NOT NULL," +
                "remanente decimal(10,2) NOT NULL," +
                "tipo integer NOT NULL," +
                "tipoEje integer NOT NULL," +
                "desgaste integer NOT NULL," +
                "duales integer NOT NULL," +
                "reparacion integer NOT NULL," +
                "precioPromedio decimal(10,2) NOT NULL," +
                "idEstatus integer NOT NULL," +
                "idDisp integer NOT NULL," +
                "Estatus TEXT NOT NULL," +
                "idTipoUnidad integer NOT NULL," +
                "EnviarReparacion integer NOT NULL," +
                "Retirar integer NOT NULL" +
               ");";
        // Created under the name held in T_TALLERPATIO; the check before it is run uses that same
        // constant, so the check and the DDL agree.
        String CREAR_TABLE_ANALISIS_TALLERPISO=" CREATE TABLE IF NOT EXISTS "+T_TALLERPATIO+"(" +
                "_id integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "idRenovador integer NOT NULL," +
                "idFlota integer NOT NULL," +
                "idFlotaDisp integer NOT NULL," +
                "nombre TEXT NOT NULL," +
                "idEstatus integer NOT NULL," +
                "idTipo integer NOT NULL" +
                ");";
        // idTaller and idMarca are TEXT here despite the id prefix, so a number written to them is
        // stored as text (7 becomes '7'). ANALISIS_LLANTAS declares idTaller as integer.
        String CREAR_TABLE_ANALISIS_UNIDADES= " CREATE TABLE IF NOT EXISTS "+T_ANALISISUNIDADES+"(" +
                "_id integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "idRenovador integer NOT NULL," +
                "idFlota integer NOT NULL," +
                "idFlotaDisp integer NOT NULL," +
                "idTaller TEXT NOT NULL," +
                "fecha DATE NOT NULL," +
                "noUnidad NVARCHAR(225) NOT NULL," +
                "matricula NVARCHAR(225) NOT NULL," +
                "idMarca TEXT NOT NULL," +
                "idTipoUnidad integer NOT NULL," +
                "idTipoEje integer NOT NULL," +
                "kilometraje DECIMAL(10,2) NOT NULL," +
                "idEstatus integer NOT NULL," +
                "idAnalisis integer NOT NULL," +
                "idNumeroAnalisis integer NOT NULL," +
                "direccion integer NOT NULL," +
                "traccion integer NOT NULL," +
                "ejelibre integer NOT NULL" +
                ");";

        // One row per tire of an analyzed unit. The run of integer columns from ValvulaTapo to
        // DiferenciaPresion are all NOT NULL, so each must be written on insert. SQLite column
        // names are case-insensitive, so IdEstatus and IdTipoEje also answer to idEstatus and
        // idTipoEje. Psicion, however, must be used exactly as spelled.
        String CREAR_TABLE_ANALISIS_LLANTAS= " CREATE TABLE IF NOT EXISTS "+T_ANALISISLLANTAS+"(" +
                "_id integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "idRenovador integer NOT NULL," +
                "idFlota integer NOT NULL," +
                "idFlotaDisp integer NOT NULL," +
                "idTaller integer NOT NULL," +
                "idUnidad integer NOT NULL," +
                "Psicion integer NOT NULL," +
                "Marca NVARCHAR(225) NOT NULL," +
                "idMedida integer NOT NULL," +
                "TipoConstruccion integer NOT NULL," +
                "TipoLlanta integer NOT NULL," +
                "MarcaRenovado DECIMAL(10,2) NOT NULL," +
                "Diseno NVARCHAR(225) NOT NULL," +
                "PisoRemanente NVARCHAR(225) NOT NULL," +
                "PresionMedida NVARCHAR(225) NOT NULL," +
                "Presion NVARCHAR(225) NOT NULL," +
                "ValvulaTapo integer NOT NULL," +
                "ValvulaDanada integer NOT NULL," +
                "ValvulaInaccesible integer NOT NULL," +
                "FaltanteTuercas integer NOT NULL," +
                "FaltanteBirlos integer NOT NULL," +
                "FaltanteCapuchones integer NOT NULL," +
                "DualPiso integer NOT NULL," +
                "DualRadConv integer NOT NULL," +
                "DualDifProfundidad integer NOT NULL," +
                "DualDifMedida integer NOT NULL," +
                "DualDifMarca integer NOT NULL," +
                "DualDifPresion integer NOT NULL," +
                "DualOriginalRenovado integer NOT NULL," +
                "LlantaAplicacionNoRecomendada integer NOT NULL," +
                "LlantaParaRenovar integer NOT NULL," +
                "LlantaProximaRenovar integer NOT NULL," +
                "LlantaAmarron integer NOT NULL," +
                "LlantaUsoExcesivo integer NOT NULL," +
                "LlantaDesgasteAlineacion integer NOT NULL," +
                "LlantaDesgasteSuspension integer NOT NULL," +
                "LlantaDesgasteOtro integer NOT NULL," +
                "LlantaArrastreLateral integer NOT NULL," +
                "DanoIrreparable integer NOT NULL," +
                "DanoRepararCorona integer NOT NULL," +
                "DanoRepararCostado integer NOT NULL," +
                "DanoRepararHombro integer NOT NULL," +
                "RinesEspaciamiento integer NOT NULL," +
                "RinesDanado integer NOT NULL," +
                "DiferenciaPresion integer NOT NULL," +
                "IdEstatus integer NOT NULL," +
                "IdTipoEje integer NOT NULL," +
                "Kilometraje DECIMAL(10,2) NOT NULL," +
                "NoEconomico NVARCHAR(225) NOT NULL" +

                ");";

        //IMAGENES
        String CREAR_TABLE_IMAGENES=" CREATE TABLE IF NOT EXISTS imagenes (" +
                "  img BLOB" +
                ");";

        //HALLAZGOS
        String CREAR_TABLE_HALLAZGOS=" CREATE TABLE IF NOT EXISTS HALLAZGOS ( " +
                "_id integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "idrenovador integer NOT NULL," +
                "idflota integer NOT NULL," +
                "idhallazgo integer NOT NULL," +
                "idnumero integer NOT NULL," +
                "fecha DATE NOT NULL," +
                "foto BLOB NOT NULL," +
                "nounidad NVARCHAR(225) NOT NULL," +
                "placa NVARCHAR(225) NOT NULL," +
                "posicion NVARCHAR(225) ," +
                "llanta NVARCHAR(225) NOT NULL," +
                "llantaotro NVARCHAR(225) NOT NULL," +
                "suspension NVARCHAR(225) NOT NULL," +
                "suspensionotro NVARCHAR(225) NOT NULL," +
                "rines NVARCHAR(225) NOT NULL," +
                "rinesotro NVARCHAR(225) NOT NULL," +
                "area NVARCHAR(225) NOT NULL," +
                "areaotro NVARCHAR(225) NOT NULL," +
                "aspectos NVARCHAR(225) NOT NULL," +
                "aspectosotro NVARCHAR(225) NOT NULL," +
                "comentariosgenerales NVARCHAR(225) NOT NULL," +
                "status integer NOT NULL" +
                ");";

        // idInterno is the local AUTOINCREMENT key and _id a separate NOT NULL integer without
        // UNIQUE, so the same _id can be stored more than once unless callers prevent it.
        // _dimension is the only nullable column.
        String CREAR_TABLE_IGET_LLANTAS=" CREATE TABLE IF NOT EXISTS IGET_LLANTAS ( " +
                "idInterno INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "_id INTEGER NOT NULL," +
                "_numero_economico NVARCHAR(225) NOT NULL," +
                "_id_unidad INTEGER NOT NULL," +
                "_presion_establecida DECIMAL(10,2) NOT NULL," +
                "_presion_min DECIMAL(10,2) NOT NULL," +
                "_presion_max DECIMAL(10,2) NOT NULL," +
                "_dimension NVARCHAR(225)" +
                ");";


        //TABLAS PARA API'S
        String CREAR_TABLE_IGET_USUARIO=" CREATE TABLE IF NOT EXISTS IGET_USUARIO ( " +
                "_idinterno INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "_id INTEGER NOT NULL," +
                "_username NVARCHAR(225) NOT NULL," +
                "_email NVARCHAR(225) NOT NULL," +
                "_token NVARCHAR(255) NOT NULL" +
                ");";

        // Same shape as the other IGET tables: local idInterno key, separate _id, and no
        // uniqueness on _id.
        String CREAR_TABLE_GET_COMPANIA=" CREATE TABLE IF NOT EXISTS IGET_COMPANIA ( " +
                "idInterno integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "_id integer NOT NULL," +
                "_compania NVARCHAR(225) NOT NULL" +
                ");";

        // _idcompania is a plain integer; no constraint ties it to an IGET_COMPANIA row.
        String CREAR_TABLE_GETS_SUCURSAL=" CREATE TABLE IF NOT EXISTS IGET_SUCURSAL ( " +
                "idInterno integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "_id integer NOT NULL," +
                "_nombre NVARCHAR(225) NOT NULL," +
                "_idcompania integer NOT NULL" +
                ");";

        // Seven fixed _presion_establecida integer columns, all NOT NULL. _numero_de_llantas is
        // stored separately, and nothing in the schema links that count to how many of the seven
        // columns are filled.
        String CREAR_TABLE_GETS_UNIDAD=" CREATE TABLE IF NOT EXISTS IGET_UNIDAD ( " +
                "idInterno integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "_id integer NOT NULL," +
                "_nombre NVARCHAR(225) NOT NULL," +
                "_status NVARCHAR(225) NOT NULL," +
                "_marca NVARCHAR(225) NOT NULL," +
                "_numero_de_llantas integer NOT NULL," +
                "_configuracion NVARCHAR(225) NOT NULL," +
                "_km integer NOT NULL," +
                "_idsucursal integer NOT NULL," +
                "_presion_establecida_1 integer NOT NULL," +
                "_presion_establecida_2 integer NOT NULL," +
                "_presion_establecida_3 integer NOT NULL," +
                "_presion_establecida_4 integer NOT NULL," +
                "_presion_establecida_5 integer NOT NULL," +
                "_presion_establecida_6 integer NOT NULL," +
                "_presion_establecida_7 integer NOT NULL" +
                ");";

        // _fecha is text, so ordering by it is only chronological if every writer uses one
        // sortable format. _status_enviado is a separate integer from _status.
        String CREAR_TABLE_GETS_INSPECCIONES=" CREATE TABLE IF NOT EXISTS IGET_INSPECCION ( " +
                "idInterno integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "_id integer NOT NULL," +
                "_medicion NVARCHAR(225) NOT NULL," +
                "_status integer NOT NULL," +
                "_idunidad integer NOT NULL," +
                "_kilometraje integer NOT NULL," +
                "_fecha NVARCHAR(25) NOT NULL," +
                "_status_enviado integer NOT NULL" +
                ");";

        // fechahora gets NUMERIC affinity. activity and error are both NOT NULL, so every log row
        // needs non-null values for them.
        String  CREAR_TABLE_IGET_BITACORA=" CREATE TABLE IF NOT EXISTS IGET_BITACORA ( " +
                "idInterno integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "fechahora datetime NOT NULL," +
                "activity NVARCHAR(255) NOT NULL," +
                "error TEXT NOT NULL" +
                ");";

        //endregion

        //region "Creacion de indices"
        String INDEX_ESTATUS="CREATE INDEX idxCT_ESTATUS on CT_ESTATUS (Estatus_es_ES , Estatus_en_US);";
        // These CREATE INDEX statements lack IF NOT EXISTS and would fail if the index already
        // existed. That is why each one runs only behind an isExisteIndex check below.
        String INDEX_PARAMETROS="CREATE INDEX idxCT_PARAMETROS on CT_PARAMETROS (Parametro);";
        String INDEX_CATALOGOS="CREATE INDEX idxCT_CATALOGOS on CT_CATALOGOS (Catalogo);";
        // Composite indexes such as this one serve lookups that filter on the first column, or on
        // the first and then the second, but not on the second column alone.
        String INDEX_PAIS="CREATE INDEX idxCT_PAIS on CT_PAIS (Pais_es_ES , Pais_en_US);";
        String INDEX_ESTADO="CREATE INDEX idxCT_ESTADO on CT_ESTADO (Estado_es_ES , Estado_en_US);";
        // With three columns, SQLite can use this index for Empresa, or Empresa plus
        // NombreResponsable, or all three; a lookup by Email alone cannot use it.
        String INDEX_RENOVADOR="CREATE INDEX idxCT_RENOVADOR on CT_RENOVADOR (Empresa , NombreResponsable , Email);";
        String INDEX_PROFUNDIDADLLANTA="CREATE INDEX idxCT_PROFUNDIDADLLANTA on CT_PROFUNDIDADLLANTA (ProfundidadLlanta);";
        String INDEX_PRRESIONLLANTA="CREATE INDEX idxCT_PRESIONLLANTA on CT_PRESIONLLANTA (PresionLlanta);";
        String INDEX_TIPORUTA="CREATE INDEX idxCT_TIPORUTA on CT_TIPORUTA (TipoRuta_es_ES , TipoRuta_en_US);";
        String INDEX_UTILIZACION="CREATE INDEX idxCT_UTILIZACION on CT_UTILIZACION (Utilizacion_es_ES , Utilizacion_en_US);";
        // endregion

        isExisteTabla(db,T_ESTATUS);
        // Runs without a guard. Its IF NOT EXISTS clause leaves an existing CT_ESTATUS untouched.
        db.execSQL(CREAR_TABLE_ESTATUS);
        // From here on, each table is checked in sqlite_master before its CREATE runs. The
        // statements also carry IF NOT EXISTS, so a second pass over an existing schema leaves the
        // tables as they are.
        if (!isExisteTabla(db,T_PARAMETROS)){
            db.execSQL(CREAR_TABLE_PARAMETROS);
        }
        if (!isExisteTabla(db,T_CATALOGOS)){
            db.execSQL(CREAR_TABLE_CATALOGOS);
        }
        if (!isExisteTabla(db,T_PAIS)){
            db.execSQL(CREAR_TABLE_PAIS);
        }
        if (!isExisteTabla(db,T_ESTADO)){
            db.execSQL(CREAR_TABLE_ESTADO);
        }
        if (!isExisteTabla(db,T_RENOVADOR)){
            db.execSQL(CREAR_TABLA_RENOVADOR);
        }
        if (!isExisteTabla(db,T_PROFUNDIDADLLANTA)){
            db.execSQL(CREAR_TABLE_PROFUNDIDADLLANTA);
        }
        if (!isExisteTabla(db,T_PRESIONLLANTA)){
            db.execSQL(CREAR_TABLE_PRESIONLLANTA);
        }
        if (!isExisteTabla(db,T_TIPORUTA)){
            db.execSQL(CREAR_TABLE_TIPORUTA);
        }
        if (!isExisteTabla(db,T_UTILIZACION)){
            db.execSQL(CREAR_TABLE_UTILIZACION);
        }
        if (!isExisteTabla(db,T_TIPOLLANTA)){
            db.execSQL(CREAR_TABLE_TIPOLLANTA);
        }
        if (!isExisteTabla(db,T_CONTACTOS)){
            db.execSQL(CREAR_TABLE_CONTACTOS);
        }
        // Fleet tables follow the catalogs. Their order carries no constraint, since no table
        // references another.
        if (!isExisteTabla(db,T_FLOTA)){
            db.execSQL(CREAR_TABLE_FLOTA);
        }
        // FLOTA_MEDIDAS_TEMP is created by the same guarded pattern, even though it has no primary
        // key.
        if (!isExisteTabla(db,T_FLOTA_MEDIDAS_TEMP)){
            db.execSQL(CREAR_TABLA_FLOTA_MEDIDAS_TEMP);
        }
        if (!isExisteTabla(db,T_FLOTA_CONTACTOS) ){
            String TABLA_FLOTA_CONTACTOS_DELETE =" DROP TABLE IF EXISTS "+T_FLOTA_CONTACTOS+";";
            db.execSQL(TABLA_FLOTA_CONTACTOS_DELETE);
            // Creates FLOTA_CONTACTOS with the schema built above.
            db.execSQL(CREAR_TABLE_FLOTA_CONTACTOS);
        }
        if (!isExisteTabla(db,T_FLOTA_PARQUEVEHICULAR) ){
            db.execSQL(CREAR_TABLE_FLOTA_PARQUEVEHICULAR);
        }
        if (!isExisteTabla(db,T_FLOTA_MEDIDAS) ){
            db.execSQL(CREAR_TABLA_FLOTA_MEDIDAS);
        }
        if (!isExisteTabla(db,T_UTIPOS) ){
            db.execSQL(CREAR_TABLE_UTIPOS);
        }
        if (!isExisteTabla(db,T_PARQUEVEHICULAR) ){
            db.execSQL(CREAR_TABLE_PARQUEVEHICULAR);
        }
        if (!isExisteTabla(db,T_MEDIDALLANTA) ){
            db.execSQL(CREAR_TABLE_MEDIDALLANTA);
        }
        if (!isExisteTabla(db,T_MARCACASCO) ){
            db.execSQL(CREAR_TABLE_MARCACASCO);
        }
        if (!isExisteTabla(db,T_POSICIONLLANTA) ){
            db.execSQL(CREAR_TABLE_POSICIONLLANTA);
        }
        if (!isExisteTabla(db,T_ETAPACASCO) ){
            db.execSQL(CREAR_TABLE_ETAPACASCO);
        }
        if (!isExisteTabla(db,T_MARCARENOVADO) ){
            db.execSQL(CREAR_TABLE_MARCARENOVADO);
        }
        if (!isExisteTabla(db,T_CODIGOSERVICIO) ){
            db.execSQL(CREAR_TABLE_CODIGOSERVICIO);
        }
        if (!isExisteTabla(db,T_RESPONSABILIDAD) ){
            db.execSQL(CREAR_TABLE_RESPONSABILIDAD);
        }
        if (!isExisteTabla(db,T_CAUSADESECHO) ){
            db.execSQL(CREAR_TABLE_CAUSADESECHO);
        }
        // Last table before the indexes; all CT_ tables that the indexes cover are created by this
        // point.
        if (!isExisteTabla(db,T_PILA_DESECHO) ){
            db.execSQL(CREAR_TABLE_PILADESECHO);
        }

        // Indexes come only after the tables they cover. Moving this block above the table
        // creation would make CREATE INDEX fail with a no-such-table error, and the whole
        // transaction would roll back.
        if (!isExisteIndex(db,"idxCT_ESTATUS") ){
            db.execSQL(INDEX_ESTATUS);
        }
        if (!isExisteIndex(db,"idxCT_PARAMETROS") ){
            db.execSQL(INDEX_PARAMETROS);
        }
        if (!isExisteIndex(db,"idxCT_CATALOGOS") ){
            db.execSQL(INDEX_CATALOGOS);
        }
        if (!isExisteIndex(db,"idxCT_PAIS") ){
            db.execSQL(INDEX_PAIS);
        }
        if (!isExisteIndex(db,"idxCT_ESTADO") ){
            db.execSQL(INDEX_ESTADO);
        }
        if (!isExisteIndex(db,"idxCT_RENOVADOR") ){
            db.execSQL(INDEX_RENOVADOR);
        }
        if (!isExisteIndex(db,"idxCT_PROFUNDIDADLLANTA") ){
            db.execSQL(INDEX_PROFUNDIDADLLANTA);
        }
        if (!isExisteIndex(db,"idxCT_PRESIONLLANTA") ){
            // The check names idxCT_PRESIONLLANTA, which matches the index name inside
            // INDEX_PRRESIONLLANTA, so the guard and the statement agree.
            db.execSQL(INDEX_PRRESIONLLANTA);
        }
        if (!isExisteIndex(db,"idxCT_TIPORUTA") ){
            db.execSQL(INDEX_TIPORUTA);
        }
        if (!isExisteIndex(db,"idxCT_UTILIZACION") ){
            db.execSQL(INDEX_UTILIZACION);
        }
        // Report tables; none of them has an index, so lookups on them scan the table.
        if (!isExisteTabla(db,T_SEMAFORO_PARQUEVEHICULAR) ){
            db.execSQL(CREAR_TABLE_SEMAFORO_PARQUEVEHICULAR);
        }
        if (!isExisteTabla(db,T_SEMAFORO_DETALLE) ){
            db.execSQL(CREAR_TABLE_SEMAFORO_DETALLE);
        }
        if (!isExisteTabla(db,T_SEMAFORO_COMPLETO_DETALLE) ){
            db.execSQL(CREAR_TABLE_SEMAFORO_COMPLETO_DETALLE);
        }
        if (!isExisteTabla(db,T_TALLERPATIO) ){
            db.execSQL(CREAR_TABLE_ANALISIS_TALLERPISO);
        }
        if (!isExisteTabla(db,T_ANALISISUNIDADES) ){
            db.execSQL(CREAR_TABLE_ANALISIS_UNIDADES);
        }
        if (!isExisteTabla(db,T_ANALISISLLANTAS) ){
            db.execSQL(CREAR_TABLE_ANALISIS_LLANTAS);
        }
        // imagenes has a single nullable BLOB column and no key, so rows can only be told apart by
        // SQLite's hidden rowid.
        if (!isExisteTabla(db,"imagenes") ){
            db.execSQL(CREAR_TABLE_IMAGENES);
        }
        // The CREATE statement for the findings table carries IF NOT EXISTS, so running it when
        // the table exists leaves it as it is.
        if (!isExisteTabla(db,"Hallazgos") ){
            db.execSQL(CREAR_TABLE_HALLAZGOS);
        }
        // API tables; their DDL uses literal names that match these constants.
        if (!isExisteTabla(db,T_IGET_USUARIO) ){
            db.execSQL(CREAR_TABLE_IGET_USUARIO);
        }
        if (!isExisteTabla(db,T_IGET_COMPANIA) ){
            db.execSQL(CREAR_TABLE_GET_COMPANIA);
        }
        if (!isExisteTabla(db,T_IGET_SUCURSAL) ){
            db.execSQL(CREAR_TABLE_GETS_SUCURSAL);
        }
        if (!isExisteTabla(db,T_IGET_UNIDAD) ){
            db.execSQL(CREAR_TABLE_GETS_UNIDAD);
        }
        if (!isExisteTabla(db,T_IGET_INSPECCIONES) ){
            db.execSQL(CREAR_TABLE_GETS_INSPECCIONES);
        }

        if (!isExisteTabla(db,T_IGET_BITACORA) ){
            db.execSQL(CREAR_TABLE_IGET_BITACORA);
        }
        // IGET_LLANTAS is created last even though its statement is built first among the API
        // tables; the order is free because no table refers to another.
        if (!isExisteTabla(db,T_IGET_LLANTAS))
        {
            db.execSQL(CREAR_TABLE_IGET_LLANTAS);
        }



    }

    /**
     * Empty, so when BASE_DATOS_VERSION rises above the version stored on a device, the framework
     * only records the new version and runs no statement. Because onCreate is not called again for
     * an existing file, changes to onCreate reach only newly created databases.
     */
    @Override
    public void onUpgrade(SQLiteDatabase Db, int oldVersion, int newVersion) {
        // Sin migraciones entre versiones
    }

    /**
     * Returns true only when sqlite_master lists an object of type 'table' with exactly this name.
     * A null name, a null database or a closed database gives false without querying. The =
     * comparison on sqlite_master.name uses binary collation, so 'FLOTA' matches a table created
     * as FLOTA but 'flota' does not.
     */
    boolean isExisteTabla(SQLiteDatabase db, String tableName) {
        if(tableName == null || db == null || !db.isOpen())
        {
            return false;
        }
        // The type and name travel as bound arguments, so the name is compared as a value and
        // never spliced into the SQL. COUNT(*) returns one row: 0 when absent, 1 when the table
        // exists.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[] {"table", tableName});
        // Guards against a query that yields no row; the cursor is still closed so it is not
        // leaked.
        if(!cursor.moveToFirst())
        {
            cursor.close();
            return false;
        }
        // The count is read before close because a closed cursor can no longer be read.
        int count = cursor.getInt(0);
        cursor.close();
        return count > 0;
    }

    /**
     * Same steps as isExisteTabla but matches rows whose type is 'index', so a table and an index
     * are never confused even when their names match.
     */
    boolean isExisteIndex(SQLiteDatabase db, String indexName) {
        if(indexName == null || db == null || !db.isOpen())
        {
            return false;
        }
        // Same bound-argument count query as the table check, with 'index' as the type.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[] {"index", indexName});
        if(!cursor.moveToFirst())
        {
            cursor.close();
            return false;
        }
        // Reads the count before closing the cursor; any value above zero means the index exists.
        int count = cursor.getInt(0);
        cursor.close();
        return count > 0;
    }

}
