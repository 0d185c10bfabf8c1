/*
 * Holds one status record made of an id and its Spanish and English texts, built either empty or
 * with all three values. The getters and setters read and write the fields directly.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eEstatus {

    public class Columns implements BaseColumns {
        public static final String ID = "_id";
        public static final String ESTATUS_es_ES = "Estatus_es_ES";
        public static final String ESTATUS_en_US = "Estatus_en_US";
    }

    private int id;
    private String Estatus_es_ES;
    private String Estatus_en_US;


    public _eEstatus() {
    }

    public _eEstatus(int id, String estatus_es_es, String estatus_en_us) {
        this.id = id;
        this.Estatus_es_ES = estatus_es_es;
        this.Estatus_en_US = estatus_en_us;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEstatus_es_ES() {
        return Estatus_es_ES;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is what makes the
     * assignment reach the field. Without it, the parameter would only be assigned to itself.
     */
    public void setEstatus_es_ES(String Estatus_es_ES) {
        this.Estatus_es_ES = Estatus_es_ES;
    }

    public String getEstatus_en_US() {
        return Estatus_en_US;
    }

    /**
     * The same shadowing applies here, so this. must stay on the assignment.
     */
    public void setEstatus_en_US(String Estatus_en_US) {
        this.Estatus_en_US = Estatus_en_US;
    }

}
