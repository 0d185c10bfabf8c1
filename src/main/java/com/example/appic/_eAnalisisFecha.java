/*
 * Holds one analysis record, with its date, unit data and ids, and the column names used for it in
 * the database. The two constructors fill different subsets. The thirteen-argument one sets the
 * unit, workshop and status fields, and the six-argument one sets the two analysis ids. Fields a
 * constructor skips keep Java defaults of 0, 0.0 or null, and the getters and setters read and
 * write each field with no checks.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eAnalisisFecha {
    //ATRIBUTOS ANALISIS

    private int id;
    /**
     * idRenovador, idFlota, idFlotaDisp and fecha are the only values set by both constructors.
     */
    private int idRenovador;
    private int idFlota;
    private int idFlotaDisp;
    private int idTaller;
    /**
     * Kept as plain text; nothing here parses or checks its format.
     */
    private String fecha;
    private String NoUnidad;
    private String Matricula;
    private int idMarca;
    private int idTipoUnidad;
    private int idTipoEje;
    private double Kilometraje;
    private int idEstatus;

    /**
     * Set only by the six-argument constructor or the setters, so a record built with the
     * thirteen-argument constructor reports 0 for both.
     */
    private  int idAnalisis;
    private int idNumeroAnalisis;

    //CONSTRUCTORES
    public _eAnalisisFecha(){}

    /**
     * Does not touch idAnalisis or idNumeroAnalisis, so both stay 0 until their setters are
     * called.
     */
    public _eAnalisisFecha(int id, int idrenovador, int idflota, int idflotadisp, int idtaller, String fecha, String nounidad,
                           String matricula, int idmarca, int idtipounidad, int idtipoeje, double kilometraje, int idestatus ){
        this.id = id;
        this.idRenovador = idrenovador;
        this.idFlota = idflota;
        this.idFlotaDisp = idflotadisp;
        this.idTaller = idtaller;
        this.fecha = fecha;
        this.NoUnidad = nounidad;
        this.Matricula = matricula;
        this.idMarca = idmarca;
        this.idTipoUnidad = idtipounidad;
        this.idTipoEje = idtipoeje;
        this.Kilometraje = kilometraje;
        this.idEstatus = idestatus;
    }

    /**
     * Leaves id, idTaller, NoUnidad, Matricula, idMarca, idTipoUnidad, idTipoEje, Kilometraje and
     * idEstatus at 0, 0.0 or null.
     */
    public _eAnalisisFecha( int idrenovador, int idflota, int idflotadisp, String fecha, int idanalisis, int idnumeroanalisis){
        this.idRenovador = idrenovador;
        this.idFlota = idflota;
        this.idFlotaDisp = idflotadisp;
        this.fecha = fecha;
        this.idAnalisis = idanalisis;
        this.idNumeroAnalisis = idnumeroanalisis;
    }
    //GETTERS AND SETTERS

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdRenovador() {
        return idRenovador;
    }

    public void setIdRenovador(int idRenovador) {
        this.idRenovador = idRenovador;
    }

    public int getIdFlota() {
        return idFlota;
    }

    public void setIdFlota(int idFlota) {
        this.idFlota = idFlota;
    }

    public int getIdFlotaDisp() {
        return idFlotaDisp;
    }

    public void setIdFlotaDisp(int idFlotaDisp) {
        this.idFlotaDisp = idFlotaDisp;
    }

    public int getIdTaller() {
        return idTaller;
    }

    public void setIdTaller(int idTaller) {
        this.idTaller = idTaller;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getNoUnidad() {
        return NoUnidad;
    }

    public void setNoUnidad(String noUnidad) {
        NoUnidad = noUnidad;
    }

    public String getMatricula() {
        return Matricula;
    }

    public void setMatricula(String matricula) {
        Matricula = matricula;
    }

    public int getIdMarca() {
        return idMarca;
    }

    public void setIdMarca(int idMarca) {
        this.idMarca = idMarca;
    }

    public int getIdTipoUnidad() {
        return idTipoUnidad;
    }

    public void setIdTipoUnidad(int idTipoUnidad) {
        this.idTipoUnidad = idTipoUnidad;
    }

    public int getIdTipoEje() {
        return idTipoEje;
    }

    public void setIdTipoEje(int idTipoEje) {
        this.idTipoEje = idTipoEje;
    }

    public double getKilometraje() {
        return Kilometraje;
    }

    public void setKilometraje(double kilometraje) {
        Kilometraje = kilometraje;
    }

    public int getIdEstatus() {
        return idEstatus;
    }

    public void setIdEstatus(int idEstatus) {
        this.idEstatus = idEstatus;
    }


    public int getIdAnalisis() {
        return idAnalisis;
    }

    public void setIdAnalisis(int idanalisis) {
        this.idAnalisis = idanalisis;
    }

    public int getIdNumeroAnalisis() {
        return idNumeroAnalisis;
    }

    public void setIdNumeroAnalisis(int idnumeroanalisis) {
        this.idNumeroAnalisis = idnumeroanalisis;
    }

    /**
     * A non-static inner class whose static final String fields are compile-time constants, so
     * they are read as _eAnalisisFecha.Columns.FECHA without any instance. BaseColumns also
     * supplies _ID, whose value "_id" is the same as ID.
     */
    public class Columns implements BaseColumns
    {
        public static final String ID            = "_id";
        public static final String IDRENOVADOR   = "idRenovador";
        public static final String IDFLOTA       = "idFlota";
        public static final String IDFLOTADISP   = "idFlotaDisp";
        public static final String IDTALLER      = "idTaller";
        public static final String FECHA         = "fecha";
        /**
         * Names here differ in case from fields such as NoUnidad and Matricula; SQLite matches
         * column names without regard to case.
         */
        public static final String NOUNIDAD      = "noUnidad";
        public static final String MATRICULA     = "matricula";
        public static final String IDMARCA       = "idMarca";
        public static final String IDTIPOUNIDAD  = "idTipoUnidad";
        public static final String IDTIPOEJE     = "idTipoEje";
        public static final String KILOMETRAJE   = "kilometraje";
        public static final String IDESTATUS     = "idEstatus";

        /**
         * Names for the two ids filled only by the six-argument constructor.
         */
        public static final String IDANALISIS     = "idAnalisis";
        public static final String IDNUMEROANALISIS = "idNumeroAnalisis";
    }
}
