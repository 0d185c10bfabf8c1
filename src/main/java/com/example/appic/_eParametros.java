/*
 * Plain mutable holder with no checks: the empty constructor leaves id and idEstatus at 0 and
 * Parametro and Valor null until the setters fill them.
 */
package com.example.appic;

/**
 * A row of CT_PARAMETROS: a named setting with its value and status.
 */
public class _eParametros {

    private int id;
    /**
     * The capitalised fields are reached only through getters and setters named in the usual
     * lower-case form.
     */
    private String Parametro;
    private String Valor;
    private int idEstatus;

    public _eParametros() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getParametro() {
        return Parametro;
    }

    public void setParametro(String parametro) {
        this.Parametro = parametro;
    }

    public String getValor() {
        return Valor;
    }

    public void setValor(String valor) {
        this.Valor = valor;
    }

    public int getIdEstatus() {
        return idEstatus;
    }

    public void setIdEstatus(int idEstatus) {
        this.idEstatus = idEstatus;
    }
}
