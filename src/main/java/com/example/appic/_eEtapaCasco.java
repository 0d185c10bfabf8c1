/*
 * Holds one casing-stage record with an id, an idEtapaCascoExcel number, Spanish and English
 * texts, a status id and a separate EtapaCasco text. It declares no constructor, so objects start
 * with every field at 0 or null and are filled only through the setters.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eEtapaCasco {

    public class Columns implements BaseColumns {
        public static final String ID = "_id";
        public static final String IDETAPACASCOEXCEL = "idEtapaCascoExcel";
        public static final String ETAPACASCO_es_ES = "EtapaCasco_es_ES";
        public static final String ETAPACASCO_en_US = "EtapaCasco_en_US";
        public static final String IDESTATUS = "idEstatus";
    }

    /**
     * This field has no Columns constant and is independent of the two language texts. It holds
     * only what setEtapaCasco stores.
     */
    private String EtapaCasco;
    private int id;
    /**
     * Kept as its own int beside id. It stays 0 until setIdEtapaCascoExcel is called.
     */
    private int idEtapaCascoExcel;
    private String EtapaCasco_es_ES;
    private String EtapaCasco_en_US;
    private int idEstatus;

    public String getEtapaCasco() {
        return EtapaCasco;
    }

    public void setEtapaCasco(String etapaCasco) {
        EtapaCasco = etapaCasco;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdEtapaCascoExcel() {
        return idEtapaCascoExcel;
    }

    public void setIdEtapaCascoExcel(int idEtapaCascoExcel) {
        this.idEtapaCascoExcel = idEtapaCascoExcel;
    }

    public String getEtapaCasco_es_ES() {
        return EtapaCasco_es_ES;
    }

    public void setEtapaCasco_es_ES(String etapaCasco_es_ES) {
        EtapaCasco_es_ES = etapaCasco_es_ES;
    }

    public String getEtapaCasco_en_US() {
        return EtapaCasco_en_US;
    }

    public void setEtapaCasco_en_US(String etapaCasco_en_US) {
        EtapaCasco_en_US = etapaCasco_en_US;
    }

    /**
     * Returns 0 until setIdEstatus is called, because no constructor sets any field.
     */
    public int getIdEstatus() {
        return idEstatus;
    }

    public void setIdEstatus(int idEstatus) {
        this.idEstatus = idEstatus;
    }
}
