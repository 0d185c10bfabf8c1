/*
 * Manages the IGET_COMPANIA table: insert, update and delete by _id, a full listing ordered by
 * idinterno, and an existence check. Each method opens its own connection through DBH, runs one
 * statement and closes it before returning. The lista field is shared by verTodos and
 * ValidarCompania, and both clear the same list object that verTodos hands back.
 */
package com.example.appic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class _daoCompanias_iget {
    private DBH dbHelper;
    Context context;
    private SQLiteDatabase database;
    _eCompanias_iget compania;
    /**
     * Reused across calls instead of being rebuilt, so a list returned by verTodos is the same
     * object that later calls clear and refill.
     */
    ArrayList<_eCompanias_iget> lista = new ArrayList<>();

    public _daoCompanias_iget(Context context) {
        this.context = context;
        dbHelper = new DBH(context);
    }

    private void openWriteableDB()
    {
        database = dbHelper.getWritableDatabase();
    }

    private void openReadableDB()
    {
        database = dbHelper.getReadableDatabase();
    }

    private void closeDB()
    {
        if (database!= null)
            database.close();
    }


    public boolean insertar(_eCompanias_iget item)
    {
        // Abrir la base de  datos
        openWriteableDB();
        Boolean bolResultado = false;
        try
        {
            // Definir los datos a insertar
            ContentValues contenedor = new ContentValues();
            contenedor.put("_id",item.getId());
            contenedor.put("_compania",item.getCompania());


            if(database.insert("IGET_COMPANIA",null,contenedor)> 0)
            {
                bolResultado = true;
            }

        }
        catch (Exception ex)
        {
            ex.toString();
        }

        // Closing after the catch instead of in a finally still runs here, because the catch
        // absorbs every Exception raised inside the try.
        closeDB();
        return bolResultado ;
    }

    public boolean eliminar(int _id)
    {
        // Abrir la base de  datos
        openWriteableDB();
        Boolean bolResultado = false;
        try
        {
            // Matches rows on the _id column and returns true only when delete reports at least one
            // removed row. Any exception yields false.
            if(database.delete("IGET_COMPANIA"," _id="+_id,null) >0)
            {
                bolResultado = true;
            }

        }
        catch (Exception ex)
        {
            ex.toString();
        }
        closeDB();
        return bolResultado ;
    }


    public boolean editar(int _id, _eCompanias_iget item )
    {
        // Abrir la base de  datos
        openWriteableDB();
        Boolean bolResultado = false;
        try
        {
            // Definir los datos a actualizar
            ContentValues contenedor = new ContentValues();
            // _id is rewritten from the item too, so an item whose id differs from the _id
            // argument moves the row to the new key, or returns false if that key is taken, since
            // the resulting exception is caught.
            contenedor.put("_id",item.getId());
            contenedor.put("_compania",item.getCompania());

            if(database.update("IGET_COMPANIA",contenedor," _id="+_id,null)>0)
            {
                bolResultado = true;
            }

        }
        catch (Exception ex)
        {
            ex.toString();
        }
        closeDB();
        return bolResultado ;
    }


//LISTAR TODOS ORDENADOS POR idinterno
    public ArrayList<_eCompanias_iget> verTodos()
    {
        lista.clear();
        openReadableDB();

        if (Global.IDIOMA.equals("es")) {
        }
        try
        {
            String strSQL = "  SELECT  *  FROM IGET_COMPANIA   ORDER BY idinterno ASC ";

            Cursor cursor = database.rawQuery(strSQL, null);
            // Rows are read by position, with column 1 becoming the id and column 2 the name, so
            // SELECT * ties this to the table's column order; an empty table leaves the list
            // empty.
            if(cursor!= null && cursor.getCount()>0)
            {
                cursor.moveToFirst();
                do {
                    lista.add(new _eCompanias_iget(
                            cursor.getInt(1),
                            cursor.getString(2)
                    ));

                } while (cursor.moveToNext());
            }
            if (cursor != null)
                cursor.close();
        }
        catch (Exception ex)
        {
            ex.toString();
        }

        closeDB();
        return lista;
    }


    public boolean ValidarCompania(int id) {

        // Clearing here also empties any list returned earlier by verTodos, even though this
        // method adds nothing to it.
        lista.clear();
        openReadableDB();
        boolean validacion = false;

        try {

            String strSQL = "  SELECT  *  FROM IGET_COMPANIA   WHERE _id= " + id  + " ORDER BY idinterno ASC ";
            Cursor cursor = database.rawQuery(strSQL, null);
            // Only presence matters: one or more matching rows give true, while a query error is
            // caught and leaves false.
            if (cursor != null && cursor.getCount() > 0) {
                validacion = true;
            }
            if (cursor != null)
                cursor.close();
        } catch (Exception ex) {
            ex.toString();
        }

        closeDB();
        return validacion;
    }






}
