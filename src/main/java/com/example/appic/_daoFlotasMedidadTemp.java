package com.example.appic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Works on FLOTA_MEDIDAS_TEMP, where a row is keyed by _id together with idTipoLlanta and
 * idPosicionLlanta, so one _id can appear several times. A TipoOperacion of 'D' hides a row from
 * verTodos.
 */
public class _daoFlotasMedidadTemp {
    // Ultimo registro obtenido con verUno
    _eFlotaMedidasTemp ultimo;

    // Creamos variables que nos serviran mas adelante
    // para las operaciones necesarias en la BD
    private SQLiteDatabase db;
    ArrayList<_eFlotaMedidasTemp> lista = new ArrayList<>();
    Context contexto;
    private DBH dbHelper;

    // En el constructor recibimos el contexto
    public _daoFlotasMedidadTemp(Context ctx) {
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

    public boolean insertar(_eFlotaMedidasTemp entidad) {
        openWriteableDB();
        Boolean bolResultado = false;
        ContentValues contenedor = new ContentValues();
        // _id comes from the entity instead of being generated, since it is only part of the key.
        contenedor.put("_id", entidad.getId());
        contenedor.put("MedidaLlanta", entidad.getMedidaLlanta());
        contenedor.put("idTipoLlanta", entidad.getIdTipoLlanta());
        contenedor.put("TipoLlanta", entidad.getTipoLlanta());
        contenedor.put("idPosicionLlanta", entidad.getIdPosicionLlanta());
        contenedor.put("PosicionLlanta", entidad.getPosicionLlanta());
        contenedor.put("Precio", entidad.getPrecio());
        contenedor.put("Profundidad", entidad.getProfundidad());
        contenedor.put("Retiro", entidad.getRetiro());
        contenedor.put("Preciomm", entidad.getPreciomm());
        contenedor.put("TipoOperacion", entidad.getTipoOperacion());

        // insert returns -1 on failure; only a positive row id counts as success.
        if (db.insert("FLOTA_MEDIDAS_TEMP", null, contenedor) > 0) {
            bolResultado = true;
        }

        closeDB();
        return bolResultado;
    }

    public boolean eliminar(int id, int idTipo, int idPosicion) {
        openWriteableDB();
        Boolean bolResultado = false;
        // The column is written _ID here and _id elsewhere; SQLite matches column names without
        // regard to case.
        if(db.delete("FLOTA_MEDIDAS_TEMP", "_ID=" + id +
                        " and idTipoLlanta=" + idTipo +
                        " and idPosicionLlanta = "+ idPosicion,
                null) > 0)
            bolResultado = true;
        closeDB();
        return bolResultado;
    }

    // ==( Modifica Normalmente )==============================================
    public boolean editar(_eFlotaMedidasTemp entidad) {
        openWriteableDB();
        Boolean bolResultado = false;

        // Only the value columns and TipoOperacion change; the three key columns stay as they are.
        ContentValues contenedor = new ContentValues();
        contenedor.put("Precio", entidad.getPrecio());
        contenedor.put("Profundidad", entidad.getProfundidad());
        contenedor.put("Retiro", entidad.getRetiro());
        contenedor.put("Preciomm", entidad.getPreciomm());
        contenedor.put("TipoOperacion", entidad.getTipoOperacion());

        if(db.update("FLOTA_MEDIDAS_TEMP", contenedor, "_id=" + entidad.getId()+
                        " AND idTipoLlanta =" + entidad.getIdTipoLlanta() +
                        " AND idPosicionLlanta = "+ entidad.getIdPosicionLlanta()  ,null) > 0)

            bolResultado = true;
        closeDB();
        return bolResultado;
    }


    // ==( Edita Logicamente )==============================================
    public boolean editareliminar(_eFlotaMedidasTemp entidad) {
        openWriteableDB();
        Boolean bolResultado = false;

        // Writes whatever TipoOperacion the entity carries. A 'D' here hides the row from
        // verTodos, while verTodosRegistros still returns it.
        ContentValues contenedor = new ContentValues();
        contenedor.put("TipoOperacion", entidad.getTipoOperacion());

        if(db.update("FLOTA_MEDIDAS_TEMP", contenedor, "_id=" + entidad.getId()+
                " AND idTipoLlanta =" + entidad.getIdTipoLlanta() +
                " AND idPosicionLlanta = "+ entidad.getIdPosicionLlanta()  ,null) > 0)

            bolResultado = true;
        closeDB();
        return bolResultado;
    }



    public ArrayList<_eFlotaMedidasTemp> verTodos() {
        // Borramos la lista
        this.lista.clear();
        // Abrimos la conexion con la base de datos
        openReadableDB();
        // Proporcionamos la sentencia SQL
        String strSQL = "select DISTINCT _id," +
                "medidaLlanta," +
                "idTipoLlanta, " +
                "tipoLlanta," +
                "idposicionllanta, " +
                "posicionLlanta," +
                "Precio," +
                "Profundidad,"+
                "Retiro,"+
                "Preciomm,"+
                "TipoOperacion from FLOTA_MEDIDAS_TEMP  WHERE TipoOperacion<>'D'  ";

        Cursor cursor = db.rawQuery(strSQL, null);

        // Nos aseguramos de que existe al menos un registro
        if (cursor != null && cursor.getCount() > 0) {
            // Recorremos el cursor hasta que no
            // haya registros
            cursor.moveToFirst();
            // Columns are read in the order of the SELECT list: Precio and Preciomm as text,
            // Profundidad and Retiro as integers.
            do {
                // Creamos el objeto y lo
                // añadimos al final de la lista
                this.lista.add(new _eFlotaMedidasTemp(cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getInt(2),
                        cursor.getString(3),
                        cursor.getInt(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getInt(7),
                        cursor.getInt(8),
                        cursor.getString(9),
                        cursor.getString(10)));
            } while (cursor.moveToNext());
        }

        if (cursor != null)
            cursor.close();

        // La conexion queda abierta
        return this.lista;
    }


    /**
     * Same as verTodos, but returns every row, including those with TipoOperacion 'D'. The shared
     * list is refilled in place, and the connection stays open after return.
     */
    public ArrayList<_eFlotaMedidasTemp> verTodosRegistros() {
        // Borramos la lista
        this.lista.clear();

        // Abrimos la conexion con la base de datos
        openReadableDB();

        // Proporcionamos la sentencia SQL
        String strSQL = "select DISTINCT _id," +
                "medidaLlanta," +
                "idTipoLlanta, " +
                "tipoLlanta," +
                "idposicionllanta, " +
                "posicionLlanta," +
                "Precio," +
                "Profundidad,"+
                "Retiro,"+
                "Preciomm,"+
                "TipoOperacion from FLOTA_MEDIDAS_TEMP   ";
        Cursor cursor = db.rawQuery(strSQL, null);

        // Nos aseguramos de que existe al menos un registro
        if (cursor != null && cursor.getCount() > 0) {
            // Recorremos el cursor hasta que no
            // haya registros
            cursor.moveToFirst();
            do {
                // Creamos el objeto y lo
                // añadimos al final de la lista
                this.lista.add(new _eFlotaMedidasTemp(cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getInt(2),
                        cursor.getString(3),
                        cursor.getInt(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getInt(7),
                        cursor.getInt(8),
                        cursor.getString(9),
                        cursor.getString(10)));
            } while (cursor.moveToNext());
        }

        if (cursor != null)
            cursor.close();

        return this.lista;
    }

    /**
     * Opens db for reading and leaves it open, like verTodos. The SELECT * indices
     * follow the table's column order, skipping the display texts, and a position past the end
     * makes the reads throw.
     */
    public _eFlotaMedidasTemp verUno (int posicion) {
        // Proporcionamos la sentencia SQL
        String strSQL = "select * from FLOTA_MEDIDAS_TEMP";

        // Obtenemos el cursor
        openReadableDB();
        Cursor cursor = db.rawQuery(strSQL, null);

        // Obtenemos el registro en la posicion
        // indicada a partir del cursor obtenido
        cursor.moveToPosition(posicion);

        // Creamos el objeto
        ultimo = new _eFlotaMedidasTemp(cursor.getInt(0),
                cursor.getInt(2),
                cursor.getInt(4),
                cursor.getString(6),
                cursor.getInt(7),
                cursor.getInt(8),
                cursor.getString(9),
                cursor.getString(10));
        cursor.close();
        return ultimo;
    }

    }
