/*
 * Holds one row of seven fields, six ints and one String Nombre, as a mutable object read and
 * written through getters and setters. Either constructor may be used. The full one sets every
 * field at once, while the empty one leaves the ints at 0 and Nombre null. Columns gives the
 * column names for these fields.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eTallerPatio {
    private int id;
    private int idRenovador;
    private int idFlota;
    private int idFlotaDisp;
    private String Nombre;
    private int idEstatus;
    private int idTipo;
    public _eTallerPatio(){

    }

    /**
     * Arguments follow the field order and none are checked, so a null nombre is kept as null.
     */
    public _eTallerPatio(int id ,int idrenovador ,int idflota, int idflotadisp, String nombre, int idestatus,int idtipo){
        this.id = id;
        this.idRenovador = idrenovador;
        this.idFlota = idflota;
        this.idFlotaDisp = idflotadisp;
        this.Nombre = nombre;
        this.idEstatus = idestatus;
        this.idTipo = idtipo;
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

    public String getNombre() {
        return Nombre;
    }

    public void setNombre(String nombre) {
        Nombre = nombre;
    }

    public int getIdEstatus() {
        return idEstatus;
    }

    public void setIdEstatus(int idEstatus) {
        this.idEstatus = idEstatus;
    }

    public int getIdTipo() {
        return idTipo;
    }

    public void setIdTipo(int idTipo) {
        this.idTipo = idTipo;
    }

    /**
     * NOMBRE is the lowercase "nombre" while the field is Nombre, so column names cannot be
     * derived from field names mechanically. IDFLOTADISP pairs with idFlotaDisp.
     */
    public class Columns implements BaseColumns{
        public static final String ID = "_id";
        public static final String IDRENOVADOR = "idRenovador";
        public static final String IDFLOTA = "idFlota";
        public static final String IDFLOTADISP = "idFlotaDisp";
        public static final String NOMBRE = "nombre";
        public static final String IDESTATUS = "idEstatus";
        public static final String IDTIPO = "idTipo";
    }
}
