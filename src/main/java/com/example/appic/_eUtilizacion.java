/*
 * Holds one row made of an id, a name kept in three String fields and a status id, with Columns
 * naming the stored columns. Which name fields get filled depends on the constructor used.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eUtilizacion {
    private int id;
    private String Utilizacion;
    private String Utilizacion_es_ES;
    private String Utilizacion_en_US;
    private int idEstatus;

    public _eUtilizacion() {
    }

    /**
     * Fills the two locale fields and leaves Utilizacion null.
     */
    public _eUtilizacion(int id, String utilizacion_es_ES, String utilizacion_en_US, int idEstatus) {
        this.id = id;
        Utilizacion_es_ES = utilizacion_es_ES;
        Utilizacion_en_US = utilizacion_en_US;
        this.idEstatus = idEstatus;
    }

    /**
     * Fills only the single Utilizacion name and leaves both locale fields null, so reading es_ES
     * or en_US from such an instance returns null.
     */
    public _eUtilizacion(int id, String utilizacion, int idEstatus) {
        this.id = id;
        Utilizacion = utilizacion;
        this.idEstatus = idEstatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUtilizacion_es_ES() {
        return Utilizacion_es_ES;
    }

    public void setUtilizacion_es_ES(String utilizacion_es_ES) {
        Utilizacion_es_ES = utilizacion_es_ES;
    }

    public String getUtilizacion_en_US() {
        return Utilizacion_en_US;
    }

    public void setUtilizacion_en_US(String utilizacion_en_US) {
        Utilizacion_en_US = utilizacion_en_US;
    }

    public String getUtilizacion() {
        return Utilizacion;
    }

    public void setUtilizacion(String utilizacion) {
        Utilizacion = utilizacion;
    }

    public int getIdEstatus() {
        return idEstatus;
    }

    public void setIdEstatus(int idEstatus) {
        this.idEstatus = idEstatus;
    }

    /**
     * Each column name matches its field name exactly, and ID is "_id", the BaseColumns name.
     */
    public class Columns implements BaseColumns {
        public static final String ID = "_id";
        public static final String UTILIZACION = "Utilizacion";
        public static final String UTILIZACION_es_ES = "Utilizacion_es_ES";
        public static final String UTILIZACION_en_US = "Utilizacion_en_US";
        public static final String IDESTATUS = "idEstatus";
    }
}
