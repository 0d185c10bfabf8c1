/*
 * Stores one casing brand entry: a local id, idMarcaCascoExcel, idEstatus and the brand name in a
 * plain form and es_ES and en_US variants, each with a getter and setter, plus Columns keys. No
 * constructor is declared, so objects start with ints at 0 and strings at null.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eMarcaCasco {

    private int id;


    /**
     * The three name fields are kept separately, and setting one leaves the others unchanged.
     */
    private int idMarcaCascoExcel,  idEstatus;

    //STRING
    private String MarcaCasco,MarcaCasco_es_ES, MarcaCasco_en_US;



    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public int getIdMarcaCascoExcel() {
        return idMarcaCascoExcel;
    }

    public void setIdMarcaCascoExcel(int idMarcaCascoExcel) {
        this.idMarcaCascoExcel = idMarcaCascoExcel;
    }


    public String getMarcaCasco_es_ES() {
        return MarcaCasco_es_ES;
    }

    public void setMarcaCasco_es_ES(String marcaCasco_es_ES) {
        MarcaCasco_es_ES = marcaCasco_es_ES;
    }

    public String getMarcaCasco_en_US() {
        return MarcaCasco_en_US;
    }

    public void setMarcaCasco_en_US(String marcaCasco_en_US) {
        MarcaCasco_en_US = marcaCasco_en_US;
    }

    public int getIdEstatus() {
        return idEstatus;
    }

    public void setIdEstatus(int idEstatus) {
        this.idEstatus = idEstatus;
    }

    public String getMarcaCasco() {
        return MarcaCasco;
    }

    public void setMarcaCasco(String marcaCasco) {
        MarcaCasco = marcaCasco;
    }

    /**
     * Keys spell the field names exactly, case included, as in "MarcaCasco_en_US"; ID is "_id",
     * matching the inherited BaseColumns._ID.
     */
    public class Columns implements BaseColumns
    {
        public static final String ID  = "_id";

        public static final String IDMARCACASCOEXCEL    = "idMarcaCascoExcel";
        public static final String MARCACASCO = "MarcaCasco";
        public static final String MARCACASCO_es_ES = "MarcaCasco_es_ES";
        public static final String MARCACASCO_en_US = "MarcaCasco_en_US";
        public static final String IDESTATUS = "idEstatus";
    }


}
