package com.example.appic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Each call opens and closes its own connection. Rows are keyed by
 * idParqueVehicular, idRenovadorBD, idFlotaBD and idFlota; editar and editareliminar match on
 * these four.
 */
public class _daoFlotaParqueVehicular {
    // Ultimo registro obtenido con verUno
    _eFlotaParqueVehicular ultimo;

    // Creamos variables que nos serviran mas adelante
    // para las operaciones necesarias en la BD
    private SQLiteDatabase db;
    /**
     * Refilled in place by verTodos, so references returned earlier see the new contents.
     */
    ArrayList<_eFlotaParqueVehicular> lista = new ArrayList<>();
    Context contexto;
    private DBH dbHelper;

    // En el constructor recibimos el contexto
    public _daoFlotaParqueVehicular(Context ctx) {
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

    public boolean insertar(_eFlotaParqueVehicular entidad) {
        openWriteableDB();
        Boolean bolResultado = false;
        ContentValues contenedor = new ContentValues();
        contenedor.put("idRenovadorBD", entidad.getIdRenovadorBD());
        contenedor.put("idFlotaBD", entidad.getIdFlotaBD());
        contenedor.put("idFlota", entidad.getIdFlota());
        contenedor.put("idParqueVehicular", entidad.getIdParqueVehicular());
        contenedor.put("Nivel", entidad.getNivel());
        contenedor.put("Cantidad", entidad.getCantidad());
        contenedor.put("Direccion", entidad.getDireccion());
        contenedor.put("Traccion", entidad.getTraccion());
        contenedor.put("EjeLibre", entidad.getEjeLibre());
        contenedor.put("KmxMes", entidad.getKmxMes());
        // New rows always start with idEstatus 1; unlike the medidas table, no idUsuario is
        // written.
        contenedor.put("idEstatus", "1");

        // insert returns -1 on failure, so only a positive row id counts as success.
        if (db.insert("FLOTA_PARQUEVEHICULAR", null, contenedor) > 0) {
            bolResultado = true;
        }

        closeDB();
        return bolResultado;
    }

    public boolean eliminar(int id) {
        openWriteableDB();
        Boolean bolResultado = false;
        if(db.delete("FLOTA_PARQUEVEHICULAR"/*Tabla*/, "_ID=" + id, null) > 0)
            bolResultado = true;
        closeDB();
        return bolResultado;
    }

    // ==( Modifica Normalmente )==============================================
    public boolean editar(_eFlotaParqueVehicular entidad) {
        openWriteableDB();
        Boolean bolResultado = false;
        ContentValues contenedor = new ContentValues();
        contenedor.put("Nivel", entidad.getNivel());
        contenedor.put("Cantidad", entidad.getCantidad());
        contenedor.put("Direccion", entidad.getDireccion());
        contenedor.put("Traccion", entidad.getTraccion());
        contenedor.put("EjeLibre", entidad.getEjeLibre());
        contenedor.put("KmxMes", entidad.getKmxMes());
        // Only the six value columns change; the four key columns and idEstatus stay as they were.
        // Returns false when no row matches.
        if(db.update("FLOTA_PARQUEVEHICULAR",
                contenedor,
                " idParqueVehicular ="+ entidad.getIdParqueVehicular()+
                " and idRenovadorBD="+ entidad.getIdRenovadorBD() +
                " and idFlotaBD ="+ entidad.getIdFlotaBD() +
                " and idFlota="+ entidad.getIdFlota() +" "
                ,null) > 0)
            bolResultado = true;
        closeDB();
        return bolResultado;
    }

    // ==( Elimina el registro de la base )==============================================
    public boolean editareliminar(_eFlotaParqueVehicular entidad) {
        openWriteableDB();
        Boolean bolResultado = false;
        ContentValues contenedor = new ContentValues();
        contenedor.put("idUsuario", Global.IDUSUARIO);
        // Physical delete of every row matching the four key columns; true when at least one was
        // removed.
        if(db.delete("FLOTA_PARQUEVEHICULAR",
                " " +
                        " idParqueVehicular ="+ entidad.getIdParqueVehicular()+
                        " and idRenovadorBD="+ entidad.getIdRenovadorBD() +
                        " and idFlotaBD ="+ entidad.getIdFlotaBD() +
                        " and idFlota="+ entidad.getIdFlota()
                ,null) > 0)
            bolResultado = true;
        closeDB();
        closeDB();
        return bolResultado;
    }

    public ArrayList<_eFlotaParqueVehicular> verTodos() {
        // Borramos la lista
        lista.clear();

        // Abrimos la conexion con la base de datos
        openReadableDB();

        // Rows with IdEstatus 2, or with NULL, are left out; nothing in this class sets the value
        // 2.
        String strSQL = " SELECT FP.* from " +
                "FLOTA_PARQUEVEHICULAR FP " +
                "WHERE FP.IdEstatus<> 2 ";

        Cursor cursor = db.rawQuery(strSQL, null);

        // Nos aseguramos de que existe al menos un registro
        if (cursor != null && cursor.getCount() > 0) {
            // Recorremos el cursor hasta que no
            // haya más registros
            cursor.moveToFirst();
            // Twelve integer columns are read by position from SELECT FP.*, so the indices follow
            // the table's column order.
            do {
                // Creamos el objeto y lo
                // añadimos al final de la lista
                lista.add(new _eFlotaParqueVehicular(cursor.getInt(0),
                        cursor.getInt(1),
                        cursor.getInt(2),
                        cursor.getInt(3),
                        cursor.getInt(4),
                        cursor.getInt(5),
                        cursor.getInt(6),
                        cursor.getInt(7),
                        cursor.getInt(8),
                        cursor.getInt(9),
                        cursor.getInt(10),
                        cursor.getInt(11)));
            } while (cursor.moveToNext());
        }

        if (cursor != null)
            cursor.close();

        // Cerramos la conexion con la BD
        closeDB();

        return lista;
    }

    /**
     * Opens and closes its own read connection. Positions count every row, with no
     * IdEstatus filter. A position past the end makes moveToPosition return false, and the getInt
     * calls then throw.
     */
    public _eFlotaParqueVehicular verUno (int posicion) {
        // Proporcionamos la sentencia SQL
        String strSQL = "select * from FLOTA_PARQUEVEHICULAR";

        // Obtenemos el cursor
        openReadableDB();
        Cursor cursor = db.rawQuery(strSQL, null);

        // Obtenemos el registro en la posicion
        // indicada a partir del cursor obtenido
        cursor.moveToPosition(posicion);

        // Creamos el objeto
        _eFlotaParqueVehicular elResultado = new _eFlotaParqueVehicular(cursor.getInt(0),
                cursor.getInt(1),
                cursor.getInt(2),
                cursor.getInt(3),
                cursor.getInt(4),
                cursor.getInt(5),
                cursor.getInt(6),
                cursor.getInt(7),
                cursor.getInt(8),
                cursor.getInt(9),
                cursor.getInt(10),
                cursor.getInt(11));
        cursor.close();
        closeDB();
        ultimo = elResultado;
        return elResultado;
    }



    }
