/*
 * Holds one inspection entry: a medicion text, a status, a unit id, a kilometraje, a fecha and a
 * sent status, with getters, setters and a Columns class of keys. The three constructors build
 * progressively fuller objects, each adding fields to the previous list, and any field left out
 * keeps 0 or null.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eInspecciones_iget {
    /**
     * kilometraje is an int, so fractions are lost and values above 2147483647 cannot be stored.
     */
    private int id,idunidad, kilometraje,status_enviado;
    private String medicion,fecha;
    private int status;

    public _eInspecciones_iget() {

    }

    /**
     * Sets only id, medicion and status; idunidad, kilometraje and status_enviado stay 0, and
     * fecha stays null.
     */
    public _eInspecciones_iget(int id, String medicion, int status)
    {
        this.id = id;
        this.medicion = medicion;
        this.status = status;
    }
    /**
     * Fills every field except status_enviado, which stays 0.
     */
    public _eInspecciones_iget(int id, String medicion, int status, int idunidad, int kilometraje,String fecha) {
        this.id = id;
        this.medicion = medicion;
        this.status = status;
        this.idunidad=idunidad;
        this.kilometraje=kilometraje;
        this.fecha=fecha;
    }
    public _eInspecciones_iget(int id, String medicion, int status, int idunidad, int kilometraje,String fecha,int status_enviado) {
        this.id = id;
        this.medicion = medicion;
        this.status = status;
        this.idunidad=idunidad;
        this.kilometraje=kilometraje;
        this.fecha=fecha;
        this.status_enviado=status_enviado;
    }
    public String getMedicion()
    {
        return medicion;
    }

    public void setMedicion(String medicion)
    {
        this.medicion = medicion;
    }
    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public int getIdunidad()
    {
        return idunidad;
    }

    public void setIdunidad(int idunidad)
    {
        this.idunidad = idunidad;
    }

    public int getKilometraje()
    {
        return kilometraje;
    }

    public void setKilometraje(int kilometraje)
    {
        this.kilometraje = kilometraje;
    }


    public String getFecha()
    {
        return fecha;
    }

    /**
     * Setter for fecha; its name is spelled with a lowercase f, unlike the getter.
     */
    public void setfecha(String fecha)
    {
        this.fecha = fecha;
    }

    public int getStatus_enviado() {
        return status_enviado;
    }

    public void setStatus_enviado(int status_enviado) {
        this.status_enviado = status_enviado;
    }

    /**
     * Every key except ID has a leading underscore, so kilometraje maps to "_kilometraje". The
     * status field maps to ESTATUS ("_status") and status_enviado maps to ESTATUS_ENVIADO
     * ("_status_enviado").
     */
    public class Columns implements BaseColumns
    {
        public static final String ID   = "_id";
        public static final String MEDICION   = "_medicion";
        public static final String ESTATUS= "_status";
        public static final String IDUNIDAD   = "_idunidad";
        public static final String KILOMETRAJE   = "_kilometraje";
        public static final String FECHA   = "_fecha";
        public static final String ESTATUS_ENVIADO= "_status_enviado";
    }
}
