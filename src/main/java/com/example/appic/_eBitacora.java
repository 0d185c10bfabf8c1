/*
 * Holds one log entry as seven mutable fields, with a full constructor and a plain getter and
 * setter for each field. The column names are in Columns. The two date fields keep the
 * java.util.Date references they are given, not copies.
 */
package com.example.appic;

import android.provider.BaseColumns;

import java.util.Date;

public class _eBitacora {

    /**
     * Each constant's String value is the column name that code using the constant will address.
     * Changing a value here changes which column is read or written, not the Java name.
     */
    public class Columns implements BaseColumns {
        public static final String ID = "_id";
        public static final String IDTIPO = "Contacto_es_ES";
        public static final String DOCUMENTO = "Contacto_en_US";
        public static final String CORREO = "Nombre";
        public static final String IDESTATUS = "Email";
        public static final String FECHA = "Telefono";
        public static final String FECHAHORA = "Puesto";
    }

    private int id;
    private int idTipo;
    private String Documento;
    private String Correo;
    private int idEstatus;
    /**
     * Date is mutable, and both the getter and the setter pass the same reference through. A
     * caller that changes a returned Date therefore also changes the value stored in this entry.
     */
    private Date Fecha;
    private Date FechaHora;

    public _eBitacora(){}

    /**
     * Arguments are assigned in field order. Passing null for either Date is accepted and stored
     * as null.
     */
    public _eBitacora(int id, int idtipo, String documento, String correo, int idestatus, Date fecha, Date fechahora){
        this.id = id;
        this.idTipo = idtipo;
        this.Documento = documento;
        this.Correo = correo;
        this.idEstatus = idestatus;
        this.Fecha = fecha;
        this.FechaHora = fechahora;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdTipo() {
        return idTipo;
    }

    public void setIdTipo(int idtipo) {
        this.idTipo = idtipo;
    }

    public String getDocumento() {
        return Documento;
    }

    public void setDocumento(String documento) {
        Documento = documento;
    }

    public String getCorreo() {
        return Correo;
    }

    public void setCorreo(String correo) {
        Correo = correo;
    }

    public int getIdEstatus() {
        return idEstatus;
    }

    public void setIdEstatus(int idestatus) {
        this.idEstatus = idestatus;
    }

    public Date getFecha() {
        return Fecha;
    }

    public void setFecha(Date fecha) {
        Fecha = fecha;
    }

    public Date getFechaHora() {
        return FechaHora;
    }

    public void setFechaHora(Date fechahora) {
        FechaHora = fechahora;
    }

}
