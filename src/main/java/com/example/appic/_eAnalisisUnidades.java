/*
 * Holds one unit row of an analysis as a plain mutable object, with the column names for its
 * fields gathered in the nested Columns class. Three constructors fill more of the fields in turn:
 * 13 arguments, then 15, then 18. The no-argument constructor leaves every field at its Java
 * default (0, 0.0 or null). The getters and setters only read and write the fields, with no checks
 * and no state shared with other objects, so any order of calls gives the same result.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eAnalisisUnidades {

    /**
     * The constants are compile-time String constants, so they can be read as
     * _eAnalisisUnidades.Columns.FECHA without an instance of either class. ID repeats the "_id"
     * name that BaseColumns already supplies as _ID.
     */
    public class Columns implements BaseColumns {
        public static final String ID = "_id";
        public static final String IDRENOVADOR = "idRenovador";
        public static final String IDFLOTA = "idFlota";
        public static final String IDFLOTADISP = "idFlotaDisp";
        public static final String IDTALLER = "idTaller";
        public static final String FECHA = "fecha";
        public static final String NOUNIDAD = "noUnidad";
        public static final String MATRICULA = "matricula";
        public static final String IDMARCA = "idMarca";
        public static final String IDTIPOUNIDAD = "idTipoUnidad";
        public static final String IDTIPOEJE = "idTipoEje";
        public static final String KILOMETRAJE = "kilometraje";
        public static final String IDESTATUS = "idEstatus";
        public static final String IDANALISIS = "idAnalisis";
        public static final String IDNUMEROANALISIS = "idNumeroAnalisis";
        public static final String DIRECCION = "direccion";
        public static final String TRACCION = "traccion";
        public static final String EJELIBRE = "ejelibre";
    }

    private int id;
    private int idRenovador;
    private int idFlota;
    private int idFlotaDisp;
    private int idTaller;
    /**
     * The date is kept as a String and never parsed, so whatever format the caller passes is
     * stored and returned unchanged.
     */
    private String fecha;
    private String NoUnidad;
    private String Matricula;
    /**
     * Unlike the other id fields, idMarca is text, so its constructor argument and its setter take
     * a String.
     */
    private String idMarca;
    private int idTipoUnidad;
    private int idTipoEje;
    /**
     * This is the only floating-point field; the constructors and the setter store the double
     * exactly as given, with no rounding.
     */
    private double Kilometraje;
    private int idEstatus;
    private int idAnalisis;
    private int idNumeroAnalisis;
    private int direccion;
    private int traccion;
    private int ejelibre;

    public _eAnalisisUnidades(){}

    /**
     * The five fields not listed here (idAnalisis, idNumeroAnalisis, direccion, traccion,
     * ejelibre) stay at 0 when this constructor is used.
     */
    public _eAnalisisUnidades(int id, int idrenovador, int idflota, int idflotadisp, int idtaller, String fecha, String nounidad, String matricula, String idmarca, int idtipounidad, int idtipoeje, double kilometraje, int idestatus){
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
     * This constructor adds idAnalisis and idNumeroAnalisis to the 13-argument form, but
     * direccion, traccion and ejelibre still stay at 0.
     */
    public _eAnalisisUnidades(int id, int idrenovador, int idflota, int idflotadisp, int idtaller, String fecha, String nounidad, String matricula, String idmarca, int idtipounidad, int idtipoeje, double kilometraje, int idestatus, int idanalisis, int idnumeroanalisis){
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
        this.idAnalisis = idanalisis;
        this.idNumeroAnalisis = idnumeroanalisis;
    }

    /**
     * Sets all 18 fields, and its argument order follows the order in which the fields are
     * declared. For example, the 16th to 18th arguments go to direccion, traccion and ejelibre.
     */
    public _eAnalisisUnidades(int id, int idrenovador, int idflota, int idflotadisp, int idtaller, String fecha, String nounidad, String matricula, String idmarca, int idtipounidad, int idtipoeje, double kilometraje, int idestatus, int idanalisis, int idnumeroanalisis, int direccion, int traccion, int ejelibre){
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
        this.idAnalisis = idanalisis;
        this.idNumeroAnalisis = idnumeroanalisis;
        this.direccion = direccion;
        this.traccion = traccion;
        this.ejelibre = ejelibre;
    }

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

    /**
     * The parameter differs from the capitalized field only in case, so the plain assignment
     * writes the field without needing this.
     */
    public void setNoUnidad(String noUnidad) {
        NoUnidad = noUnidad;
    }

    public String getMatricula() {
        return Matricula;
    }

    public void setMatricula(String matricula) {
        Matricula = matricula;
    }

    public String getIdMarca() {
        return idMarca;
    }

    public void setIdMarca(String idMarca) {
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

    /**
     * Returns the stored double as it is. It is 0.0 if neither a constructor argument nor the
     * setter supplied a value.
     */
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
     * This returns 0 for any object built with the 13- or 15-argument constructor until
     * setDireccion is called. The same holds for getTraccion and getEjelibre.
     */
    public int getDireccion() {
        return direccion;
    }

    public void setDireccion(int direccion) {
        this.direccion = direccion;
    }

    public int getTraccion() {
        return traccion;
    }

    public void setTraccion(int traccion) {
        this.traccion = traccion;
    }

    public int getEjelibre() {
        return ejelibre;
    }

    /**
     * Stores any int without a range check, as every setter in this class does.
     */
    public void setEjelibre(int ejelibre) {
        this.ejelibre = ejelibre;
    }
}
