/*
 * Reads and writes rows of the SQLite table IGET_LLANTAS, which holds one row per tire linked to a
 * unit through _id_unidad. Every public method takes a connection from the helper, keeps it in the
 * shared database field, runs one statement, then closes the cursor and the connection before
 * returning. Exceptions are caught inside each method, so a caller only ever sees a default
 * result: false, an empty list, an empty string, 100 or "N/A". The per-unit lookups filter on
 * _id_unidad and sort by idInterno, so a unit's "first" tire is the one with the lowest idInterno.
 * The database and lista fields are shared by all calls on one instance, so concurrent calls on
 * that instance share them.
 */
package com.example.appic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class _daoLlantas_iget {
    /**
     * Context from the constructor; it is used only to build the helper.
     */
    Context ct;
    /**
     * Each open call reassigns this field and closeDB closes it, so it only refers to a live
     * connection during a single public method call.
     */
    private SQLiteDatabase database;
    public  _daoLlantas_iget(Context c)
    {
        ct=c;
        // The helper is built once per instance, and every method opens a new connection through
        // it.
        dbHelper=new DBH(ct);
    }
    /**
     * verTodos returns this same list object, and both verTodos and ValidarLlanta clear it. A
     * reference kept by a caller is emptied or refilled by later calls.
     */
    ArrayList<_eLlantas_iget> lista= new ArrayList<_eLlantas_iget>();
    _eLlantas_iget c;
    private DBH dbHelper;

    private void openWriteableDB() {
        database = dbHelper.getWritableDatabase();
    }

    private void openReadableDB() {
        database = dbHelper.getReadableDatabase();
    }

    private void closeDB() {
        // The null check covers a close before any connection was opened on this instance.
        if (database != null) database.close();
    }

    /**
     * Writes all seven fields of the entity. The result is true only when insert returns a
     * positive row id: a failed insert returns -1, and a row id of 0 would also count as a
     * failure. The connection is closed after the insert, whether or not an exception is caught.
     */
    public boolean insertar(_eLlantas_iget a){
        ContentValues contenedor;
        Boolean bolResultado=false;
        openWriteableDB();
        try {
            contenedor = new ContentValues();
            contenedor.put("_id",a.getId());
            contenedor.put("_numero_economico",a.getNumero_economico());
            contenedor.put("_id_unidad",a.getId_unidad());
            contenedor.put("_presion_establecida",a.getPresion_establecida());
            contenedor.put("_presion_min",a.getPresion_min());
            contenedor.put("_presion_max",a.getPresion_max());
            contenedor.put("_dimension",a.getDimension());
            if (this.database.insert("IGET_LLANTAS", null, contenedor) > 0l) {
                bolResultado = true;
            }
        }
        catch (Exception ex) {
            // The exception is not rethrown, so a caller learns of a failure only from the false
            // result.
            ex.toString();
        }
        closeDB();
        return bolResultado;
    }

    /**
     * Deletes the rows whose _id equals the argument and returns true when at least one row was
     * removed. The result is false when no row matched or the call threw. The id is concatenated
     * into the where clause, so an id of 7 gives " _id=7", and no whereArgs are passed.
     */
    public boolean eliminar(int _id){
        Boolean bolResultado=false;
        openWriteableDB();
        try{
            if (this.database.delete("IGET_LLANTAS", " _id="+ _id, null) > 0) {
                bolResultado = true;
            }
        }
        catch (Exception ex)
        {
            ex.toString();
        }
        closeDB();
        return bolResultado;
    }

    /**
     * Only _numero_economico is written; the other fields of the entity are ignored. The result is
     * true when at least one row was updated. The connection is closed before returning.
     */
    public boolean editar(int _id, _eLlantas_iget a){
        ContentValues contenedor;
        Boolean bolResultado=false;
        openWriteableDB();
        try{
            contenedor = new ContentValues();
            // Only this one column goes into the ContentValues, so update changes no other column
            // of the matching rows.
            contenedor.put("_numero_economico",a.getNumero_economico());

            if (this.database.update("IGET_LLANTAS", contenedor, " _id="+ _id, null) > 0) {
                bolResultado = true;
            }

        }
        catch (Exception ex)
        {
            ex.toString();
        }
        closeDB();
        return bolResultado;
    }

    /**
     * Reads every row in idinterno order and returns the shared list. The list is empty when the
     * table has no rows or the query throws. The first three columns are read by position, so the
     * column order of IGET_LLANTAS decides which value reaches those constructor arguments; the
     * pressures and the dimension are read by column name.
     */
    public ArrayList<_eLlantas_iget> verTodos(){
        // The list is cleared first so that repeated calls don't append duplicate rows to the
        // shared list.
        lista.clear();
        openReadableDB();
        Cursor cursor = null;
        if(Global.IDIOMA.equals("es")){ }
        try
        {
            String strSQL="  SELECT  *  FROM IGET_LLANTAS " +
                    "  ORDER BY idinterno ASC ";
            cursor = database.rawQuery(strSQL,null);

            // The count check is needed because the do-while reads a row before it tests
            // moveToNext, so an empty cursor must never enter the loop.
            if( cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                do{
                    // Column index 0 is never read. Indices 1 to 3 feed the first three
                    // constructor arguments, and a missing named column makes
                    // getColumnIndexOrThrow throw, which leaves the list partly filled.
                    lista.add( new _eLlantas_iget(cursor.getInt(1), cursor.getString(2), cursor.getInt(3), cursor.getDouble(cursor.getColumnIndexOrThrow("_presion_establecida")), cursor.getDouble(cursor.getColumnIndexOrThrow("_presion_min")), cursor.getDouble(cursor.getColumnIndexOrThrow("_presion_max")), cursor.getString(cursor.getColumnIndexOrThrow("_dimension"))));
                }while(cursor.moveToNext());
            }
        }
        catch (Exception ex)   {
            ex.toString();
        }
        // The cursor is closed before the connection it was read from.
        if (cursor != null) cursor.close();
        closeDB();
        return lista;
    }


    /**
     * Returns true when at least one row has the given _id, and false when none does or the query
     * throws. It also clears the shared lista, so a list returned earlier by verTodos is empty
     * after this call.
     */
    public boolean ValidarLlanta(int id){
        lista.clear();
        openReadableDB();
        Boolean validacion=false;
        Cursor cursor = null;
        try
        {
            String strSQL="  SELECT  *  FROM IGET_LLANTAS " +
                    "  WHERE _id= " + id + " ORDER BY idinterno ASC ";
            cursor = database.rawQuery(strSQL,null);

            if( cursor != null && cursor.getCount() > 0)
            {
                validacion=true;
            }
        }
        catch (Exception ex)   {
            ex.toString();
        }
        if (cursor != null) cursor.close();
        closeDB();
        return validacion;
    }


    /**
     * Joins the _id values of every tire of the unit, in idInterno order, into one comma-separated
     * string. For example, rows with _id 11, 12 and 15 give "11,12,15". The result is "" when the
     * unit has no tires or the query throws.
     */
    public String verLlantasPorId(int _vehiculo) {
        String _llantas="";
        openReadableDB();
        Cursor cursor = null;
        try
        {
            String strSQL="  SELECT  _id  FROM IGET_LLANTAS WHERE _id_unidad = "+ _vehiculo +" ORDER BY idInterno";
            cursor = database.rawQuery(strSQL,null);
            int contador= 0;
            if( cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                do{
                    // The counter tells the first row apart from the rest, so no leading comma is
                    // written. With one row the result is just that id, for example "11".
                    if(contador==0){
                        _llantas= cursor.getString(0);}
                    else{
                        _llantas= _llantas +","+ cursor.getString(0);
                    };

                    contador++;
                }while(cursor.moveToNext());
            }
        }
        catch (Exception ex)   {
            ex.toString();
        }
        if (cursor != null) cursor.close();
        closeDB();
        return _llantas;
    }

    /**
     * Returns _presion_establecida of the unit's first tire, or 100 when the unit has no rows or
     * the query throws. getInt drops any fractional part of a stored real value, so 32.7 is read
     * as 32.
     */
    public int verPresionPorLlantas(int _id_unidad) {
        int _presion=100;
        openReadableDB();
        Cursor cursor = null;
        try
        {
            String strSQL="  SELECT _presion_establecida FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 1 ";
            cursor = database.rawQuery(strSQL,null);
            cursor.moveToFirst();
            if( cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                _presion=cursor.getInt(0);
            }else{
                // With no matching row the default of 100 is set again, so 100 is
                // indistinguishable from a stored pressure of 100.
                _presion=100;
            }
        }
        catch (Exception ex)   {
            ex.toString();
        }
        if (cursor != null) cursor.close();
        closeDB();
        return _presion;
    }

    /**
     * Same lookup as verPresionPorLlantas, but it reads _presion_min of the unit's first tire,
     * with the same default of 100 and the same truncation to int.
     */
    public int verPresionMin(int _id_unidad) {
        int _presion=100;
        openReadableDB();
        Cursor cursor = null;
        try
        {
            String strSQL="  SELECT _presion_min FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 1 ";
            cursor = database.rawQuery(strSQL,null);
            cursor.moveToFirst();
            if( cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                _presion=cursor.getInt(0);
            }else {
                _presion = 100;
            }
        }
        catch (Exception ex)   {
            ex.toString();
        }
        if (cursor != null) cursor.close();
        closeDB();
        return _presion;
    }

    /**
     * Same lookup as verPresionPorLlantas, but it reads _presion_max of the unit's first tire,
     * with the same default of 100 and the same truncation to int.
     */
    public int verPresionMax(int _id_unidad) {
        int _presion=100;
        openReadableDB();
        Cursor cursor = null;
        try
        {
            String strSQL="  SELECT _presion_max FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 1 ";
            cursor = database.rawQuery(strSQL,null);
            cursor.moveToFirst();
            if( cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                _presion=cursor.getInt(0);
            }else {
                _presion = 100;
            }
        }
        catch (Exception ex)   {
            ex.toString();
        }
        if (cursor != null) cursor.close();
        closeDB();
        return _presion;
    }

    /**
     * Returns _presion_min of the tire at 1-based position _llanta within the unit, counted in
     * idInterno order. For 1 to 20 the LIMIT offset is _llanta minus 1. For example, _llanta 3
     * gives LIMIT 2,1, which skips two rows and reads the third. If the unit has fewer tires than
     * _llanta, the cursor is empty and 100 is returned.
     */
    public int verPresionMinPorLlanta(int _id_unidad, int _llanta) {
        int _presion=100;
        openReadableDB();
        Cursor cursor = null;
        try
        {   String strSQL="";
            // the LIMIT offset picks the n-th tire of the unit
            if(_llanta==1){
                strSQL="  SELECT _presion_min FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 1 ";
            }else if(_llanta==2) {
                strSQL="  SELECT _presion_min FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 1,1 ";
            }else if(_llanta==3) {
                strSQL="  SELECT _presion_min FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 2,1 ";
            }else if(_llanta==4) {
                strSQL="  SELECT _presion_min FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 3,1 ";
            }else if(_llanta==5) {
                strSQL="  SELECT _presion_min FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 4,1 ";
            }else if(_llanta==6) {
                strSQL="  SELECT _presion_min FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 5,1 ";
            }else if(_llanta==7) {
                strSQL="  SELECT _presion_min FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 6,1 ";
            }else if(_llanta==8) {
                strSQL="  SELECT _presion_min FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 7,1 ";
            }else if(_llanta==9) {
                strSQL="  SELECT _presion_min FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 8,1 ";
            }else if(_llanta==10) {
                strSQL="  SELECT _presion_min FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 9,1 ";
            }else if(_llanta==11) {
                strSQL="  SELECT _presion_min FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 10,1 ";
            }else if(_llanta==12) {
                strSQL="  SELECT _presion_min FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 11,1 ";
            }else if(_llanta==13) {
                strSQL="  SELECT _presion_min FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 12,1 ";
            }else if(_llanta==14) {
                strSQL="  SELECT _presion_min FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 13,1 ";
            }else if(_llanta==15) {
                strSQL="  SELECT _presion_min FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 14,1 ";
            }else if(_llanta==16) {
                strSQL="  SELECT _presion_min FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 15,1 ";
            }else if(_llanta==17) {
                strSQL="  SELECT _presion_min FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 16,1 ";
            }else if(_llanta==18) {
                strSQL="  SELECT _presion_min FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 17,1 ";
            }else if(_llanta==19) {
                strSQL="  SELECT _presion_min FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 18,1 ";
            }else if(_llanta==20) {
                strSQL="  SELECT _presion_min FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 19,1 ";
            }else {
                strSQL="  SELECT _presion_min FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 1 ";
            };
            cursor = database.rawQuery(strSQL,null);
            cursor.moveToFirst();
            if( cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                _presion=cursor.getInt(0);
            }else {
                _presion = 100;
            }
        }
        catch (Exception ex)   {
            ex.toString();
        }
        if (cursor != null) cursor.close();
        closeDB();
        return _presion;
    }

    /**
     * Mirrors verPresionMinPorLlanta for _presion_max: the same 1-based position and offset
     * mapping, the first-tire fallback outside 1 to 20, and 100 when the position has no row.
     */
    public int verPresionMaxPorLlanta(int _id_unidad, int _llanta) {
        int _presion=100;
        openReadableDB();
        Cursor cursor = null;
        try
        {   String strSQL="";
            // the LIMIT offset picks the n-th tire of the unit
            if(_llanta==1){
                strSQL="  SELECT _presion_max FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 1 ";
            }else if(_llanta==2) {
                strSQL="  SELECT _presion_max FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 1,1 ";
            }else if(_llanta==3) {
                strSQL="  SELECT _presion_max FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 2,1 ";
            }else if(_llanta==4) {
                strSQL="  SELECT _presion_max FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 3,1 ";
            }else if(_llanta==5) {
                strSQL="  SELECT _presion_max FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 4,1 ";
            }else if(_llanta==6) {
                strSQL="  SELECT _presion_max FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 5,1 ";
            }else if(_llanta==7) {
                strSQL="  SELECT _presion_max FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 6,1 ";
            }else if(_llanta==8) {
                strSQL="  SELECT _presion_max FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 7,1 ";
            }else if(_llanta==9) {
                strSQL="  SELECT _presion_max FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 8,1 ";
            }else if(_llanta==10) {
                strSQL="  SELECT _presion_max FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 9,1 ";
            }else if(_llanta==11) {
                strSQL="  SELECT _presion_max FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 10,1 ";
            }else if(_llanta==12) {
                strSQL="  SELECT _presion_max FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 11,1 ";
            }else if(_llanta==13) {
                strSQL="  SELECT _presion_max FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 12,1 ";
            }else if(_llanta==14) {
                strSQL="  SELECT _presion_max FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 13,1 ";
            }else if(_llanta==15) {
                strSQL="  SELECT _presion_max FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 14,1 ";
            }else if(_llanta==16) {
                strSQL="  SELECT _presion_max FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 15,1 ";
            }else if(_llanta==17) {
                strSQL="  SELECT _presion_max FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 16,1 ";
            }else if(_llanta==18) {
                strSQL="  SELECT _presion_max FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 17,1 ";
            }else if(_llanta==19) {
                strSQL="  SELECT _presion_max FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 18,1 ";
            }else if(_llanta==20) {
                strSQL="  SELECT _presion_max FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 19,1 ";
            }else {
                strSQL="  SELECT _presion_max FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 1 ";
            };
            cursor = database.rawQuery(strSQL,null);
            cursor.moveToFirst();
            if( cursor != null && cursor.getCount() > 0)
                {
                cursor.moveToFirst();
                _presion=cursor.getInt(0);
            }else {
                _presion = 100;
            }
        }
        catch (Exception ex)   {
            ex.toString();
        }
        if (cursor != null) cursor.close();
        closeDB();
        return _presion;
    }

    /**
     * Returns _dimension of the unit's first tire, or "N/A" when the unit has no rows or the query
     * throws. If the stored value is NULL, getString returns null, so null can also be returned.
     */
    public String verMedidaPorLlantas(int _id_unidad) {
        String _dimension="N/A";
        openReadableDB();
        Cursor cursor = null;
        try
        {
            String strSQL="  SELECT _dimension FROM IGET_LLANTAS WHERE _id_unidad = " + _id_unidad + " ORDER BY idInterno LIMIT 1 ";
            cursor = database.rawQuery(strSQL,null);
            cursor.moveToFirst();
            if( cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();

                    _dimension=cursor.getString(0);
            }else {
                _dimension = "N/A";
            }
        }
        catch (Exception ex)   {
            ex.toString();
        }
        if (cursor != null) cursor.close();
        closeDB();
        return _dimension;
    }
}
