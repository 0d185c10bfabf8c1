/*
 * Keeps user records in the IGET_USUARIO table through DBH, as _eUsuarios_iget objects. Each
 * method opens a handle in the shared database field and runs one statement. insertar reports
 * errors with a Toast, verTodos rethrows them, and the other methods turn them into false.
 * ValidarUsuario and ValidarToken answer whether any user is stored and whether one holds a given
 * token.
 */
package com.example.appic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.util.ArrayList;

public class _daoUsuario_app {
    private DBH dbHelper;
    private SQLiteDatabase database;
    Context context;
    _eUsuarios_iget usuario;
    ArrayList<_eUsuarios_iget> lista = new ArrayList<>();

    public _daoUsuario_app(Context context) {
        this.context = context;
        dbHelper = new DBH(context);
    }

    private void openWriteableDB() {
        database = dbHelper.getWritableDatabase();
    }

    private void openReadableDB() {
        database = dbHelper.getReadableDatabase();
    }

    private void closeDB() {
        if (database != null)
            database.close();
    }

    /**
     * Stores id, username, email and token, returning true only for a positive row id from insert.
     * On an exception a long Toast shows the error text, so this must run on a thread that can
     * show a Toast, normally the main thread.
     */
    public boolean insertar(_eUsuarios_iget usuario) {
        this.openWriteableDB();
        Boolean bolResultado = false;
        try {
            ContentValues contenedor = new ContentValues();
            contenedor.put("_id", usuario.getId());
            contenedor.put("_username", usuario.getUsername());
            contenedor.put("_email", usuario.getEmail());
            contenedor.put("_token", usuario.getToken());

            if (database.insert("IGET_USUARIO", null, contenedor) >0)
                bolResultado = true;
        } catch (Exception e) {
            String ex = e.toString();
            ex.toString();
            Toast.makeText(context, "ERROR al insertar : "+ ex, Toast.LENGTH_LONG).show();
        }
        this.closeDB();
        return bolResultado;
    }

    /**
     * Rewrites username, email and token of the row whose _id equals the argument, without
     * changing the _id itself; false when no row matched or the update threw.
     */
    public boolean editar(int _id, _eUsuarios_iget usuario) {
        this.openWriteableDB();
        Boolean bolResultado = false;
        try {
            ContentValues contenedor = new ContentValues();
            contenedor.put("_username", usuario.getUsername());
            contenedor.put("_email", usuario.getEmail());
            contenedor.put("_token", usuario.getToken());

            if (database.update("IGET_USUARIO", contenedor, " _id=" + _id, null) >0)
                bolResultado = true;
        } catch (Exception e) {
            String ex = e.toString();
            ex.toString();
        }
        return bolResultado;
    }

    /**
     * Returns all users ordered by _idinterno as a fresh copy of lista, so a list already handed
     * out is not changed by later calls. A query error closes the handle and is rethrown as
     * RuntimeException.
     */
    public ArrayList<_eUsuarios_iget> verTodos() {
        lista.clear();
        this.openReadableDB();
        try {
            String strSQL = "  SELECT  *  FROM IGET_USUARIO   ORDER BY _idinterno ASC ";
            Cursor cursor = database.rawQuery(strSQL, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // Five values by position: indices 0 and 1 as ints and 2 to 4 as strings,
                    // matching the five-argument _eUsuarios_iget constructor.
                    lista.add(new _eUsuarios_iget(cursor.getInt(0),cursor.getInt(1),cursor.getString(2),cursor.getString(3),cursor.getString(4)));
                } while (cursor.moveToNext());
            }
            if (cursor != null)
                cursor.close();
        }catch (Exception e) {
            String ex = e.toString();
            ex.toString();
            this.closeDB();
            throw new RuntimeException(e);
        }
        this.closeDB();
        return new ArrayList<>(lista);
    }

    /**
     * True as soon as the table holds any row, whatever its contents.
     */
    public  boolean ValidarUsuario(){
        lista.clear();
        this.openReadableDB();
        boolean validacion = false;
        try {
            String strSQL = "  SELECT  *  FROM IGET_USUARIO   ";
            Cursor cursor = database.rawQuery(strSQL, null);
            if (cursor != null && cursor.getCount() > 0) {
                validacion = true;
            }
            if (cursor != null)
                cursor.close();
        }catch (Exception e) {
            String ex = e.toString();
            ex.toString();
        }
        this.closeDB();
        return  validacion;
    }

    public  boolean ValidarToken(String _token){
        lista.clear();
        this.openReadableDB();
        boolean validacion = false;
        try {
            // token bound as a parameter instead of concatenated into the SQL
            String strSQL = "  SELECT  *  FROM IGET_USUARIO   WHERE _token = ? ";
            // String.valueOf turns a null token into the text "null", so ValidarToken(null) runs
            // without throwing and matches only a row storing that literal text.
            Cursor cursor = database.rawQuery(strSQL, new String[]{String.valueOf(_token)});
            if (cursor != null && cursor.getCount() > 0) {
                validacion = true;
            }
            if (cursor != null)
                cursor.close();
        }catch (Exception e) {
            String ex = e.toString();
            ex.toString();
        }
        this.closeDB();
        return  validacion;
    }
}
