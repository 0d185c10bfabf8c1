/*
 * Holds one service-code record with Spanish and English texts and a status id. A separate
 * CodigoServicio field sits beside the two language columns and is filled only through its setter.
 * The constructor sets the two language texts, the id and the status.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eCodigoServicio {

    public class Columns implements BaseColumns {
        public static final String ID = "_id";
        public static final String CODIGOSERVICIO_es_ES = "CodigoServicio_es_ES";
        public static final String CODIGOSERVICIO_en_US = "CodigoServicio_en_US";
        public static final String IDESTATUS = "idEstatus";
    }

    /**
     * The id is 0 on an object made with the no-argument constructor until setId is called.
     */
    private int id;
    /**
     * This field has no Columns constant and is not touched by either constructor, so it stays
     * null until setCodigoServicio is called.
     */
    private String CodigoServicio;
    private String CodigoServicio_es_ES;
    private String CodigoServicio_en_US;
    private int idEstatus;

    public _eCodigoServicio(){}

    public _eCodigoServicio(int id, String codigoservicio_es_es, String codigoservicio_en_us, int idestatus){
        this.id = id;
        this.CodigoServicio_es_ES = codigoservicio_es_es;
        this.CodigoServicio_en_US = codigoservicio_en_us;
        this.idEstatus = idestatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCodigoServicio_es_ES() {
        return CodigoServicio_es_ES;
    }

    public void setCodigoServicio_es_ES(String codigoServicio_es_ES) {
        CodigoServicio_es_ES = codigoServicio_es_ES;
    }

    public String getCodigoServicio_en_US() {
        return CodigoServicio_en_US;
    }

    public void setCodigoServicio_en_US(String codigoServicio_en_US) {
        CodigoServicio_en_US = codigoServicio_en_US;
    }

    /**
     * Returns the single-text field rather than either language column, and gives null if only the
     * constructor was used.
     */
    public String getCodigoServicio() {
        return CodigoServicio;
    }

    public void setCodigoServicio(String codigoServicio) {
        CodigoServicio = codigoServicio;
    }

    public int getIdEstatus() {
        return idEstatus;
    }

    public void setIdEstatus(int idEstatus) {
        this.idEstatus = idEstatus;
    }
}
