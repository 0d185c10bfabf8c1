/*
 * Holds one device record tied to a Renovador through idRenovadorBD: Fabricante, Modelo,
 * MACAddress, Version text, status and a FechaRegistro string, with column names in Columns.
 * Callers either pass all eight values to the full constructor or start empty and fill fields
 * through the setters.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eRenovador_Dispositivo {
    private int id;
    private int idRenovadorBD;
    private String Fabricante;
    private String Modelo;
    /**
     * MACAddress and Version are free text; no format is checked.
     */
    private String MACAddress;
    private String Version;
    private int idEstatus;
    private String FechaRegistro;

    public _eRenovador_Dispositivo() {
    }

    /**
     * The MACAddress parameter has the same name as its field, so the assignment needs
     * this.MACAddress. The other String parameters have lower-case names, so their bare
     * capitalised field names resolve to the fields.
     */
    public _eRenovador_Dispositivo(int id, int idRenovadorBD, String fabricante, String modelo, String MACAddress, String version, int idEstatus, String fechaRegistro) {
        this.id = id;
        this.idRenovadorBD = idRenovadorBD;
        Fabricante = fabricante;
        Modelo = modelo;
        this.MACAddress = MACAddress;
        Version = version;
        this.idEstatus = idEstatus;
        FechaRegistro = fechaRegistro;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdRenovadorBD() {
        return idRenovadorBD;
    }

    public void setIdRenovadorBD(int idRenovadorBD) {
        this.idRenovadorBD = idRenovadorBD;
    }

    public String getFabricante() {
        return Fabricante;
    }

    public void setFabricante(String fabricante) {
        Fabricante = fabricante;
    }

    public String getModelo() {
        return Modelo;
    }

    public void setModelo(String modelo) {
        Modelo = modelo;
    }

    public String getMACAddress() {
        return MACAddress;
    }

    public void setMACAddress(String MACAddress) {
        this.MACAddress = MACAddress;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public int getIdEstatus() {
        return idEstatus;
    }

    public void setIdEstatus(int idEstatus) {
        this.idEstatus = idEstatus;
    }

    public String getFechaRegistro() {
        return FechaRegistro;
    }

    public void setFechaRegistro(String fechaRegistro) {
        FechaRegistro = fechaRegistro;
    }

    /**
     * ID carries the same "_id" value that BaseColumns defines as _ID. Each other constant's value
     * is spelled exactly like its matching field.
     */
    public class Columns implements BaseColumns {
        public static final String ID               ="_id";
        public static final String IDRENOVADORBD    = "idRenovadorBD";
        public static final String FABRICANTE       = "Fabricante";
        public static final String MODELO           ="Modelo";
        public static final String MACADDRESS       ="MACAddress";
        public static final String VERSION          ="Version";
        public static final String IDESTATUS        ="idEstatus";
        public static final String FECHAREGISTRO    ="FechaRegistro";
    }
}
