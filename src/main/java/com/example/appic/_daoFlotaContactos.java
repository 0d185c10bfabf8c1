/*
 * Manages fleet contacts: inserts, deletes and edits rows of FLOTA_CONTACTOS, and reads contacts
 * back as _eFlotaContactos objects. Each public method opens a connection through DBH, runs one
 * statement and closes it. Rows are deleted by _ID but edited by the combination of contact,
 * renovator, fleet-database and fleet ids, so the entity passed to editar must carry all four.
 * verTodos reads the CT_CONTACTOS table, while verUno reads FLOTA_CONTACTOS.
 */
package com.example.appic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class _daoFlotaContactos {

    private SQLiteDatabase db;
    private DBH dbHelper;
    /**
     * Reused by verTodos, cleared and refilled on every call.
     */
    ArrayList<_eFlotaContactos> lista = new ArrayList<_eFlotaContactos>();
    Context context;
    _eFlotaContactos current;


    public _daoFlotaContactos(Context c) {
        context = c;
        dbHelper = new DBH(context);
    }

    private void openWriteableDB() {
        db = dbHelper.getWritableDatabase();
    }

    private void openReadableDB() {
        db = dbHelper.getReadableDatabase();
    }


    private void closeDB() {
        if (db != null)
            db.close();
    }


    /**
     * Adds one contact row; returns true when SQLite gives a positive row id and false on the -1
     * it returns for a failed insert.
     */
    public boolean insertar(_eFlotaContactos c) {
        openWriteableDB();
        Boolean bolResultado = false;
        ContentValues contenedor = new ContentValues();

        contenedor.put("idRenovadorBD", c.getIdRenovadorBD());
        contenedor.put("idFlotaBD", c.getIdFlotaBD());

        contenedor.put("idFlota", c.getIdFlota());
        contenedor.put("idContacto", c.getIdContacto());
        contenedor.put("Nombre", c.getNombre());
        contenedor.put("Email", c.getEmail());
        contenedor.put("Telefono", c.getTelefono());
        contenedor.put("Puesto", c.getPuesto());
        contenedor.put("idEstatus", c.getIdEstatus());
        contenedor.put("idUsuario", c.getIdUsuario());

        if (db.insert("FLOTA_CONTACTOS", null, contenedor) > 0)   bolResultado = true;

        closeDB();

        return bolResultado;
    }



    /**
     * Deletes by _ID; returns false when no row has that id.
     */
    public boolean eliminar(int id) {
        openWriteableDB();
        Boolean bolResultado = false;

        if (db.delete("FLOTA_CONTACTOS", "_ID=" + id, null) > 0)
            bolResultado = true;
        closeDB();

        return bolResultado;
    }


    /**
     * Updates name, email, phone, position, status and user of every row matching all four ids
     * taken from c; the ids themselves are never changed, and the method returns true if at least
     * one row changed.
     */
    public boolean editar(_eFlotaContactos c) {
        openWriteableDB();
        Boolean bolResultado = false;

        ContentValues contenedor = new ContentValues();

        contenedor.put("Nombre", c.getNombre());
        contenedor.put("Email", c.getEmail());
        contenedor.put("Telefono", c.getTelefono());
        contenedor.put("Puesto", c.getPuesto());
        contenedor.put("idEstatus", c.getIdEstatus());
        contenedor.put("idUsuario", c.getIdUsuario());



        if (db.update("FLOTA_CONTACTOS", contenedor, "idContacto =" + c.getIdContacto()+" and idRenovadorBD="+ c.getIdRenovadorBD()+ " and idFlotaBD =" +c.getIdFlotaBD() + " and idFlota=" + c.getIdFlota()+ " " , null) >0)
            bolResultado = true;

        closeDB();
        return bolResultado;
    }











    /**
     * Lists contacts whose IdEstatus is not 2, in whatever order SQLite returns them, since the
     * query has no ORDER BY.
     */
    public ArrayList<_eFlotaContactos> verTodos() {

        lista.clear();
        openReadableDB();


        String strSQL = " SELECT FC.* from CT_CONTACTOS FC WHERE FC.IdEstatus<> 2 ";

        Cursor cursor = db.rawQuery(strSQL, null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                // Eleven columns are read by position (ints for 0 to 4, 9 and 10, strings for 5 to
                // 8), so the table's column order must match the constructor's parameter order.
                lista.add(new _eFlotaContactos(cursor.getInt(0), cursor.getInt(1),cursor.getInt(2),cursor.getInt(3),cursor.getInt(4),cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8),cursor.getInt(9),cursor.getInt(10)));
            }
            while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        closeDB();
        return lista;
    }


    /**
     * Builds the contact at row index posicion of FLOTA_CONTACTOS, stores it in current and
     * returns it.
     */
    public _eFlotaContactos verUno(int posicion) {

        openReadableDB();
        String strSQL = "select * from FLOTA_CONTACTOS";
        Cursor cursor = db.rawQuery(strSQL, null);
        try {
            cursor.moveToPosition(posicion);

            // The object is built before finally runs, so closing the cursor and database
            // afterwards does not affect the returned values; an out-of-range posicion makes the
            // reads throw, and finally still closes both.
            return current = new _eFlotaContactos(cursor.getInt(0), cursor.getInt(1),cursor.getInt(2), cursor.getInt(3), cursor.getInt(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8),cursor.getInt(9),cursor.getInt(10));
        } finally {
            cursor.close();
            closeDB();
        }

    }
}
