/*
 * A plain mutable record for one responsibility entry: an integer id, a Spanish text, an English
 * text, a third text and a status id, plus an inner set of column-name strings. Callers fill it
 * through the four-argument constructor or the setters and read it back through the getters. No
 * method checks, converts or combines values.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eResponsabilidad {

    private int idResponsabilidad;
    private String Responsabilidad_es_ES;
    private String Responsabilidad_en_US;
    /**
     * Neither constructor sets this field, so it stays null until setResponsabilidad is called.
     * Columns has no constant for it.
     */
    private String Responsabilidad;
    private int idEstatus;

    public _eResponsabilidad()
    {

    }

    public _eResponsabilidad(int idresponsabilidad, String responsabilidad_es_es, String responsabilidad_en_us, int idEstatus)
    {
        this.idResponsabilidad = idresponsabilidad;
        this.Responsabilidad_es_ES = responsabilidad_es_es;
        this.Responsabilidad_en_US = responsabilidad_en_us;
        this.idEstatus=idEstatus;
    }

    public int getIdResponsabilidad() {
        return idResponsabilidad;
    }

    public void setIdResponsabilidad(int idResponsabilidad) {
        this.idResponsabilidad = idResponsabilidad;
    }

    public String getResponsabilidad_es_ES() {
        return Responsabilidad_es_ES;
    }

    public void setResponsabilidad_es_ES(String responsabilidad_es_ES) {
        Responsabilidad_es_ES = responsabilidad_es_ES;
    }

    public String getResponsabilidad_en_US() {
        return Responsabilidad_en_US;
    }

    public void setResponsabilidad_en_US(String responsabilidad_en_US) {
        Responsabilidad_en_US = responsabilidad_en_US;
    }

    public String getResponsabilidad() {
        return Responsabilidad;
    }

    public void setResponsabilidad(String responsabilidad) {
        Responsabilidad = responsabilidad;
    }

    public int getIdEstatus() {
        return idEstatus;
    }

    public void setIdEstatus(int idEstatus) {
        this.idEstatus = idEstatus;
    }

    /**
     * ID repeats the "_id" text that the inherited BaseColumns._ID already supplies, so either
     * constant names the same key column.
     */
    public class Columns implements BaseColumns {
        public static final String ID = "_id";
        public static final String RESPONSABILIDAD_es_ES="Responsabilidad_es_ES";
        public static final String RESPONSABILIDAD_en_US="Responsabilidad_en_US";
        public static final String IDESTATUS="idEstatus";
    }
}
