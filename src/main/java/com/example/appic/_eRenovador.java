/*
 * Holds one Renovador record: two ids, company and contact texts, the current and previous Passw
 * values, country and state ids, a status, a PassNvo int and a FechaRegistro string. Three
 * constructors cover a full row with the local id, the same row without it, and a one-field form
 * carrying only Passw. All other access goes through plain getters and setters. Columns lists the
 * column names for the stored table.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eRenovador {
    private int id;
    /**
     * Kept separate from id, so one object can carry both the local row key and this second id.
     * The twelve-argument constructor sets only this one and leaves id at 0.
     */
    private int idRenovadorBD;
    private String Empresa;
    private String NombreResponsable;
    private String Email;
    private String Telefono;
    /**
     * Passw and PasswAnterior are plain Strings that are held and returned unchanged. No code here
     * transforms, compares or clears them.
     */
    private String Passw;
    private String PasswAnterior;
    private int idPais;
    private int idEstado;
    private int idEstatus;
    /**
     * PassNvo is an int rather than a String. Only the two long constructors and setPassNvo set
     * it.
     */
    private int PassNvo;
    private String FechaRegistro;

    public _eRenovador() {
    }

    /**
     * Same order as the thirteen-argument form below without the leading id, which stays 0.
     */
    public _eRenovador(int idRenovadorBD, String empresa, String nombreResponsable, String email, String telefono, String passw, String passwAnterior, int idPais, int idEstado, int idEstatus, int passNvo, String fechaRegistro) {
        this.idRenovadorBD = idRenovadorBD;
        Empresa = empresa;
        NombreResponsable = nombreResponsable;
        Email = email;
        Telefono = telefono;
        Passw = passw;
        PasswAnterior = passwAnterior;
        this.idPais = idPais;
        this.idEstado = idEstado;
        this.idEstatus = idEstatus;
        PassNvo = passNvo;
        FechaRegistro = fechaRegistro;
    }

    /**
     * Argument order follows the field declarations, with passNvo after idEstatus and
     * fechaRegistro last. Adjacent Strings such as email and telefono can be swapped without a
     * compile error.
     */
    public _eRenovador(int id, int idRenovadorBD, String empresa, String nombreResponsable, String email, String telefono, String passw, String passwAnterior, int idPais, int idEstado, int idEstatus, int passNvo, String fechaRegistro) {
        this.id = id;
        this.idRenovadorBD = idRenovadorBD;
        Empresa = empresa;
        NombreResponsable = nombreResponsable;
        Email = email;
        Telefono = telefono;
        Passw = passw;
        PasswAnterior = passwAnterior;
        this.idPais = idPais;
        this.idEstado = idEstado;
        this.idEstatus = idEstatus;
        PassNvo = passNvo;
        FechaRegistro = fechaRegistro;
    }

    /**
     * Only Passw is set, so every other getter on this object returns null or 0.
     */
    public _eRenovador(String passw) {
        Passw = passw;
    }

    public String getFechaRegistro() {
        return FechaRegistro;
    }

    public void setFechaRegistro(String fechaRegistro) {
        FechaRegistro = fechaRegistro;
    }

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

    public String getNombreResponsable() {
        return NombreResponsable;
    }

    public void setNombreResponsable(String nombreResponsable) {
        NombreResponsable = nombreResponsable;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getTelefono() {
        return Telefono;
    }

    public void setTelefono(String telefono) {
        Telefono = telefono;
    }

    public String getPassw() {
        return Passw;
    }

    public void setPassw(String passw) {
        Passw = passw;
    }

    public String getPasswAnterior() {
        return PasswAnterior;
    }

    public void setPasswAnterior(String passwAnterior) {
        PasswAnterior = passwAnterior;
    }

    public int getPassNvo() {
        return PassNvo;
    }

    public void setPassNvo(int passNvo) {
        PassNvo = passNvo;
    }

    public int getIdPais() {
        return idPais;
    }

    public void setIdPais(int idPais) {
        this.idPais = idPais;
    }

    public int getIdEstado() {
        return idEstado;
    }

    public void setIdEstado(int idEstado) {
        this.idEstado = idEstado;
    }

    public int getIdEstatus() {
        return idEstatus;
    }

    public void setIdEstatus(int idEstatus) {
        this.idEstatus = idEstatus;
    }

    /**
     * The constants are not in field order (PASSNVO comes before IDPAIS), but only their string
     * values matter to a query.
     */
    public class Columns implements BaseColumns {
        public static final String ID               ="_id";
        public static final String IDRENOVADORBD    = "idRenovadorBD";
        public static final String EMPRESA          = "Empresa";
        public static final String NOMBRERESPONSABLE= "NombreResponsable";
        public static final String EMAIL            ="Email";
        public static final String TELEFONO         ="Telefono";
        public static final String PASSW            ="Passw";
        public static final String PASSANTERIOR     ="PassAnterior";
        public static final String PASSNVO          ="PassNvo";
        public static final String IDPAIS           ="idPais";
        public static final String IDESTADO         ="idEstado";
        public static final String IDESTATUS        ="idEstatus";
        public static final String FECHAREGISTRO    ="FechaRegistro";

    }
}
