/*
 * Reads and writes IGET_INSPECCION rows through a DBH helper, with the row _id supplied by the
 * caller rather than generated. Each public method opens a connection into the shared database
 * field before running its statement. Each row carries two flags. _status is set to 2 by eliminar,
 * and the listings keep only rows where it is 1. _status_enviado is set to 1 by enviar and reset
 * to 0 by editar. obtenerFolio derives a next _id from a numeric prefix built from its argument.
 */
package com.example.appic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class _daoInspecciones_iget {
    Context context;

    private SQLiteDatabase database;
    private DBH dbHelper;

    _eUnidades_iget unidad;

    /**
     * Shared result list, cleared and refilled by both verTodos and verTodosPorUnidad, so calling
     * one replaces the contents of a list the other returned earlier.
     */
    ArrayList<_eInspecciones_iget> lista = new ArrayList<>();

    public _daoInspecciones_iget(Context context) {
        this.context = context;
        dbHelper = new DBH(context);

    }

    private void openWriteableDB(){
        database = dbHelper.getWritableDatabase();
    }
    private void openReadableDB(){
        database = dbHelper.getReadableDatabase();
    }
    private void closeDB(){
        if(database!= null){
            database.close();
        }
    }

    //DE AQUI PARA ABAJO SON PARTES PRINCIPALES PARA LOAD,UPDATE,INSERT Y


    public boolean insertar(_eInspecciones_iget einspecciones_iget) {
        openWriteableDB();
        Boolean bolResultado = false;
        try {

            ContentValues contenedor = new ContentValues();
            // insertar writes _id from the entity, so the key is chosen by the caller rather than
            // the table. Success is judged by insert returning a row id above 0.
            contenedor.put("_id",einspecciones_iget.getId());
            contenedor.put("_medicion",einspecciones_iget.getMedicion());
            contenedor.put("_status",einspecciones_iget.getStatus());
            contenedor.put("_idunidad",einspecciones_iget.getIdunidad());
            contenedor.put("_kilometraje",einspecciones_iget.getKilometraje());
            contenedor.put("_fecha",einspecciones_iget.getFecha());
            contenedor.put("_status_enviado",einspecciones_iget.getStatus_enviado());


            // Ejecuta sentencia SQL para insertar el registro
            if (database.insert("IGET_INSPECCION", null, contenedor) > 0) bolResultado = true;

        } catch (Exception ex) {
            ex.toString();
            closeDB();
        }

        return bolResultado;

    }




    public boolean eliminar(int id) {

        openWriteableDB();

        Boolean bolResultado = false;

        try {

            ContentValues contenedor = new ContentValues();
            // Soft delete: _status 2 takes the row out of verTodos and verTodosPorUnidad, which
            // keep only _status 1. verUno filters only on _id and still returns it.
            contenedor.put("_status", 2);
            if (database.update("IGET_INSPECCION", contenedor, " _id=" + id, null) > 0)
                bolResultado = true;

        } catch (Exception ex) {

            ex.toString();

        }

        return bolResultado;
    }

    public boolean enviar(int idinspeccion) {

        openWriteableDB();

        Boolean bolResultado = false;

        try {

            ContentValues contenedor = new ContentValues();
            // Marks one row as sent by setting _status_enviado to 1. False means no row had
            // idinspeccion as its _id, or the update threw.
            contenedor.put("_status_enviado", 1);
            if (database.update("IGET_INSPECCION", contenedor, " _id=" + idinspeccion, null) > 0)
                bolResultado = true;

        } catch (Exception ex) {

            ex.toString();

        }

        return bolResultado;
    }

    /**
     * Updates only _medicion, _kilometraje and _fecha on the row with the given id, leaving
     * _status and _idunidad as stored. The entity's own id is not used; the id argument selects
     * the row.
     */
    public boolean editar(int id,_eInspecciones_iget inspeccion) {

        openWriteableDB();

        Boolean bolResultado = false;

        try {


            ContentValues contenedor = new ContentValues();


            contenedor.put("_medicion",inspeccion.getMedicion());
            contenedor.put("_kilometraje",inspeccion.getKilometraje());
            contenedor.put("_fecha",inspeccion.getFecha());
            // Resetting _status_enviado to 0 marks an edited row as not sent again, so enviar must
            // run again to set it back to 1.
            contenedor.put("_status_enviado",0);

            // Ejecuta sentencia SQL para actualizar el registro
            if (database.update("IGET_INSPECCION", contenedor, " _id=" + id, null) > 0)
                bolResultado = true;


        } catch (Exception ex) {

            ex.toString();

        }

        return bolResultado;

    }



    /**
     * Lists rows with _status 1 into the shared list, highest idInterno first. An empty table
     * gives an empty list.
     */
    public ArrayList<_eInspecciones_iget> verTodos() {

        lista.clear();
        openReadableDB();
        Cursor cursor = null;

        try {
            String strSQL = "  SELECT  * " +
                    " FROM IGET_INSPECCION "+
                    "WHERE _status=1 " +
                    " ORDER BY idInterno DESC ";

            cursor = database.rawQuery(strSQL, null);
            if ((cursor != null) && (cursor.getCount() > 0)) {
                cursor.moveToFirst();
                do {
                    // Reading starts at index 1, so the first column returned by SELECT * is not
                    // mapped. The entity is built from the next seven columns in table order.
                    lista.add(
                            new _eInspecciones_iget(
                                    cursor.getInt(1),//id
                                    cursor.getString(2),//medicion
                                    cursor.getInt(3),//status
                                    cursor.getInt(4),//idunidad
                                    cursor.getInt(5),//kilometraje
                                    cursor.getString(6),//fecha
                                    cursor.getInt(7) //status_enviado
                            )
                    );
                } while (cursor.moveToNext());
            }

        } catch (Exception ex) {
            ex.toString();
        }
        if (cursor != null) cursor.close();
        closeDB();
        return lista;
    }

    /**
     * Same as verTodos with an added _idunidad match. idunidad is concatenated as an int, so only
     * a whole number reaches the SQL.
     */
    public ArrayList<_eInspecciones_iget> verTodosPorUnidad(int idunidad) {

        lista.clear();
        openReadableDB();
        Cursor cursor = null;

        try {
            String strSQL = "  SELECT  * " +
                    " FROM IGET_INSPECCION "+
                    "WHERE _status=1 AND _idunidad = " + idunidad+
                    " ORDER BY idInterno DESC ";

            cursor = database.rawQuery(strSQL, null);
            if ((cursor != null) && (cursor.getCount() > 0)) {
                cursor.moveToFirst();
                do {
                    lista.add(
                            new _eInspecciones_iget(
                                    cursor.getInt(1),//id
                                    cursor.getString(2),//medicion
                                    cursor.getInt(3),//status
                                    cursor.getInt(4),//idunidad
                                    cursor.getInt(5),//kilometraje
                                    cursor.getString(6),//fecha
                                    cursor.getInt(7) //status_enviado
                            )
                    );
                } while (cursor.moveToNext());
            }

        } catch (Exception ex) {
            ex.toString();
        }
        if (cursor != null) cursor.close();
        closeDB();
        return lista;
    }

    /**
     * Returns the row with this _id. If none exists, moveToFirst finds no row, the first getInt
     * throws, and the caller gets the entity built by the no-argument constructor at the start.
     */
    public _eInspecciones_iget verUno(int id) {
        _eInspecciones_iget _inspeccion = new _eInspecciones_iget();
        openReadableDB();
        Cursor cursor = null;

        try {
            // If several rows share this _id, ORDER BY idInterno DESC makes the one with the
            // highest idInterno the row that is read.
            String strSQL = "  SELECT  * " +
                    " FROM IGET_INSPECCION " +
                    "WHERE _id = " + id+
                    " ORDER BY idInterno DESC ";

            cursor = database.rawQuery(strSQL, null);
            cursor.moveToFirst();

             _inspeccion= new _eInspecciones_iget(
                     cursor.getInt(1),//id
                     cursor.getString(2),//medicion
                     cursor.getInt(3),//status
                     cursor.getInt(4),//idunidad
                     cursor.getInt(5),//kilometraje
                     cursor.getString(6),//fecha
                     cursor.getInt(7) //status_enviado
            );


        } catch (Exception ex) {
            ex.toString();
        }
        if (cursor != null) cursor.close();
        closeDB();
        return _inspeccion;
    }

    /**
     * Computes the next folio from a seed (callers pass today's date, yyyyMMdd). The first folio is
     * the seed followed by "00"; after that it is the highest _id from there on, plus one, so a
     * day's hundredth folio carries on past ...99 instead of repeating. Example: a last folio of
     * 2024031505 gives 2024031506.
     */
    public int obtenerFolio(int idunidad) {
        int _folio=0;
        openReadableDB();
        Cursor cursor = null;

        try {
            String strSQL = "  SELECT  _id " +
                    " FROM IGET_INSPECCION " +
                    "WHERE _id >= ? " +
                    " ORDER BY _id DESC LIMIT 1";

            // The bound is the text of idunidad followed by "00". For example, idunidad 7 gives
            // "700", and with no row at or above it the else branch returns
            // Integer.parseInt("700") = 700.
            cursor = database.rawQuery(strSQL, new String[]{idunidad + "00"});
            cursor.moveToFirst();


            // The row count decides between continuing after the highest _id found and starting
            // the series at the bound itself.
            if ((cursor != null) && (cursor.getCount() > 0)) {
                    _folio = cursor.getInt(0) + 1;

            }else
            {
                // Sin registros: el folio inicial es el id seguido de "00"
                String ID = String.valueOf(idunidad);
                ID=ID+"00";
                _folio = Integer.parseInt(ID);

            }

        } catch (Exception ex) {
            // Any failure, including a NumberFormatException when idunidad followed by "00" passes
            // the int range (idunidad 30000000 builds 3000000000), leaves _folio at 0.
            ex.toString();
        }
        if (cursor != null) cursor.close();
        closeDB();
        // Devuelve valores
        return _folio;
    }
}
