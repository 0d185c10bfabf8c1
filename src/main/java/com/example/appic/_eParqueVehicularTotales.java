/*
 * Holds an id with quantity, direction, traction and free-axle counts, which are the int fields of
 * _eParqueVehicular's six-argument constructor without the operation type. It has no Columns
 * class, so no column names are defined for it.
 */
package com.example.appic;

public class _eParqueVehicularTotales {
    public _eParqueVehicularTotales() {
    }

    /**
     * Fills all five fields; the no-argument constructor leaves all of them at 0.
     */
    public _eParqueVehicularTotales( int id,int cantidad, int direccion, int traccion, int ejeLibre){
        this.id = id;
        Cantidad = cantidad;
        Direccion = direccion;
        Traccion = traccion;
        EjeLibre = ejeLibre;
    }
    /**
     * Every field is an int, so a missing value reads 0 rather than null.
     */
    private int id;
    private int Cantidad;
    private int Direccion;
    private int Traccion;
    private int EjeLibre;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCantidad() {
        return Cantidad;
    }

    public void setCantidad(int cantidad) {
        Cantidad = cantidad;
    }

    public int getDireccion() {
        return Direccion;
    }

    public void setDireccion(int direccion) {
        Direccion = direccion;
    }

    public int getTraccion() {
        return Traccion;
    }

    public void setTraccion(int traccion) {
        Traccion = traccion;
    }

    public int getEjeLibre() {
        return EjeLibre;
    }

    public void setEjeLibre(int ejeLibre) {
        EjeLibre = ejeLibre;
    }
}
