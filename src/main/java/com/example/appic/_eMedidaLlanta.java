/*
 * Holds one tire-size record: row id, Excel id, status id and the size text. It can be built empty
 * or from id, size and status, and Columns lists the matching table column names.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eMedidaLlanta {

    public _eMedidaLlanta() {
    }

    /**
     * Sets id, size text and status only; idMedidaLlantaExcel stays 0 until setIdMedidaLlantaExcel
     * is called.
     */
    public _eMedidaLlanta(int id, String medidaLlanta, int idEstatus) {
        this.id = id;
        MedidaLlanta = medidaLlanta;
        this.idEstatus = idEstatus;
    }

    private int id;
    private int idMedidaLlantaExcel;
    private int idEstatus;
    private String MedidaLlanta;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdMedidaLlantaExcel() {
        return idMedidaLlantaExcel;
    }

    public void setIdMedidaLlantaExcel(int idMedidaLlantaExcel) {
        this.idMedidaLlantaExcel = idMedidaLlantaExcel;
    }

    public String getMedidaLlanta() {
        return MedidaLlanta;
    }

    public void setMedidaLlanta(String medidaLlanta) {
        MedidaLlanta = medidaLlanta;
    }

    public int getIdEstatus() {
        return idEstatus;
    }

    public void setIdEstatus(int idEstatus) {
        this.idEstatus = idEstatus;
    }
    /**
     * All four fields have a column constant here, including the Excel id, which no constructor
     * sets.
     */
    public class Columns implements BaseColumns {
        public static final String ID = "_id";
        public static final String IDMEDIDALLANTAEXCEL = "idMedidaLlantaExcel";
        public static final String MEDIDALLANTA = "MedidaLlanta";
        public static final String IDESTATUS = "idEstatus";
    }
}
