/*
 * Models one finding as six int identifiers and flags plus sixteen text fields, each with a plain
 * getter and setter, and a static nested Columns class that maps each field to a lowercase key.
 * Values pass through untouched: nothing parses fecha, opens foto or links an "Otro" field to its
 * base field, so callers own every format. Three constructors cover an empty object, a full record
 * with id, and a record without id, which leaves id at 0 until setId is called.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eHallazgos
{
    /**
     * With the empty constructor these ints start at 0 and the sixteen Strings below start at
     * null, so getters return null for any text not yet set.
     */
    private int id,idFlota ,idHallazgo,idRenovador, status,idNumero;
    private String fecha,noUnidad,placa,posicion,llanta,llantaOtro,suspension,suspensionOtro,rines,rinesOtro,area,areaOtro,aspectos,aspectosOtro,comentariosGenerales,foto;

    public _eHallazgos()
    {
    }

    /**
     * Parameter order is id, idrenovador, idflota, idhallazgo, idnumero, fecha, foto, nounidad,
     * placa, posicion, llanta, llantaotro, then suspension and suspensionotro before rines and
     * rinesotro, then area, aspectos, their "otro" texts, comentariosgenerales and status last.
     * The body assigns rines before suspension, but each parameter goes to its own field, so that
     * order has no effect.
     */
    public _eHallazgos(int id,int idrenovador, int idflota, int idhallazgo, int idnumero, String fecha, String foto, String nounidad, String placa, String posicion, String llanta, String llantaotro, String suspension, String suspensionotro, String rines, String rinesotro, String area, String areaotro, String aspectos, String aspectosotro, String comentariosgenerales, int status)
    {
        this.id = id;
        this.idRenovador=idrenovador;
        this.idFlota = idflota;
        this.idHallazgo = idhallazgo;
        this.idNumero=idnumero;
        this.fecha = fecha;
        this.foto = foto;
        this.noUnidad = nounidad;
        this.placa = placa;
        this.posicion = posicion;
        this.llanta = llanta;
        this.llantaOtro = llantaotro;
        this.rines = rines;
        this.rinesOtro = rinesotro;
        this.suspension = suspension;
        this.suspensionOtro = suspensionotro;
        this.area = area;
        this.areaOtro = areaotro;
        this.aspectos = aspectos;
        this.aspectosOtro = aspectosotro;
        this.comentariosGenerales = comentariosgenerales;
        this.status = status;
    }

    /**
     * Same list as the constructor above without the leading id, so id keeps its default 0 until
     * setId is called.
     */
    public _eHallazgos(int idrenovador, int idflota, int idhallazgo, int idnumero, String fecha, String foto, String nounidad, String placa, String posicion, String llanta, String llantaotro, String suspension, String suspensionotro, String rines, String rinesotro, String area, String areaotro, String aspectos, String aspectosotro, String comentariosgenerales, int status)
    {
        this.idRenovador=idrenovador;
        this.idFlota = idflota;
        this.idHallazgo = idhallazgo;
        this.idNumero=idnumero;
        this.fecha = fecha;
        this.foto = foto;
        this.noUnidad = nounidad;
        this.placa = placa;
        this.posicion = posicion;
        this.llanta = llanta;
        this.llantaOtro = llantaotro;
        this.rines = rines;
        this.rinesOtro = rinesotro;
        this.suspension = suspension;
        this.suspensionOtro = suspensionotro;
        this.area = area;
        this.areaOtro = areaotro;
        this.aspectos = aspectos;
        this.aspectosOtro = aspectosotro;
        this.comentariosGenerales = comentariosgenerales;
        this.status = status;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public int getIdRenovador()
    {
        return idRenovador;
    }

    public void setIdRenovador(int idrenovador)
    {
        this.idRenovador = idrenovador;
    }

    public int getIdFlota()
    {
        return idFlota;
    }

    public void setIdFlota(int idflota)
    {
        this.idFlota = idflota;
    }

    public int getIdHallazgo()
    {
        return idHallazgo;
    }

    public void setIdHallazgo(int idhallazgo)
    {
        this.idHallazgo = idhallazgo;
    }

    public int getIdNumero()
    {
        return idNumero;
    }

    public void setIdNumero(int idnumero)
    {
        this.idNumero = idnumero;
    }

    /**
     * Returns fecha exactly as stored; no date parsing or format is applied anywhere in this
     * class.
     */
    public String getFecha()
    {
        return fecha;
    }

    public void setFecha(String fecha)
    {
        this.fecha = fecha;
    }

    /**
     * Returns the stored foto text unchanged; this class never reads or checks what it refers to.
     */
    public String getFoto()
    {
        return foto;
    }

    public void setFoto(String foto)
    {
        this.foto = foto;
    }

    public String getNoUnidad()
    {
        return noUnidad;
    }

    public void setNoUnidad(String nounidad)
    {
        this.noUnidad = nounidad;
    }

    public String getPlaca()
    {
        return placa;
    }

    public void setPlaca(String placa)
    {
        this.placa = placa;
    }

    public String getPosicion()
    {
        return posicion;
    }

    public void setPosicion(String posicion)
    {
        this.posicion = posicion;
    }

    public String getLlanta()
    {
        return llanta;
    }

    public void setLlanta(String llanta)
    {
        this.llanta = llanta;
    }

    /**
     * llantaOtro is kept apart from llanta; setting one never changes the other, and the same
     * holds for each "Otro" pair below.
     */
    public String getLlantaOtro()
    {
        return llantaOtro;
    }

    public void setLlantaOtro(String llantaotro)
    {
        this.llantaOtro = llantaotro;
    }

    public String getSuspension()
    {
        return suspension;
    }

    public void setSuspension(String suspension)
    {
        this.suspension = suspension;
    }

    public String getSuspensionOtro()
    {
        return suspensionOtro;
    }

    public void setSuspensionOtro(String suspensionotro)
    {
        this.suspensionOtro = suspensionotro;
    }

    public String getRines()
    {
        return rines;
    }

    public void setRines(String rines)
    {
        this.rines = rines;
    }

    public String getRinesOtro()
    {
        return rinesOtro;
    }

    public void setRinesOtro(String rinesotro)
    {
        this.rinesOtro = rinesotro;
    }

    public String getArea()
    {
        return area;
    }

    public void setArea(String area)
    {
        this.area = area;
    }

    public String getAreaOtro()
    {
        return areaOtro;
    }

    public void setAreaOtro(String areaotro)
    {
        this.areaOtro = areaotro;
    }

    public String getAspectos()
    {
        return aspectos;
    }

    public void setAspectos(String aspectos)
    {
        this.aspectos = aspectos;
    }

    public String getAspectosOtro()
    {
        return aspectosOtro;
    }

    public void setAspectosOtro(String aspectosotro)
    {
        this.aspectosOtro = aspectosotro;
    }

    /**
     * Returns the free text as given, which may be null if it was never set.
     */
    public String getComentariosGenerales()
    {
        return comentariosGenerales;
    }

    public void setComentariosGenerales(String comentariosgenerales)
    {
        this.comentariosGenerales = comentariosgenerales;
    }

    /**
     * status is an int distinct from the text fields and defaults to 0.
     */
    public int getStatus()
    {
        return status;
    }

    public void setStatus(int foto)
    {
        this.status = foto;
    }

    /**
     * Because Columns is static, its constants are read as _eHallazgos.Columns.NAME without any
     * outer object. Each key is its field name in lowercase, so noUnidad maps to "nounidad" and
     * comentariosGenerales to "comentariosgenerales". ID keeps "_id", the same value as the _ID
     * inherited from BaseColumns. Renaming a field does not change its key unless the constant is
     * also edited.
     */
    public static class Columns implements BaseColumns
    {
        public static final String ID  = "_id";
        public static final String IDRENOVADOR = "idrenovador";
        public static final String IDFLOTA    = "idflota";
        public static final String IDHALLAZGO = "idhallazgo";
        public static final String IDNUMERO = "idnumero";
        public static final String FECHA = "fecha";
        public static final String FOTO    = "foto";
        public static final String NOUNIDAD = "nounidad";
        public static final String PLACA = "placa";
        public static final String POSICION   = "posicion";
        public static final String LLANTA = "llanta";
        public static final String LLANTAOTRO = "llantaotro";
        public static final String SUSPENSION = "suspension";
        public static final String SUSPENSIONOTRO = "suspensionotro";
        public static final String RINES   = "rines";
        public static final String RINESOTRO = "rinesotro";
        public static final String AREA   = "area";
        public static final String AREAOTRO = "areaotro";
        public static final String ASPECTOS   = "aspectos";
        public static final String ASPECTOSOTRO = "aspectosotro";
        public static final String COMENTARIOSGENERALES   = "comentariosgenerales";
        public static final String STATUS   = "status";
    }
}
