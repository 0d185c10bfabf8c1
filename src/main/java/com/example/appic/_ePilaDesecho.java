/*
 * Holds one record as a plain mutable object of int ids, text values and a FechaRegistro string,
 * with column names for its table in the nested Columns class. Callers fill it through one of
 * eight constructors or through setters. Each constructor sets a different subset of fields and
 * leaves the rest at Java defaults, 0 for int and null for String, so a reader must know which
 * constructor built an instance before trusting a getter. No method checks, converts or links
 * values; each getter returns exactly what was last stored.
 */
package com.example.appic;

import android.provider.BaseColumns;

/**
 * Nothing is validated on the way in: negative ids, empty strings and null strings are all kept as
 * given, and a getter returns whatever was last assigned.
 */
public class _ePilaDesecho {
    private int id;
    private int idRenovadorBD;
    private int idFlota;
    /**
     * idPila and NumeroEstudio are set by every constructor except the empty one, so they are the
     * fields the partial overloads share.
     */
    private int idPila;
    private int idPilaDetalle;
    private int NumeroEstudio;
    private String Empresa;
    private String Dot;
    private String NoEconomico;
    private int idMedida;
    /**
     * Several ids come in pairs, such as idMedida and idMedidaExcel. Each half has its own getter,
     * setter and constructor slot, and no code here keeps the two in step, so a caller that
     * changes one must set the other itself.
     */
    private int idMedidaExcel;
    private int idMarcaCasco;
    private int idMarcaCascoExcel;
    private int idPosicion;
    private int idPosicionExcel;
    private String DisenoOriginal;
    private String DisenoRenovado;
    private int idEtapaCasco;
    private int idEtapaCascoExcel;
    private int idMarcaRenovado;
    private int idMarcaRenovadoExcel;
    private String ProfRem;
    /**
     * The discard-cause key is an int, while CascoReparable and CascoRenovable are Strings. Any
     * yes/no meaning for those two is left to the caller.
     */
    private int idClave_CausaDesecho;
    private String CascoReparable;
    private String CascoRenovable;
    private int idEstatus;
    private int idUsuario;
    /**
     * FechaRegistro is a String and is never parsed here, so any date format the caller passes is
     * stored unchanged.
     */
    private String FechaRegistro;
    /**
     * Only the nine-argument constructor and setMedidaLlanta fill this field; every other
     * constructor leaves it null, and Columns has no constant for it.
     */
    private String MedidaLlanta;

    public void setIdEtapaCascoExcel(int idEtapaCascoExcel) {
        this.idEtapaCascoExcel = idEtapaCascoExcel;
    }

    public int getIdClave_CausaDesecho() {
        return idClave_CausaDesecho;
    }

    public void setIdClave_CausaDesecho(int idClave_CausaDesecho) {
        this.idClave_CausaDesecho = idClave_CausaDesecho;
    }

    public String getCascoReparable() {
        return CascoReparable;
    }

    public void setCascoReparable(String cascoReparable) {
        CascoReparable = cascoReparable;
    }

    public String getCascoRenovable() {
        return CascoRenovable;
    }

    public void setCascoRenovable(String cascoRenovable) {
        CascoRenovable = cascoRenovable;
    }

    /**
     * Every int starts at 0 and every String at null; fill the fields through the setters.
     */
    public _ePilaDesecho() {
    }

    /**
     * Sets 28 of the 29 fields, all but MedidaLlanta, in field-declaration order. Most parameters
     * are int or String, so swapping two neighbours of the same type still compiles; match the
     * order exactly when adding a caller.
     */
    public _ePilaDesecho(int id, int idRenovadorBD, int idFlota, int idPila, int idPilaDetalle, int numeroEstudio, String empresa, String dot, String noEconomico, int idMedida, int idMedidaExcel, int idMarcaCasco, int idMarcaCascoExcel, int idPosicion, int idPosicionExcel, String disenoOriginal, String disenoRenovado, int idEtapaCasco, int idEtapaCascoExcel, int idMarcaRenovado, int idMarcaRenovadoExcel, String profRem, int idClave_CausaDesecho, String cascoReparable, String cascoRenovable, int idEstatus, int idUsuario, String fechaRegistro) {
        this.id = id;
        this.idRenovadorBD = idRenovadorBD;
        this.idFlota = idFlota;
        this.idPila = idPila;
        this.idPilaDetalle = idPilaDetalle;
        this.NumeroEstudio = numeroEstudio;
        this.Empresa = empresa;
        this.Dot = dot;
        this.NoEconomico = noEconomico;
        this.idMedida = idMedida;
        this.idMedidaExcel = idMedidaExcel;
        this.idMarcaCasco = idMarcaCasco;
        this.idMarcaCascoExcel = idMarcaCascoExcel;
        this.idPosicion = idPosicion;
        this.idPosicionExcel = idPosicionExcel;
        this.DisenoOriginal = disenoOriginal;
        this.DisenoRenovado = disenoRenovado;
        this.idEtapaCasco = idEtapaCasco;
        this.idEtapaCascoExcel = idEtapaCascoExcel;
        this.idMarcaRenovado = idMarcaRenovado;
        this.idMarcaRenovadoExcel = idMarcaRenovadoExcel;
        this.ProfRem = profRem;
        this.idClave_CausaDesecho = idClave_CausaDesecho;
        this.CascoReparable = cascoReparable;
        this.CascoRenovable = cascoRenovable;
        this.idEstatus = idEstatus;
        this.idUsuario = idUsuario;
        this.FechaRegistro = fechaRegistro;
    }

    /**
     * Sets the fields from idRenovadorBD to idMarcaCascoExcel, plus idEstatus, idUsuario and
     * FechaRegistro. id, idPosicion, both Diseno fields, the Etapa and MarcaRenovado ids, ProfRem,
     * the discard-cause key and both Casco strings stay 0 or null.
     */
    public _ePilaDesecho(int idRenovadorBD, int idFlota, int idPila, int idPilaDetalle, int numeroEstudio, String empresa, String dot, String noEconomico, int idMedida, int idMedidaExcel, int idMarcaCasco, int idMarcaCascoExcel, int idEstatus, int idUsuario, String FechaRegistro) {
        this.idRenovadorBD = idRenovadorBD;
        this.idFlota = idFlota;
        this.idPila = idPila;
        this.idPilaDetalle = idPilaDetalle;
        this.NumeroEstudio = numeroEstudio;
        this.Empresa = empresa;
        this.Dot = dot;
        this.NoEconomico = noEconomico;
        this.idMedida = idMedida;
        this.idMedidaExcel = idMedidaExcel;
        this.idMarcaCasco = idMarcaCasco;
        this.idMarcaCascoExcel = idMarcaCascoExcel;
        this.idEstatus = idEstatus;
        this.idUsuario = idUsuario;
        this.FechaRegistro = FechaRegistro;
    }

    public int getNumeroEstudio() {
        return NumeroEstudio;
    }

    public void setNumeroEstudio(int numeroEstudio) {
        NumeroEstudio = numeroEstudio;
    }

    /**
     * Argument order is int, String, int. For example, new _ePilaDesecho(5, s, 12) stores idPila
     * 5, FechaRegistro s and NumeroEstudio 12.
     */
    public _ePilaDesecho(int idPila, String fechaRegistro, int numeroEstudio) {
        this.idPila = idPila;
        FechaRegistro = fechaRegistro;
        this.NumeroEstudio = numeroEstudio;
    }

    /**
     * Inserts idEstatus third and pushes numeroEstudio to fourth, so adding an int to a
     * three-argument call changes which field gets each value.
     */
    public _ePilaDesecho(int idPila, String fechaRegistro, int idEstatus, int numeroEstudio) {
        this.idPila = idPila;
        FechaRegistro = fechaRegistro;
        this.idEstatus = idEstatus;
        this.NumeroEstudio = numeroEstudio;
    }

    /**
     * Same as the four-argument form, with idFlota appended last.
     */
    public _ePilaDesecho(int idPila, String fechaRegistro, int idEstatus, int numeroEstudio, int idFlota) {
        this.idPila = idPila;
        FechaRegistro = fechaRegistro;
        this.idEstatus = idEstatus;
        this.NumeroEstudio = numeroEstudio;
        this.idFlota = idFlota;
    }

    /**
     * Takes dot before noEconomico, the reverse of the nine-argument form below. Moving a call
     * between the two without reordering these arguments swaps the two strings.
     */
    public _ePilaDesecho(int id, int idPilaDetalle, String dot,String noEconomico, int idPila, String fechaRegistro, int idEstatus, int numeroEstudio) {
        this.id = id;
        this.idPilaDetalle = idPilaDetalle;
        Dot = dot;
        NoEconomico = noEconomico;
        this.idPila = idPila;
        FechaRegistro = fechaRegistro;
        this.idEstatus = idEstatus;
        this.NumeroEstudio = numeroEstudio;
    }

    /**
     * Takes noEconomico before dot and is the only constructor that fills MedidaLlanta.
     */
    public _ePilaDesecho(int id, int idPilaDetalle, String noEconomico, String dot, int idPila, String fechaRegistro, int idEstatus, int numeroEstudio, String medidaLlanta) {
        this.id = id;
        this.idPilaDetalle = idPilaDetalle;
        Dot = dot;
        NoEconomico = noEconomico;
        this.idPila = idPila;
        FechaRegistro = fechaRegistro;
        this.idEstatus = idEstatus;
        this.NumeroEstudio = numeroEstudio;
        MedidaLlanta = medidaLlanta;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdPosicion() {
        return idPosicion;
    }

    public void setIdPosicion(int idPosicion) {
        this.idPosicion = idPosicion;
    }

    public int getIdPosicionExcel() {
        return idPosicionExcel;
    }

    public void setIdPosicionExcel(int idPosicionExcel) {
        this.idPosicionExcel = idPosicionExcel;
    }

    public String getDisenoOriginal() {
        return DisenoOriginal;
    }

    public void setDisenoOriginal(String disenoOriginal) {
        DisenoOriginal = disenoOriginal;
    }

    public String getDisenoRenovado() {
        return DisenoRenovado;
    }

    public void setDisenoRenovado(String disenoRenovado) {
        DisenoRenovado = disenoRenovado;
    }

    public int getIdEtapaCasco() {
        return idEtapaCasco;
    }

    public void setIdEtapaCasco(int idEtapaCasco) {
        this.idEtapaCasco = idEtapaCasco;
    }

    public int getIdEtapaCascoExcel() {
        return idEtapaCascoExcel;
    }

    public int getIdRenovadorBD() {
        return idRenovadorBD;
    }

    public void setIdRenovadorBD(int idRenovadorBD) {
        this.idRenovadorBD = idRenovadorBD;
    }

    public int getIdFlota() {
        return idFlota;
    }

    public void setIdFlota(int idFlota) {
        this.idFlota = idFlota;
    }

    public int getIdPila() {
        return idPila;
    }

    public void setIdPila(int idPila) {
        this.idPila = idPila;
    }

    public int getIdPilaDetalle() {
        return idPilaDetalle;
    }

    public void setIdPilaDetalle(int idPilaDetalle) {
        this.idPilaDetalle = idPilaDetalle;
    }

    public String getEmpresa() {
        return Empresa;
    }

    public void setEmpresa(String empresa) {
        Empresa = empresa;
    }

    public String getDot() {
        return Dot;
    }

    public void setDot(String dot) {
        Dot = dot;
    }

    public String getNoEconomico() {
        return NoEconomico;
    }

    public void setNoEconomico(String noEconomico) {
        NoEconomico = noEconomico;
    }

    public int getIdMedida() {
        return idMedida;
    }

    public void setIdMedida(int idMedida) {
        this.idMedida = idMedida;
    }

    public int getIdMedidaExcel() {
        return idMedidaExcel;
    }

    public void setIdMedidaExcel(int idMedidaExcel) {
        this.idMedidaExcel = idMedidaExcel;
    }

    public int getIdMarcaCasco() {
        return idMarcaCasco;
    }

    public void setIdMarcaCasco(int idMarcaCasco) {
        this.idMarcaCasco = idMarcaCasco;
    }

    public int getIdMarcaCascoExcel() {
        return idMarcaCascoExcel;
    }

    public void setIdMarcaCascoExcel(int idMarcaCascoExcel) {
        this.idMarcaCascoExcel = idMarcaCascoExcel;
    }

    public int getIdMarcaRenovado() {
        return idMarcaRenovado;
    }

    public void setIdMarcaRenovado(int idMarcaRenovado) {
        this.idMarcaRenovado = idMarcaRenovado;
    }

    public int getIdMarcaRenovadoExcel() {
        return idMarcaRenovadoExcel;
    }

    public void setIdMarcaRenovadoExcel(int idMarcaRenovadoExcel) {
        this.idMarcaRenovadoExcel = idMarcaRenovadoExcel;
    }

    public String getProfRem() {
        return ProfRem;
    }

    public void setProfRem(String profRem) {
        ProfRem = profRem;
    }

    public int getIdEstatus() {
        return idEstatus;
    }

    public void setIdEstatus(int idEstatus) {
        this.idEstatus = idEstatus;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public String getFechaRegistro() {
        return FechaRegistro;
    }

    public void setFechaRegistro(String fechaRegistro) {
        FechaRegistro = fechaRegistro;
    }

    public String getMedidaLlanta() {
        return MedidaLlanta;
    }

    public void setMedidaLlanta(String medidaLlanta) {
        MedidaLlanta = medidaLlanta;
    }

    /**
     * These constants are compile-time strings, so they are read as _ePilaDesecho.Columns.NAME
     * without any instance. ID carries the same "_id" value that BaseColumns defines as _ID.
     * Queries should use these values rather than the Java field names.
     */
    public class Columns implements BaseColumns {
        public static final String ID             = "_id";
        public static final String IDRENOVADORDB  = "idRenovadorDB";
        public static final String IDFLOTA        = "idFlota";
        public static final String IDPILA         = "idPila";
        public static final String IDPILADETALLE  = "idPilaDetalle";
        public static final String NUMEROESTUDIO  = "NumeroEstudio";
        public static final String EMPRESA        = "Empresa";
        public static final String DOT            = "Dot";
        public static final String NOECONOMICO    = "NoEconomico";
        public static final String IDMEDIDA       = "idMedida";
        public static final String IDMEDIDAEXCEL  = "idMedidaExcel";
        public static final String IDMARCACASCO   = "idMarcaCasco";
        public static final String IDMARCACASCOEXCEL= "idMarcaCascoExcel";
        public static final String IDPOSICON      = "idPosicon";
        public static final String IDPOSICONEXCEL = "idPosiconExcel";
        public static final String DISENOORIGINAL = "DisenoOriginal";
        public static final String DISENORENOVADO = "DisenoRenovado";
        public static final String IDETAPACASCO   = "idEtapaCasco";
        public static final String IDETAPACASCOEXCEL= "idEtapaCascoExcel";
        public static final String IDMARCARENOVADO= "idMarcaRenovado";
        public static final String IDMARCARENOVADOEXCEL="idMarcaRenovadoExcel";
        public static final String PROFREM        = "PrfRem";
        public static final String IDCLAVE_CAUSADESECHO="idClave_CausaDesecho";
        public static final String CASCOREPARABLE = "CascoReparable";
        public static final String CASCORENOVABLE = "CascoRenovable";
        public static final String IDESTATUS      = "idEstatus";
        public static final String IDUSUARIO      = "idUsuario";
        public static final String FECHAREGISTRO  = "FechaRegistro";

    }
}
