/*
 * Holds one row with an id, an idEstatus and three text fields: TipoLlanta_es_ES, TipoLlanta_en_US
 * and TipoLlanta. The four constructors each fill a different subset of fields, and setters can
 * change any field afterwards. Unset Strings stay null and unset ints stay 0. Columns names the
 * id, the two localized text columns and the status.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eTipoLlanta {
    private int id;
    private String TipoLlanta_es_ES;
    private String TipoLlanta_en_US;
    private int idEstatus;
    private String TipoLlanta;

    public _eTipoLlanta(){

    }
    public _eTipoLlanta(int id ,String tipoLlanta_es_ES, String tipoLlanta_en_US, int idEstatus, String tipoLlanta){
        this.id = id;
    this.TipoLlanta_es_ES = tipoLlanta_es_ES;
    this.TipoLlanta_en_US = tipoLlanta_en_US;
    this.idEstatus = idEstatus;
        this.TipoLlanta = tipoLlanta;
    }
    /**
     * Leaves TipoLlanta null; only the five-argument constructor or setTipoLlanta sets it.
     */
    public _eTipoLlanta(int id ,String tipoLlanta_es_ES, String tipoLlanta_en_US, int idEstatus){
        this.id = id;
        this.TipoLlanta_es_ES = tipoLlanta_es_ES;
        this.TipoLlanta_en_US = tipoLlanta_en_US;
        this.idEstatus = idEstatus;

    }
    /**
     * Sets neither id nor TipoLlanta, so getId returns 0 until setId is called and getTipoLlanta
     * returns null until setTipoLlanta is called.
     */
    public _eTipoLlanta(String tipoLlanta_es_ES, String tipoLlanta_en_US, int idEstatus){
        this.TipoLlanta_es_ES = tipoLlanta_es_ES;
        this.TipoLlanta_en_US = tipoLlanta_en_US;
        this.idEstatus = idEstatus;

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTipoLlanta_es_ES() {
        return TipoLlanta_es_ES;
    }

    public void setTipoLlanta_es_ES(String tipoLlanta_es_ES) {
        TipoLlanta_es_ES = tipoLlanta_es_ES;
    }

    public String getTipoLlanta_en_US() {
        return TipoLlanta_en_US;
    }

    public void setTipoLlanta_en_US(String tipoLlanta_en_US) {
        TipoLlanta_en_US = tipoLlanta_en_US;
    }

    public int getIdEstatus() {
        return idEstatus;
    }

    public void setIdEstatus(int idEstatus) {
        this.idEstatus = idEstatus;
    }

    public String getTipoLlanta() {
        return TipoLlanta;
    }

    public void setTipoLlanta(String tipoLlanta) {
        TipoLlanta = tipoLlanta;
    }



    /**
     * Lists four names: ID, the two localized text columns and IDESTATUS. TipoLlanta has no
     * constant here.
     */
    public class Columns implements BaseColumns {
        public static final String ID = "_id";
        public static final String TIPOLLANTA_es_ES = "TipoLlanta_es_ES";
        public static final String TIPOLLANTA_en_US = "TipoLlanta_en_US";
        public static final String IDESTATUS = "idEstatus";


    }
}
