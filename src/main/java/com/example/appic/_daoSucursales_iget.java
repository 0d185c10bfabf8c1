/*
 * Reads and writes branch rows of the IGET_SUCURSAL table through a DBH helper made from the
 * Context. Each public method opens a connection into the shared cx field, then runs one insert,
 * update or raw query, and turns the result into a boolean or a list. The query methods close cx
 * at the end. verTodos and verTodosPorID fill the one shared lista field and return it. Exceptions
 * inside the try blocks are caught, so failures come back as false or as an empty or partial list.
 */
package com.example.appic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class _daoSucursales_iget {
	_eSucursales_iget c;
	Context ct;
	private DBH dbHelper;
	private SQLiteDatabase cx;
	/**
	 * verTodos and verTodosPorID return this one instance, and every query method clears it first.
	 * A list a caller kept from an earlier call therefore changes on later calls.
	 */
	ArrayList<_eSucursales_iget> lista = new ArrayList<_eSucursales_iget>();

	public _daoSucursales_iget(Context c) {
		ct = c;
		dbHelper = new DBH(c);
	}

	private void openWriteableDB() {
		cx = dbHelper.getWritableDatabase();
	}

    private void openReadableDB() { cx = dbHelper.getReadableDatabase(); }

	private void closeDB() {
		if (cx != null)
			cx.close();
	}

	public boolean insertar(_eSucursales_iget c) {

		openWriteableDB();
		Boolean bolResultado = false;
		// Obtenemos el conetenedor para poder insetar en la base de datos
		try {
			ContentValues contenedor = new ContentValues();
			contenedor.put("_id", c.getId());
			contenedor.put("_nombre", c.getNombre());
			contenedor.put("_idcompania", c.getIdcompania());

			// Insertamos y obtenemos el numero de lineas que se insertaron
			double filasInsertadas = cx.insert("IGET_SUCURSAL", null, contenedor);

			// SQLiteDatabase.insert returns the new row ID, or -1 on failure, so any positive ID
			// counts as success.
			if (filasInsertadas > 0) {
				bolResultado = true;

			}
		} catch (Exception e) {
			String cadenaError = e.toString();
			closeDB();
		}
		return bolResultado;
	}

	public boolean eliminar(int _id) {
		openWriteableDB();
		Boolean bolResultado = false;
		// Obtenemos el conetenedor para poder insetar en la base de datos
		try {
			ContentValues contenedor = new ContentValues();
			// eliminar does not remove the row; it overwrites the row's _idcompania with 2.
			// Afterwards the row shows up in verTodosPorID(2) and no longer under its former
			// company.
			contenedor.put("_idcompania", 2);
			// Insertamos y obtenemos el numero de lineas que se insertaron
			int filasAfectadas = cx.update("IGET_SUCURSAL", contenedor, " _id="
					+ _id, null);
			if (filasAfectadas > 0) {
				bolResultado = true;
			}
		} catch (Exception e) {
			String error = e.toString();
		}
		return bolResultado;
	}

	public boolean editar(int _id,_eSucursales_iget c) {
		openWriteableDB();
		Boolean bolResultado = false;
		// Obtenemos el conetenedor para poder insetar en la base de datos
		try {
			ContentValues contenedor = new ContentValues();
			// The row is found by the _id argument, but its _id column is set from c. For example,
			// editar(5, c) with c.getId() of 7 moves row 5 to _id 7.
			contenedor.put("_id", c.getId());
			contenedor.put("_nombre", c.getNombre());
			contenedor.put("_idcompania", c.getIdcompania());
			// Insertamos y obtenemos el numero de lineas que se insertaron
			int filasAfectadas = cx.update("IGET_SUCURSAL", contenedor, " _id="
					+ _id, null);
			if (filasAfectadas > 0) {
				bolResultado = true;
			}
		} catch (Exception e) {
			String error = e.toString();
		}
		return bolResultado;
	}

	public ArrayList<_eSucursales_iget> verTodos() {
		lista.clear();
        openReadableDB();
        if (Global.IDIOMA.equals("es")){
            // Spanish
        } else {
            // Default Language English
        }
		try {
			String strSQL = "  SELECT  *  FROM IGET_SUCURSAL  "
					 +" ORDER BY idinterno ASC ";
			Cursor cursor = cx.rawQuery(strSQL, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					// Columns are read by position from SELECT *. The second, third and fourth
					// columns go to the constructor and the first is skipped, so this depends on
					// the table's column order.
					lista.add(new _eSucursales_iget(cursor.getInt(1), cursor
							.getString(2),cursor.getInt(3)));
				} while (cursor.moveToNext());
			}
			if (cursor != null)
				cursor.close();

		} catch (Exception e) {
			String error = e.toString();
		}

		closeDB();
		return lista;
	}

	public ArrayList<_eSucursales_iget> verTodosPorID(int _id) {
		lista.clear();
        openReadableDB();
		try {
			// The argument is matched against _idcompania, so the result holds every branch of one
			// company, sorted as in verTodos.
			String strSQL = "  SELECT  *  FROM IGET_SUCURSAL  "
					+" WHERE _idcompania = "+ _id
					+" ORDER BY idinterno ASC ";
			Cursor cursor = cx.rawQuery(strSQL, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					lista.add(new _eSucursales_iget(cursor.getInt(1), cursor
							.getString(2),cursor.getInt(3)));
				} while (cursor.moveToNext());
			}
			if (cursor != null)
				cursor.close();

		} catch (Exception e) {
			String error = e.toString();
		}

		closeDB();
		return lista;
	}

	public boolean ValidarSucursale() {
		lista.clear();
        openReadableDB();
        boolean validacion = false;
		try {
			String strSQL = "  SELECT  *  FROM IGET_SUCURSAL  "
					+" ORDER BY idinterno ASC ";
			Cursor cursor = cx.rawQuery(strSQL, null);
			// Only the row count matters. The result is true when the table holds at least one
			// branch, and false when it is empty or the query throws.
			if (cursor != null && cursor.getCount() > 0) {
				validacion = true;
			}
			if (cursor != null)
				cursor.close();

		} catch (Exception e) {
			String error = e.toString();
		}

		closeDB();
		return validacion;
	}

	public boolean ValidarSucursal(int id) {
		lista.clear();
        openReadableDB();
		boolean validacion = false;
		try {
			// True only when a branch with exactly this _id exists; no column values are read.
			String strSQL = "  SELECT  *  FROM IGET_SUCURSAL "
					+" WHERE _id = "+ id
					+" ORDER BY idinterno ASC ";
			Cursor cursor = cx.rawQuery(strSQL, null);
			if (cursor != null && cursor.getCount() > 0) {
				validacion = true;
			}
			if (cursor != null)
				cursor.close();

		} catch (Exception e) {
			String error = e.toString();
		}

		closeDB();
		return validacion;
	}

}
