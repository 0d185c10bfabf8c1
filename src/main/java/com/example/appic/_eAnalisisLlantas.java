/*
 * Holds one tire inspection record as a plain mutable data object. Its fields cover identifiers, a
 * description of the tire, measured tread and pressure, and integer-coded findings for valves,
 * wheel hardware, dual pairs, wear, damage and rims. The nested Columns class gives each field a
 * matching column-name constant. Objects are built either empty or through one of three long
 * positional constructors, then read and changed through getters and setters that copy values in
 * and out without checks. No state is shared between instances, and no method depends on another
 * having been called first.
 */
package com.example.appic;

import android.provider.BaseColumns;

/**
 * Every field is private and reached only through its own getter and setter. Until assigned, the
 * int fields stay at 0, Kilometraje stays at 0.0 and the three String fields stay null, so a value
 * of 0 or null cannot show whether anything was ever supplied.
 */
public class _eAnalisisLlantas {
    /**
     * Row key paired with Columns.ID. Like the other fields whose names start with "id", it has
     * the same spelling as its setter parameter, so the setter must write through this. to reach
     * the field.
     */
    private int id;
    private int idRenovador;
    private int idFlota;
    private int idFlotaDisp;
    private int idTaller;
    private int idUnidad;
    /**
     * From here on most field names begin with a capital letter. Lower-case parameters therefore
     * do not shadow them, which is why the matching setters can assign without this.
     */
    private int Posicion;
    /**
     * Marca is one of only three String fields, with Diseno and NoEconomico. It holds text
     * directly, while most other descriptors, such as idMedida, are ints.
     */
    private String Marca;
    private int idMedida;
    private int TipoConstruccion;
    private int TipoLlanta;
    private int MarcaRenovado;
    private String Diseno;
    /**
     * PisoRemanente, PresionMedida and Presion are whole numbers, and nothing here enforces a unit
     * or range. A fractional reading must be rounded by whoever sets it, because an int field
     * cannot hold it.
     */
    private int PisoRemanente;
    private int PresionMedida;
    private int Presion;
    /**
     * Each finding from ValvulaTapon through DiferenciaPresion is stored as a bare int. The class
     * gives no meaning to particular values and does not check them, so any int, including a
     * negative one, is accepted.
     */
    private int ValvulaTapon;
    private int ValvulaDanada;
    private int ValvulaInaccesible;
    private int FaltanteTuercas;
    private int FaltanteBirlos;
    private int FaltanteCapuchones;
    private int DualPiso;
    private int DualRadConv;
    private int DualDifProfundidad;
    private int DualDifMedida;
    private int DualDifMarca;
    private int DualDifPresion;
    private int DualOriginalRenovado;
    private int LlantaAplicacionNoRecomendada;
    private int LlantaParaRenovar;
    private int LlantaProximaRenovar;
    private int LlantaAmarron;
    private int LlantaUsoExcesivo;
    private int LlantaDesgasteAlineacion;
    private int LlantaDesgasteSuspension;
    private int LlantaDesgasteOtro;
    private int LlantaArrastreLateral;
    private int DanoIrreparable;
    private int DanoRepararCorona;
    private int DanoRepararCostado;
    private int DanoRepararHombro;
    private int RinesEspaciamiento;
    private int RinesDanados;
    private int DiferenciaPresion;
    private int idEstatus;
    private int idTipoEje;
    /**
     * Kilometraje is the only double field, so it can keep fractional distances. Every full
     * constructor takes it as the last of the 48 shared parameters.
     */
    private double Kilometraje;
    /**
     * idAnalisis and NumeroAnalisis are filled only by the third full constructor or by their
     * setters. The no-arg constructor and the other two full constructors leave both at 0.
     */
    private int idAnalisis;
    private int NumeroAnalisis;
    /**
     * NoEconomico is filled only by the second full constructor or by setNoEconomico. Otherwise it
     * stays null, so a caller must check for null before calling String methods on it.
     */
    private String NoEconomico;


    /**
     * Implementing BaseColumns means Columns also inherits the _ID and _COUNT constants. The
     * string values, not the constant names, are the column names, so editing a value changes
     * which column any code using that constant refers to.
     */
    public static class Columns implements BaseColumns{
        /**
         * The value "_id" equals BaseColumns._ID, the row-key column name that Android cursor
         * adapters require.
         */
        public static final String ID = "_id";
        public static final String IDRENOVADOR = "idRenovador";
        public static final String IDFLOTA = "idFlota";
        public static final String IDFLOTADISP = "idFlotaDisp";
        public static final String IDTALLER = "idTaller";
        public static final String IDUNIDAD = "idUnidad";
        public static final String POSICION = "Psicion";
        public static final String MARCA = "Marca";
        public static final String IDMEDIDA = "idMedida";
        public static final String TIPOCONSTRUCCION = "TipoConstruccion";
        public static final String TIPOLLANTA = "TipoLlanta";
        public static final String MARCARENOVADO = "MarcaRenovado";
        public static final String DISENO = "Diseno";
        public static final String PISOREMANENTE ="PisoRemanente";
        public static final String PRESIONMEDIDA = "PresionMedida";
        public static final String PRESION = "Presion";
        public static final String VALVULATAPON = "ValvulaTapo";
        public static final String VALVULADANADA = "ValvulaDanada";
        public static final String  VALVULAINACCESIBLE = "ValvulaInaccesible";
        public static final String FALTANTETUERCAS = "FaltanteTuercas";
        public static final String FALTANTEBIRLOS = "FaltanteBirlos";
        public static final String FALTANTECAPUCHONES = "FaltanteCapuchones";
        public static final String DUALPISO = "DualPiso";
        public static final String DUALRADCONV = "DualRadConv";
        public static final String DUALDIFPROFUNDIDAD = "DualDifProfundidad";
        public static final String DUALDIFMEDIDA = "DualDifMedida";
        public static final String DUALDIFMARCA = "DualDifMarca";
        public static final String DUALDIFPRESION = "DualDifPresion";
        public static final String DUALORIGINALRENOVADO = "DualOriginalRenovado";
        public static final String LLANTAAPLICACIONNORECOMENDADA = "LlantaAplicacionNoRecomendada";
        public static final String LLANTAPARARENOVAR = "LlantaParaRenovar";
        public static final String LLANTAPROXIMARENOVAR = "LlantaProximaRenovar";
        public static final String LLANTAAMARRON = "LlantaAmarron";
        public static final String LLANTAUSOEXCESICO = "LlantaUsoExcesivo" ;
        public static final String LLANTADESGASTEALINEACION = "LlantaDesgasteAlineacion";
        public static final String LLANTADESGASTESUSPENSION = "LlantaDesgasteSuspension";
        public static final String LLANTADESGASTEOTRO = "LlantaDesgasteOtro";
        public static final String LLANTAARRASTRELATERAL = "LlantaArrastreLateral";
        public static final String DANOIRREPARABLE = "DanoIrreparable";
        public static final String DANOREPARARCORONA = "DanoRepararCorona";
        public static final String DANOREPARARCOSTADO = "DanoRepararCostado";
        public static final String DANOREPARARHOMBRO = "DanoRepararHombro";
        public static final String RINESESPACIAMIENTO = "RinesEspaciamiento";
        public static final String RINESDANADO = "RinesDanado";
        public static final String DIFERENCIAPRESION = "DiferenciaPresion";
        public static final String IDESTATUS = "IdEstatus";
        public static final String IDTIPOEJE = "IdTipoEje";
        public static final String KILOMETRAJE = "Kilometraje";
        public static final String IDANALISIS = "IdAnalisis";
        public static final String NUMEROANALISIS = "NumeroAnalisis";
        /**
         * There is exactly one constant for each of the 51 fields. A new field needs a constant
         * added here too if the two lists are to stay aligned.
         */
        public static final String NOECONOMICO = "NoEconomico";



    }

    /**
     * Leaves every int at 0, Kilometraje at 0.0 and Marca, Diseno and NoEconomico null. It suits
     * code that fills the object field by field through the setters.
     */
    public _eAnalisisLlantas() {
    }


    /**
     * Takes 48 arguments in the same order as the fields from id to Kilometraje, and leaves
     * idAnalisis and NumeroAnalisis at 0 and NoEconomico null. Because 45 of the arguments are
     * int, passing two of them in the wrong order still compiles and silently stores each value in
     * the other's field. Callers must therefore match arguments to fields by position.
     */
    public _eAnalisisLlantas(int id, int idrenovador, int idflota, int idflotadisp,
                             int idtaller, int idunidad, int posicion, String Marca,int idmedida,
                             int tipoconstruccion, int tipollanta, int marcarenovado,
                             String Diseno, int pisoremanente, int presionmedida, int Presion,
                             int ValvulaTapon, int valvuladanada, int valvulainaccesible,
                             int faltantetuercas, int faltantebirlos, int faltantecapuchones,
                             int dualpiso, int dualradconv, int dualdifprofundidad,
                             int dualdfmedida, int dualdifmarca, int dualdifpresion,
                             int dualoriginalrenovado, int llantaaplicacionnorecomendada, int llantapararenovar,
                             int llantaproximarenovar, int llantaamarron, int llantausoexcesico,
                             int llantadesgastealineacion, int llantadesgastesuspension, int llantadesgasteotro,
                             int llantaarrastrelateral, int danoirreparable, int danorepararcorona,
                             int danorepararcostado, int danorepararhombro, int rinesespaciamiento, int rinesdanados,
                             int diferenciapresion, int idrestatus, int idtipoeje, double kilometraje){

        this.id = id;
        this.idRenovador = idrenovador;
        this.idFlota = idflota;
        this.idFlotaDisp = idflotadisp;
        this.idTaller = idtaller;
        this.idUnidad = idunidad;
        this.Posicion = posicion;
        // this. is required here and for Diseno, Presion and ValvulaTapon, because those
        // parameters have exactly the same names as their fields. Without it, each line would
        // assign the parameter to itself and leave the field at its default.
        this.Marca = Marca;
        this.idMedida = idmedida;
        this.TipoConstruccion = tipoconstruccion;
        this.TipoLlanta = tipollanta;
        this.MarcaRenovado = marcarenovado;
        this.Diseno = Diseno;
        this.PisoRemanente = pisoremanente;
        this.PresionMedida = presionmedida;
        this.Presion = Presion;
        this.ValvulaTapon = ValvulaTapon;
        this.ValvulaDanada = valvuladanada;
        this.ValvulaInaccesible = valvulainaccesible;
        this.FaltanteTuercas = faltantetuercas;
        this.FaltanteBirlos = faltantebirlos;
        this.FaltanteCapuchones = faltantecapuchones;
        this.DualPiso = dualpiso;
        this.DualRadConv = dualradconv;
        this.DualDifProfundidad = dualdifprofundidad;
        // The parameter spellings do not always match their fields, as with dualdfmedida here and
        // idrestatus below. Follow the assignment lines, not the names, to see which argument
        // lands in which field.
        this.DualDifMedida = dualdfmedida;
        this.DualDifMarca = dualdifmarca;
        this.DualDifPresion = dualdifpresion;
        this.DualOriginalRenovado = dualoriginalrenovado;
        this.LlantaAplicacionNoRecomendada = llantaaplicacionnorecomendada;
        this.LlantaParaRenovar = llantapararenovar;
        this.LlantaProximaRenovar = llantaproximarenovar;
        this.LlantaAmarron = llantaamarron;
        this.LlantaUsoExcesivo = llantausoexcesico;
        this.LlantaDesgasteAlineacion = llantadesgastealineacion;
        this.LlantaDesgasteSuspension = llantadesgastesuspension;
        this.LlantaDesgasteOtro = llantadesgasteotro;
        this.LlantaArrastreLateral = llantaarrastrelateral;
        this.DanoIrreparable = danoirreparable;
        this.DanoRepararCorona = danorepararcorona;
        this.DanoRepararCostado = danorepararcostado;
        this.DanoRepararHombro = danorepararhombro;
        this.RinesEspaciamiento = rinesespaciamiento;
        this.RinesDanados = rinesdanados;
        this.DiferenciaPresion = diferenciapresion;
        this.idEstatus = idrestatus;
        this.idTipoEje = idtipoeje;
        // Nothing after Kilometraje is set, so idAnalisis, NumeroAnalisis and NoEconomico keep
        // their defaults of 0, 0 and null.
        this.Kilometraje = kilometraje;




    }

    /**
     * Same first 48 parameters as the constructor above, with noeconomico added as a 49th. Because
     * the extra parameter is a String, a 49-argument call resolves here and cannot be confused
     * with the 50-argument overload below. idAnalisis and NumeroAnalisis still stay at 0.
     */
    public _eAnalisisLlantas(int id, int idrenovador, int idflota, int idflotadisp,
                             int idtaller, int idunidad, int posicion, String Marca,int idmedida,
                             int tipoconstruccion, int tipollanta, int marcarenovado,
                             String Diseno, int pisoremanente, int presionmedida, int Presion,
                             int ValvulaTapon, int valvuladanada, int valvulainaccesible,
                             int faltantetuercas, int faltantebirlos, int faltantecapuchones,
                             int dualpiso, int dualradconv, int dualdifprofundidad,
                             int dualdfmedida, int dualdifmarca, int dualdifpresion,
                             int dualoriginalrenovado, int llantaaplicacionnorecomendada, int llantapararenovar,
                             int llantaproximarenovar, int llantaamarron, int llantausoexcesico,
                             int llantadesgastealineacion, int llantadesgastesuspension, int llantadesgasteotro,
                             int llantaarrastrelateral, int danoirreparable, int danorepararcorona,
                             int danorepararcostado, int danorepararhombro, int rinesespaciamiento, int rinesdanados,
                             int diferenciapresion, int idrestatus, int idtipoeje, double kilometraje,
                             String noeconomico) {

        this.id = id;
        this.idRenovador = idrenovador;
        this.idFlota = idflota;
        this.idFlotaDisp = idflotadisp;
        this.idTaller = idtaller;
        this.idUnidad = idunidad;
        this.Posicion = posicion;
        this.Marca = Marca;
        this.idMedida = idmedida;
        this.TipoConstruccion = tipoconstruccion;
        this.TipoLlanta = tipollanta;
        this.MarcaRenovado = marcarenovado;
        this.Diseno = Diseno;
        this.PisoRemanente = pisoremanente;
        this.PresionMedida = presionmedida;
        this.Presion = Presion;
        this.ValvulaTapon = ValvulaTapon;
        this.ValvulaDanada = valvuladanada;
        this.ValvulaInaccesible = valvulainaccesible;
        this.FaltanteTuercas = faltantetuercas;
        this.FaltanteBirlos = faltantebirlos;
        this.FaltanteCapuchones = faltantecapuchones;
        this.DualPiso = dualpiso;
        this.DualRadConv = dualradconv;
        this.DualDifProfundidad = dualdifprofundidad;
        this.DualDifMedida = dualdfmedida;
        this.DualDifMarca = dualdifmarca;
        this.DualDifPresion = dualdifpresion;
        this.DualOriginalRenovado = dualoriginalrenovado;
        this.LlantaAplicacionNoRecomendada = llantaaplicacionnorecomendada;
        this.LlantaParaRenovar = llantapararenovar;
        this.LlantaProximaRenovar = llantaproximarenovar;
        this.LlantaAmarron = llantaamarron;
        this.LlantaUsoExcesivo = llantausoexcesico;
        this.LlantaDesgasteAlineacion = llantadesgastealineacion;
        this.LlantaDesgasteSuspension = llantadesgastesuspension;
        this.LlantaDesgasteOtro = llantadesgasteotro;
        this.LlantaArrastreLateral = llantaarrastrelateral;
        this.DanoIrreparable = danoirreparable;
        this.DanoRepararCorona = danorepararcorona;
        this.DanoRepararCostado = danorepararcostado;
        this.DanoRepararHombro = danorepararhombro;
        this.RinesEspaciamiento = rinesespaciamiento;
        this.RinesDanados = rinesdanados;
        this.DiferenciaPresion = diferenciapresion;
        this.idEstatus = idrestatus;
        this.idTipoEje = idtipoeje;
        this.Kilometraje = kilometraje;
        // This is the only assignment not found in the first full constructor. A null argument is
        // stored as is, so getNoEconomico can still return null after this constructor runs.
        this.NoEconomico = noeconomico;
    }


    /**
     * Same first 48 parameters, followed by two ints for idAnalisis and NumeroAnalisis.
     * NoEconomico is not set and stays null, so an object cannot get both analysis numbers and
     * NoEconomico from a single constructor call; one of them needs a setter afterwards.
     */
    public _eAnalisisLlantas(int id, int idrenovador, int idflota, int idflotadisp,
                             int idtaller, int idunidad, int posicion, String Marca,int idmedida,
                             int tipoconstruccion, int tipollanta, int marcarenovado,
                             String Diseno, int pisoremanente, int presionmedida, int Presion,
                             int ValvulaTapon, int valvuladanada, int valvulainaccesible,
                             int faltantetuercas, int faltantebirlos, int faltantecapuchones,
                             int dualpiso, int dualradconv, int dualdifprofundidad,
                             int dualdfmedida, int dualdifmarca, int dualdifpresion,
                             int dualoriginalrenovado, int llantaaplicacionnorecomendada, int llantapararenovar,
                             int llantaproximarenovar, int llantaamarron, int llantausoexcesico,
                             int llantadesgastealineacion, int llantadesgastesuspension, int llantadesgasteotro,
                             int llantaarrastrelateral, int danoirreparable, int danorepararcorona,
                             int danorepararcostado, int danorepararhombro, int rinesespaciamiento, int rinesdanados,
                             int diferenciapresion, int idrestatus, int idtipoeje, double kilometraje,
                             int idAnalisis, int NumeroAnalisis) {

        this.id = id;
        this.idRenovador = idrenovador;
        this.idFlota = idflota;
        this.idFlotaDisp = idflotadisp;
        this.idTaller = idtaller;
        this.idUnidad = idunidad;
        this.Posicion = posicion;
        this.Marca = Marca;
        this.idMedida = idmedida;
        this.TipoConstruccion = tipoconstruccion;
        this.TipoLlanta = tipollanta;
        this.MarcaRenovado = marcarenovado;
        this.Diseno = Diseno;
        this.PisoRemanente = pisoremanente;
        this.PresionMedida = presionmedida;
        this.Presion = Presion;
        this.ValvulaTapon = ValvulaTapon;
        this.ValvulaDanada = valvuladanada;
        this.ValvulaInaccesible = valvulainaccesible;
        this.FaltanteTuercas = faltantetuercas;
        this.FaltanteBirlos = faltantebirlos;
        this.FaltanteCapuchones = faltantecapuchones;
        this.DualPiso = dualpiso;
        this.DualRadConv = dualradconv;
        this.DualDifProfundidad = dualdifprofundidad;
        this.DualDifMedida = dualdfmedida;
        this.DualDifMarca = dualdifmarca;
        this.DualDifPresion = dualdifpresion;
        this.DualOriginalRenovado = dualoriginalrenovado;
        this.LlantaAplicacionNoRecomendada = llantaaplicacionnorecomendada;
        this.LlantaParaRenovar = llantapararenovar;
        this.LlantaProximaRenovar = llantaproximarenovar;
        this.LlantaAmarron = llantaamarron;
        this.LlantaUsoExcesivo = llantausoexcesico;
        this.LlantaDesgasteAlineacion = llantadesgastealineacion;
        this.LlantaDesgasteSuspension = llantadesgastesuspension;
        this.LlantaDesgasteOtro = llantadesgasteotro;
        this.LlantaArrastreLateral = llantaarrastrelateral;
        this.DanoIrreparable = danoirreparable;
        this.DanoRepararCorona = danorepararcorona;
        this.DanoRepararCostado = danorepararcostado;
        this.DanoRepararHombro = danorepararhombro;
        this.RinesEspaciamiento = rinesespaciamiento;
        this.RinesDanados = rinesdanados;
        this.DiferenciaPresion = diferenciapresion;
        this.idEstatus = idrestatus;
        this.idTipoEje = idtipoeje;
        this.Kilometraje = kilometraje;
        // Both parameters here share their fields' names exactly, so this. is what makes these two
        // lines write the fields instead of the parameters.
        this.idAnalisis = idAnalisis;
        this.NumeroAnalisis = NumeroAnalisis;

    }


    /**
     * The getter and setter pairs from here to the end each read or write exactly one field. They
     * do no validation, conversion or notification, and setting one field never changes another.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getIdFlotaDisp() {
        return idFlotaDisp;
    }

    public void setIdFlotaDisp(int idFlotaDisp) {
        this.idFlotaDisp = idFlotaDisp;
    }

    public int getIdTaller() {
        return idTaller;
    }

    public void setIdTaller(int idTaller) {
        this.idTaller = idTaller;
    }

    public int getIdUnidad() {
        return idUnidad;
    }

    public void setIdUnidad(int idUnidad) {
        this.idUnidad = idUnidad;
    }

    /**
     * setPosicion assigns without this. only because the field begins with a capital P and the
     * parameter with a lower-case p. Renaming the parameter to Posicion would turn the line into a
     * self-assignment, and the field would never change.
     */
    public int getPosicion() {
        return Posicion;
    }

    public void setPosicion(int posicion) {
        Posicion = posicion;
    }

    /**
     * Returns null for an object made with the no-arg constructor unless setMarca has been called,
     * or for one built with a null Marca argument.
     */
    public String getMarca() {
        return Marca;
    }

    public void setMarca(String marca) {
        Marca = marca;
    }

    public int getIdMedida() {
        return idMedida;
    }

    public void setIdMedida(int idMedida) {
        this.idMedida = idMedida;
    }

    public int getTipoConstruccion() {
        return TipoConstruccion;
    }

    public void setTipoConstruccion(int tipoConstruccion) {
        TipoConstruccion = tipoConstruccion;
    }

    public int getTipoLlanta() {
        return TipoLlanta;
    }

    public void setTipoLlanta(int tipoLlanta) {
        TipoLlanta = tipoLlanta;
    }

    /**
     * MarcaRenovado is an int code while Marca is text, so the two cannot be compared or copied
     * into each other directly.
     */
    public int getMarcaRenovado() {
        return MarcaRenovado;
    }

    public void setMarcaRenovado(int marcarRenovado) {
        MarcaRenovado = marcarRenovado;
    }

    public String getDiseno() {
        return Diseno;
    }

    public void setDiseno(String diseno) {
        Diseno = diseno;
    }

    public int getPisoRemanente() {
        return PisoRemanente;
    }

    public void setPisoRemanente(int pisoRemanente) {
        PisoRemanente = pisoRemanente;
    }

    public int getPresionMedida() {
        return PresionMedida;
    }

    public void setPresionMedida(int presionMedida) {
        PresionMedida = presionMedida;
    }

    /**
     * Presion and PresionMedida are separate fields with separate setters. Changing either one
     * leaves the other, and DiferenciaPresion, as they were.
     */
    public int getPresion() {
        return Presion;
    }

    public void setPresion(int presion) {
        Presion = presion;
    }

    public int getValvulaTapon() {
        return ValvulaTapon;
    }

    public void setValvulaTapon(int valvulaTapon) {
        ValvulaTapon = valvulaTapon;
    }

    public int getValvulaDanada() {
        return ValvulaDanada;
    }

    public void setValvulaDanada(int valvulaDanada) {
        ValvulaDanada = valvulaDanada;
    }

    public int getValvulaInaccesible() {
        return ValvulaInaccesible;
    }

    public void setValvulaInaccesible(int valvulaInaccesible) {
        ValvulaInaccesible = valvulaInaccesible;
    }

    public int getFaltanteTuercas() {
        return FaltanteTuercas;
    }

    public void setFaltanteTuercas(int faltanteTuercas) {
        FaltanteTuercas = faltanteTuercas;
    }

    public int getFaltanteBirlos() {
        return FaltanteBirlos;
    }

    public void setFaltanteBirlos(int faltanteBirlos) {
        FaltanteBirlos = faltanteBirlos;
    }

    public int getFaltanteCapuchones() {
        return FaltanteCapuchones;
    }

    public void setFaltanteCapuchones(int faltanteCapuchones) {
        FaltanteCapuchones = faltanteCapuchones;
    }

    /**
     * The dual-pair findings are independent ints. Setting DualDifPresion, for example, is not
     * checked against the Presion values stored in this object.
     */
    public int getDualPiso() {
        return DualPiso;
    }

    public void setDualPiso(int dualPiso) {
        DualPiso = dualPiso;
    }

    public int getDualRadConv() {
        return DualRadConv;
    }

    public void setDualRadConv(int dualRadConv) {
        DualRadConv = dualRadConv;
    }

    public int getDualDifProfundidad() {
        return DualDifProfundidad;
    }

    public void setDualDifProfundidad(int dualDifProfundidad) {
        DualDifProfundidad = dualDifProfundidad;
    }

    public int getDualDifMedida() {
        return DualDifMedida;
    }

    public void setDualDifMedida(int dualDifMedida) {
        DualDifMedida = dualDifMedida;
    }

    public int getDualDifMarca() {
        return DualDifMarca;
    }

    public void setDualDifMarca(int dualDifMarca) {
        DualDifMarca = dualDifMarca;
    }

    public int getDualDifPresion() {
        return DualDifPresion;
    }

    public void setDualDifPresion(int dualDifPresion) {
        DualDifPresion = dualDifPresion;
    }

    public int getDualOriginalRenovado() {
        return DualOriginalRenovado;
    }

    public void setDualOriginalRenovado(int dualOriginalRenovado) {
        DualOriginalRenovado = dualOriginalRenovado;
    }

    public int getLlantaAplicacionNoRecomendada() {
        return LlantaAplicacionNoRecomendada;
    }

    public void setLlantaAplicacionNoRecomendada(int llantaAplicacionNoRecomendada) {
        LlantaAplicacionNoRecomendada = llantaAplicacionNoRecomendada;
    }

    public int getLlantaParaRenovar() {
        return LlantaParaRenovar;
    }

    public void setLlantaParaRenovar(int llantaParaRenovar) {
        LlantaParaRenovar = llantaParaRenovar;
    }

    public int getLlantaProximaRenovar() {
        return LlantaProximaRenovar;
    }

    public void setLlantaProximaRenovar(int llantaProximaRenovar) {
        LlantaProximaRenovar = llantaProximaRenovar;
    }

    public int getLlantaAmarron() {
        return LlantaAmarron;
    }

    public void setLlantaAmarron(int llantaAmarron) {
        LlantaAmarron = llantaAmarron;
    }

    /**
     * The column constant for this field is Columns.LLANTAUSOEXCESICO, whose name is spelled
     * differently from the accessor. Search for both spellings when renaming.
     */
    public int getLlantaUsoExcesivo() {
        return LlantaUsoExcesivo;
    }

    public void setLlantaUsoExcesivo(int llantaUsoExcesivo) {
        LlantaUsoExcesivo = llantaUsoExcesivo;
    }

    public int getLlantaDesgasteAlineacion() {
        return LlantaDesgasteAlineacion;
    }

    public void setLlantaDesgasteAlineacion(int llantaDesgasteAlineacion) {
        LlantaDesgasteAlineacion = llantaDesgasteAlineacion;
    }

    public int getLlantaDesgasteSuspension() {
        return LlantaDesgasteSuspension;
    }

    public void setLlantaDesgasteSuspension(int llantaDesgasteSuspension) {
        LlantaDesgasteSuspension = llantaDesgasteSuspension;
    }

    public int getLlantaDesgasteOtro() {
        return LlantaDesgasteOtro;
    }

    public void setLlantaDesgasteOtro(int llantaDesgasteOtro) {
        LlantaDesgasteOtro = llantaDesgasteOtro;
    }

    public int getLlantaArrastreLateral() {
        return LlantaArrastreLateral;
    }

    public void setLlantaArrastreLateral(int llantaArrastreLateral) {
        LlantaArrastreLateral = llantaArrastreLateral;
    }

    /**
     * The damage findings (DanoIrreparable and the three DanoReparar fields) are stored side by
     * side. Nothing stops several of them from being set to nonzero values at once.
     */
    public int getDanoIrreparable() {
        return DanoIrreparable;
    }

    public void setDanoIrreparable(int danoIrreparable) {
        DanoIrreparable = danoIrreparable;
    }

    public int getDanoRepararCorona() {
        return DanoRepararCorona;
    }

    public void setDanoRepararCorona(int danoRepararCorona) {
        DanoRepararCorona = danoRepararCorona;
    }

    public int getDanoRepararCostado() {
        return DanoRepararCostado;
    }

    public void setDanoRepararCostado(int danoRepararCostado) {
        DanoRepararCostado = danoRepararCostado;
    }

    public int getDanoRepararHombro() {
        return DanoRepararHombro;
    }

    public void setDanoRepararHombro(int danoRepararHombro) {
        DanoRepararHombro = danoRepararHombro;
    }

    public int getRinesEspaciamiento() {
        return RinesEspaciamiento;
    }

    public void setRinesEspaciamiento(int rinesEspaciamiento) {
        RinesEspaciamiento = rinesEspaciamiento;
    }

    public int getRinesDanados() {
        return RinesDanados;
    }

    public void setRinesDanados(int rinesDanados) {
        RinesDanados = rinesDanados;
    }

    /**
     * Returns the stored DiferenciaPresion as last assigned; it is not worked out from Presion and
     * PresionMedida. For example, with Presion 100 and PresionMedida 90, this still returns
     * whatever was set, 0 if never set.
     */
    public int getDiferenciaPresion() {
        return DiferenciaPresion;
    }

    public void setDiferenciaPresion(int diferenciaPresion) {
        DiferenciaPresion = diferenciaPresion;
    }

    public int getIdEstatus() {
        return idEstatus;
    }

    public void setIdEstatus(int idEstatus) {
        this.idEstatus = idEstatus;
    }

    /**
     * These are the only double-typed accessors. Passing an int to setKilometraje widens it
     * automatically, for example 1500 becomes 1500.0.
     */
    public double getKilometraje() {
        return Kilometraje;
    }

    public void setKilometraje(double kilometraje) {
        Kilometraje = kilometraje;
    }

    public int getIdTipoEje() {
        return idTipoEje;
    }

    public void setIdTipoEje(int idTipoEje) {
        this.idTipoEje = idTipoEje;
    }

    /**
     * Same plain read as the other getters. It stays 0 for objects built with the first or second
     * full constructor unless setIdAnalisis is called.
     */
    public int getIdAnalisis(){ return idAnalisis; }

    public void setIdAnalisis(int idAnalisis){ this.idAnalisis = idAnalisis; }

    /**
     * NumeroAnalisis is kept separately from idAnalisis, and setting one does not change the
     * other.
     */
    public int getNumeroAnalisis() { return NumeroAnalisis; }

    public void setNumeroAnalisis(int numeroAnalisis) { NumeroAnalisis = numeroAnalisis; }

    /**
     * Returns null unless the second full constructor or setNoEconomico supplied a non-null value.
     */
    public String getNoEconomico() {
        return NoEconomico;
    }

    /**
     * The value is stored as given, including null or an empty string, with no trimming or format
     * check.
     */
    public void setNoEconomico(String noEconomico) {
        NoEconomico = noEconomico;
    }
}
