/*
 * Holds one ProfundidadLlanta catalog row: an id, the value as a String and an idEstatus, with
 * matching column names in Columns.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eProfundidadLlanta {
    private int id;
    /**
     * Stored as text, so a caller that needs a number must parse it and handle bad input itself.
     */
    private String ProfundidadLlanta;
    private int idEstatus;

    /**
     * Leaves both ints at 0 and the text at null.
     */
    public _eProfundidadLlanta() {
    }

    public _eProfundidadLlanta(int id, String profundidadLlanta, int idEstatus) {
        this.id = id;
        this.ProfundidadLlanta = profundidadLlanta;
        this.idEstatus = idEstatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProfundidadLlanta() {
        return ProfundidadLlanta;
    }

    public void setProfundidadLlanta(String profundidadLlanta) {
        ProfundidadLlanta = profundidadLlanta;
    }

    public int getIdEstatus() {
        return idEstatus;
    }

    public void setIdEstatus(int idEstatus) {
        this.idEstatus = idEstatus;
    }

    public class Columns implements BaseColumns {
        public static final String ID="_id";
        public static final String PROFUNDIDADLLANTA="ProfundidadLlanta";
        public static final String IDESTATUS="idEstatus";

    }
}
