/*
 * Holds one detail record as a plain mutable data object: seven identifying values, three parallel
 * groups of fourteen int slots (llanta, tipo, desmontar), and a tail of status, unit, type,
 * measure and date values. Nine constructors fill longer and longer prefixes of the same argument
 * order, so the constructor a caller picks decides which trailing fields are set and which keep
 * the Java defaults of 0 and null. Getters and setters read and overwrite each field singly, with
 * no checks. The nested Columns class, an android.provider.BaseColumns implementation, declares
 * fifty-six String column names, as many as there are fields, and nothing in this class reads
 * them.
 */
package com.example.appic;

import android.provider.BaseColumns;

/**
 * No field is final and no method checks its input, so any int, including zero or negative, and
 * any String, including null or empty, is stored and returned exactly as given; nothing here ties
 * one field's value to another's.
 */
public class _eSemaforoDetalle {
    /**
     * Set only by the constructors whose first parameter is id and by setId, so an object built
     * with the id-less, single-argument or no-argument constructor reports 0 until setId is
     * called.
     */
    private int id;
    private int idRenovador;
    /**
     * Receives the constructor parameter named idflotabd, not the one named idflota; see
     * idFlotaDisp.
     */
    private int idFlota;
    /**
     * Filled from the constructor parameter named idflota, the fourth argument (third in the
     * id-less overload); both flota arguments are int, so swapping them at a call site compiles
     * without any warning.
     */
    private int idFlotaDisp;
    private int idVehiculo;
    /**
     * Unlike the int idNumeroSemaforo beside it, this is a String; it is null on objects made with
     * the single-argument or no-argument constructor until setIdSemaforo is called.
     */
    private String idSemaforo;
    /**
     * Set by every constructor except the no-argument one; the single-argument constructor sets
     * this field and nothing else.
     */
    private int idNumeroSemaforo;
    /**
     * First of fourteen numbered int slots; the tipo and desmontar groups below use the same
     * numbers 1 to 14, and every multi-argument constructor takes all three groups in the fixed
     * order llanta1..14, tipo1..14, desmontar1..14. The code links slot n of each group only by
     * that shared number.
     */
    private int llanta1;
    private int llanta2;
    private int llanta3;
    private int llanta4;
    private int llanta5;
    private int llanta6;
    private int llanta7;
    private int llanta8;
    private int llanta9;
    private int llanta10;
    private int llanta11;
    private int llanta12;
    private int llanta13;
    private int llanta14;
    /**
     * Second group of fourteen, passed right after llanta14; since all forty-two slot parameters
     * are int, dropping or repeating one value at a call site shifts every later slot by one field
     * without a compile error.
     */
    private int tipo1;
    private int tipo2;
    private int tipo3;
    private int tipo4;
    private int tipo5;
    private int tipo6;
    private int tipo7;
    private int tipo8;
    private int tipo9;
    private int tipo10;
    private int tipo11;
    private int tipo12;
    private int tipo13;
    private int tipo14;
    /**
     * Third group of fourteen, the last ints before idestatus in each long constructor.
     */
    private int desmontar1;
    private int desmontar2;
    private int desmontar3;
    private int desmontar4;
    private int desmontar5;
    private int desmontar6;
    private int desmontar7;
    private int desmontar8;
    private int desmontar9;
    private int desmontar10;
    private int desmontar11;
    private int desmontar12;
    private int desmontar13;
    private int desmontar14;
    /**
     * Int status kept apart from the String field Estatus; the two are set independently and
     * nothing keeps them in agreement.
     */
    private int idEstatus;
    /**
     * Set only by the five constructors whose lists reach nounidad and by setNoUnidad, otherwise
     * null; the capital N means an unqualified NoUnidad inside setNoUnidad names the parameter,
     * not this field.
     */
    private String NoUnidad;
    /**
     * Set together with NoUnidad by the same five constructors; 0 otherwise.
     */
    private int idtipo;
    /**
     * Set by the four constructors whose lists reach idmedida; kept apart from idMedida2, which
     * only the longest constructor sets.
     */
    private int idMedida;
    /**
     * Plain String with no parsing or format check; set by the three constructors whose lists
     * reach fecha, else null.
     */
    private String fecha;
    /**
     * Set only by the two longest constructors and setEstatus; otherwise null even when idEstatus
     * holds a value.
     */
    private String Estatus;
    /**
     * Set only by the fifty-six-argument constructor and setIdMedida2; 0 otherwise.
     */
    private int idMedida2;

    /**
     * Fifty-argument form: id, the six identifying values, the forty-two slot ints and idestatus,
     * in that order. NoUnidad, idtipo, idMedida, fecha, Estatus and idMedida2 are left at 0 or
     * null.
     */
    public _eSemaforoDetalle(int id, int idrenovador, int idflotabd, int idflota, int idvehiculo, String idsemaforo, int idnumerosemaforo,
                             int llanta1, int llanta2, int llanta3, int llanta4, int llanta5, int llanta6, int llanta7, int llanta8,
                             int llanta9, int llanta10, int llanta11, int llanta12, int llanta13, int llanta14,
                             int tipo1, int tipo2, int tipo3, int tipo4, int tipo5, int tipo6, int tipo7, int tipo8,
                             int tipo9, int tipo10, int tipo11, int tipo12, int tipo13, int tipo14,
                             int desmontar1, int desmontar2, int desmontar3, int desmontar4, int desmontar5, int desmontar6,
                             int desmontar7, int desmontar8, int desmontar9, int desmontar10, int desmontar11, int desmontar12,
                             int desmontar13, int desmontar14, int idestatus) {
        this.id= id;
        this.idRenovador = idrenovador;
        // The third argument goes to idFlota and the fourth to idFlotaDisp; every longer
        // constructor repeats this same mapping.
        this.idFlota = idflotabd;
        this.idFlotaDisp = idflota;
        this.idVehiculo = idvehiculo;
        this.idSemaforo = idsemaforo;
        this.idNumeroSemaforo = idnumerosemaforo;
        this.llanta1=llanta1;
        this.llanta2 = llanta2;
        this.llanta3 = llanta3;
        this.llanta4 = llanta4;
        this.llanta5 = llanta5;
        this.llanta6 = llanta6;
        this.llanta7 = llanta7;
        this.llanta8 = llanta8;
        this.llanta9 = llanta9;
        this.llanta10 = llanta10;
        this.llanta11 = llanta11;
        this.llanta12 = llanta12;
        this.llanta13 = llanta13;
        this.llanta14 = llanta14;

        this.tipo1 = tipo1;
        this.tipo2= tipo2;
        this.tipo3= tipo3;
        this.tipo4= tipo4;
        this.tipo5= tipo5;
        this.tipo6= tipo6;
        this.tipo7= tipo7;
        this.tipo8= tipo8;
        this.tipo9= tipo9;
        this.tipo10= tipo10;
        this.tipo11= tipo11;
        this.tipo12= tipo12;
        this.tipo13= tipo13;
        this.tipo14= tipo14;

        this.desmontar1          = desmontar1;
        this.desmontar2          = desmontar2;
        this.desmontar3          = desmontar3;
        this.desmontar4          = desmontar4;
        this.desmontar5          = desmontar5;
        this.desmontar6          = desmontar6;
        this.desmontar7          = desmontar7;
        this.desmontar8          = desmontar8;
        this.desmontar9          = desmontar9;
        this.desmontar10          = desmontar10;
        this.desmontar11          = desmontar11;
        this.desmontar12          = desmontar12;
        this.desmontar13          = desmontar13;
        this.desmontar14          = desmontar14;

        // idestatus is the last argument of this form; every longer overload keeps it in this
        // position and appends its extra values after it.
        this.idEstatus = idestatus;
    }


    /**
     * Same list as the previous constructor without the leading id, forty-nine arguments, so id
     * stays 0. This list starts with four ints and a String while the fifty-argument one starts
     * with five ints and a String, so leaving out one of those first five ints from a
     * fifty-argument call still compiles here: dropping the idflotabd value, for example, sends
     * the intended id into idRenovador and the intended idrenovador into idFlota.
     */
    public _eSemaforoDetalle(int idrenovador, int idflotabd, int idflota, int idvehiculo, String idsemaforo, int idnumerosemaforo,
                             int llanta1, int llanta2, int llanta3, int llanta4, int llanta5, int llanta6, int llanta7, int llanta8,
                             int llanta9, int llanta10, int llanta11, int llanta12, int llanta13, int llanta14,
                             int tipo1, int tipo2, int tipo3, int tipo4, int tipo5, int tipo6, int tipo7, int tipo8,
                             int tipo9, int tipo10, int tipo11, int tipo12, int tipo13, int tipo14,
                             int desmontar1, int desmontar2, int desmontar3, int desmontar4, int desmontar5, int desmontar6,
                             int desmontar7, int desmontar8, int desmontar9, int desmontar10, int desmontar11, int desmontar12,
                             int desmontar13, int desmontar14, int idestatus) {
        this.idRenovador = idrenovador;
        this.idFlota = idflotabd;
        this.idFlotaDisp = idflota;
        this.idVehiculo = idvehiculo;
        this.idSemaforo = idsemaforo;
        this.idNumeroSemaforo = idnumerosemaforo;
        this.llanta1=llanta1;
        this.llanta2 = llanta2;
        this.llanta3 = llanta3;
        this.llanta4 = llanta4;
        this.llanta5 = llanta5;
        this.llanta6 = llanta6;
        this.llanta7 = llanta7;
        this.llanta8 = llanta8;
        this.llanta9 = llanta9;
        this.llanta10 = llanta10;
        this.llanta11 = llanta11;
        this.llanta12 = llanta12;
        this.llanta13 = llanta13;
        this.llanta14 = llanta14;

        this.tipo1 = tipo1;
        this.tipo2= tipo2;
        this.tipo3= tipo3;
        this.tipo4= tipo4;
        this.tipo5= tipo5;
        this.tipo6= tipo6;
        this.tipo7= tipo7;
        this.tipo8= tipo8;
        this.tipo9= tipo9;
        this.tipo10= tipo10;
        this.tipo11= tipo11;
        this.tipo12= tipo12;
        this.tipo13= tipo13;
        this.tipo14= tipo14;

        this.desmontar1          = desmontar1;
        this.desmontar2          = desmontar2;
        this.desmontar3          = desmontar3;
        this.desmontar4          = desmontar4;
        this.desmontar5          = desmontar5;
        this.desmontar6          = desmontar6;
        this.desmontar7          = desmontar7;
        this.desmontar8          = desmontar8;
        this.desmontar9          = desmontar9;
        this.desmontar10          = desmontar10;
        this.desmontar11          = desmontar11;
        this.desmontar12          = desmontar12;
        this.desmontar13          = desmontar13;
        this.desmontar14          = desmontar14;

        this.idEstatus = idestatus;
    }

    /**
     * Fifty-two-argument form: the fifty-argument list plus nounidad and idtipo; idMedida, fecha,
     * Estatus and idMedida2 keep their defaults.
     */
    public _eSemaforoDetalle(int id, int idrenovador, int idflotabd, int idflota, int idvehiculo, String idsemaforo, int idnumerosemaforo,
                             int llanta1, int llanta2, int llanta3, int llanta4, int llanta5, int llanta6, int llanta7, int llanta8,
                             int llanta9, int llanta10, int llanta11, int llanta12, int llanta13, int llanta14,
                             int tipo1, int tipo2, int tipo3, int tipo4, int tipo5, int tipo6, int tipo7, int tipo8,
                             int tipo9, int tipo10, int tipo11, int tipo12, int tipo13, int tipo14,
                             int desmontar1, int desmontar2, int desmontar3, int desmontar4, int desmontar5, int desmontar6,
                             int desmontar7, int desmontar8, int desmontar9, int desmontar10, int desmontar11, int desmontar12,
                             int desmontar13, int desmontar14, int idestatus, String nounidad,int idtipo) {
        this.id= id;
        this.idRenovador = idrenovador;
        this.idFlota = idflotabd;
        this.idFlotaDisp = idflota;
        this.idVehiculo = idvehiculo;
        this.idSemaforo = idsemaforo;
        this.idNumeroSemaforo = idnumerosemaforo;
        this.llanta1=llanta1;
        this.llanta2 = llanta2;
        this.llanta3 = llanta3;
        this.llanta4 = llanta4;
        this.llanta5 = llanta5;
        this.llanta6 = llanta6;
        this.llanta7 = llanta7;
        this.llanta8 = llanta8;
        this.llanta9 = llanta9;
        this.llanta10 = llanta10;
        this.llanta11 = llanta11;
        this.llanta12 = llanta12;
        this.llanta13 = llanta13;
        this.llanta14 = llanta14;

        this.tipo1 = tipo1;
        this.tipo2= tipo2;
        this.tipo3= tipo3;
        this.tipo4= tipo4;
        this.tipo5= tipo5;
        this.tipo6= tipo6;
        this.tipo7= tipo7;
        this.tipo8= tipo8;
        this.tipo9= tipo9;
        this.tipo10= tipo10;
        this.tipo11= tipo11;
        this.tipo12= tipo12;
        this.tipo13= tipo13;
        this.tipo14= tipo14;

        this.desmontar1          = desmontar1;
        this.desmontar2          = desmontar2;
        this.desmontar3          = desmontar3;
        this.desmontar4          = desmontar4;
        this.desmontar5          = desmontar5;
        this.desmontar6          = desmontar6;
        this.desmontar7          = desmontar7;
        this.desmontar8          = desmontar8;
        this.desmontar9          = desmontar9;
        this.desmontar10          = desmontar10;
        this.desmontar11          = desmontar11;
        this.desmontar12          = desmontar12;
        this.desmontar13          = desmontar13;
        this.desmontar14          = desmontar14;

        this.idEstatus = idestatus;
        this.NoUnidad = nounidad;
        this.idtipo = idtipo;
    }

    /**
     * Adds idmedida as the fifty-third argument; fecha and Estatus stay null and idMedida2 stays
     * 0.
     */
    public _eSemaforoDetalle(int id, int idrenovador, int idflotabd, int idflota, int idvehiculo, String idsemaforo, int idnumerosemaforo,
                             int llanta1, int llanta2, int llanta3, int llanta4, int llanta5, int llanta6, int llanta7, int llanta8,
                             int llanta9, int llanta10, int llanta11, int llanta12, int llanta13, int llanta14,
                             int tipo1, int tipo2, int tipo3, int tipo4, int tipo5, int tipo6, int tipo7, int tipo8,
                             int tipo9, int tipo10, int tipo11, int tipo12, int tipo13, int tipo14,
                             int desmontar1, int desmontar2, int desmontar3, int desmontar4, int desmontar5, int desmontar6,
                             int desmontar7, int desmontar8, int desmontar9, int desmontar10, int desmontar11, int desmontar12,
                             int desmontar13, int desmontar14, int idestatus, String nounidad,int idtipo, int idmedida) {
        this.id= id;
        this.idRenovador = idrenovador;
        this.idFlota = idflotabd;
        this.idFlotaDisp = idflota;
        this.idVehiculo = idvehiculo;
        this.idSemaforo = idsemaforo;
        this.idNumeroSemaforo = idnumerosemaforo;
        this.llanta1=llanta1;
        this.llanta2 = llanta2;
        this.llanta3 = llanta3;
        this.llanta4 = llanta4;
        this.llanta5 = llanta5;
        this.llanta6 = llanta6;
        this.llanta7 = llanta7;
        this.llanta8 = llanta8;
        this.llanta9 = llanta9;
        this.llanta10 = llanta10;
        this.llanta11 = llanta11;
        this.llanta12 = llanta12;
        this.llanta13 = llanta13;
        this.llanta14 = llanta14;

        this.tipo1 = tipo1;
        this.tipo2= tipo2;
        this.tipo3= tipo3;
        this.tipo4= tipo4;
        this.tipo5= tipo5;
        this.tipo6= tipo6;
        this.tipo7= tipo7;
        this.tipo8= tipo8;
        this.tipo9= tipo9;
        this.tipo10= tipo10;
        this.tipo11= tipo11;
        this.tipo12= tipo12;
        this.tipo13= tipo13;
        this.tipo14= tipo14;

        this.desmontar1          = desmontar1;
        this.desmontar2          = desmontar2;
        this.desmontar3          = desmontar3;
        this.desmontar4          = desmontar4;
        this.desmontar5          = desmontar5;
        this.desmontar6          = desmontar6;
        this.desmontar7          = desmontar7;
        this.desmontar8          = desmontar8;
        this.desmontar9          = desmontar9;
        this.desmontar10          = desmontar10;
        this.desmontar11          = desmontar11;
        this.desmontar12          = desmontar12;
        this.desmontar13          = desmontar13;
        this.desmontar14          = desmontar14;

        this.idEstatus = idestatus;
        this.NoUnidad = nounidad;
        this.idtipo = idtipo;
        this.idMedida = idmedida;
    }


    /**
     * Adds fecha as a fifty-fourth, String argument; Estatus stays null and idMedida2 stays 0.
     */
    public _eSemaforoDetalle(int id, int idrenovador, int idflotabd, int idflota, int idvehiculo, String idsemaforo, int idnumerosemaforo,
                             int llanta1, int llanta2, int llanta3, int llanta4, int llanta5, int llanta6, int llanta7, int llanta8,
                             int llanta9, int llanta10, int llanta11, int llanta12, int llanta13, int llanta14,
                             int tipo1, int tipo2, int tipo3, int tipo4, int tipo5, int tipo6, int tipo7, int tipo8,
                             int tipo9, int tipo10, int tipo11, int tipo12, int tipo13, int tipo14,
                             int desmontar1, int desmontar2, int desmontar3, int desmontar4, int desmontar5, int desmontar6,
                             int desmontar7, int desmontar8, int desmontar9, int desmontar10, int desmontar11, int desmontar12,
                             int desmontar13, int desmontar14, int idestatus, String nounidad,int idtipo, int idmedida, String fecha) {
        this.id= id;
        this.idRenovador = idrenovador;
        this.idFlota = idflotabd;
        this.idFlotaDisp = idflota;
        this.idVehiculo = idvehiculo;
        this.idSemaforo = idsemaforo;
        this.idNumeroSemaforo = idnumerosemaforo;
        this.llanta1=llanta1;
        this.llanta2 = llanta2;
        this.llanta3 = llanta3;
        this.llanta4 = llanta4;
        this.llanta5 = llanta5;
        this.llanta6 = llanta6;
        this.llanta7 = llanta7;
        this.llanta8 = llanta8;
        this.llanta9 = llanta9;
        this.llanta10 = llanta10;
        this.llanta11 = llanta11;
        this.llanta12 = llanta12;
        this.llanta13 = llanta13;
        this.llanta14 = llanta14;

        this.tipo1 = tipo1;
        this.tipo2= tipo2;
        this.tipo3= tipo3;
        this.tipo4= tipo4;
        this.tipo5= tipo5;
        this.tipo6= tipo6;
        this.tipo7= tipo7;
        this.tipo8= tipo8;
        this.tipo9= tipo9;
        this.tipo10= tipo10;
        this.tipo11= tipo11;
        this.tipo12= tipo12;
        this.tipo13= tipo13;
        this.tipo14= tipo14;

        this.desmontar1          = desmontar1;
        this.desmontar2          = desmontar2;
        this.desmontar3          = desmontar3;
        this.desmontar4          = desmontar4;
        this.desmontar5          = desmontar5;
        this.desmontar6          = desmontar6;
        this.desmontar7          = desmontar7;
        this.desmontar8          = desmontar8;
        this.desmontar9          = desmontar9;
        this.desmontar10          = desmontar10;
        this.desmontar11          = desmontar11;
        this.desmontar12          = desmontar12;
        this.desmontar13          = desmontar13;
        this.desmontar14          = desmontar14;

        this.idEstatus = idestatus;
        this.NoUnidad = nounidad;
        this.idtipo = idtipo;
        this.idMedida = idmedida;
        this.fecha = fecha;
    }


    /**
     * Fifty-five-argument form ending in fecha and Estatus, two Strings in a row, so swapping them
     * at a call site is not caught by the compiler; only idMedida2 keeps its default of 0.
     */
    public _eSemaforoDetalle(int id, int idrenovador, int idflotabd, int idflota, int idvehiculo, String idsemaforo, int idnumerosemaforo,
                             int llanta1, int llanta2, int llanta3, int llanta4, int llanta5, int llanta6, int llanta7, int llanta8,
                             int llanta9, int llanta10, int llanta11, int llanta12, int llanta13, int llanta14,
                             int tipo1, int tipo2, int tipo3, int tipo4, int tipo5, int tipo6, int tipo7, int tipo8,
                             int tipo9, int tipo10, int tipo11, int tipo12, int tipo13, int tipo14,
                             int desmontar1, int desmontar2, int desmontar3, int desmontar4, int desmontar5, int desmontar6,
                             int desmontar7, int desmontar8, int desmontar9, int desmontar10, int desmontar11, int desmontar12,
                             int desmontar13, int desmontar14, int idestatus, String nounidad,int idtipo, int idmedida, String fecha,
                             String Estatus ){
        this.id= id;
        this.idRenovador = idrenovador;
        this.idFlota = idflotabd;
        this.idFlotaDisp = idflota;
        this.idVehiculo = idvehiculo;
        this.idSemaforo = idsemaforo;
        this.idNumeroSemaforo = idnumerosemaforo;
        this.llanta1=llanta1;
        this.llanta2 = llanta2;
        this.llanta3 = llanta3;
        this.llanta4 = llanta4;
        this.llanta5 = llanta5;
        this.llanta6 = llanta6;
        this.llanta7 = llanta7;
        this.llanta8 = llanta8;
        this.llanta9 = llanta9;
        this.llanta10 = llanta10;
        this.llanta11 = llanta11;
        this.llanta12 = llanta12;
        this.llanta13 = llanta13;
        this.llanta14 = llanta14;

        this.tipo1 = tipo1;
        this.tipo2= tipo2;
        this.tipo3= tipo3;
        this.tipo4= tipo4;
        this.tipo5= tipo5;
        this.tipo6= tipo6;
        this.tipo7= tipo7;
        this.tipo8= tipo8;
        this.tipo9= tipo9;
        this.tipo10= tipo10;
        this.tipo11= tipo11;
        this.tipo12= tipo12;
        this.tipo13= tipo13;
        this.tipo14= tipo14;

        this.desmontar1          = desmontar1;
        this.desmontar2          = desmontar2;
        this.desmontar3          = desmontar3;
        this.desmontar4          = desmontar4;
        this.desmontar5          = desmontar5;
        this.desmontar6          = desmontar6;
        this.desmontar7          = desmontar7;
        this.desmontar8          = desmontar8;
        this.desmontar9          = desmontar9;
        this.desmontar10          = desmontar10;
        this.desmontar11          = desmontar11;
        this.desmontar12          = desmontar12;
        this.desmontar13          = desmontar13;
        this.desmontar14          = desmontar14;

        this.idEstatus = idestatus;
        this.NoUnidad = nounidad;
        this.idtipo = idtipo;
        this.idMedida = idmedida;
        this.fecha = fecha;
        // The parameter Estatus has the same name as the field, so the this. qualifier is what
        // makes the value reach the field; without it the assignment would only write the
        // parameter back to itself.
        this.Estatus = Estatus ;
    }


    /**
     * Fifty-six-argument form and the only constructor that sets every field. Passing the same
     * first fifty-five values to the previous constructor yields an object that differs only in
     * idMedida2, which there stays 0.
     */
    public _eSemaforoDetalle(int id, int idrenovador, int idflotabd, int idflota, int idvehiculo, String idsemaforo, int idnumerosemaforo,
                             int llanta1, int llanta2, int llanta3, int llanta4, int llanta5, int llanta6, int llanta7, int llanta8,
                             int llanta9, int llanta10, int llanta11, int llanta12, int llanta13, int llanta14,
                             int tipo1, int tipo2, int tipo3, int tipo4, int tipo5, int tipo6, int tipo7, int tipo8,
                             int tipo9, int tipo10, int tipo11, int tipo12, int tipo13, int tipo14,
                             int desmontar1, int desmontar2, int desmontar3, int desmontar4, int desmontar5, int desmontar6,
                             int desmontar7, int desmontar8, int desmontar9, int desmontar10, int desmontar11, int desmontar12,
                             int desmontar13, int desmontar14, int idestatus, String nounidad,int idtipo, int idmedida, String fecha,
                             String Estatus,int idmedida2) {
        this.id= id;
        this.idRenovador = idrenovador;
        this.idFlota = idflotabd;
        this.idFlotaDisp = idflota;
        this.idVehiculo = idvehiculo;
        this.idSemaforo = idsemaforo;
        this.idNumeroSemaforo = idnumerosemaforo;
        this.llanta1=llanta1;
        this.llanta2 = llanta2;
        this.llanta3 = llanta3;
        this.llanta4 = llanta4;
        this.llanta5 = llanta5;
        this.llanta6 = llanta6;
        this.llanta7 = llanta7;
        this.llanta8 = llanta8;
        this.llanta9 = llanta9;
        this.llanta10 = llanta10;
        this.llanta11 = llanta11;
        this.llanta12 = llanta12;
        this.llanta13 = llanta13;
        this.llanta14 = llanta14;

        this.tipo1 = tipo1;
        this.tipo2= tipo2;
        this.tipo3= tipo3;
        this.tipo4= tipo4;
        this.tipo5= tipo5;
        this.tipo6= tipo6;
        this.tipo7= tipo7;
        this.tipo8= tipo8;
        this.tipo9= tipo9;
        this.tipo10= tipo10;
        this.tipo11= tipo11;
        this.tipo12= tipo12;
        this.tipo13= tipo13;
        this.tipo14= tipo14;

        this.desmontar1          = desmontar1;
        this.desmontar2          = desmontar2;
        this.desmontar3          = desmontar3;
        this.desmontar4          = desmontar4;
        this.desmontar5          = desmontar5;
        this.desmontar6          = desmontar6;
        this.desmontar7          = desmontar7;
        this.desmontar8          = desmontar8;
        this.desmontar9          = desmontar9;
        this.desmontar10          = desmontar10;
        this.desmontar11          = desmontar11;
        this.desmontar12          = desmontar12;
        this.desmontar13          = desmontar13;
        this.desmontar14          = desmontar14;

        this.idEstatus = idestatus;
        this.NoUnidad = nounidad;
        this.idtipo = idtipo;
        this.idMedida = idmedida;
        this.fecha = fecha;
        this.Estatus = Estatus ;
        this.idMedida2 = idmedida2;
    }

    /**
     * Sets only idNumeroSemaforo; every other int is 0 and idSemaforo, NoUnidad, fecha and Estatus
     * are null, so getters on such an object return those defaults rather than failing.
     */
    public _eSemaforoDetalle(int idnumerosemaforo)
    {
        this.idNumeroSemaforo = idnumerosemaforo;
    }

    /**
     * Leaves all fifty-six fields at 0 or null; the setters are the only way to fill an object
     * made this way.
     */
    public _eSemaforoDetalle() {

    }


    /**
     * Returns 0 for an object whose constructor took no id and that has not had setId called.
     */
    public int getId() {
        return id;
    }

    /**
     * The parameter is named idSemaforoDetalle but is stored in id, the field getId returns;
     * idSemaforo and idNumeroSemaforo are left untouched.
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

    /**
     * Returns the value the constructors take from their idflotabd parameter.
     */
    public int getIdFlota() {
        return idFlota;
    }

    public void setIdFlota(int idFlota) {
        this.idFlota = idFlota;
    }

    /**
     * Returns the value the constructors take from their idflota parameter.
     */
    public int getIdFlotaDisp() {
        return idFlotaDisp;
    }

    public void setIdFlotaDisp(int idFlotaDisp) {
        this.idFlotaDisp = idFlotaDisp;
    }

    public int getIdVehiculo() {
        return idVehiculo;
    }

    public void setIdVehiculo(int idVehiculo) {
        this.idVehiculo = idVehiculo;
    }

    /**
     * Can return null, so a caller must check it before calling String methods on the result.
     */
    public String getIdSemaforo() {
        return idSemaforo;
    }

    public void setIdSemaforo(String idSemaforo) {
        this.idSemaforo = idSemaforo;
    }

    /**
     * Returns 0 only for an object made with the no-argument constructor and never given a value
     * through setIdNumeroSemaforo.
     */
    public int getIdNumeroSemaforo() {
        return idNumeroSemaforo;
    }

    public void setIdNumeroSemaforo(int idNumeroSemaforo) {
        this.idNumeroSemaforo = idNumeroSemaforo;
    }

    /**
     * The forty-two getters and setters from here to setDesmontar14 each read or overwrite exactly
     * one numbered slot with no range check; there is no indexed accessor, so code that walks the
     * slots has to call each one by name.
     */
    public int getLlanta1() {
        return llanta1;
    }

    public void setLlanta1(int llanta1) {
        this.llanta1 = llanta1;
    }

    public int getLlanta2() {
        return llanta2;
    }

    public void setLlanta2(int llanta2) {
        this.llanta2 = llanta2;
    }

    public int getLlanta3() {
        return llanta3;
    }

    public void setLlanta3(int llanta3) {
        this.llanta3 = llanta3;
    }

    public int getLlanta4() {
        return llanta4;
    }

    public void setLlanta4(int llanta4) {
        this.llanta4 = llanta4;
    }

    public int getLlanta5() {
        return llanta5;
    }

    public void setLlanta5(int llanta5) {
        this.llanta5 = llanta5;
    }

    public int getLlanta6() {
        return llanta6;
    }

    public void setLlanta6(int llanta6) {
        this.llanta6 = llanta6;
    }

    public int getLlanta7() {
        return llanta7;
    }

    public void setLlanta7(int llanta7) {
        this.llanta7 = llanta7;
    }

    public int getLlanta8() {
        return llanta8;
    }

    public void setLlanta8(int llanta8) {
        this.llanta8 = llanta8;
    }

    public int getLlanta9() {
        return llanta9;
    }

    public void setLlanta9(int llanta9) {
        this.llanta9 = llanta9;
    }

    public int getLlanta10() {
        return llanta10;
    }

    public void setLlanta10(int llanta10) {
        this.llanta10 = llanta10;
    }

    public int getLlanta11() {
        return llanta11;
    }

    public void setLlanta11(int llanta11) {
        this.llanta11 = llanta11;
    }

    public int getLlanta12() {
        return llanta12;
    }

    public void setLlanta12(int llanta12) {
        this.llanta12 = llanta12;
    }

    public int getLlanta13() {
        return llanta13;
    }

    public void setLlanta13(int llanta13) {
        this.llanta13 = llanta13;
    }

    public int getLlanta14() {
        return llanta14;
    }

    public void setLlanta14(int llanta14) {
        this.llanta14 = llanta14;
    }

    /**
     * Same pattern for the tipo group; setTipoN changes only tipoN and leaves llantaN and
     * desmontarN as they were.
     */
    public int getTipo1() {
        return tipo1;
    }

    public void setTipo1(int tipo1) {
        this.tipo1 = tipo1;
    }

    public int getTipo2() {
        return tipo2;
    }

    public void setTipo2(int tipo2) {
        this.tipo2 = tipo2;
    }

    public int getTipo3() {
        return tipo3;
    }

    public void setTipo3(int tipo3) {
        this.tipo3 = tipo3;
    }

    public int getTipo4() {
        return tipo4;
    }

    public void setTipo4(int tipo4) {
        this.tipo4 = tipo4;
    }

    public int getTipo5() {
        return tipo5;
    }

    public void setTipo5(int tipo5) {
        this.tipo5 = tipo5;
    }

    public int getTipo6() {
        return tipo6;
    }

    public void setTipo6(int tipo6) {
        this.tipo6 = tipo6;
    }

    public int getTipo7() {
        return tipo7;
    }

    public void setTipo7(int tipo7) {
        this.tipo7 = tipo7;
    }

    public int getTipo8() {
        return tipo8;
    }

    public void setTipo8(int tipo8) {
        this.tipo8 = tipo8;
    }

    public int getTipo9() {
        return tipo9;
    }

    public void setTipo9(int tipo9) {
        this.tipo9 = tipo9;
    }

    public int getTipo10() {
        return tipo10;
    }

    public void setTipo10(int tipo10) {
        this.tipo10 = tipo10;
    }

    public int getTipo11() {
        return tipo11;
    }

    public void setTipo11(int tipo11) {
        this.tipo11 = tipo11;
    }

    public int getTipo12() {
        return tipo12;
    }

    public void setTipo12(int tipo12) {
        this.tipo12 = tipo12;
    }

    public int getTipo13() {
        return tipo13;
    }

    public void setTipo13(int tipo13) {
        this.tipo13 = tipo13;
    }

    public int getTipo14() {
        return tipo14;
    }

    public void setTipo14(int tipo14) {
        this.tipo14 = tipo14;
    }

    /**
     * Same pattern again; a desmontar value set here is independent of the llanta and tipo values
     * with the same number.
     */
    public int getDesmontar1() {
        return desmontar1;
    }

    public void setDesmontar1(int desmontar1) {
        this.desmontar1 = desmontar1;
    }

    public int getDesmontar2() {
        return desmontar2;
    }

    public void setDesmontar2(int desmontar2) {
        this.desmontar2 = desmontar2;
    }

    public int getDesmontar3() {
        return desmontar3;
    }

    public void setDesmontar3(int desmontar3) {
        this.desmontar3 = desmontar3;
    }

    public int getDesmontar4() {
        return desmontar4;
    }

    public void setDesmontar4(int desmontar4) {
        this.desmontar4 = desmontar4;
    }

    public int getDesmontar5() {
        return desmontar5;
    }

    public void setDesmontar5(int desmontar5) {
        this.desmontar5 = desmontar5;
    }

    public int getDesmontar6() {
        return desmontar6;
    }

    public void setDesmontar6(int desmontar6) {
        this.desmontar6 = desmontar6;
    }

    public int getDesmontar7() {
        return desmontar7;
    }

    public void setDesmontar7(int desmontar7) {
        this.desmontar7 = desmontar7;
    }

    public int getDesmontar8() {
        return desmontar8;
    }

    public void setDesmontar8(int desmontar8) {
        this.desmontar8 = desmontar8;
    }

    public int getDesmontar9() {
        return desmontar9;
    }

    public void setDesmontar9(int desmontar9) {
        this.desmontar9 = desmontar9;
    }

    public int getDesmontar10() {
        return desmontar10;
    }

    public void setDesmontar10(int desmontar10) {
        this.desmontar10 = desmontar10;
    }

    public int getDesmontar11() {
        return desmontar11;
    }

    public void setDesmontar11(int desmontar11) {
        this.desmontar11 = desmontar11;
    }

    public int getDesmontar12() {
        return desmontar12;
    }

    public void setDesmontar12(int desmontar12) {
        this.desmontar12 = desmontar12;
    }

    public int getDesmontar13() {
        return desmontar13;
    }

    public void setDesmontar13(int desmontar13) {
        this.desmontar13 = desmontar13;
    }

    public int getDesmontar14() {
        return desmontar14;
    }

    public void setDesmontar14(int desmontar14) {
        this.desmontar14 = desmontar14;
    }

    /**
     * Returns the int status only; the String status is read through getEstatus.
     */
    public int getIdEstatus() {
        return idEstatus;
    }

    public void setIdEstatus(int idEstatus) {
        this.idEstatus = idEstatus;
    }


    /**
     * Returns null unless one of the five constructors that take nounidad or setNoUnidad supplied
     * a value.
     */
    public String getNoUnidad() {
        return NoUnidad;
    }

    /**
     * The parameter shadows the field of the same capitalised name, so this. is required for the
     * store to reach the field.
     */
    public void setNoUnidad(String NoUnidad) {
        this.NoUnidad = NoUnidad;
    }

    /**
     * The getter spelling, Idtipo with a lower-case t, matches the field, while Columns.IDTIPO
     * holds idTipo with an upper-case T; an exact String comparison between the two spellings does
     * not match.
     */
    public int getIdtipo() {
        return idtipo;
    }

    public void setIdtipo(int idtipo) {
        this.idtipo = idtipo;
    }

    /**
     * Returns 0 unless one of the four constructors that take idmedida or setIdMedida set it.
     */
    public int getIdMedida() {
        return idMedida;
    }

    public void setIdMedida(int idmedida) {
        this.idMedida = idmedida;
    }

    /**
     * Returns the stored text unchanged; no date parsing happens here, so an empty or unparseable
     * value comes back as is.
     */
    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    /**
     * Returns null unless one of the two longest constructors or setEstatus supplied a value.
     */
    public String getEstatus() {
        return Estatus;
    }

    /**
     * Like setNoUnidad, relies on this. because the parameter has the field's name.
     */
    public void setEstatus(String Estatus) {
        this.Estatus = Estatus;
    }

    /**
     * Returns 0 unless the fifty-six-argument constructor or setIdMedida2 set it.
     */
    public int getIdMedida2() {
        return idMedida2;
    }

    public void setIdMedida2(int idmedida2) {
        this.idMedida2 = idmedida2;
    }

    /**
     * A non-static inner class, yet its members are compile-time String constants, so they are
     * read as _eSemaforoDetalle.Columns.NAME without creating either object. Implementing
     * BaseColumns also brings in _ID and _COUNT.
     */
    public class Columns implements BaseColumns{

        /**
         * Holds the same "_id" text as the inherited BaseColumns._ID, so either constant yields
         * the same name.
         */
        public static final String ID = "_id";
        public static final String IDRENOVADOR = "idRenovador";
        /**
         * The declaration order here does not follow constructor order: IDVEHICULO comes before
         * the two flota names here, while the constructors take both flota values before
         * idvehiculo.
         */
        public static final String IDVEHICULO = "idVehiculo";
        public static final String IDSEMAFORO = "idSemaforo";
        /**
         * Two flota names are declared, idFlota and idFlotaBD, matching the two flota fields in
         * number; the class reads neither constant, so which field each one fills is decided only
         * by the order in which calling code passes values to the constructors.
         */
        public static final String IDFLOTA = "idFlota";
        public static final String IDFLOTABD = "idFlotaBD";
        public static final String IDNUMEROSEMAFORO = "idNumeroSemaforo";
        /**
         * Fourteen llanta names, then fourteen tipo and fourteen desmontar names; each text
         * matches the corresponding field name exactly, letter case included.
         */
        public static final String LLANTA1 = "llanta1";
        public static final String LLANTA2 = "llanta2";
        public static final String LLANTA3 = "llanta3";
        public static final String LLANTA4 = "llanta4";
        public static final String LLANTA5 = "llanta5";
        public static final String LLANTA6 = "llanta6";
        public static final String LLANTA7 = "llanta7";
        public static final String LLANTA8 = "llanta8";
        public static final String LLANTA9 = "llanta9";
        public static final String LLANTA10 = "llanta10";
        public static final String LLANTA11 = "llanta11";
        public static final String LLANTA12 = "llanta12";
        public static final String LLANTA13 = "llanta13";
        public static final String LLANTA14 = "llanta14";
        public static final String TIPO1 = "tipo1";
        public static final String TIPO2 = "tipo2";
        public static final String TIPO3 = "tipo3";
        public static final String TIPO4 = "tipo4";
        public static final String TIPO5 = "tipo5";
        public static final String TIPO6 = "tipo6";
        public static final String TIPO7 = "tipo7";
        public static final String TIPO8 = "tipo8";
        public static final String TIPO9 = "tipo9";
        public static final String TIPO10 = "tipo10";
        public static final String TIPO11 = "tipo11";
        public static final String TIPO12 = "tipo12";
        public static final String TIPO13 = "tipo13";
        public static final String TIPO14 = "tipo14";
        public static final String DESMONTAR1 = "desmontar1";
        public static final String DESMONTAR2 = "desmontar2";
        public static final String DESMONTAR3 = "desmontar3";
        public static final String DESMONTAR4 = "desmontar4";
        public static final String DESMONTAR5 = "desmontar5";
        public static final String DESMONTAR6 = "desmontar6";
        public static final String DESMONTAR7 = "desmontar7";
        public static final String DESMONTAR8 = "desmontar8";
        public static final String DESMONTAR9 = "desmontar9";
        public static final String DESMONTAR10 = "desmontar10";
        public static final String DESMONTAR11 = "desmontar11";
        public static final String DESMONTAR12 = "desmontar12";
        public static final String DESMONTAR13 = "desmontar13";
        public static final String DESMONTAR14 = "desmontar14";
        /**
         * Differs from ESTATUS below only by the id prefix and letter case, so mixing up the two
         * constants sends a value to the other name with no error in this class.
         */
        public static final String IDESTATUS = "idEstatus";
        public static final String NOUNIDAD = "NoUnidad";
        /**
         * Capital T here, unlike the idtipo field and getIdtipo; Java String comparison is
         * case-sensitive, so this text does not equal the field name.
         */
        public static final String IDTIPO = "idTipo";
        /**
         * IDMEDIDA and IDMEDIDA2 are separate names for the two measure fields, idMedida and
         * idMedida2.
         */
        public static final String IDMEDIDA = "idMedida";
        public static final String IDMEDIDA2 = "idMedida2";
        /**
         * The tail order here, IDMEDIDA, IDMEDIDA2, FECHA, ESTATUS, differs from the constructor
         * order, where fecha and Estatus come before idmedida2; code that walks these constants to
         * build constructor arguments cannot rely on their declaration order.
         */
        public static final String FECHA = "fecha";
        public static final String ESTATUS = "Estatus";



    }

}
