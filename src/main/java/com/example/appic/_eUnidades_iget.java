/*
 * Holds one unit record as plain mutable fields, with a getter and a setter for each field, plus a
 * nested Columns class that lists the column names under which those fields are stored. Callers
 * either fill an instance through one of the two populating constructors, each of which sets only
 * some fields, or start from the empty constructor and call setters. Nothing here reads or writes
 * storage. The Columns constants are the shared names that storage code uses to map columns to
 * these fields, so a new field needs a matching constant and matching read and write code
 * elsewhere.
 */
package com.example.appic;

import android.provider.BaseColumns;

/**
 * No value is checked or converted. Setters store exactly what they receive, including null
 * Strings and negative ints, and getters return the stored value or reference.
 */
public class _eUnidades_iget {
    /**
     * Record key. It stays 0 when the instance comes from the empty constructor and setId is never
     * called, so here an id of 0 cannot be told apart from an unset id.
     */
    private int id;
    /**
     * Both populating constructors set this field and id, so these two are the only fields that
     * every non-empty constructor supplies.
     */
    private String numero_economico;
    private String modelo;
    private String marca;
    /**
     * Each id field is paired with a String field for the same entity: compania_id with
     * compania_compania, and below it the ubicacion and aplicacion pairs. Neither populating
     * constructor sets these pairs, so they hold values only after a setter call and are 0 and
     * null otherwise.
     */
    private int compania_id;
    private String compania_compania;
    private int ubicacion_id;
    private String ubicacion_nombre;
    private int aplicacion_id;
    private String aplicacion_nombre;
    /**
     * Stored apart from the seven presion_establecida slots. Nothing here ties this count to how
     * many of those slots hold values.
     */
    private int numero_de_llantas;
    private String clase;
    private String configuracion;
    /**
     * Dates and times in this class are plain Strings and are never parsed, so any format passed
     * in is kept as is, and comparisons elsewhere depend on that format.
     */
    private String fecha_de_inflado;
    private String tiempo_de_inflado;
    /**
     * presion_de_entrada and presion_de_salida are Strings, unlike the int presion_establecida
     * fields, so code that compares the two kinds must convert first.
     */
    private String presion_de_entrada;
    private String presion_de_salida;
    /**
     * These are seven fixed int slots rather than an array. Code that works by position n must
     * call the getter or setter ending in n, and the full constructor takes the slots in order 1
     * to 7 as its last seven arguments.
     */
    private int presion_establecida_1;
    private int presion_establecida_2;
    private int presion_establecida_3;
    private int presion_establecida_4;
    private int presion_establecida_5;
    private int presion_establecida_6;
    private int presion_establecida_7;
    /**
     * The full constructor sets km. It does not set km_diario_maximo, which stays 0 unless
     * setKm_diario_maximo is called.
     */
    private int km;
    private int km_diario_maximo;
    /**
     * Kept as a String, unlike the int id fields in this class.
     */
    private String ultima_bitacora_pro_id;
    /**
     * Apart from id and numero_economico, this is the only field the three-argument constructor
     * sets.
     */
    private String estatus_activo;
    /**
     * tirecheck and nuevo are free Strings; nothing in this class limits the values they accept.
     */
    private String tirecheck;
    private String nuevo;
    private String fecha_de_creacion;
    /**
     * dias_inspeccion and dias_alinear are ints that sit next to String date fields. Nothing in
     * this class computes a due date from them.
     */
    private int dias_inspeccion;
    private String fecha_ultima_inspeccion;
    private int dias_alinear;
    private String fecha_ultima_alineacion;
    /**
     * Set by the full constructor, where it comes between km and the pressure slots.
     */
    private int idsucursal;

    /**
     * Leaves every int field at 0 and every String field at null, so all fields must then be
     * filled through setters.
     */
    public _eUnidades_iget() {
    }

    /**
     * Builds a light record with only id, numero_economico and estatus_activo. Every other field,
     * including modelo, km and the pressure slots, keeps its default of 0 or null.
     */
    public _eUnidades_iget(int id,String numero_economico, String estatus_activo){
        this.id = id;
        this.numero_economico = numero_economico;
        this.estatus_activo = estatus_activo;

    }

    /**
     * Arguments run id, numero_economico, modelo, marca, numero_de_llantas, configuracion, km,
     * idsucursal, then presion_establecida_1 to 7. The last eight are all ints, so swapping two of
     * them still compiles and quietly stores values in the wrong fields. The compania, ubicacion
     * and aplicacion fields, clase and all date fields stay unset.
     */
    public _eUnidades_iget(int id,
                           String numero_economico,
                           String modelo,
                           String marca,
                           int numero_de_llantas,
                           String configuracion,
                           int km,
                           int idsucursal,
                           int presion_establecida_1,
                           int presion_establecida_2,
                           int presion_establecida_3,
                           int presion_establecida_4,
                           int presion_establecida_5,
                           int presion_establecida_6,
                           int presion_establecida_7) {

        this.id = id;
        this.numero_economico = numero_economico;
        this.modelo = modelo;
        this.marca = marca;
        this.numero_de_llantas = numero_de_llantas;
        this.configuracion = configuracion;
        this.km = km;
        this.idsucursal = idsucursal;
        this.presion_establecida_1 = presion_establecida_1;
        this.presion_establecida_2 = presion_establecida_2;
        this.presion_establecida_3 = presion_establecida_3;
        this.presion_establecida_4 = presion_establecida_4;
        this.presion_establecida_5 = presion_establecida_5;
        this.presion_establecida_6 = presion_establecida_6;
        this.presion_establecida_7 = presion_establecida_7;
    }

    /**
     * Each getter returns the field as stored. On an instance built by a constructor that did not
     * set the field, the getter returns 0 or null.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNumero_economico() {
        return numero_economico;
    }

    public void setNumero_economico(String numero_economico) {
        this.numero_economico = numero_economico;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getMarca() {
        return marca;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public int getCompania_id() {
        return compania_id;
    }

    public void setCompania_id(int compania_id) {
        this.compania_id = compania_id;
    }

    public String getCompania_compania() {
        return compania_compania;
    }

    public void setCompania_compania(String compania_compania) {
        this.compania_compania = compania_compania;
    }

    public int getUbicacion_id() {
        return ubicacion_id;
    }

    public void setUbicacion_id(int ubicacion_id) {
        this.ubicacion_id = ubicacion_id;
    }

    public String getUbicacion_nombre() {
        return ubicacion_nombre;
    }

    public void setUbicacion_nombre(String ubicacion_nombre) {
        this.ubicacion_nombre = ubicacion_nombre;
    }

    public int getAplicacion_id() {
        return aplicacion_id;
    }

    public void setAplicacion_id(int aplicacion_id) {
        this.aplicacion_id = aplicacion_id;
    }

    public String getAplicacion_nombre() {
        return aplicacion_nombre;
    }

    public void setAplicacion_nombre(String aplicacion_nombre) {
        this.aplicacion_nombre = aplicacion_nombre;
    }

    public int getNumero_de_llantas() {
        return numero_de_llantas;
    }

    public void setNumero_de_llantas(int numero_de_llantas) {
        this.numero_de_llantas = numero_de_llantas;
    }

    public String getClase() {
        return clase;
    }

    public void setClase(String clase) {
        this.clase = clase;
    }

    public String getConfiguracion() {
        return configuracion;
    }

    public void setConfiguracion(String configuracion) {
        this.configuracion = configuracion;
    }

    public String getFecha_de_inflado() {
        return fecha_de_inflado;
    }

    public void setFecha_de_inflado(String fecha_de_inflado) {
        this.fecha_de_inflado = fecha_de_inflado;
    }

    public String getTiempo_de_inflado() {
        return tiempo_de_inflado;
    }

    public void setTiempo_de_inflado(String tiempo_de_inflado) {
        this.tiempo_de_inflado = tiempo_de_inflado;
    }

    public String getPresion_de_entrada() {
        return presion_de_entrada;
    }

    public void setPresion_de_entrada(String presion_de_entrada) {
        this.presion_de_entrada = presion_de_entrada;
    }

    public String getPresion_de_salida() {
        return presion_de_salida;
    }

    public void setPresion_de_salida(String presion_de_salida) {
        this.presion_de_salida = presion_de_salida;
    }

    public int getPresion_establecida_1() {
        return presion_establecida_1;
    }

    public void setPresion_establecida_1(int presion_establecida_1) {
        this.presion_establecida_1 = presion_establecida_1;
    }

    public int getPresion_establecida_2() {
        return presion_establecida_2;
    }

    public void setPresion_establecida_2(int presion_establecida_2) {
        this.presion_establecida_2 = presion_establecida_2;
    }

    public int getPresion_establecida_3() {
        return presion_establecida_3;
    }

    public void setPresion_establecida_3(int presion_establecida_3) {
        this.presion_establecida_3 = presion_establecida_3;
    }

    public int getPresion_establecida_4() {
        return presion_establecida_4;
    }

    public void setPresion_establecida_4(int presion_establecida_4) {
        this.presion_establecida_4 = presion_establecida_4;
    }

    public int getPresion_establecida_5() {
        return presion_establecida_5;
    }

    public void setPresion_establecida_5(int presion_establecida_5) {
        this.presion_establecida_5 = presion_establecida_5;
    }

    public int getPresion_establecida_6() {
        return presion_establecida_6;
    }

    public void setPresion_establecida_6(int presion_establecida_6) {
        this.presion_establecida_6 = presion_establecida_6;
    }

    public int getPresion_establecida_7() {
        return presion_establecida_7;
    }

    public void setPresion_establecida_7(int presion_establecida_7) {
        this.presion_establecida_7 = presion_establecida_7;
    }

    public int getKm() {
        return km;
    }

    public void setKm(int km) {
        this.km = km;
    }

    public int getKm_diario_maximo() {
        return km_diario_maximo;
    }

    public void setKm_diario_maximo(int km_diario_maximo) {
        this.km_diario_maximo = km_diario_maximo;
    }

    public String getUltima_bitacora_pro_id() {
        return ultima_bitacora_pro_id;
    }

    public void setUltima_bitacora_pro_id(String ultima_bitacora_pro_id) {
        this.ultima_bitacora_pro_id = ultima_bitacora_pro_id;
    }

    public String getEstatus_activo() {
        return estatus_activo;
    }

    public void setEstatus_activo(String estatus_activo) {
        this.estatus_activo = estatus_activo;
    }

    public String getTirecheck() {
        return tirecheck;
    }

    public void setTirecheck(String tirecheck) {
        this.tirecheck = tirecheck;
    }

    public String getNuevo() {
        return nuevo;
    }

    public void setNuevo(String nuevo) {
        this.nuevo = nuevo;
    }

    public String getFecha_de_creacion() {
        return fecha_de_creacion;
    }

    public void setFecha_de_creacion(String fecha_de_creacion) {
        this.fecha_de_creacion = fecha_de_creacion;
    }

    public int getDias_inspeccion() {
        return dias_inspeccion;
    }

    public void setDias_inspeccion(int dias_inspeccion) {
        this.dias_inspeccion = dias_inspeccion;
    }

    public String getFecha_ultima_inspeccion() {
        return fecha_ultima_inspeccion;
    }

    public void setFecha_ultima_inspeccion(String fecha_ultima_inspeccion) {
        this.fecha_ultima_inspeccion = fecha_ultima_inspeccion;
    }

    public int getDias_alinear() {
        return dias_alinear;
    }

    public void setDias_alinear(int dias_alinear) {
        this.dias_alinear = dias_alinear;
    }

    public String getFecha_ultima_alineacion() {
        return fecha_ultima_alineacion;
    }

    public void setFecha_ultima_alineacion(String fecha_ultima_alineacion) {
        this.fecha_ultima_alineacion = fecha_ultima_alineacion;
    }

    public int getIdsucursal() {
        return idsucursal;
    }

    public void setIdsucursal(int idsucursal) {
        this.idsucursal = idsucursal;
    }

    /**
     * Columns is an inner class, but its fields are compile-time constants, so they are read as
     * _eUnidades_iget.Columns.NAME without an instance. Through BaseColumns it also inherits the
     * _ID and _COUNT names.
     */
    public class Columns implements BaseColumns {
        /**
         * Same text as the inherited BaseColumns _ID name, so both constants refer to one column.
         */
        public static final String ID = "_id";
        public static final String NUMERO_ECONOMICO = "_nombre";
        public static final String MODELO = "_status";
        public static final String MARCA = "_marca";
        /**
         * From here on, each value is an underscore followed by a lowercase stem. The stem matches
         * the field name except for COMPANIA_NOMBRE, whose field is compania_compania.
         */
        public static final String COMPANIA_ID = "_compania_id";
        public static final String COMPANIA_NOMBRE = "_compania_nombre";
        public static final String UBICACION_ID = "_ubicacion_id";
        public static final String UBICACION_NOMBRE = "_ubicacion_nombre";
        public static final String APLICACION_ID = "_aplicacion_id";
        public static final String APLICACION_NOMBRE = "_aplicacion_nombre";
        public static final String NUMERO_DE_LLANTAS = "_numero_de_llantas";
        public static final String CLASE = "_clase";
        public static final String CONFIGURACION = "_configuracion";
        public static final String FECHA_DE_INFLADO = "_fecha_de_inflado";
        public static final String TIEMPO_DE_INFLADO = "_tiempo_de_inflado";
        public static final String PRESION_DE_ENTRADA = "_presion_de_entrada";
        public static final String PRESION_DE_SALIDA = "_presion_de_salida";
        public static final String PRESION_ESTABLECIDA_1 = "_presion_establecida_1";
        public static final String PRESION_ESTABLECIDA_2 = "_presion_establecida_2";
        public static final String PRESION_ESTABLECIDA_3 = "_presion_establecida_3";
        public static final String PRESION_ESTABLECIDA_4 = "_presion_establecida_4";
        public static final String PRESION_ESTABLECIDA_5 = "_presion_establecida_5";
        public static final String PRESION_ESTABLECIDA_6 = "_presion_establecida_6";
        public static final String PRESION_ESTABLECIDA_7 = "_presion_establecida_7";
        public static final String KM = "_km";
        public static final String KM_DIARIO_MAXIMO = "_km_diario_maximo";
        public static final String ULTIMA_BITACORA_PRO_ID = "_ultima_bitacora_pro_id";
        public static final String ESTATUS_ACTIVO = "_estatus_activo";
        public static final String TIRECHECK = "_tirecheck";
        public static final String NUEVO = "_nuevo";
        public static final String FECHA_DE_CREACION = "_fecha_de_creacion";
        public static final String DIAS_INSPECCION = "_dias_inspeccion";
        public static final String FECHA_ULTIMA_INSPECCION = "_fecha_ultima_inspeccion";
        public static final String DIAS_ALINEAR = "_dias_alinear";
        public static final String FECHA_ULTIMA_ALINEACION = "_fecha_ultima_alineacion";
        public static final String IDSUCURSAL = "_idsucursal";
    }

}
