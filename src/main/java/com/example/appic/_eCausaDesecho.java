/*
 * Holds one discard-cause record, with its text in two language columns plus a code, a page value
 * and the ids of its service code, responsibility and status. The constructor fills every field
 * that has a Columns constant. The separate CausaDesecho field is filled only by its setter.
 * Getters and setters read and write the fields directly.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eCausaDesecho {

    /**
     * CausaDesecho itself has no constant here; only the two language-specific texts map to
     * columns.
     */
    public class Columns implements BaseColumns {
        public static final String ID = "_id";
        public static final String CAUSADESECHO_es_ES = "CausaDesecho_es_ES";
        public static final String CAUSADESECHO_en_US = "CausaDesecho_en_US";
        public static final String CLAVE = "Clave";
        public static final String IDCODIGOSERVICIO = "idCodigoServicio";
        public static final String NUMPAGINATMC = "NumPaginaTMC";
        public static final String IDRESPONSABILIDAD = "idResponsabilidad";
        public static final String IDESTATUS = "idEstatus";
    }

    private int id;
    /**
     * Neither constructor sets this field, so it stays null until setCausaDesecho is called.
     */
    private String CausaDesecho;
    /**
     * Clave is an int, while NumPaginaTMC below is a String, even though both come from the same
     * row.
     */
    private int Clave;
    private String CausaDesecho_es_ES;
    private String CausaDesecho_en_US;
    private int idCodigoServicio;
    private int idResponsabilidad;
    private String NumPaginaTMC;
    private int idEstatus;

    public _eCausaDesecho(){}

    /**
     * The argument order differs from the Columns order: idresponsabilidad comes before
     * numpaginatmc. Callers must pass values in this signature's order.
     */
    public _eCausaDesecho(int id, int clave, String causadesecho_es_es, String causadesecho_en_us, int idcodigoservicio, int idresponsabilidad, String numpaginatmc, int idestatus){
        this.id = id;
        this.Clave = clave;
        this.CausaDesecho_es_ES = causadesecho_es_es;
        this.CausaDesecho_en_US = causadesecho_en_us;
        this.idCodigoServicio = idcodigoservicio;
        this.idResponsabilidad = idresponsabilidad;
        this.NumPaginaTMC = numpaginatmc;
        this.idEstatus = idestatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns null for any object whose setCausaDesecho has not been called, including one built
     * with the full constructor.
     */
    public String getCausaDesecho() {
        return CausaDesecho;
    }

    public void setCausaDesecho(String causaDesecho) {
        CausaDesecho = causaDesecho;
    }

    public int getClave() {
        return Clave;
    }

    public void setClave(int clave) {
        Clave = clave;
    }

    public String getCausaDesecho_es_ES() {
        return CausaDesecho_es_ES;
    }

    public void setCausaDesecho_es_ES(String causaDesecho_es_ES) {
        CausaDesecho_es_ES = causaDesecho_es_ES;
    }

    public String getCausaDesecho_en_US() {
        return CausaDesecho_en_US;
    }

    public void setCausaDesecho_en_US(String causaDesecho_en_US) {
        CausaDesecho_en_US = causaDesecho_en_US;
    }

    public int getIdCodigoServicio() {
        return idCodigoServicio;
    }

    public void setIdCodigoServicio(int idCodigoServicio) {
        this.idCodigoServicio = idCodigoServicio;
    }

    public int getIdResponsabilidad() {
        return idResponsabilidad;
    }

    public void setIdResponsabilidad(int idResponsabilidad) {
        this.idResponsabilidad = idResponsabilidad;
    }

    public String getNumPaginaTMC() {
        return NumPaginaTMC;
    }

    public void setNumPaginaTMC(String numPaginaTMC) {
        NumPaginaTMC = numPaginaTMC;
    }

    public int getIdEstatus() {
        return idEstatus;
    }

    public void setIdEstatus(int idEstatus) {
        this.idEstatus = idEstatus;
    }
}
