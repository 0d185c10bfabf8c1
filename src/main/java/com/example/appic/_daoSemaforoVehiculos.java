package com.example.appic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Data access for SEMAFORO_PARQUEVEHICULAR. Each method opens the database through DBH itself, and
 * verTodos returns the shared field list.
 */
public class _daoSemaforoVehiculos {
	_eSemaforoVehiculos c;
	Context ct;
	private DBH dbHelper;
	private SQLiteDatabase cx;
	ArrayList<_eSemaforoVehiculos> lista = new ArrayList<_eSemaforoVehiculos>();

	public _daoSemaforoVehiculos(Context c) {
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

	public boolean insertar(_eSemaforoVehiculos c) {

		openWriteableDB();
		Boolean bolResultado = false;
		// Obtenemos el conetenedor para poder insetar en la base de datos
		try {
			ContentValues contenedor = new ContentValues();
			contenedor.put("idRenovador", c.getIdRenovador());
			contenedor.put("idFlotaBD", c.getIdFlotaBD());
			contenedor.put("idFlota", c.getIdFlota());
			contenedor.put("idParqueVehicular", c.getIdParqueVehicular());
			contenedor.put("NoEconomico", c.getNoEconomico());
			contenedor.put("idMedida", c.getIdMedida());
			contenedor.put("idEstatus", c.getIdEstatus());
			contenedor.put("idDisp", c.getIdDisp());

			// Insertamos y obtenemos el numero de lineas que se insertaron
			double filasInsertadas = cx.insert("SEMAFORO_PARQUEVEHICULAR", null,
					contenedor);

			// insert returns the new row id, or -1 when the row was not written, so any positive
			// value means success.
			if (filasInsertadas > 0) {
				bolResultado = true;

			}
		} catch (Exception e) {
			// On any exception the result stays false.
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
			// Rows are never removed: idEstatus 2 marks them deleted, and verTodos skips them with
			// idEstatus<>2.
			contenedor.put("idEstatus", "2");
			// Insertamos y obtenemos el numero de lineas que se insertaron
			int filasAfectadas = cx.update("SEMAFORO_PARQUEVEHICULAR", contenedor,
					" _id=" + _id, null);
			if (filasAfectadas > 0) {
				bolResultado = true;
			}
		} catch (Exception e) {
			String error = e.toString();
		}
		return bolResultado;
	}

	public boolean editar(_eSemaforoVehiculos c) {
		openWriteableDB();
		Boolean bolResultado = false;
		// Obtenemos el conetenedor para poder insetar en la base de datos
		try {
			// Only the vehicle, economic number and measure change. The row must match the
			// renovator, both fleet ids and _id, or no rows update and false is returned.
			ContentValues contenedor = new ContentValues();
			contenedor.put("idParqueVehicular", c.getIdParqueVehicular());
			contenedor.put("NoEconomico", c.getNoEconomico());
			contenedor.put("idMedida", c.getIdMedida());
			// Insertamos y obtenemos el numero de lineas que se insertaron
			int filasAfectadas = cx.update("SEMAFORO_PARQUEVEHICULAR", contenedor,
					" idRenovador=" + c.getIdRenovador() + " and idFlotaBD =" +
							c.getIdFlotaBD() + " and idFlota =" + c.getIdFlota() +
							" and _id=" + c.getId(), null);
			if (filasAfectadas > 0) {
				bolResultado = true;
			}
		} catch (Exception e) {
			String error = e.toString();
		}
		return bolResultado;
	}

	public ArrayList<_eSemaforoVehiculos> verTodos() {
		lista.clear();
        openReadableDB();
        if (Global.IDIOMA.equals("es")) {
            // Spanish
        } else {
            // Default Language English
        }
		// Filtered by the current Global.IDUSUARIO and Global.IDFLOTA. The selected column order
		// must match the constructor arguments below; index 5, NoEconomico, is read as text.
		String strSQL = "  SELECT  SV._id,SV.IdRenovador," +
						"SV.idFlotaBD, SV.idFlota, SV.idParqueVehicular, " +
						"SV.NoEconomico, SV.idMedida, SV.idEstatus, SV.idDisp  FROM SEMAFORO_PARQUEVEHICULAR SV  " +
                        " WHERE SV.IdRenovador =" + Global.IDUSUARIO +
                        " AND SV.idFlota=" + Global.IDFLOTA +
                        "  AND idEstatus<>2 ORDER BY SV._id ASC ";
		Cursor cursor = cx.rawQuery(strSQL, null);
		// With no rows the list stays empty. moveToFirst must run before the do-while reads the
		// first row.
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				lista.add(new _eSemaforoVehiculos(cursor.getInt(0),
						cursor.getInt(1), cursor.getInt(2), cursor
						.getInt(3), cursor.getInt(4), cursor
						.getString(5), cursor.getInt(6), cursor
						.getInt(7), cursor.getInt(8)));
			} while (cursor.moveToNext());
		}

		if (cursor != null)
			cursor.close();
		closeDB();
		return lista;
	}

	/**
	 * posicion is a zero-based row index over the whole table, with no filter, so rows marked with
	 * idEstatus 2 are counted too.
	 */
	public _eSemaforoVehiculos verUno(int posicion) {
		// Se hace una consulta simple
		openReadableDB();
		String strSQL = "select * from SEMAFORO_PARQUEVEHICULAR";

		// Se manda ejecutar la consulta y se obtiene un cursor
		Cursor cursor = cx.rawQuery(strSQL, null);

		// Avisamos mueva a su posicion especifica (0,1,2, etc)
		cursor.moveToPosition(posicion);

		c = new _eSemaforoVehiculos(
				cursor.getInt(0),
				cursor.getInt(1),
				cursor.getInt(2),
                cursor.getInt(3),
				cursor.getInt(4),
				cursor.getString(5),
				cursor.getInt(6),
				cursor.getInt(7),
				cursor.getInt(8));
		cursor.close();
		return c;
	}

}
