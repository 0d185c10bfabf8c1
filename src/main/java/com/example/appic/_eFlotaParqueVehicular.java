/*
 * Holds one row pairing a fleet with a vehicle park as twelve plain int fields, with a getter and
 * a setter for each and a nested Columns class of key strings. Nothing here computes or checks a
 * value: each setter stores its argument and each getter returns it, so the caller owns any range
 * or meaning. An object is filled either in one call through the twelve-argument constructor or
 * field by field after the empty constructor.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eFlotaParqueVehicular {

    /**
     * Every field is a primitive int, so an object made with the empty constructor reports 0 for
     * each one until its setter is called.
     */
    private int id,idFlota, idParqueVehicular, Nivel, Direccion, Traccion, EjeLibre, Cantidad, KmxMes, idEstatus,idRenovadorBD,idFlotaBD;

    /**
     * Leaves all twelve fields at 0, so values must come through the setters.
     */
    public _eFlotaParqueVehicular() {
    }

    public int getIdFlotaBD() {
        return idFlotaBD;
    }

    public void setIdFlotaBD(int idFlotaBD) {
        this.idFlotaBD = idFlotaBD;
    }

    /**
     * Parameters do not follow the declaration order above: id, idRenovadorBD and idFlotaBD come
     * first, then idFlota through idEstatus. A positional call must follow this order, or values
     * land in the wrong fields without any error, since every parameter is an int.
     */
    public _eFlotaParqueVehicular(int id, int idRenovadorBD, int idFlotaBD, int idFlota, int idParqueVehicular, int nivel, int direccion, int traccion, int ejeLibre, int cantidad, int kmxMes, int idEstatus) {
        this.id = id;
        this.idRenovadorBD = idRenovadorBD;
        this.idFlotaBD = idFlotaBD;
        this.idFlota = idFlota;
        this.idParqueVehicular = idParqueVehicular;
        Nivel = nivel;
        Direccion = direccion;
        Traccion = traccion;
        EjeLibre = ejeLibre;
        Cantidad = cantidad;
        KmxMes = kmxMes;
        this.idEstatus = idEstatus;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public int getIdFlota() {
        return idFlota;
    }

    public void setIdFlota(int idFlota) {
        this.idFlota = idFlota;
    }

    public int getIdRenovadorBD() {
        return idRenovadorBD;
    }

    public void setIdRenovadorBD(int idRenovadorBD) {
        this.idRenovadorBD = idRenovadorBD;
    }

    public int getIdParqueVehicular() {
        return idParqueVehicular;
    }

    public void setIdParqueVehicular(int idParqueVehicular) {
        this.idParqueVehicular = idParqueVehicular;
    }

    public int getNivel() {
        return Nivel;
    }

    public void setNivel(int nivel) {
        Nivel = nivel;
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


    /**
     * Implementing BaseColumns also brings in the inherited _ID and _COUNT constants, and ID
     * repeats the value "_id". Each other constant spells its field's name exactly, case included:
     * KMXMES is "KmxMes" and IDFLOTABD is "idFlotaBD".
     */
    public class Columns implements BaseColumns
    {
        public static final String ID  = "_id";
        public static final String IDRENOVADORBD    = "idRenovadorBD";
        public static final String IDFLOTABD = "idFlotaBD";
        public static final String IDFLOTA    = "idFlota";
        public static final String IDPARQUEVEHICULAR = "idParqueVehicular";
        public static final String NIVEL = "Nivel";
        public static final String DIRECCION = "Direccion";
        public static final String TRACCION = "Traccion";
        public static final String EJELIBRE = "EjeLibre";
        public static final String CANTIDAD = "Cantidad";
        public static final String KMXMES = "KmxMes";
        public static final String IDESTATUS = "idEstatus";
    }


}
