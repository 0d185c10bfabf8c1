/*
 * Holds one dated finding with the same shape as _eHallazgos: six int identifiers and flags,
 * sixteen text fields, matching constructors and accessors, and a static Columns class whose keys
 * are equal to those of _eHallazgos, string by string. As a separate type, an object of one class
 * cannot stand in for the other; moving data between them means copying each field through the
 * getters and setters. No method parses, trims or validates a value, so text such as fecha keeps
 * whatever form the caller gave it.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eHallazgosFecha
{
    /**
     * Under the empty constructor these ints read 0 and the sixteen Strings below read null until
     * their setters run.
     */
    private int id,idFlota ,idHallazgo,idRenovador, status,idNumero;
    private String fecha,noUnidad,placa,posicion,llanta,llantaOtro,suspension,suspensionOtro,rines,rinesOtro,area,areaOtro,aspectos,aspectosOtro,comentariosGenerales,foto;

    public _eHallazgosFecha()
    {
    }

    /**
     * Takes id first, then idrenovador, idflota, idhallazgo, idnumero, fecha and foto, followed by
     * the text fields with suspension placed before rines in the list. The body assigns them in
     * another order, which is harmless because every parameter is written to its own field exactly
     * once.
     */
    public _eHallazgosFecha(int id, int idrenovador, int idflota, int idhallazgo, int idnumero, String fecha, String foto, String nounidad, String placa, String posicion, String llanta, String llantaotro, String suspension, String suspensionotro, String rines, String rinesotro, String area, String areaotro, String aspectos, String aspectosotro, String comentariosgenerales, int status)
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
     * Matches the constructor above minus id, so id stays 0 until setId gives it a value.
     */
    public _eHallazgosFecha(int idrenovador, int idflota, int idhallazgo, int idnumero, String fecha, String foto, String nounidad, String placa, String posicion, String llanta, String llantaotro, String suspension, String suspensionotro, String rines, String rinesotro, String area, String areaotro, String aspectos, String aspectosotro, String comentariosgenerales, int status)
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
     * Returns the stored fecha text; no date type or format is enforced, so comparing or sorting
     * values is up to the caller.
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
     * Returns foto as stored; the class does not touch whatever the text names.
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
     * llantaOtro and llanta are separate fields, and writing one leaves the other unchanged; the
     * same independence holds for the suspension, rines, area and aspectos pairs.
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
     * May return null if the object came from the empty constructor and this field was never set.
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
     * Returns the int status, 0 by default.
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
     * Keys are the field names lowercased, so idRenovador becomes "idrenovador" and suspensionOtro
     * becomes "suspensionotro". ID is "_id", equal to the _ID inherited from BaseColumns. Since
     * the values match _eHallazgos.Columns exactly, a key taken from either class gives the same
     * string.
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
