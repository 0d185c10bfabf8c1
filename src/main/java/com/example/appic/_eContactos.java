/*
 * Holds one contact record: a name, email, phone and job title, two language-specific labels, a
 * status id and a single Contacto label. Three constructors cover different subsets. The
 * 8-argument form fills everything except Contacto. The 3-argument form fills only id, status and
 * Contacto. The 9-argument form fills all nine fields. Fields a constructor skips stay null, or 0
 * for the ints, until their setters are called.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eContactos {

    /**
     * Unlike several other record classes here, this one has a CONTACTO constant, so the
     * single-label field also maps to a column.
     */
    public class Columns implements BaseColumns {
        public static final String ID = "_id";
        public static final String CONTACTO_es_ES = "Contacto_es_ES";
        public static final String CONTACTO_en_US = "Contacto_en_US";
        public static final String NOMBRE = "Nombre";
        public static final String EMAIL = "Email";
        public static final String TELEFONO = "Telefono";
        public static final String PUESTO = "Puesto";
        public static final String IDESTATUS = "idEstatus";
        public static final String CONTACTO = "Contacto";
    }

    private int id;
    private int idEstatus;
    private String Contacto_es_ES;
    private String Contacto_en_US;
    private String Nombre;
    private String Email;
    private String Telefono;
    private String Puesto;
    private String Contacto;

    public _eContactos(){}

    /**
     * Contacto is left null here, so getContacto returns null on an object built this way.
     */
    public _eContactos(int id, String contacto_es_ES, String contacto_en_US, String nombre, String email, String telefono, String puesto,int idestatus){
        this.id = id;
        this.Contacto_es_ES = contacto_es_ES;
        this.Contacto_en_US = contacto_en_US;
        this.Nombre = nombre;
        this.Email = email;
        this.Telefono = telefono;
        this.Puesto = puesto;
        this.idEstatus = idestatus;
    }

    /**
     * Only the id, the status and the single label are set. Both language labels, Nombre, Email,
     * Telefono and Puesto stay null.
     */
    public _eContactos(int id, int idestatus, String contacto){
        this.id = id;
        this.idEstatus = idestatus;
        this.Contacto = contacto;
    }

    /**
     * Same as the 8-argument form, with the single label added as the last argument, so every
     * field is set.
     */
    public _eContactos(int id, String contacto_es_ES, String contacto_en_US, String nombre, String email, String telefono, String puesto,int idestatus, String contacto){
        this.id = id;
        this.Contacto_es_ES = contacto_es_ES;
        this.Contacto_en_US = contacto_en_US;
        this.Nombre = nombre;
        this.Email = email;
        this.Telefono = telefono;
        this.Puesto = puesto;
        this.idEstatus = idestatus;
        this.Contacto = contacto;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContacto_es_ES() {
        return Contacto_es_ES;
    }

    public void setContacto_es_ES(String contacto_es_ES) {
        Contacto_es_ES = contacto_es_ES;
    }

    public String getContacto_en_US() {
        return Contacto_en_US;
    }

    public void setContacto_en_US(String contacto_en_US) {
        Contacto_en_US = contacto_en_US;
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

    /**
     * Returns a non-null value only if the 3- or 9-argument constructor was used, or setContacto
     * was called.
     */
    public String getContacto() {
        return Contacto;
    }

    public void setContacto(String contacto) {
        Contacto = contacto;
    }

}
