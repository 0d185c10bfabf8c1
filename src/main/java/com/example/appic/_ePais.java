/*
 * Holds one country record with an id, a single name and separate Spanish and English names. Each
 * constructor fills a different group of names and leaves the others null. Columns names only the
 * id and the two localized columns.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _ePais {
    private int id;
    private String Pais;
    private String Pais_es_ES;
    private String Pais_en_US;

    public _ePais() {
    }

    /**
     * Only the two localized names are set here, so getPais() returns null for objects built this
     * way.
     */
    public _ePais(int id, String pais_es_ES, String pais_en_US) {
        this.id = id;
        Pais_es_ES = pais_es_ES;
        Pais_en_US = pais_en_US;
    }

    /**
     * Only the single name is set here, so getPais_es_ES() and getPais_en_US() return null for
     * objects built this way.
     */
    public _ePais(int id, String pais){
        this.id = id;
        this.Pais = pais;
    }

    public String getPais() {
        return Pais;
    }

    public void setPais(String pais) {
        Pais = pais;
    }

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }

    public String getPais_es_ES() {
        return Pais_es_ES;
    }

    public void setPais_es_ES(String pais_es_ES) {
        Pais_es_ES = pais_es_ES;
    }

    public String getPais_en_US() {
        return Pais_en_US;
    }

    public void setPais_en_US(String pais_en_US) {
        Pais_en_US = pais_en_US;
    }


    /**
     * No constant is given for the Pais field, so only the id and the localized names have column
     * names defined here.
     */
    public class Columns implements BaseColumns {
        public static final String ID = "_id";
        public static final String PAIS_es_ES = "Pais_es_ES";
        public static final String PAIS_en_US = "Pais_en_US";
    }
}
