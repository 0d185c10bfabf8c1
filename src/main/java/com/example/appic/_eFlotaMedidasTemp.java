/*
 * Holds one row of tyre data plus display text, with getters and setters and no logic. Unlike the
 * persisted tyre-data class, it has no idFlota, idRenovadorBD, idFlotaBD, idEstatus or idUsuario.
 * It also keeps MedidaLlanta only as text, with no id, and adds TipoOperacion. The constructors
 * fill either the ids, the text names, or both, so which fields are null or 0 depends on which
 * constructor built the object.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eFlotaMedidasTemp {

    /**
     * There is no int for MedidaLlanta; only its text form in the String fields is kept.
     */
    private int id, idTipoLlanta,  idPosicionLlanta, Profundidad, Retiro;

    /**
     * TipoOperacion is free text with no allowed set enforced here. The other Strings are stored
     * exactly as given.
     */
    private String Precio, Preciomm, MedidaLlanta, TipoLlanta, PosicionLlanta, TipoOperacion;

    public _eFlotaMedidasTemp()
    {
    }

    /**
     * Sets only id, leaving idTipoLlanta, idPosicionLlanta, Profundidad and Retiro at 0 and all
     * strings null, for example when only the row key is needed.
     */
    public _eFlotaMedidasTemp(int id)
    {
        this.id = id;
    }

    /**
     * Fills every field. Each name string sits directly after its id (idTipoLlanta then
     * tipoLlanta, idPosicionLlanta then posicionLlanta), except medidaLlanta, which has no id.
     */
    public _eFlotaMedidasTemp(int id, String medidaLlanta, int idTipoLlanta, String tipoLlanta, int idPosicionLlanta, String posicionLlanta, String precio, int profundidad, int retiro, String preciomm, String tipoOperacion) {
        this.id = id;
        MedidaLlanta = medidaLlanta;
        this.idTipoLlanta = idTipoLlanta;
        TipoLlanta = tipoLlanta;
        this.idPosicionLlanta = idPosicionLlanta;
        PosicionLlanta = posicionLlanta;
        Precio = precio;
        Profundidad = profundidad;
        Retiro = retiro;
        Preciomm = preciomm;
        TipoOperacion = tipoOperacion;
    }

    /**
     * Sets the ids but none of the display text, so getMedidaLlanta(), getTipoLlanta() and
     * getPosicionLlanta() return null.
     */
    public _eFlotaMedidasTemp(int id, int idTipoLlanta, int idPosicionLlanta, String precio, int profundidad, int retiro, String preciomm, String tipoOperacion) {
        this.id = id;
        this.idTipoLlanta = idTipoLlanta;
        this.idPosicionLlanta = idPosicionLlanta;
        Precio = precio;
        Profundidad = profundidad;
        Retiro = retiro;
        Preciomm = preciomm;
        TipoOperacion = tipoOperacion;
    }

    /**
     * Sets the display text but no ids, so getIdTipoLlanta() and getIdPosicionLlanta() return 0.
     * It differs from the full constructor only by omitting those two ints.
     */
    public _eFlotaMedidasTemp(int id, String medidaLlanta, String tipoLlanta, String posicionLlanta, String precio, int profundidad, int retiro, String preciomm, String tipoOperacion) {
        this.id = id;
        MedidaLlanta = medidaLlanta;
        TipoLlanta = tipoLlanta;
        PosicionLlanta = posicionLlanta;
        Precio = precio;
        Profundidad = profundidad;
        Retiro = retiro;
        Preciomm = preciomm;
        TipoOperacion = tipoOperacion;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMedidaLlanta() {
        return MedidaLlanta;
    }

    public void setMedidaLlanta(String medidaLlanta) {
        MedidaLlanta = medidaLlanta;
    }

    public int getIdTipoLlanta() {
        return idTipoLlanta;
    }

    public void setIdTipoLlanta(int idTipoLlanta) {
        this.idTipoLlanta = idTipoLlanta;
    }

    public String getTipoLlanta() {
        return TipoLlanta;
    }

    public void setTipoLlanta(String tipoLlanta) {
        TipoLlanta = tipoLlanta;
    }

    public int getIdPosicionLlanta() {
        return idPosicionLlanta;
    }

    public void setIdPosicionLlanta(int idPosicionLlanta) {
        this.idPosicionLlanta = idPosicionLlanta;
    }

    public String getPosicionLlanta() {
        return PosicionLlanta;
    }

    public void setPosicionLlanta(String posicionLlanta) {
        PosicionLlanta = posicionLlanta;
    }

    public String getPrecio() {
        return Precio;
    }

    public void setPrecio(String precio) {
        Precio = precio;
    }

    public int getProfundidad() {
        return Profundidad;
    }

    public void setProfundidad(int profundidad) {
        Profundidad = profundidad;
    }

    public int getRetiro() {
        return Retiro;
    }

    public void setRetiro(int retiro) {
        Retiro = retiro;
    }

    public String getPreciomm() {
        return Preciomm;
    }

    public void setPreciomm(String preciomm) {
        Preciomm = preciomm;
    }

    public String getTipoOperacion() {
        return TipoOperacion;
    }

    public void setTipoOperacion(String tipoOperacion) {
        TipoOperacion = tipoOperacion;
    }

    /**
     * Compile-time constants that can be read without an outer instance. ID is "_id", like
     * BaseColumns._ID; the rest match their field names exactly, including the text-only
     * MedidaLlanta, TipoLlanta, PosicionLlanta and TipoOperacion.
     */
    public class Columns implements BaseColumns {
        public static final String ID = "_id";
        public static final String IDPOSICIONLLANTA = "idPosicionLlanta";
        public static final String IDTIPOLLANTA = "idTipoLlanta";
        public static final String MEDIDALLANTA = "MedidaLlanta";
        public static final String POSICIONLLANTA = "PosicionLlanta";
        public static final String PRECIO = "Precio";
        public static final String PRECIOMM = "Preciomm";
        public static final String PROFUNDIDAD = "Profundidad";
        public static final String RETIRO = "Retiro";
        public static final String TIPOLLANTA = "TipoLlanta";
        public static final String TIPOOPERACION = "TipoOperacion";
    }
}
