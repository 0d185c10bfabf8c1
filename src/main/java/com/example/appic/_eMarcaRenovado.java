/*
 * Holds one renewed-brand record: an integer id, a status id, an Excel id, a base name, English
 * and Spanish names, and an abbreviation, all set and read through plain getters and setters with
 * no checks. Only the implicit no-argument constructor exists, so every int starts at 0 and every
 * String at null until its setter is called. The nested Columns class gives the table column names
 * as constants. Getters and Columns constants match only by name; nothing in this class copies
 * values to or from a database row.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eMarcaRenovado {

    private int id;
    private int idEstatus;
    private int idMarcaRenovadoExcel;
    private String MarcaRenovado;
    private String MarcaRenovado_en_US;
    private String MarcaRenovado_es_ES;
    private String Abreviatura;
    /**
     * Columns is an inner class, but its constants are compile-time Strings, so code can read them
     * as _eMarcaRenovado.Columns.ID without creating any instance.
     */
    public class Columns implements BaseColumns {
        /**
         * "_id" is the same text as BaseColumns._ID, the row-id column name that Android cursor
         * adapters look for.
         */
        public static final String ID = "_id";
        public static final String MARCARENOVADO_es_ES = "MarcaRenovado_es_ES";
        public static final String MARCARENOVADO_en_US = "MarcaRenovado_en_US";
        public static final String ABREVIATURA = "Abreviatura";
        public static final String MARCARENOVADO = "MarcaRenovado";
        /**
         * The Excel id and the row id are separate columns, so a record can have one without the
         * other; both read 0 when unset.
         */
        public static final String IDMARCARENOVADOEXCEL = "idMarcaRenovadoExcel";
        public static final String IDESTATUS = "idEstatus";
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdMarcaRenovadoExcel() {
        return idMarcaRenovadoExcel;
    }

    public void setIdMarcaRenovadoExcel(int idMarcaRenovadoExcel) {
        this.idMarcaRenovadoExcel = idMarcaRenovadoExcel;
    }

    public String getMarcaRenovado_es_ES() {
        return MarcaRenovado_es_ES;
    }

    public void setMarcaRenovado_es_ES(String marcaRenovado_es_ES) {
        MarcaRenovado_es_ES = marcaRenovado_es_ES;
    }

    public String getMarcaRenovado_en_US() {
        return MarcaRenovado_en_US;
    }

    public void setMarcaRenovado_en_US(String marcaRenovado_en_US) {
        MarcaRenovado_en_US = marcaRenovado_en_US;
    }

    public String getAbreviatura() {
        return Abreviatura;
    }

    public void setAbreviatura(String abreviatura) {
        Abreviatura = abreviatura;
    }

    public String getMarcaRenovado() {
        return MarcaRenovado;
    }

    public void setMarcaRenovado(String marcaRenovado) {
        MarcaRenovado = marcaRenovado;
    }

    public int getIdEstatus() {
        return idEstatus;
    }

    public void setIdEstatus(int idEstatus) {
        this.idEstatus = idEstatus;
    }
}
