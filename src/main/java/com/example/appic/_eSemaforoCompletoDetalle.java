/*
 * Holds one detail row as a mutable record: integer identifiers such as idRenovador, idFlota,
 * idSemaforo, idVehiculo and idLlanta, text fields such as fecha and NoEconomico, the floats
 * remanente and precioPromedio, and several int values and flags. Four overlapping constructors
 * each assign the same leading 23 values and then add more trailing ones. A two-argument
 * constructor sets only id and idSemaforo, and the no-argument one leaves every field at its
 * default for the setters to fill. The inner Columns class lists column-name strings that go with
 * these fields. Getters return exactly what was stored, and nothing validates or converts values.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eSemaforoCompletoDetalle {
    /**
     * This is the row key. It keeps the int default 0 if only the no-argument constructor runs and
     * setId is never called.
     */
    private int id;
    private int idRenovador;
    /**
     * The constructors fill this from the argument named idflotabd, not the one named idflota.
     * That value goes into idFlotaDisp instead, so a positional caller must pass the two in that
     * order.
     */
    private int idFlota;
    private int idFlotaDisp;
    private int idSemaforo;
    private int idNumeroSemaforo;
    private int idVehiculo;
    private int idLlanta;
    /**
     * Kept as text exactly as given; nothing here parses it or checks its format.
     */
    private String fecha;
    private String NoUnidad;
    private String NoEconomico;
    private int idMedida;
    private int idMarca;
    private int idPosicion;
    /**
     * Stored as float, so fractional parts survive but carry float rounding; the same holds for
     * precioPromedio.
     */
    private float remanente;
    private int tipo;
    private int tipoEje;
    private int desgaste;
    private int duales;
    private int reparacion;
    private float precioPromedio;
    private int idEstatus;
    private int idDisp;
    /**
     * Only the constructors taking an Estatus argument, or setEstatus, set this field; otherwise
     * it is null.
     */
    private String Estatus;
    /**
     * This field stays 0 unless the 25- or 27-argument constructor or setIdTipoUnidad supplies it.
     */
    private int idTipoUnidad;
    /**
     * EnviarReparacion and Retirar are set only by the 27-argument constructor or their setters;
     * otherwise both stay 0.
     */
    private int EnviarReparacion;
    private int Retirar;

    /**
     * Sets the leading 23 fields and leaves Estatus null and idTipoUnidad, EnviarReparacion and
     * Retirar at 0. For example, with third and fourth arguments 10 and 20, idFlota holds 10 and
     * idFlotaDisp holds 20.
     */
    public _eSemaforoCompletoDetalle(int id, int idrenovador, int idflotabd, int idflota, int idsemaforo, int idnumerosemaforo, int idvehiculo, int idllanta, String fecha, String nounidad, String noeconomico, int idmedida, int idmarca, int idposicion, float remanente, int tipo, int tipoeje, int desgaste, int duales, int reparacion, float preciopromedio, int idestatus, int iddisp) {
        this.id = id;
        this.idRenovador = idrenovador;
        this.idFlota = idflotabd;
        this.idFlotaDisp = idflota;
        this.idSemaforo = idsemaforo;
        this.idNumeroSemaforo = idnumerosemaforo;
        this.idVehiculo = idvehiculo;
        this.idLlanta = idllanta;
        this.fecha = fecha;
        this.NoUnidad = nounidad;
        this.NoEconomico = noeconomico;
        this.idMedida = idmedida;
        this.idMarca = idmarca;
        this.idPosicion = idposicion;
        this.remanente = remanente;
        this.tipo = tipo;
        this.tipoEje = tipoeje;
        this.desgaste = desgaste;
        this.duales = duales;
        this.reparacion = reparacion;
        this.precioPromedio = preciopromedio;
        this.idEstatus = idestatus;
        this.idDisp = iddisp;
    }

    /**
     * Makes the same assignments as the 23-argument form plus Estatus. idTipoUnidad,
     * EnviarReparacion and Retirar remain 0.
     */
    public _eSemaforoCompletoDetalle(int id, int idrenovador, int idflotabd, int idflota, int idsemaforo, int idnumerosemaforo, int idvehiculo, int idllanta, String fecha, String nounidad, String noeconomico, int idmedida, int idmarca, int idposicion, float remanente, int tipo, int tipoeje, int desgaste, int duales, int reparacion, float preciopromedio, int idestatus, int iddisp, String Estatus) {
        this.id = id;
        this.idRenovador = idrenovador;
        this.idFlota = idflotabd;
        this.idFlotaDisp = idflota;
        this.idSemaforo = idsemaforo;
        this.idNumeroSemaforo = idnumerosemaforo;
        this.idVehiculo = idvehiculo;
        this.idLlanta = idllanta;
        this.fecha = fecha;
        this.NoUnidad = nounidad;
        this.NoEconomico = noeconomico;
        this.idMedida = idmedida;
        this.idMarca = idmarca;
        this.idPosicion = idposicion;
        this.remanente = remanente;
        this.tipo = tipo;
        this.tipoEje = tipoeje;
        this.desgaste = desgaste;
        this.duales = duales;
        this.reparacion = reparacion;
        this.precioPromedio = preciopromedio;
        this.idEstatus = idestatus;
        this.idDisp = iddisp;
        this.Estatus = Estatus;
    }

    /**
     * Adds idTipoUnidad, taken from tipounidad, on top of the 24-argument form. EnviarReparacion
     * and Retirar remain 0.
     */
    public _eSemaforoCompletoDetalle(int id, int idrenovador, int idflotabd, int idflota, int idsemaforo, int idnumerosemaforo, int idvehiculo, int idllanta, String fecha, String nounidad, String noeconomico, int idmedida, int idmarca, int idposicion, float remanente, int tipo, int tipoeje, int desgaste, int duales, int reparacion, float preciopromedio, int idestatus, int iddisp, String Estatus, int tipounidad) {
        this.id = id;
        this.idRenovador = idrenovador;
        this.idFlota = idflotabd;
        this.idFlotaDisp = idflota;
        this.idSemaforo = idsemaforo;
        this.idNumeroSemaforo = idnumerosemaforo;
        this.idVehiculo = idvehiculo;
        this.idLlanta = idllanta;
        this.fecha = fecha;
        this.NoUnidad = nounidad;
        this.NoEconomico = noeconomico;
        this.idMedida = idmedida;
        this.idMarca = idmarca;
        this.idPosicion = idposicion;
        this.remanente = remanente;
        this.tipo = tipo;
        this.tipoEje = tipoeje;
        this.desgaste = desgaste;
        this.duales = duales;
        this.reparacion = reparacion;
        this.precioPromedio = preciopromedio;
        this.idEstatus = idestatus;
        this.idDisp = iddisp;
        this.Estatus = Estatus;
        this.idTipoUnidad=tipounidad;
    }

    /**
     * The only constructor that fills every field. The last two ints go to EnviarReparacion and
     * Retirar, in that order.
     */
    public _eSemaforoCompletoDetalle(int id, int idrenovador, int idflotabd, int idflota, int idsemaforo, int idnumerosemaforo, int idvehiculo, int idllanta, String fecha, String nounidad, String noeconomico, int idmedida, int idmarca, int idposicion, float remanente, int tipo, int tipoeje, int desgaste, int duales, int reparacion, float preciopromedio, int idestatus, int iddisp, String Estatus, int tipounidad, int EnviarReparacion, int Retirar) {
        this.id = id;
        this.idRenovador = idrenovador;
        this.idFlota = idflotabd;
        this.idFlotaDisp = idflota;
        this.idSemaforo = idsemaforo;
        this.idNumeroSemaforo = idnumerosemaforo;
        this.idVehiculo = idvehiculo;
        this.idLlanta = idllanta;
        this.fecha = fecha;
        this.NoUnidad = nounidad;
        this.NoEconomico = noeconomico;
        this.idMedida = idmedida;
        this.idMarca = idmarca;
        this.idPosicion = idposicion;
        this.remanente = remanente;
        this.tipo = tipo;
        this.tipoEje = tipoeje;
        this.desgaste = desgaste;
        this.duales = duales;
        this.reparacion = reparacion;
        this.precioPromedio = preciopromedio;
        this.idEstatus = idestatus;
        this.idDisp = iddisp;
        this.Estatus = Estatus;
        this.idTipoUnidad=tipounidad;
        this.EnviarReparacion=EnviarReparacion;
        this.Retirar=Retirar;
    }

    /**
     * Sets just id and idSemaforo, leaving every other int and float at 0. getFecha, getNoUnidad,
     * getNoEconomico and getEstatus return null until their setters run.
     */
    public _eSemaforoCompletoDetalle(int id, int idsemaforo){
        this.id=id;
        this.idSemaforo=idsemaforo;
    }

    /**
     * Leaves all fields at Java defaults, so callers must use the setters before the getters
     * return anything other than 0 or null.
     */
    public _eSemaforoCompletoDetalle() {

    }

    public int getId() {
        return id;
    }

    /**
     * Despite the parameter name idSemaforoDetalle, this writes the same id field that every
     * constructor sets from its first argument.
     */
    public void setId(int idSemaforoDetalle) {
        this.id = idSemaforoDetalle;
    }

    public int getIdRenovador() {
        return idRenovador;
    }

    public void setIdRenovador(int idRenovador) {
        this.idRenovador = idRenovador;
    }

    public int getIdFlota() {
        return idFlota;
    }

    public void setIdFlota(int idFlota) {
        this.idFlota = idFlota;
    }

    /**
     * Returns the value the constructors took from the argument named idflota.
     */
    public int getIdFlotaDisp() {
        return idFlotaDisp;
    }

    public void setIdFlotaDisp(int idFlotaDisp) {
        this.idFlotaDisp = idFlotaDisp;
    }

    public int getIdSemaforo() {
        return idSemaforo;
    }
    public void setIdSemaforo(int idSemaforo) {
        this.idSemaforo = idSemaforo;
    }

    public int getIdNumeroSemaforo() {
        return idNumeroSemaforo;
    }

    public void setIdNumeroSemaforo(int idNumeroSemaforo) {
        this.idNumeroSemaforo = idNumeroSemaforo;
    }

    public int getIdVehiculo() {
        return idVehiculo;
    }

    public void setIdVehiculo(int idVehiculo) {
        this.idVehiculo = idVehiculo;
    }

    public int getIdLlanta() {
        return idLlanta;
    }

    public void setIdLlanta(int idLlanta) {
        this.idLlanta = idLlanta;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getNoUnidad() {
        return NoUnidad;
    }

    public void setNoUnidad(String noUnidad) {
        NoUnidad = noUnidad;
    }

    public String getNoEconomico() {
        return NoEconomico;
    }

    public void setNoEconomico(String noEconomico) {
        NoEconomico = noEconomico;
    }

    public int getIdMedida() {
        return idMedida;
    }

    public void setIdMedida(int idMedida) {
        this.idMedida = idMedida;
    }

    public int getIdMarca() {
        return idMarca;
    }

    public void setIdMarca(int idMarca) {
        this.idMarca = idMarca;
    }

    public int getIdPosicion() {
        return idPosicion;
    }

    public void setIdPosicion(int idPosicion) {
        this.idPosicion = idPosicion;
    }

    /**
     * Returns the stored float unchanged; no rounding or conversion happens here.
     */
    public float getRemanente() {
        return remanente;
    }

    public void setRemanente(float remanente) {
        this.remanente = remanente;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public int getTipoEje() {
        return tipoEje;
    }

    public void setTipoEje(int tipoEje) {
        this.tipoEje = tipoEje;
    }

    public int getDesgaste() {
        return desgaste;
    }

    public void setDesgaste(int desgaste) {
        this.desgaste = desgaste;
    }

    public int getDuales() {
        return duales;
    }

    public void setDuales(int duales) {
        this.duales = duales;
    }

    public int getReparacion() {
        return reparacion;
    }

    public void setReparacion(int reparacion) {
        this.reparacion = reparacion;
    }

    public float getPrecioPromedio() {
        return precioPromedio;
    }

    public void setPrecioPromedio(float preciopromedio) {
        this.precioPromedio = preciopromedio;
    }

    public int getIdEstatus() {
        return idEstatus;
    }

    public void setIdEstatus(int idEstatus) {
        this.idEstatus = idEstatus;
    }

    public int getIdDisp() {
        return idDisp;
    }

    public void setIdDisp(int iddisp){
        this.idDisp=iddisp;
    }

    public String getEstatus() {
        return Estatus;
    }

    public void setEstatus(String Estatus) {
        this.Estatus = Estatus;
    }

    public int getIdTipoUnidad() {
        return idTipoUnidad;
    }

    /**
     * The parameter is named TipoUnidad but writes idTipoUnidad, the same spelling as the
     * Columns.TIPOUNIDAD value.
     */
    public void setIdTipoUnidad(int TipoUnidad) {
        this.idTipoUnidad = TipoUnidad;
    }

    public int getEnviarReparacion() {
        return EnviarReparacion;
    }

    public void setEnviarReparacion(int EnviarReparacion) {
        this.EnviarReparacion = EnviarReparacion;
    }

    public int getRetirar() {
        return Retirar;
    }

    public void setRetirar(int Retirar) {
        this.Retirar = Retirar;
    }

    /**
     * Holds the column-name strings for this record. ID duplicates the "_id" value of the
     * inherited BaseColumns._ID. Most values copy a field's spelling, though NOUNIDAD and
     * NOECONOMICO start lowercase while the fields NoUnidad and NoEconomico start uppercase.
     */
    public class Columns implements BaseColumns {
        public static final String ID = "_id";
        public static final String IDRENOVADOR = "idRenovador";
        /**
         * "idFlotaBD" and "idFlota" follow the constructor argument names idflotabd and idflota,
         * whose values go into the fields idFlota and idFlotaDisp respectively.
         */
        public static final String IDFLOTABD = "idFlotaBD";
        public static final String IDFLOTA = "idFlota";
        public static final String IDSEMAFORO = "idSemaforo";
        public static final String IDNUMEROSEMAFORO= "idNumeroSemaforo";
        public static final String IDVEHICULO="idVehiculo";
        public static final String IDLLANTA="idLlanta";
        public static final String FECHA="fecha";
        public static final String NOUNIDAD="noUnidad";
        public static final String NOECONOMICO="noEconomico";
        public static final String IDMEDIDA="idMedida";
        public static final String IDMARCA="idMarca";
        public static final String IDPOSICION="idPosicion";
        public static final String REMANENTE="remanente";
        public static final String TIPO="tipo";
        public static final String TIPOEJE="tipoEje";
        public static final String DESGASTE="desgaste";
        public static final String DUALES="duales";
        public static final String REPARACION="reparacion";
        public static final String PRECIOPROMEDIO="precioPromedio";
        public static final String IDESTATUS="idEstatus";
        public static final String IDDISP="idDisp";
        /**
         * Starts with a capital, as do ENVIARREPARACION and RETIRAR, matching the field spellings
         * Estatus, EnviarReparacion and Retirar.
         */
        public static final String ESTATUS="Estatus";
        /**
         * The constant is named TIPOUNIDAD, but its value is "idTipoUnidad", the field's own
         * spelling.
         */
        public static final String TIPOUNIDAD="idTipoUnidad";
        public static final String ENVIARREPARACION="EnviarReparacion";
        public static final String RETIRAR="Retirar";
    }
}
