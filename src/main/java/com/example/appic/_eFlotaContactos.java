/*
 * Holds one contact row as plain fields with getters and setters, and no checks or derived values.
 * The record carries two separate flota identifiers, idFlota and idFlotaBD, plus idContacto and
 * text contact details. The two constructors differ only in whether id is supplied. Columns lists
 * the matching column names, with id mapped to "_id".
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eFlotaContactos {

    /**
     * idFlota and idFlotaBD are separate values that nothing here links. Both constructors set
     * both of them.
     */
    private int id, idRenovadorBD, idFlota, idContacto, idEstatus, idUsuario, idFlotaBD;
    private String Nombre, Email, Telefono, Puesto;

    /**
     * Leaves every field at its default (0 or null) for filling through setters.
     */
    public _eFlotaContactos()
    {

    }

    /**
     * Arguments are positional, and the first four are all ints (id, idRenovadorBD, idFlotaBD,
     * idFlota), so swapping any two of them still compiles.
     */
    public _eFlotaContactos(int id, int idRenovadorBD,int idFlotaBD, int idFlota, int idContacto, String nombre, String email, String telefono, String puesto, int idEstatus, int idUsuario) {
        this.id = id;
        this.idRenovadorBD = idRenovadorBD;
        this.idFlotaBD = idFlotaBD;
        this.idFlota = idFlota;
        this.idContacto = idContacto;
        Nombre = nombre;
        Email = email;
        Telefono = telefono;
        Puesto = puesto;
        this.idEstatus = idEstatus;
        this.idUsuario = idUsuario;
    }

    /**
     * Has no id parameter, so getId() returns 0 until setId is called. Otherwise it matches the
     * full constructor, with idFlotaBD still placed before idFlota.
     */
    public _eFlotaContactos(int idRenovadorBD,int idFlotaBD,  int idFlota, int idContacto, String nombre, String email, String telefono, String puesto, int idEstatus, int idUsuario) {
        this.idRenovadorBD = idRenovadorBD;
        this.idFlotaBD = idFlotaBD;
        this.idFlota = idFlota;
        this.idContacto = idContacto;
        Nombre = nombre;
        Email = email;
        Telefono = telefono;
        Puesto = puesto;
        this.idEstatus = idEstatus;
        this.idUsuario = idUsuario;
    }

    public int getIdFlotaBD() {
        return idFlotaBD;
    }

    public void setIdFlotaBD(int idFlotaBD) {
        this.idFlotaBD = idFlotaBD;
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

    public int getIdFlota() {
        return idFlota;
    }

    public void setIdFlota(int idFlota) {
        this.idFlota = idFlota;
    }

    public int getIdContacto() {
        return idContacto;
    }

    public void setIdContacto(int idContacto) {
        this.idContacto = idContacto;
    }

    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String nombre) {
        Nombre = nombre;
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

    public String getPuesto() {
        return Puesto;
    }

    public void setPuesto(String puesto) {
        Puesto = puesto;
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

    /**
     * Holds compile-time constants that can be read without an outer instance, and inherits _ID
     * and _COUNT from BaseColumns. ID is "_id", while every other constant's text equals its field
     * name.
     */
    public class Columns implements BaseColumns {
        public static final String EMAIL = "Email";
        public static final String ID = "_id";
        public static final String IDCONTACTO = "idContacto";
        public static final String IDESTATUS = "idEstatus";
        public static final String IDFLOTA = "idFlota";
        public static final String IDFLOTABD = "idFlotaBD";
        public static final String IDRENOVADORBD = "idRenovadorBD";
        public static final String IDUSUARIO = "idUsuario";
        public static final String NOMBRE = "Nombre";
        public static final String PUESTO = "Puesto";
        public static final String TELEFONO = "Telefono";
    }
}
