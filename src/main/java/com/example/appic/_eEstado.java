/*
 * Holds one state record tied to a country id. Its name is kept either as two language-specific
 * texts or as a single Estado text. Each of the two constructors fills only one of these forms,
 * and the other form stays null until its setters are called.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eEstado {

    /**
     * Only the two language columns and idPais have constants; the single Estado field has none.
     */
    public class Columns implements BaseColumns {
        public static final String ID = "_id";
        public static final String IDPAIS = "idPais";
        public static final String ESTADO_es_ES = "Estado_es_ES";
        public static final String ESTASO_en_US = "Estado_en_US";
    }

    private int id;
    private int idPais;
    private String Estado;
    private String Estado_es_ES;
    private String Estado_en_US;

    public _eEstado(){}

    /**
     * Leaves the single Estado field null, so getEstado returns null for objects built here.
     */
    public _eEstado(int id, int idpais, String estado_es_es, String estado_en_us){
        this.id = id;
        this.idPais = idpais;
        this.Estado_es_ES = estado_es_es;
        this.Estado_en_US = estado_en_us;
    }

    /**
     * Leaves both language-specific texts null; only getEstado returns the name.
     */
    public _eEstado(int id, int idpais, String estado){
        this.id = id;
        this.idPais = idpais;
        this.Estado = estado;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdPais() {
        return idPais;
    }

    public void setIdPais(int idPais) {
        this.idPais = idPais;
    }

    public String getEstado_es_ES() {
        return Estado_es_ES;
    }

    public void setEstado_es_ES(String estado_es_ES) {
        Estado_es_ES = estado_es_ES;
    }

    public String getEstado_en_US() {
        return Estado_en_US;
    }

    public void setEstado_en_US(String estado_en_US) {
        Estado_en_US = estado_en_US;
    }

    /**
     * Returns whichever value the constructor or setter stored here. It is independent of the two
     * language fields and is not filled from them.
     */
    public String getEstado() {
        return Estado;
    }

    public void setEstado(String estado) {
        Estado = estado;
    }
}
