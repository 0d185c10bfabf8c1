/*
 * Holds one row of per-flota tyre data as plain fields with getters and setters, and no validation
 * or arithmetic. The numeric values Profundidad and Retiro are ints, while Precio and Preciomm are
 * kept as text. The record links to other records only by the int ids it stores. Columns gives the
 * matching column names, with id mapped to "_id".
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eFlotaMedidas {

    /**
     * Profundidad and Retiro are whole numbers, so a fractional value has to be rounded or
     * truncated by the caller before it reaches this class.
     */
    private int id, idFlota, idRenovadorBD, idFlotaBD, idMedidaLlanta, idTipoLlanta, idPosicionLlanta, Profundidad, Retiro, idEstatus, idUsuario;
    /**
     * Stored as the exact strings given, with no numeric parsing here. Any arithmetic on them
     * needs a parse, and that parse fails or misreads on empty or non-numeric text.
     */
    private String Precio, Preciomm;

    /**
     * The parameter order does not follow the field declaration: precio comes right after
     * idPosicionLlanta, and preciomm after retiro. Since most parameters are ints, swapping two
     * neighbouring ints compiles without complaint.
     */
    public _eFlotaMedidas(int id, int idFlota, int idRenovadorBD, int idFlotaBD, int idMedidaLlanta, int idTipoLlanta, int idPosicionLlanta, String precio, int profundidad, int retiro, String preciomm, int idEstatus, int idUsuario) {
        this.id = id;
        this.idFlota = idFlota;
        this.idRenovadorBD = idRenovadorBD;
        this.idFlotaBD = idFlotaBD;
        this.idMedidaLlanta = idMedidaLlanta;
        this.idTipoLlanta = idTipoLlanta;
        this.idPosicionLlanta = idPosicionLlanta;
        Precio = precio;
        Profundidad = profundidad;
        Retiro = retiro;
        Preciomm = preciomm;
        this.idEstatus = idEstatus;
        this.idUsuario = idUsuario;
    }

    /**
     * Leaves all ints at 0 and both strings null until the setters are used.
     */
    public _eFlotaMedidas() {

    }

    public int getIdFlotaBD() {
        return idFlotaBD;
    }

    public void setIdFlotaBD(int idFlotaBD) {
        this.idFlotaBD = idFlotaBD;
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

    public int getIdMedidaLlanta() {
        return idMedidaLlanta;
    }

    public void setIdMedidaLlanta(int idMedidaLlanta) {
        this.idMedidaLlanta = idMedidaLlanta;
    }

    public int getIdTipoLlanta() {
        return idTipoLlanta;
    }

    public void setIdTipoLlanta(int idTipoLlanta) {
        this.idTipoLlanta = idTipoLlanta;
    }

    public int getIdPosicionLlanta() {
        return idPosicionLlanta;
    }

    public void setIdPosicionLlanta(int idPosicionLlanta) {
        this.idPosicionLlanta = idPosicionLlanta;
    }

    public String getPrecio() {
        return Precio;
    }

    public void setPrecio(String precio) {
        Precio = precio;
    }

    public int getProfundidad() {
        return Profundidad;
    }

    public void setProfundidad(int profundidad) {
        Profundidad = profundidad;
    }

    public int getRetiro() {
        return Retiro;
    }

    public void setRetiro(int retiro) {
        Retiro = retiro;
    }

    public String getPreciomm() {
        return Preciomm;
    }

    public void setPreciomm(String preciomm) {
        Preciomm = preciomm;
    }

    public int getIdEstatus() {
        return idEstatus;
    }

    public void setIdEstatus(int idEstatus) {
        this.idEstatus = idEstatus;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    /**
     * Compile-time constants that can be used without an outer instance. ID is "_id", matching the
     * inherited BaseColumns._ID; every other constant's text equals its field name.
     */
    public class Columns implements BaseColumns {
        public static final String ID = "_id";
        public static final String IDESTATUS = "idEstatus";
        public static final String IDFLOTA = "idFlota";
        public static final String IDFLOTABD = "idFlotaBD";
        public static final String IDMEDIDALLANTA = "idMedidaLlanta";
        public static final String IDPOSICIONLLANTA = "idPosicionLlanta";
        public static final String IDRENOVADORBD = "idRenovadorBD";
        public static final String IDTIPOLLANTA = "idTipoLlanta";
        public static final String IDUSUARIO = "idUsuario";
        public static final String PRECIO = "Precio";
        public static final String PRECIOMM = "Preciomm";
        public static final String PROFUNDIDAD = "Profundidad";
        public static final String RETIRO = "Retiro";
    }
}
