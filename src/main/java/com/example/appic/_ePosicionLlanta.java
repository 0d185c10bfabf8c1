/*
 * Holds one PosicionLlanta catalog row with an id, a base text, two locale texts and an idEstatus,
 * plus its column names in Columns. The three-argument constructor fills only id, the base text
 * and idEstatus. The _es_ES and _en_US texts stay null until their setters run.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _ePosicionLlanta {
    private int id;
    private String PosicionLlanta;
    private String PosicionLlanta_es_ES;
    private String PosionLlanta_en_US;
    private int idEstatus;

    public _ePosicionLlanta() {
    }

    /**
     * The locale fields are not parameters here, so a row built this way returns null from both
     * locale getters.
     */
    public _ePosicionLlanta(int id, String posicionLlanta, int idEstatus) {
        this.id = id;
        PosicionLlanta = posicionLlanta;
        this.idEstatus = idEstatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPosicionLlanta_es_ES() {
        return PosicionLlanta_es_ES;
    }

    public void setPosicionLlanta_es_ES(String posicionLlanta_es_ES) {
        PosicionLlanta_es_ES = posicionLlanta_es_ES;
    }

    public String getPosionLlanta_en_US() {
        return PosionLlanta_en_US;
    }

    public void setPosionLlanta_en_US(String posionLlanta_en_US) {
        PosionLlanta_en_US = posionLlanta_en_US;
    }

    public int getIdEstatus() {
        return idEstatus;
    }

    public void setIdEstatus(int idEstatus) {
        this.idEstatus = idEstatus;
    }

    public String getPosicionLlanta() {
        return PosicionLlanta;
    }

    public void setPosicionLlanta(String posicionLlanta) {
        PosicionLlanta = posicionLlanta;
    }

    /**
     * The table has a column for each locale text, so a row read back needs both locale setters
     * called on it.
     */
    public class Columns implements BaseColumns {
        public static final String ID = "_id";
        public static final String POSICIONLLANTA = "PosicionLlanta";
        public static final String POSICIONLLANTA_es_ES = "PosicionLlanta_es_ES";
        public static final String POSICIONLLANTA_en_US = "PosicionLlanta_en_US";
        public static final String IDESTATUS = "idEstatus";

    }
}
