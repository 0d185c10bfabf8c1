/*
 * Holds one fleet row: level, a name plus Spanish and English names, operation type, direction,
 * traction and free-axle counts, quantity, kilometres per month and status. Four constructors each
 * fill a different subset of fields, and every field a constructor skips stays 0 or null. Callers
 * therefore need to know which constructor built an object before trusting a field, or set the
 * rest through setters. Columns lists the table column names, with no constant for the
 * ParqueVehicular name.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eParqueVehicular {

    public _eParqueVehicular() {
    }

    /**
     * Sets every field except the two localized names and idEstatus, which stay null and 0.
     */
    public _eParqueVehicular(int id, int nivel, int cantidad, int direccion, int traccion, int ejeLibre,int kmxMes,  String parqueVehicular,String tipooperacion) {
        this.id = id;
        Nivel = nivel;
        Cantidad = cantidad;
        Direccion = direccion;
        Traccion = traccion;
        EjeLibre = ejeLibre;
        this.KmxMes = kmxMes;
        ParqueVehicular = parqueVehicular;
        this.TipoOperacion = tipooperacion;
    }


    /**
     * Sets only id, quantity and kilometres per month; for example, new _eParqueVehicular(3, 10,
     * 500) returns 0 from getDireccion() and null from getTipoOperacion().
     */
    public _eParqueVehicular(int id, int cantidad, int km) {
        this.id = id;
        Cantidad = cantidad;
        KmxMes = km;
    }

    /**
     * Fills every field. Its int parameters come in a different order from the nine-argument
     * constructor: cantidad follows ejeLibre here but comes second there. Because all of them are
     * ints, the compiler accepts arguments passed in the wrong order.
     */
    public _eParqueVehicular(int id, int nivel, String parqueVehicular_es_ES, String parqueVehicular_en_US,
                             int direccion, int traccion, int ejeLibre, int cantidad,int km,int idEstatus, String parqueVehicular, String tipooperacion) {
        this.id = id;
        Nivel = nivel;
        ParqueVehicular_es_ES = parqueVehicular_es_ES;
        ParqueVehicular_en_US = parqueVehicular_en_US;
        Direccion = direccion;
        Traccion = traccion;
        EjeLibre = ejeLibre;
        Cantidad = cantidad;
        KmxMes = km;
        this.idEstatus = idEstatus;
        ParqueVehicular = parqueVehicular;
        this.TipoOperacion = tipooperacion;
    }

    //Constructor para pasar id, direccion, cantidad etc
    public _eParqueVehicular(int id, int cantidad, int direccion, int traccion, int ejeLibre, String tipooperacion) {
        // With this constructor, level, kilometres per month, status and all three names stay at 0
        // or null.
        this.id = id;
        Cantidad = cantidad;
        Direccion = direccion;
        Traccion = traccion;
        EjeLibre = ejeLibre;
        this.TipoOperacion = tipooperacion;
    }

    /**
     * The ParqueVehicular field has no column constant here, unlike the localized names.
     */
    public class Columns implements BaseColumns {
        public static final String ID = "_id";
        public static final String NIVEL = "Nivel";
        public static final String PARQUEVEHICULAR_es_ES = "ParqueVehicular_es_ES";
        public static final String PARQUEVEHICULAR_en_US = "ParqueVehicular_en_US";
        public static final String DIRECCION = "Direccion";
        public static final String TRACCION = "Traccion";
        public static final String EJELIBRE = "EjeLibre";
        public static final String CANTIDAD = "Cantidad";
        public static final String KMXMES = "KmxMes";
        public static final String TIPOOPERACION = "TipoOperacion";
        public static final String IDESTATUS = "idEstatus";
    }

    /**
     * These fields are declared after the constructors but have no initializers, so they hold 0 or
     * null before any constructor body runs.
     */
    private int id;
    private int Nivel;
    private String ParqueVehicular_es_ES;
    private String ParqueVehicular_en_US;
    private String ParqueVehicular;
    private String TipoOperacion;
    private int Direccion;
    private int Traccion;
    private int EjeLibre;
    private int Cantidad;
    private int KmxMes;
    private int idEstatus;

    /**
     * Writes the same id field as setId; the two setters are interchangeable.
     */
    public void setIdParqueVehicular(int idParqueVehicular) {
        this.id = idParqueVehicular;
    }

    public int getNivel() {
        return Nivel;
    }

    public void setNivel(int nivel) {
        Nivel = nivel;
    }

    public String getParqueVehicular_es_ES() {
        return ParqueVehicular_es_ES;
    }

    public void setParqueVehicular_es_ES(String parqueVehicular_es_ES) {
        ParqueVehicular_es_ES = parqueVehicular_es_ES;
    }

    public String getParqueVehicular_en_US() {
        return ParqueVehicular_en_US;
    }

    public void setParqueVehicular_en_US(String parqueVehicular_en_US) {
        ParqueVehicular_en_US = parqueVehicular_en_US;
    }

    public int getDireccion() {
        return Direccion;
    }

    public void setDireccion(int direccion) {
        Direccion = direccion;
    }

    public int getTraccion() {
        return Traccion;
    }

    public void setTraccion(int traccion) {
        Traccion = traccion;
    }

    public int getEjeLibre() {
        return EjeLibre;
    }

    public void setEjeLibre(int ejeLibre) {
        EjeLibre = ejeLibre;
    }

    public int getCantidad() {
        return Cantidad;
    }

    public void setCantidad(int cantidad) {
        Cantidad = cantidad;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTipoOperacion() {
        return TipoOperacion;
    }

    public void setTipoOperacion(String tipoOperacion) {
        TipoOperacion = tipoOperacion;
    }

    public int getKmxMes() {
        return KmxMes;
    }

    public void setKmxMes(int kmxMes) {
        KmxMes = kmxMes;
    }

    public int getIdEstatus() {
        return idEstatus;
    }

    public void setIdEstatus(int idEstatus) {
        this.idEstatus = idEstatus;
    }

    public String getParqueVehicular() {
        return ParqueVehicular;
    }

    public void setParqueVehicular(String parqueVehicular) {
        ParqueVehicular = parqueVehicular;
    }
}
