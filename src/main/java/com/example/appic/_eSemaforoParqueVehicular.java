/*
 * Holds one row of nine integer fields as a plain mutable object, with a getter and setter for
 * each field and no check on any value. Callers either pass every value to a constructor or start
 * empty and fill the fields through setters, in any order. The nested Columns class supplies the
 * matching column-name strings; this class reads and writes no rows itself.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eSemaforoParqueVehicular {

	private int id;
	private int idRenovador;
	private int idflotaBD;
	private int idFlota;
	private int idParqueVehicular;
	private int NoEconomico;
	private int idMedida;
	private int idEstatus;
	private int idDisp;
	public int getId() {
		return id;
	}
	
	/**
	 * Full constructor for when the id is already known; each argument is stored as given, in
	 * field order, with no range or sign check.
	 */
	public _eSemaforoParqueVehicular(int id, int idrenovador, int idflotabd, int idflota, int idParqueVehicular,
                                     int NoEconomico, int idMedida, int idEstatus, int idDisp) {
		super();
		this.id = id;
		this.idRenovador = idrenovador;
		this.idflotaBD = idflotabd;
		this.idFlota = idflota;
		this.idParqueVehicular = idParqueVehicular;
		this.NoEconomico = NoEconomico;
		this.idMedida = idMedida;
		this.idEstatus = idEstatus;
		this.idDisp = idDisp;
	}

	/**
	 * Leaves id at the int default of 0, so getId returns 0 until setId is called.
	 */
	public _eSemaforoParqueVehicular(int idrenovador, int idflotabd, int idflota, int idParqueVehicular, int NoEconomico,
                                     int idMedida, int idEstatus, int idDisp) {
		super();
		this.idRenovador = idrenovador;
		this.idflotaBD = idflotabd;
		this.idFlota = idflota;
		this.idParqueVehicular = idParqueVehicular;
		this.NoEconomico = NoEconomico;
		this.idMedida = idMedida;
		this.idEstatus = idEstatus;
		this.idDisp = idDisp;
	}
	/**
	 * Every field starts at 0 until its setter is called.
	 */
	public _eSemaforoParqueVehicular() {
		super();
	}

	public void setId(int idSemaforo) {
		this.id = idSemaforo;
	}

	public int getIdRenovador() {
		return idRenovador;
	}

	public void setIdRenovador(int idRenovador) {
		this.idRenovador = idRenovador;
	}

	public int getIdFlotaBD() {
		return idflotaBD;
	}

	public void setIdFlotaBD(int idFlotaBD) {
		this.idflotaBD = idFlotaBD;
	}

	public int getIdFlota() {
		return idFlota;
	}

	public void setIdFlota(int idFlota) {
		this.idFlota = idFlota;
	}

	public int getIdParqueVehicular() {
		return idParqueVehicular;
	}

	public void setIdParqueVehicular(int idParqueVehicular) {
		this.idParqueVehicular = idParqueVehicular;
	}

	public int getNoEconomico() {
		return NoEconomico;
	}

	public void setNoEconomico(int NoEconomico) {
		this.NoEconomico = NoEconomico;
	}


	public int getIdMedida() {
		return idMedida;
	}



	public void setIdMedida(int idMedida) {
		this.idMedida = idMedida;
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



	public void setIdDisp(int idDisp) {
		this.idDisp = idDisp;
	}



	/**
	 * Column-name constants; ID has the same value as BaseColumns._ID. The strings need not match
	 * the field names letter for letter: IDFLOTABD is "idFlotaBD" while the field is idflotaBD.
	 * They are compile-time constants, so they can be read as _eSemaforoParqueVehicular.Columns.ID
	 * without an instance of the outer class.
	 */
	public class Columns implements BaseColumns {
		public static final String ID = "_id";
		public static final String IDRENOVADOR = "idRenovador";
		public static final String IDFLOTABD = "idFlotaBD";
		public static final String IDFLOTA = "idFlota";
		public static final String IDPARQUEVEHICULAR = "idParqueVehicular";
		public static final String NOECONOMICO = "NoEconomico";
		public static final String IDMEDIDA = "idMedida";
		public static final String IDESTATUS = "idEstatus";
		public static final String IDDISP = "idDisp";
	}
}
