/*
 * Carries one row made of an id, an idUti_PosExcel string, a position name in es_ES and in en_US,
 * original and renovado depth values with _mm and _32 suffixes, and a status id. A nested Columns
 * class names the column for each stored value. All depth values are Strings, so no number
 * checking or unit handling happens here.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eUtiPos {
    private int id;
    private String idUti_PosExcel;
    /**
     * The full constructor does not set this field, so it stays null unless setUti_Pos is called.
     */
    private String Uti_Pos;
    /**
     * The es_ES and en_US fields hold the same name in two locales. Callers pick one; no method
     * here chooses by the device locale.
     */
    private String Uti_Pos_es_ES;
    private String Uti_Pos_en_US ;
    /**
     * Each depth has a _mm field and a _32 field that are set separately, and nothing keeps the
     * two in step.
     */
    private String OriginalProf_mm;
    private String OriginalProf_32;
    private String RenovadoProf_mm;
    private String RenovadoProf_32;
    private int idEstatus;

    public _eUtiPos() {
    }

    /**
     * Arguments run id, idUti_PosExcel, es_ES name, en_US name, original mm and 32, renovado mm
     * and 32, then idEstatus. Seven adjacent String parameters mean that a swapped pair still
     * compiles.
     */
    public _eUtiPos(int id, String iduti_posexcel, String uti_pos_es_es, String uti_pos_en_us, String originalprof_mm, String originalprof_32, String renovadoprof_mm, String renovadoprof_32, int idestatus) {
        this.id = id;
        this.idUti_PosExcel = iduti_posexcel;
        this.Uti_Pos_es_ES = uti_pos_es_es;
        this.Uti_Pos_en_US = uti_pos_en_us;
        this.OriginalProf_mm = originalprof_mm;
        this.OriginalProf_32 = originalprof_32;
        this.RenovadoProf_mm = renovadoprof_mm;
        this.RenovadoProf_32 = renovadoprof_32;
        this.idEstatus = idestatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOriginalProf_mm() {
        return OriginalProf_mm;
    }

    public void setOriginalProf_mm(String originalProf_mm) {
        OriginalProf_mm = originalProf_mm;
    }

    public String getOriginalProf_32() {
        return OriginalProf_32;
    }

    public void setOriginalProf_32(String originalProf_32) {
        OriginalProf_32 = originalProf_32;
    }

    public String getRenovadoProf_mm() {
        return RenovadoProf_mm;
    }

    public void setRenovadoProf_mm(String renovadoProf_mm) {
        RenovadoProf_mm = renovadoProf_mm;
    }

    public String getRenovadoProf_32() {
        return RenovadoProf_32;
    }

    public void setRenovadoProf_32(String renovadoProf_32) {
        RenovadoProf_32 = renovadoProf_32;
    }

    public String getIdUti_PosExcel() {
        return idUti_PosExcel;
    }

    public void setIdUti_PosExcel(String idUti_PosExcel) {
        this.idUti_PosExcel = idUti_PosExcel;
    }

    public String getUti_Pos_es_ES() {
        return Uti_Pos_es_ES;
    }

    public void setUti_Pos_es_ES(String uti_Pos_es_ES) {
        Uti_Pos_es_ES = uti_Pos_es_ES;
    }

    public String getUti_Pos_en_US() {
        return Uti_Pos_en_US;
    }

    public void setUti_Pos_en_US(String uti_Pos_en_US) {
        Uti_Pos_en_US = uti_Pos_en_US;
    }

    public int getIdEstatus() {
        return idEstatus;
    }

    public void setIdEstatus(int idEstatus) {
        this.idEstatus = idEstatus;
    }

    public String getUti_Pos() {
        return Uti_Pos;
    }

    public void setUti_Pos(String uti_Pos) {
        Uti_Pos = uti_Pos;
    }

    /**
     * Here each column name equals its field name with no underscore prefix, unlike
     * _eUnidades_iget. ID stays "_id" to match BaseColumns.
     */
    public class Columns implements BaseColumns {
        public static final String ID = "_id";
        public static final String IDUTI_POSEXCEL = "idUti_PosExcel";
        public static final String UTI_POS_es_ES = "Uti_Pos_es_ES";
        public static final String UTI_POS_en_US = "Uti_Pos_en_US";
        public static final String ORIGINALPROF_MM = "OriginalProf_mm";
        public static final String ORIGINALPROF_32 = "OriginalProf_32";
        public static final String RENOVADOPROF_MM = "RenovadoProf_mm";
        public static final String RENOVADOPROF_32 = "RenovadoProf_32";
        public static final String IDESTATUS = "idEstatus";

    }
}
