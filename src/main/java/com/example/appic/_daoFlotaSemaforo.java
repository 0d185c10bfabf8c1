package com.example.appic;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Reads fleets from FLOTA for the renovator in Global.IDUSUARIO; only verTodos and verUno touch
 * the database.
 */
public class _daoFlotaSemaforo {
    // Ultimo registro obtenido con verUno
    _eFlota ultimo;

    // Creamos variables que nos serviran mas adelante
    // para las operaciones necesarias en la BD
    private SQLiteDatabase db;
    ArrayList<_eFlota> lista = new ArrayList<>();
    Context contexto;
    private DBH dbHelper;

    // En el constructor recibimos el contexto
    public _daoFlotaSemaforo(Context ctx) {
        this.contexto = ctx;
        dbHelper = new DBH(contexto);
    }

    // Abrimos la base de datos para escritura
    // y asignamos la referencia a db
    private void openWriteableDB()
    {
        db = dbHelper.getWritableDatabase();
    }

    // Abrimos la base de datos para sólo lectura
    // y asignamos la referencia a db
    private void openReadableDB() {
        db = dbHelper.getReadableDatabase();
    }

    // Cerramos la conexión abierta con la BD
    private void closeDB() {
        if (db != null)
            db.close();
    }

    public boolean insertar(_eFlota entidad) {
        Boolean bolResultado = false;


        return bolResultado;
    }

    public boolean eliminar(int id) {
        Boolean bolResultado = false;

        return bolResultado;
    }

    public boolean editar(_eFlota entidad) {
        Boolean bolResultado = false;


        return bolResultado;
    }



    /**
     * The shared list is cleared and refilled in place; it comes back empty when no fleet matches.
     */
    public ArrayList<_eFlota> verTodos() {
        // Borramos la lista
        lista.clear();

        // Abrimos la conexion con la base de datos
        openReadableDB();
        // Returns one row per IdRenovadorBD, _id and Empresa, ordered by Empresa, without
        // idEstatus 2. idFlotaBD is outside GROUP BY, and SQLite takes its value from one row of
        // each group.
        String strSQL =" SELECT  F._id, F.Empresa, F.idFlotaBD " +
                " FROM FLOTA F  " +
                " WHERE F.IdRenovadorBD ="+ Global.IDUSUARIO +
                " AND F.idEstatus<>2" +
                " GROUP BY F.IdRenovadorBD,F._id,F.Empresa" +
                " ORDER BY F.Empresa" ;

        Cursor cursor = db.rawQuery(strSQL, null);

        // Nos aseguramos de que existe al menos un registro
        if (cursor != null && cursor.getCount() > 0) {
            // Recorremos el cursor hasta que no
            // haya registros
            cursor.moveToFirst();
            do {
                // Creamos el objeto y lo
                // añadimos al final de la lista
                lista.add(new _eFlota(cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getInt(2)));
            } while (cursor.moveToNext());
        }

        cursor.close();

        // Cerramos la conexion con la BD
        closeDB();

        return lista;
    }

    /**
     * Opens the database for reading and closes it before returning. This query has no idEstatus filter, so
     * positions line up with verTodos only when no fleet here is marked 2.
     */
    public _eFlota verUno (int posicion) {
        // Proporcionamos la sentencia SQL
        String strSQL = " SELECT  F._id, F.Empresa , F.idFlotaBD " +
                " FROM FLOTA F  " +
                " WHERE F.IdRenovadorBD ="+ Global.IDUSUARIO +
                "  GROUP BY F.IdRenovadorBD,F._id,F.Empresa" +
                " ORDER BY F.Empresa" ;

        // Obtenemos el cursor
        openReadableDB();
        Cursor cursor = db.rawQuery(strSQL, null);

        // Obtenemos el registro en la posicion
        // indicada a partir del cursor obtenido
        cursor.moveToPosition(posicion);

        // Creamos el objeto
        ultimo = new _eFlota(cursor.getInt(0),
                cursor.getString(1),
                cursor.getInt(2));
        cursor.close();
        closeDB();
        return ultimo;
    }

    }
