/*
 * Describes one tire: an id, a numero_economico text, an owning id_unidad, three pressure values
 * as doubles and a dimension text, each with a getter and setter, plus Columns keys. Setters store
 * values as given, so no relation among presion_establecida, presion_min and presion_max is
 * checked here.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eLlantas_iget {
    private int id, id_unidad;
    private String numero_economico,dimension;
    /**
     * Pressures are doubles and default to 0.0 when not supplied.
     */
    private double presion_establecida,presion_min,presion_max;

    public _eLlantas_iget() {

    }

    /**
     * Argument order puts id_unidad between numero_economico and the pressures, and dimension last
     * after presion_max.
     */
    public _eLlantas_iget(int id, String numero_economico, int id_unidad, double presion_establecida, double presion_min,double presion_max, String dimension) {
        this.id = id;
        this.numero_economico = numero_economico;
        this.id_unidad=id_unidad;
        this.presion_establecida = presion_establecida;
        this.presion_min = presion_min;
        this.presion_max=presion_max;
        this.dimension=dimension;
    }

    /**
     * Sets only id and numero_economico; id_unidad stays 0, the three pressures 0.0 and dimension
     * null.
     */
    public _eLlantas_iget(int id, String numero_economico)
    {
        this.id = id;
        this.numero_economico = numero_economico;
    }

    public int getId()
    {
        return id;
    }
    public void setId(int id)
    {
        this.id = id;
    }

    public String getNumero_economico()
    {
        return numero_economico;
    }

    public void setNumero_economico(String numero_economico)
    {
        this.numero_economico = numero_economico;
    }

    public int getId_unidad()
    {
        return id_unidad;
    }

    public void setId_unidad(int id_unidad)
    {
        this.id_unidad = id_unidad;
    }


    public double getPresion_establecida() {
        return presion_establecida;
    }

    public void setPresion_establecida(double presion_establecida) {
        this.presion_establecida = presion_establecida;
    }

    public double getPresion_min() {
        return presion_min;
    }

    public void setPresion_min(double presion_min) {
        this.presion_min = presion_min;
    }

    public double getPresion_max() {
        return presion_max;
    }

    public void setPresion_max(double presion_max) {
        this.presion_max = presion_max;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    /**
     * Every key except ID prefixes its field name with an underscore, as in "_presion_max";
     * IDUNIDAD maps to "_id_unidad". ID alone is "_id", like the inherited BaseColumns._ID.
     */
    public class Columns implements BaseColumns
    {
        public static final String ID = "_id";
        public static final String NUMERO_ECONOMICO = "_numero_economico";
        public static final String IDUNIDAD = "_id_unidad";
        public static final String PRESION_ESTABLECIDA = "_presion_establecida";
        public static final String PRESION_MIN = "_presion_min";
        public static final String PRESION_MAX = "_presion_max";
        public static final String DIMENSION = "_dimension";
    }
}
