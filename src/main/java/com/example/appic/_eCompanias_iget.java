package com.example.appic;

/**
 * Row object for one compania (IGET_COMPANIA): id and nombre de la compania.
 */
public class _eCompanias_iget {
    private int id;
    private String compania;

    public _eCompanias_iget(int id, String compania) {
        this.id = id;
        this.compania = compania;
    }

    public int getId() {
        return id;
    }

    public String getCompania() {
        return compania;
    }
}
