/*
 * Holds one row with an id, an idEstatus and three text fields, as a mutable object with a getter
 * and setter for each. The two value constructors fill disjoint text fields, so which text getters
 * return non-null depends on the constructor used.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eTipoRuta  {
    private int id;
    private String TipoRuta_es_ES;
    private String TipoRuta_en_US;
    private String TipoRuta;
    private int idEstatus;

    public _eTipoRuta(){

    }
    /**
     * Sets both localized texts; TipoRuta stays null until setTipoRuta is called.
     */
    public _eTipoRuta(int id, String tipoRuta_es_ES, String tipoRuta_en_US, int idEstatus){
        this.id = id;
        this.TipoRuta_es_ES = tipoRuta_es_ES;
        this.TipoRuta_en_US = tipoRuta_en_US;
        this.idEstatus = idEstatus;
    }

    /**
     * Sets only TipoRuta; the _es_ES and _en_US texts stay null. For example, new _eTipoRuta(1,
     * "x", 1).getTipoRuta_en_US() returns null.
     */
    public _eTipoRuta(int id, String tipoRuta, int idEstatus){
        this.id = id;
        this.TipoRuta = tipoRuta;
        this.idEstatus = idEstatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTipoRuta_es_ES() {
        return TipoRuta_es_ES;
    }

    public void setTipoRuta_es_ES(String tipoRuta_es_ES) {
        TipoRuta_es_ES = tipoRuta_es_ES;
    }

    public String getTipoRuta_en_US() {
        return TipoRuta_en_US;
    }

    public void setTipoRuta_en_US(String tipoRuta_en_US) {
        TipoRuta_en_US = tipoRuta_en_US;
    }

    public String getTipoRuta() {
        return TipoRuta;
    }

    public void setTipoRuta(String tipoRuta) {
        TipoRuta = tipoRuta;
    }

    public int getIdEstatus() {
        return idEstatus;
    }

    public void setIdEstatus(int idEstatus) {
        this.idEstatus = idEstatus;
    }



    /**
     * No constant names TipoRuta; the four listed names are ID, the two localized texts and
     * IDESTATUS.
     */
    public class Columns implements BaseColumns {
        public static final String ID = "_id";
        public static final String TIPORUTA_es_ES = "TipoRuta_es_ES";
        public static final String TIPORUTA_en_US = "TipoRuta_en_US";
        public static final String IDESTATUS = "idEstatus";


    }
}
