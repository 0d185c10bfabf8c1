/*
 * Reads and writes user records in the IGET_USUARIO table through DBH, as _eUsuarios_iget objects,
 * and looks users up by token or email. Each method opens a handle in the shared database field
 * for one statement. insertar and obtenerToken report errors with a Toast, verTodos rethrows them,
 * and the rest fall back to false. obtenerToken reads the first matching row without checking the
 * count, so a missing email is handled through its catch.
 */
package com.example.appic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.util.ArrayList;

public class _daoUsuario_iget {
    private DBH dbHelper;
    private SQLiteDatabase database;
    Context context;
    _eUsuarios_iget usuario;
    ArrayList<_eUsuarios_iget> lista = new ArrayList<>();

    public _daoUsuario_iget(Context context) {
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
     * Adds a row with id, username, email and token; true only when insert returns a positive row
     * id. An exception shows a long Toast with its text, which needs a thread able to show one.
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
     * Changes username, email and token of the row matched by _id without touching the key; false
     * when nothing matched or the update threw.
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
     * Returns all users ordered by _idinterno in a new list copied from lista, so callers keep
     * their result across later calls. Errors close the handle and propagate as RuntimeException.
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
                    // Indices 0 and 1 are read as ints and 2 to 4 as strings, by position in
                    // SELECT *, so the table's column order must line up with the five-argument
                    // constructor.
                    lista.add(new _eUsuarios_iget(cursor.getInt(0),cursor.getInt(1),cursor.getString(2),cursor.getString(3),cursor.getString(4)));
                } while (cursor.moveToNext());
            }
            if (cursor != null) cursor.close();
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
     * True when at least one user row exists, regardless of its values.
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
            if (cursor != null) cursor.close();
        }catch (Exception e) {
            String ex = e.toString();
            ex.toString();
        }
        this.closeDB();
        return  validacion;
    }

    /**
     * True when some row's _token equals the argument exactly; a null argument is bound as the
     * text "null" by String.valueOf.
     */
    public  boolean ValidarToken(String _token){
        lista.clear();
        this.openReadableDB();
        boolean validacion = false;
        try {
            // token bound as a parameter instead of concatenated into the SQL
            String strSQL = "  SELECT  *  FROM IGET_USUARIO   WHERE _token = ? ";
            Cursor cursor = database.rawQuery(strSQL, new String[]{String.valueOf(_token)});
            if (cursor != null && cursor.getCount() > 0) {
                validacion = true;
            }
            if (cursor != null) cursor.close();
        }catch (Exception e) {
            String ex = e.toString();
            ex.toString();
        }
        this.closeDB();
        return  validacion;
    }

    /**
     * True when a row's _email equals the argument as bound text, so case and surrounding spaces
     * must match the stored value.
     */
    public boolean ValidarUsuarioIGET(String _mail) {
        lista.clear();
        this.openReadableDB();
        boolean validacion = false;
        try {
            String strSQL = "  SELECT  *  FROM IGET_USUARIO   WHERE _email = ? ";
            Cursor cursor = database.rawQuery(strSQL, new String[]{String.valueOf(_mail)});
            if (cursor != null && cursor.getCount() > 0) {
                validacion = true;
            }
            if (cursor != null) cursor.close();
        }catch (Exception e) {
            String ex = e.toString();
            ex.toString();
        }
        this.closeDB();
        return  validacion;
    }

    /**
     * Returns the token of the first row with this email. With no match, getString on the empty
     * cursor throws, the catch shows a Toast, and the empty string is returned.
     */
    public String obtenerToken (String _correo) {
        String _token = "";
        // Declared before the try so it can be closed after the catch as well; it stays null if
        // rawQuery itself throws.
        Cursor cursor = null;
        this.openReadableDB();
        try {
            String strSQL = "  SELECT  _token  FROM IGET_USUARIO  WHERE _email = ? ";
            cursor = database.rawQuery(strSQL, new String[]{String.valueOf(_correo)});
            cursor.moveToFirst();
            _token = cursor.getString( 0 );
        }catch (Exception e) {
            String ex = e.toString();
            ex.toString();
            Toast.makeText(context, "Error: "+ ex, Toast.LENGTH_LONG).show();
        }
        if (cursor != null) cursor.close();
        this.closeDB();
        return _token;
    }
}
