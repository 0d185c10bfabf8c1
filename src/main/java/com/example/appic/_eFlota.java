/*
 * Holds one record's values in plain fields, with a getter and setter for most of them and no
 * checks, parsing or arithmetic. Each constructor fills a different subset of fields, and any
 * field it skips keeps the Java default: 0 for ints, 0.0 for doubles, null for Strings. None of
 * the methods depend on one another, so calls can come in any order. The nested Columns class
 * lists matching column-name strings, so code that reads or writes rows can refer to fields by
 * constant rather than by literal text.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eFlota {

    /**
     * Leaves every field at its default, so getId() returns 0 and getEmpresa() returns null until
     * the setters are called.
     */
    public _eFlota()
    {

    }

    /**
     * Kept apart from id. It is set by every constructor except the no-argument one and the (id,
     * empresa) one, which leave it at 0.
     */
    private int idFlotaBD;

    public int getIdFlotaBD() {
        return idFlotaBD;
    }

    public void setIdFlotaBD(int idFlotaBD) {
        this.idFlotaBD = idFlotaBD;
    }

    /**
     * These ints hold whatever the caller passes, and nothing checks their range. A constructor
     * that omits one leaves it at 0, so a 0 here can mean either an explicit value or an unset
     * field.
     */
    private int id, idRenovadorBD, idEstado, idTipoRuta, idProfundidad, idPresion
            , idUtilizacion, idEstatus, idUsuario, idContacto;
    /**
     * All of these, including PesoPromedio and FechaRegistro, are stored as the exact text given,
     * with no number or date parsing and no format check. Estado is declared here but has no
     * constant in Columns.
     */
    private String FechaRegistro, Empresa, Ciudad, PesoPromedio, Estado, ContactoNombre, ContactoEmail, ContactoTelefono;

    /**
     * Only the 25-argument constructor or the individual setters fill these. Every other
     * constructor leaves all seven at 0.0, which reads the same as a real zero price.
     */
    private double CascoOriginal,
    PrimerRenovado,
    SegundoRenovado,
    TercerRenovado,
    Reparacion,
    PrecioLlantaNueva,
            PrecioLlantaRenovada;

    /**
     * Estado is a text field separate from the int idEstado, and nothing keeps the two in step.
     * Only the two constructors that end in a String estado parameter set it; the others leave it
     * null.
     */
    public String getEstado() {
        return Estado;
    }

    public void setEstado(String estado) {
        Estado = estado;
    }

    public double getCascoOriginal() {
        return CascoOriginal;
    }

    public void setCascoOriginal(double cascoOriginal) {
        CascoOriginal = cascoOriginal;
    }

    public double getPrimerRenovado() {
        return PrimerRenovado;
    }

    public void setPrimerRenovado(double primerRenovado) {
        PrimerRenovado = primerRenovado;
    }

    public double getSegundoRenovado() {
        return SegundoRenovado;
    }

    public void setSegundoRenovado(double segundoRenovado) {
        SegundoRenovado = segundoRenovado;
    }

    public double getTercerRenovado() {
        return TercerRenovado;
    }

    public void setTercerRenovado(double tercerRenovado) {
        TercerRenovado = tercerRenovado;
    }

    public double getReparacion() {
        return Reparacion;
    }

    public void setReparacion(double reparacion) {
        Reparacion = reparacion;
    }

    public double getPrecioLlantaNueva() {
        return PrecioLlantaNueva;
    }

    public void setPrecioLlantaNueva(double precioLlantaNueva) {
        PrecioLlantaNueva = precioLlantaNueva;
    }

    public double getPrecioLlantaRenovada() {
        return PrecioLlantaRenovada;
    }

    public void setPrecioLlantaRenovada(double precioLlantaRenovada) {
        PrecioLlantaRenovada = precioLlantaRenovada;
    }

    /**
     * This is the only constructor that sets the seven double fields. It does not take an estado,
     * so getEstado() returns null until setEstado is called. Arguments are matched by position
     * only, so swapping two adjacent ints, such as idProfundidad and idPresion, compiles silently.
     */
    public _eFlota(
            int id
            , int idRenovadorBD
            , int idFlotaBD
            , String empresa
            , int idEstado
            , String ciudad
            , int idTipoRuta
            , String pesoPromedio
            , int idProfundidad
            , int idPresion
            , int idUtilizacion
            , int idContacto
            , String contactoNombre
            , String contactoEmail
            , String contactoTelefono

            , double cascoOriginal
            , double primerRenovado
            , double segundoRenovado
            , double tercerRenovado
            , double reparacion
            , double precioLlantaNueva
            , double precioLlantaRenovada

            , int idEstatus
            , int idUsuario, String fechaRegistro)
    {
        this.id = id;
        this.idRenovadorBD = idRenovadorBD;
        this.idFlotaBD = idFlotaBD;
        Empresa = empresa;
        this.idEstado = idEstado;
        Ciudad = ciudad;
        this.idTipoRuta = idTipoRuta;
        PesoPromedio = pesoPromedio;
        this.idProfundidad = idProfundidad;
        this.idPresion = idPresion;
        this.idUtilizacion = idUtilizacion;
        this.idContacto = idContacto;
        ContactoNombre = contactoNombre;
        ContactoEmail = contactoEmail;
        ContactoTelefono = contactoTelefono;

        CascoOriginal = cascoOriginal;
        PrimerRenovado = primerRenovado;
        SegundoRenovado = segundoRenovado;
        TercerRenovado = tercerRenovado;
        Reparacion = reparacion;
        PrecioLlantaNueva = precioLlantaNueva;
        PrecioLlantaRenovada = precioLlantaRenovada;

        this.idEstatus = idEstatus;
        this.idUsuario = idUsuario;

        FechaRegistro = fechaRegistro;
    }

    /**
     * Sets the same ids, text and contact fields as the 25-argument form plus Estado, but no
     * prices. getPrecioLlantaNueva() and the other six doubles therefore return 0.0.
     */
    public _eFlota(int id
            , int idRenovadorBD
            , int idFlotaBD
            , String empresa, int idEstado, String ciudad, int idTipoRuta, String pesoPromedio, int idProfundidad, int idPresion, int idUtilizacion, int idContacto, String contactoNombre, String contactoEmail, String contactoTelefono, int idEstatus, int idUsuario, String fechaRegistro, String estado) {
        this.id = id;
        this.idRenovadorBD = idRenovadorBD;
        this.idFlotaBD = idFlotaBD;
        Empresa = empresa;
        this.idEstado = idEstado;
        Ciudad = ciudad;
        this.idTipoRuta = idTipoRuta;
        PesoPromedio = pesoPromedio;
        this.idProfundidad = idProfundidad;
        this.idPresion = idPresion;
        this.idUtilizacion = idUtilizacion;
        this.idContacto = idContacto;
        ContactoNombre = contactoNombre;
        ContactoEmail = contactoEmail;
        ContactoTelefono = contactoTelefono;
        this.idEstatus = idEstatus;
        this.idUsuario = idUsuario;
        FechaRegistro = fechaRegistro;
        Estado = estado;
    }

    /**
     * Takes no id, so getId() returns 0. The leading parameter order also differs from the other
     * overloads: idRenovadorBD, then empresa, then idFlotaBD, instead of id, idRenovadorBD,
     * idFlotaBD, empresa. Callers copying an argument list between overloads must reorder it.
     */
    public _eFlota(int idRenovadorBD, String empresa, int idFlotaBD, int idEstado, String ciudad, int idTipoRuta, String pesoPromedio, int idProfundidad, int idPresion, int idUtilizacion, int idContacto, String contactoNombre, String contactoEmail, String contactoTelefono, int idEstatus, int idUsuario, String fechaRegistro) {
        this.idRenovadorBD = idRenovadorBD;
        this.idFlotaBD = idFlotaBD;
        Empresa = empresa;
        this.idEstado = idEstado;
        Ciudad = ciudad;
        this.idTipoRuta = idTipoRuta;
        PesoPromedio = pesoPromedio;
        this.idProfundidad = idProfundidad;
        this.idPresion = idPresion;
        this.idUtilizacion = idUtilizacion;
        this.idContacto = idContacto;
        ContactoNombre = contactoNombre;
        ContactoEmail = contactoEmail;
        ContactoTelefono = contactoTelefono;
        this.idEstatus = idEstatus;
        this.idUsuario = idUsuario;
        FechaRegistro = fechaRegistro;
    }

    /**
     * Omits the contact fields as well as the prices. idContacto stays 0, the three Contacto
     * strings stay null and the doubles stay 0.0; Estado is set.
     */
    public _eFlota(int id
            , int idRenovadorBD
            , int idFlotaBD
            , String empresa, int idEstado, String ciudad, int idTipoRuta, String pesoPromedio, int idProfundidad, int idPresion, int idUtilizacion
            , int idEstatus, int idUsuario, String fechaRegistro, String estado) {

        this.id = id;
        this.idRenovadorBD = idRenovadorBD;
        this.idFlotaBD = idFlotaBD;
        Empresa = empresa;
        this.idEstado = idEstado;
        Ciudad = ciudad;
        this.idTipoRuta = idTipoRuta;
        PesoPromedio = pesoPromedio;
        this.idProfundidad = idProfundidad;
        this.idPresion = idPresion;
        this.idUtilizacion = idUtilizacion;
        this.idEstatus = idEstatus;
        this.idUsuario = idUsuario;
        FechaRegistro = fechaRegistro;
        Estado = estado;
    }

    /**
     * Fills only two fields. For example, new _eFlota(5, "X") gives getId() 5, getEmpresa() "X",
     * getIdFlotaBD() 0, getCascoOriginal() 0.0 and getCiudad() null.
     */
    public _eFlota(int id, String empresa) {
        this.id = id;
        Empresa = empresa;
    }

    /**
     * Same as the two-argument form, but idFlotaBD is also set instead of being left at 0.
     */
    public _eFlota(int id, String empresa, int idFlotaBD) {
        this.id = id;
        Empresa = empresa;
        this.idFlotaBD = idFlotaBD;
    }

    public String getFechaRegistro() {
        return FechaRegistro;
    }

    public void setFechaRegistro(String fechaRegistro) {
        FechaRegistro = fechaRegistro;
    }

    /**
     * Returns 0 for objects built with the idRenovadorBD-first constructor or the no-argument one,
     * unless setId was called.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdRenovadorBD() {
        return idRenovadorBD;
    }

    public void setIdRenovadorBD(int idRenovadorBD) {
        this.idRenovadorBD = idRenovadorBD;
    }

    public String getEmpresa() {
        return Empresa;
    }

    public void setEmpresa(String empresa) {
        Empresa = empresa;
    }

    public int getIdEstado() {
        return idEstado;
    }

    public void setIdEstado(int idEstado) {
        this.idEstado = idEstado;
    }

    public String getCiudad() {
        return Ciudad;
    }

    public void setCiudad(String ciudad) {
        Ciudad = ciudad;
    }

    public int getIdTipoRuta() {
        return idTipoRuta;
    }

    public void setIdTipoRuta(int idTipoRuta) {
        this.idTipoRuta = idTipoRuta;
    }

    public String getPesoPromedio() {
        return PesoPromedio;
    }

    public void setPesoPromedio(String pesoPromedio) {
        PesoPromedio = pesoPromedio;
    }

    public int getIdProfundidad() {
        return idProfundidad;
    }

    public void setIdProfundidad(int idProfundidad) {
        this.idProfundidad = idProfundidad;
    }

    public int getIdPresion() {
        return idPresion;
    }

    public void setIdPresion(int idPresion) {
        this.idPresion = idPresion;
    }

    public int getIdUtilizacion() {
        return idUtilizacion;
    }

    public void setIdUtilizacion(int idUtilizacion) {
        this.idUtilizacion = idUtilizacion;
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

    public int getIdContacto() {
        return idContacto;
    }

    public void setIdContacto(int idContacto) {
        this.idContacto = idContacto;
    }

    public String getContactoNombre() {
        return ContactoNombre;
    }

    public void setContactoNombre(String contactoNombre) {
        ContactoNombre = contactoNombre;
    }

    public String getContactoEmail() {
        return ContactoEmail;
    }

    public void setContactoEmail(String contactoEmail) {
        ContactoEmail = contactoEmail;
    }

    public String getContactoTelefono() {
        return ContactoTelefono;
    }

    public void setContactoTelefono(String contactoTelefono) {
        ContactoTelefono = contactoTelefono;
    }

    /**
     * It implements BaseColumns, so it also inherits _ID and _COUNT. Although this is a non-static
     * inner class, its members are compile-time constants and can be read as
     * _eFlota.Columns.EMPRESA without an instance. Renaming a constant's text changes the column
     * name used wherever the constant is used.
     */
    public class Columns implements BaseColumns {
        public static final String CASCOORIGINAL = "CascoOriginal";
        public static final String CIUDAD = "Ciudad";
        public static final String CONTACTOEMAIL = "ContactoEmail";
        public static final String CONTACTONOMBRE = "ContactoNombre";
        public static final String CONTACTOTELEFONO = "ContactoTelefono";
        public static final String EMPRESA = "Empresa";
        public static final String FECHAREGISTRO = "FechaRegistro";
        /**
         * This is the only constant whose text differs from its field name: the field id
         * corresponds to "_id", the same text as the inherited BaseColumns._ID.
         */
        public static final String ID = "_id";
        public static final String IDCONTACTO = "idContacto";
        public static final String IDESTADO = "idEstado";
        public static final String IDESTATUS = "idEstatus";
        public static final String IDFLOTABD = "idFlotaBD";
        public static final String IDPRESION = "idPresion";
        public static final String IDPROFUNDIDAD = "idProfundidad";
        public static final String IDRENOVADORBD = "idRenovadorBD";
        public static final String IDTIPORUTA = "idTipoRuta";
        public static final String IDUSUARIO = "idUsuario";
        public static final String IDUTILIZACION = "idUtilizacion";
        public static final String PESOPROMEDIO = "PesoPromedio";
        public static final String PRECIOLLANTANUEVA = "PrecioLlantaNueva";
        public static final String PRECIOLLANTARENOVADA = "PrecioLlantaRenovada";
        public static final String PRIMERRENOVADO = "PrimerRenovado";
        public static final String REPARACION = "Reparacion";
        public static final String SEGUNDORENOVADO = "SegundoRenovado";
        public static final String TERCERRENOVADO = "TercerRenovado";
    }
}
