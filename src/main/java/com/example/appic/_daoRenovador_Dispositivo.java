/*
 * Wraps a DBH helper built from the given Context. insertar, eliminar and editar each open a
 * writable connection, close it and return false without changing any rows. verTodos only empties
 * the shared list and returns it.
 */
package com.example.appic;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class _daoRenovador_Dispositivo {
	_eRenovador_Dispositivo c;
	Context ct;
	private DBH dbHelper;
	private SQLiteDatabase cx;
	/**
	 * verTodos returns this same list object, so a caller keeping it sees it emptied on the next
	 * call.
	 */
	ArrayList<_eRenovador_Dispositivo> lista = new ArrayList<_eRenovador_Dispositivo>();

	public _daoRenovador_Dispositivo(Context c) {
		ct = c;
		dbHelper = new DBH(c);
	}

	private void openWriteableDB() {
		cx = dbHelper.getWritableDatabase();
	}

	private void closeDB() {
		if (cx != null)
			cx.close();
	}

	public boolean insertar(_eRenovador_Dispositivo c) {
		openWriteableDB();
		closeDB();
		return false;
	}

	public boolean eliminar(int _id) {
		openWriteableDB();
		closeDB();
		return false;
	}

	public boolean editar(_eRenovador c) {
		openWriteableDB();
		closeDB();
		return false;
	}

	public ArrayList<_eRenovador_Dispositivo> verTodos() {
		lista.clear();
		return lista;
	}

}
