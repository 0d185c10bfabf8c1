/*
 * Holds one economic-number record: row id, status id and the number, kept as text. Columns gives
 * the three matching column names.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eNoEconomico {

    public _eNoEconomico() {
    }

    /**
     * Fills every field; the no-argument constructor instead leaves id and idEstatus at 0 and
     * NoEconomico null.
     */
    public _eNoEconomico(int id, String NoEconomico, int idEstatus){
        this.id = id;
        this.NoEconomico = NoEconomico;
        this.idEstatus = idEstatus;
    }
    private int id;
    private int idEstatus;
    private String NoEconomico;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNoEconomico() {
        return NoEconomico;
    }

    public void setNoEconomico(String noEconomico) {
        NoEconomico = noEconomico;
    }

    public int getIdEstatus() {
        return idEstatus;
    }

    public void setIdEstatus(int idEstatus) {
        this.idEstatus = idEstatus;
    }
    public class Columns implements BaseColumns {
        public static final String ID = "_id";
        public static final String NOECONOMICO = "NoEconomico";
        public static final String IDESTATUS = "idEstatus";

    }
}
