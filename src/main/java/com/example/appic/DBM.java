package com.example.appic;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Runs plain SQL on APPIC.db through DBH: RegresaRegistros for queries, ABC for inserts, updates
 * and deletes.
 */
public class DBM {

    private DBH helper;
    private SQLiteDatabase db;

    public DBM(Context context) {
        helper = new DBH(context);
        db = helper.getWritableDatabase();
    }

    public Cursor RegresaRegistros(String sql) {
        return db.rawQuery(sql, null);
    }

    public void ABC(String sql) {
        db.execSQL(sql);
    }
}
