/*
 * Holds one branch, built whole through the three-argument constructor or filled field by field
 * after the empty one, which leaves both ids at 0 and nombre null.
 */
package com.example.appic;

/**
 * Row object for one sucursal (IGET_SUCURSAL): id, nombre and the id of its compania.
 */
public class _eSucursales_iget {
    private int id, idcompania;
    private String nombre;

    public _eSucursales_iget() {

    }

    /**
     * Argument order is id, nombre, idcompania, not the order the fields are declared in.
     */
    public _eSucursales_iget(int id, String nombre, int idcompania) {
        this.id = id;
        this.nombre = nombre;
        this.idcompania = idcompania;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public int getIdcompania() {
        return idcompania;
    }

    public void setIdcompania(int idcompania) {
        this.idcompania = idcompania;
    }
}
