/*
 * Holds one PresionLlanta catalog row: an id, the value as a String and an idEstatus, with
 * matching column names in Columns.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _ePresionLlanta {
    private int id;
    /**
     * Kept as text, so no number range or unit is checked here.
     */
    private String PresionLlanta;
    private int idEstatus;

    /**
     * Leaves id and idEstatus at 0 and the text at null until the setters run.
     */
    public _ePresionLlanta() {
    }

    public _ePresionLlanta(int id, String presionLlanta, int idEstatus) {
        this.id = id;
        PresionLlanta = presionLlanta;
        this.idEstatus = idEstatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPresionLlanta() {
        return PresionLlanta;
    }

    public void setPresionLlanta(String presionLlanta) {
        PresionLlanta = presionLlanta;
    }

    public int getIdEstatus() {
        return idEstatus;
    }

    public void setIdEstatus(int idEstatus) {
        this.idEstatus = idEstatus;
    }

    public class Columns implements BaseColumns {
        public static final String ID="_id";
        public static final String PRESIONLLANTA = "PresionLlanta";
        public static final String IDESTATUS="idEstatus";
    }
}
