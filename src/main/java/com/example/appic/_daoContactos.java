/*
 * Loads every contact whose idEstatus is not 2 into _eContactos objects in _id order, opening a
 * readable connection and closing it before returning.
 */
package com.example.appic;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Lee el catálogo de contactos CT_CONTACTOS (con los datos capturados en la flota) sin los de
 * estatus 2.
 */
public class _daoContactos {

    private SQLiteDatabase db;
    private DBH dbHelper;
    /**
     * Cleared and refilled by each verTodos call, so earlier results change too.
     */
    ArrayList<_eContactos> lista = new ArrayList<_eContactos>();
    Context context;

    public _daoContactos(Context c) {
        context = c;
        dbHelper = new DBH(context);
    }

    private void openReadableDB() {
        db = dbHelper.getReadableDatabase();
    }

    private void closeDB() {
        if (db != null)
            db.close();
    }

    public ArrayList<_eContactos> verTodos() {
        lista.clear();
        openReadableDB();
        // Columns are read by position, so the SELECT order must match the constructor arguments.
        Cursor cursor = db.rawQuery(" SELECT _id, Contacto_es_ES, Contacto_en_US, Nombre, Email, Telefono, Puesto, idEstatus"
                + " FROM CT_CONTACTOS WHERE idEstatus <> ? ORDER BY _id ", new String[]{"2"});
        // The cursor starts before the first row, so moveToNext reads every row and an empty table
        // gives an empty list.
        while (cursor.moveToNext()) {
            lista.add(new _eContactos(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getInt(7)));
        }
        cursor.close();
        closeDB();
        return lista;
    }
}
