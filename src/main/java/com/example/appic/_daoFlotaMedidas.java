package com.example.appic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Each call opens its own connection through DBH and closes it before returning.
 * Rows are identified by six columns: idMedidaLlanta, idRenovadorBD, idFlotaBD,
 * idFlota, idTipoLlanta and idPosicionLlanta. editar, editareliminar and editareliminar2 all match
 * on this same set.
 */
public class _daoFlotaMedidas {
    // Ultimo registro obtenido con verUno
    _eFlotaMedidas ultimo;

    // Creamos variables que nos serviran mas adelante
    // para las operaciones necesarias en la BD
    private SQLiteDatabase db;
    /**
     * verTodos clears and refills this same list and returns it, so a list obtained from an
     * earlier call changes on the next one.
     */
    ArrayList<_eFlotaMedidas> lista = new ArrayList<>();
    Context contexto;
    private DBH dbHelper;

    // En el constructor recibimos el contexto
    public _daoFlotaMedidas(Context ctx) {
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

    public boolean insertar(_eFlotaMedidas entidad) {
        openWriteableDB();
        Boolean bolResultado = false;
        ContentValues contenedor = new ContentValues();
        contenedor.put("idRenovadorBD", entidad.getIdRenovadorBD());
        contenedor.put("idFlotaBD", entidad.getIdFlotaBD());
        contenedor.put("idFlota", entidad.getIdFlota());
        contenedor.put("idMedidaLlanta", entidad.getIdMedidaLlanta());
        contenedor.put("idTipoLlanta", entidad.getIdTipoLlanta());
        contenedor.put("idPosicionLlanta", entidad.getIdPosicionLlanta());
        contenedor.put("Precio", entidad.getPrecio());
        contenedor.put("Profundidad", entidad.getProfundidad());
        contenedor.put("Retiro", entidad.getRetiro());
        contenedor.put("Preciomm", entidad.getPreciomm());
        // New rows always start with idEstatus 1, so verTodos lists them until editareliminar2
        // marks them with 2.
        contenedor.put("idEstatus", "1");
        // The user is taken from Global.IDUSUARIO, not from the entity.
        contenedor.put("idUsuario", Global.IDUSUARIO);

        // insert returns the new row id, or -1 on failure; only a positive id counts as success.
        if (db.insert("FLOTA_MEDIDAS", null, contenedor) > 0) {
            bolResultado = true;
        }

        closeDB();
        return bolResultado;
    }

    public boolean eliminar(int id) {
        return false;
    }


    // ==( Elimina el registro de la base )==============================================
    public boolean editareliminar(_eFlotaMedidas entidad) {
        openWriteableDB();
        Boolean bolResultado = false;

        ContentValues contenedor = new ContentValues();
        contenedor.put("Precio", entidad.getPrecio());
        contenedor.put("Profundidad", entidad.getProfundidad());
        contenedor.put("Retiro", entidad.getRetiro());
        contenedor.put("Preciomm", entidad.getPreciomm());
        contenedor.put("idUsuario", Global.IDUSUARIO);

        // Physical delete; true when at least one row matching all six key columns was removed.
        if(db.delete("FLOTA_MEDIDAS"," " +
                " idMedidaLlanta="+ entidad.getIdMedidaLlanta() +
                " and idRenovadorBD="+ entidad.getIdRenovadorBD() +
                " and idFlotaBD ="+ entidad.getIdFlotaBD() +
                " and idFlota="+ entidad.getIdFlota() +
                " and idTipoLlanta ="+ entidad.getIdTipoLlanta() +
                " and idPosicionLlanta = "+ entidad.getIdPosicionLlanta()  ,null) > 0)


            bolResultado = true;
        closeDB();
        closeDB();
        return bolResultado;
    }

    // ==( Elimina Logicamente: marca idEstatus = 2 )==============================================
    public boolean editareliminar2(_eFlotaMedidas entidad) {
        openWriteableDB();
        Boolean bolResultado = false;

        // Logical delete: the row stays in the table and only idEstatus changes to 2, which
        // verTodos filters out.
        ContentValues contenedor = new ContentValues();
        contenedor.put("idEstatus", 2 );

        if(db.update("FLOTA_MEDIDAS", contenedor, " " +
                " idMedidaLlanta="+ entidad.getIdMedidaLlanta() +
                " and idRenovadorBD="+ entidad.getIdRenovadorBD() +
                " and idFlotaBD ="+ entidad.getIdFlotaBD() +
                " and idFlota="+ entidad.getIdFlota() +
                " and idTipoLlanta ="+ entidad.getIdTipoLlanta() +
                " and idPosicionLlanta = "+ entidad.getIdPosicionLlanta()  ,null) > 0)
            bolResultado = true;
        closeDB();
        return bolResultado;
    }

    // ==( Modifica Normalmente )==============================================
    public boolean editar(_eFlotaMedidas entidad) {
        openWriteableDB();
        Boolean bolResultado = false;

        // Only the value columns and idUsuario are written; the six key columns are never changed
        // here.
        ContentValues contenedor = new ContentValues();
        contenedor.put("Precio", entidad.getPrecio());
        contenedor.put("Profundidad", entidad.getProfundidad());
        contenedor.put("Retiro", entidad.getRetiro());
        contenedor.put("Preciomm", entidad.getPreciomm());
        contenedor.put("idUsuario", Global.IDUSUARIO);

        // update returns the number of rows changed; zero, when no row matches the key, gives
        // false.
        if(db.update("FLOTA_MEDIDAS", contenedor,
                " idMedidaLlanta="+ entidad.getIdMedidaLlanta() +
                " and idRenovadorBD="+ entidad.getIdRenovadorBD() +
                " and idFlotaBD ="+ entidad.getIdFlotaBD() +
                " and idFlota="+ entidad.getIdFlota() +
                " and idTipoLlanta ="+ entidad.getIdTipoLlanta() +
                " and idPosicionLlanta = "+ entidad.getIdPosicionLlanta()  ,null) > 0)
            bolResultado = true;
        closeDB();
        closeDB();
        return bolResultado;
    }

    public ArrayList<_eFlotaMedidas> verTodos() {
        // Borramos la lista
        lista.clear();

        // Abrimos la conexion con la base de datos
        openReadableDB();

        // The comparison with 2 also drops rows whose IdEstatus is NULL, since a comparison with
        // NULL is never true.
        String strSQL = " SELECT FP.* from " +
                "FLOTA_MEDIDAS FP " +
                "WHERE FP.IdEstatus<> 2 ";

        Cursor cursor = db.rawQuery(strSQL, null);

        // Nos aseguramos de que existe al menos un registro
        if (cursor != null && cursor.getCount() > 0) {
            // Recorremos el cursor hasta que no
            // haya más registros
            cursor.moveToFirst();
            // Columns are read by position from SELECT FP.*, so the indices follow the table's
            // column order. Indices 7 and 10 are read as text and the rest as integers; changing
            // the table layout shifts every index.
            do {
                // Creamos el objeto y lo
                // añadimos al final de la lista
                lista.add(new _eFlotaMedidas(cursor.getInt(0),
                        cursor.getInt(1),
                        cursor.getInt(2),
                        cursor.getInt(3),
                        cursor.getInt(4),
                        cursor.getInt(5),
                        cursor.getInt(6),
                        cursor.getString(7),
                        cursor.getInt(8),
                        cursor.getInt(9),
                        cursor.getString(10),
                        cursor.getInt(11),
                        cursor.getInt(12)));
            } while (cursor.moveToNext());
        }

        if (cursor != null)
            cursor.close();

        // Cerramos la conexion con la BD
        closeDB();

        return lista;
    }

    /**
     * Opens its own read connection and closes it before returning. Positions count
     * all rows, including those with idEstatus 2, so they match verTodos only when no row is
     * marked 2. A position past the end makes moveToPosition return false, and the getInt calls
     * then throw.
     */
    public _eFlotaMedidas verUno (int posicion) {
        // Proporcionamos la sentencia SQL
        String strSQL = "select * from FLOTA_MEDIDAS";

        openReadableDB();

        // Obtenemos el cursor
        Cursor cursor = db.rawQuery(strSQL, null);

        // Obtenemos el registro en la posicion
        // indicada a partir del cursor obtenido
        cursor.moveToPosition(posicion);

        // Creamos el objeto
        ultimo = new _eFlotaMedidas(cursor.getInt(0),
                cursor.getInt(1),
                cursor.getInt(2),
                cursor.getInt(3),
                cursor.getInt(4),
                cursor.getInt(5),
                cursor.getInt(6),
                cursor.getString(7),
                cursor.getInt(8),
                cursor.getInt(9),
                cursor.getString(10),
                cursor.getInt(11),
                cursor.getInt(12));
        cursor.close();
        closeDB();
        return ultimo;
    }

    }
