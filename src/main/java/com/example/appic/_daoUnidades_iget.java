/*
 * Stores and reads vehicle units in the IGET_UNIDAD table of the SQLite database supplied by DBH,
 * mapping rows to and from _eUnidades_iget objects. Each public method opens a readable or
 * writable handle into the shared database field and runs one insert, update or query. Any
 * exception becomes a default result: false, a list possibly empty, an empty string or a pressure
 * of 100. Deletion is logical: eliminar sets _status to 2, and verTodos skips those rows while the
 * other lookups still see them. The list-building reads fill and return the single lista field, so
 * each call replaces the contents a previous call returned.
 */
package com.example.appic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class _daoUnidades_iget {
    /**
     * Built once in the constructor from the given context; every open call asks it for a fresh
     * handle.
     */
    private DBH dbHelper;
    /**
     * Holds the handle from the most recent open call, and closeDB closes whatever is stored here.
     */
    private SQLiteDatabase database;
    Context context;
    _eUnidades_iget unidad;
    /**
     * Shared by verTodos and verTodosPorID: each clears it first and returns this same object, so
     * a list obtained earlier changes when either method runs again.
     */
    ArrayList<_eUnidades_iget> lista = new ArrayList<>();

    public _daoUnidades_iget(Context context) {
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
     * Writes all fifteen values, including the seven target pressures that the obtenerPresionEje
     * methods read back. SQLiteDatabase.insert returns the new row id, or -1 on failure, so the >
     * 0 test is true only for a stored row.
     */
    public boolean insertar(_eUnidades_iget unidad) {
        this.openWriteableDB();
        Boolean bolResultado = false;
        try {
            ContentValues contenedor = new ContentValues();
            contenedor.put("_id", unidad.getId());
            // Column names do not follow getter names here: the economic number is stored in
            // _nombre and the model in _status.
            contenedor.put("_nombre", unidad.getNumero_economico());
            contenedor.put("_status", unidad.getModelo());
            contenedor.put("_marca", unidad.getMarca());
            contenedor.put("_numero_de_llantas", unidad.getNumero_de_llantas());
            contenedor.put("_configuracion", unidad.getConfiguracion());
            contenedor.put("_km", unidad.getKm());
            contenedor.put("_idsucursal", unidad.getIdsucursal());
            contenedor.put("_presion_establecida_1", unidad.getPresion_establecida_1());
            contenedor.put("_presion_establecida_2", unidad.getPresion_establecida_2());
            contenedor.put("_presion_establecida_3", unidad.getPresion_establecida_3());
            contenedor.put("_presion_establecida_4", unidad.getPresion_establecida_4());
            contenedor.put("_presion_establecida_5", unidad.getPresion_establecida_5());
            contenedor.put("_presion_establecida_6", unidad.getPresion_establecida_6());
            contenedor.put("_presion_establecida_7", unidad.getPresion_establecida_7());

            if (database.insert("IGET_UNIDAD", null, contenedor) >0)
                bolResultado = true;
        } catch (Exception e) {
            // The exception text is kept only in a local, so the caller sees nothing but false.
            String ex = e.toString();
            this.closeDB();
        }
        return bolResultado;
    }

    /**
     * Marks the unit with _status = 2 instead of deleting the row. Returns true only when
     * update reports at least one changed row; errors give false.
     */
    public boolean eliminar(int _id){
        this.openWriteableDB();
        Boolean bolResultado = false;
        try{
            ContentValues contenedor= new ContentValues();
            contenedor.put("_status", 2);
            // _id is an int, so the concatenated where clause is always a numeric comparison;
            // eliminar(7) updates rows matching _id=7.
            if (database.update("IGET_UNIDAD", contenedor, " _id=" + _id, null) > 0)
                bolResultado = true;
        }catch (Exception e){
            String ex = e.toString();
        }
        return bolResultado;
    }

    /**
     * Sets only _id, _nombre and _estatus_activo on the row whose _id equals the argument, leaving
     * the other columns as they are. Because _id is also taken from unidad.getId(), editar(5, a
     * unit with id 9) moves that row to _id 9.
     */
    public boolean editar(int _id, _eUnidades_iget unidad) {
        this.openWriteableDB();
        Boolean bolResultado = false;
        try {
            ContentValues contenedor = new ContentValues();
            contenedor.put("_id", unidad.getId());
            contenedor.put("_nombre", unidad.getNumero_economico());
            contenedor.put("_estatus_activo", unidad.getEstatus_activo());

            if (database.update("IGET_UNIDAD", contenedor, " _id=" + _id, null) >0)
                bolResultado = true;
        } catch (Exception e) {
            String ex = e.toString();
        }
        return bolResultado;
    }

    /**
     * Returns every unit whose _status is not 2, ordered by idinterno, each built with the
     * fifteen-argument constructor. If the query throws, the list is returned as filled so far,
     * possibly empty.
     */
    public ArrayList<_eUnidades_iget> verTodos() {
        lista.clear();
        this.openReadableDB();
        if (Global.IDIOMA.equals("es")){
        }

        try {
            String strSQL = "  SELECT  *  FROM IGET_UNIDAD   WHERE _status<>2 ORDER BY idinterno ASC ";
            Cursor cursor = database.rawQuery(strSQL, null);
            // getCount() > 0 is checked before moveToFirst because the do-while reads a row before
            // testing, and must not run on an empty result.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // Values are read by position from SELECT *, from index 1 to 15, skipping
                    // index 0; reordering or adding table columns shifts every value passed here.
                    lista.add(new _eUnidades_iget(cursor.getInt(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getInt(5),
                            cursor.getString(6),cursor.getInt(7),cursor.getInt(8),cursor.getInt(9),cursor.getInt(10),cursor.getInt(11),
                            cursor.getInt(12),cursor.getInt(13),cursor.getInt(14),cursor.getInt(15)));
                } while (cursor.moveToNext());
            }
            if (cursor != null) cursor.close();
        }catch (Exception e) {
            String ex = e.toString();
        }
        this.closeDB();
        return lista;
    }

    /**
     * Lists units whose _idsucursal equals the argument, ordered by idinterno, including rows
     * marked with _status 2. Only indices 1 to 3 are read, through the three-argument constructor.
     */
    public ArrayList<_eUnidades_iget> verTodosPorID(int _id) {
        lista.clear();
        this.openReadableDB();

        if (Global.IDIOMA.equals("es")){
        }

        try {
            String strSQL = "  SELECT  *  FROM IGET_UNIDAD WHERE _idsucursal = " + _id + "  ORDER BY idinterno ASC ";
            Cursor cursor = database.rawQuery(strSQL, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    lista.add(new _eUnidades_iget(cursor.getInt(1),cursor.getString(2),cursor.getString(3)));
                } while (cursor.moveToNext());
            }
            if (cursor != null) cursor.close();
        }catch (Exception e) {
            String ex = e.toString();
        }
        this.closeDB();
        return lista;
    }

    /**
     * True when at least one row has this _id, whether or not it is marked with _status 2; false
     * when none exists or the query throws.
     */
    public boolean ValidarUnidad(int _id) {
        lista.clear();
        this.openReadableDB();
        boolean validacion = false;
        try {
            String strSQL = "  SELECT  *  FROM IGET_UNIDAD   WHERE _id =  " + _id ;
            Cursor cursor = database.rawQuery(strSQL, null);
            if (cursor != null && cursor.getCount() > 0) {
                validacion = true;
            }
            if (cursor != null) cursor.close();
        }catch (Exception e) {
            String ex = e.toString();
        }
        this.closeDB();
        return  validacion;
    }

    /**
     * Returns the unit's _configuracion text, or an empty string when no row matches or the query
     * throws.
     */
    public String obtenerConfiguracion (int _id) {
        this.openReadableDB();
        String _config = "";
        try {
            String strSQL = "  SELECT  _configuracion  FROM IGET_UNIDAD WHERE _id = " + _id + "  " ;
            Cursor cursor = database.rawQuery(strSQL, null);
            // On an empty cursor moveToFirst just returns false, and the getCount check below then
            // skips the read.
            cursor.moveToFirst();
            if (cursor != null && cursor.getCount() > 0) {
                _config = cursor.getString(0);
            }
            cursor.close();
        }catch (Exception e) {
            String ex = e.toString();
        }
        this.closeDB();
        return _config;
    }

    /**
     * Returns the unit's _presion_establecida_1 value, or 100 when no row matches or the query
     * throws; for an _id with no row the result is 100.
     */
    public int obtenerPresionEje1(int _id) {
        this.openReadableDB();
        // A caller cannot tell this fallback apart from a stored value of 100.
        int _presion = 100;
        try {
            String strSQL = "  SELECT  _presion_establecida_1  FROM IGET_UNIDAD WHERE _id = " + _id + "  " ;
            Cursor cursor = database.rawQuery(strSQL, null);
            cursor.moveToFirst();
            if (cursor != null && cursor.getCount() > 0) {
                _presion =  cursor.getInt(0);

            }
            cursor.close();
        }catch (Exception e) {
            String ex = e.toString();
        }
        this.closeDB();
        return _presion;
    }

    /**
     * Same lookup as obtenerPresionEje1 against _presion_establecida_2, with the same fallback of
     * 100.
     */
    public int obtenerPresionEje2(int _id) {
        this.openReadableDB();
        int _presion = 100;
        try {
            String strSQL = "  SELECT  _presion_establecida_2  FROM IGET_UNIDAD WHERE _id = " + _id + "  " ;
            Cursor cursor = database.rawQuery(strSQL, null);
            cursor.moveToFirst();
            if (cursor != null && cursor.getCount() > 0) {
                _presion =  cursor.getInt(0);

            }
            cursor.close();
        }catch (Exception e) {
            String ex = e.toString();
        }
        this.closeDB();
        return _presion;
    }

    /**
     * Same lookup against _presion_establecida_3; 100 when no row is read.
     */
    public int obtenerPresionEje3(int _id) {
        this.openReadableDB();
        int _presion = 100;
        try {
            String strSQL = "  SELECT  _presion_establecida_3  FROM IGET_UNIDAD WHERE _id = " + _id + "  " ;
            Cursor cursor = database.rawQuery(strSQL, null);
            cursor.moveToFirst();
            if (cursor != null && cursor.getCount() > 0) {
                _presion =  cursor.getInt(0);

            }
            cursor.close();
        }catch (Exception e) {
            String ex = e.toString();
        }
        this.closeDB();
        return _presion;
    }

    /**
     * Same lookup against _presion_establecida_4; 100 when no row is read.
     */
    public int obtenerPresionEje4(int _id) {
        this.openReadableDB();
        int _presion = 100;
        try {
            String strSQL = "  SELECT  _presion_establecida_4  FROM IGET_UNIDAD WHERE _id = " + _id + "  " ;
            Cursor cursor = database.rawQuery(strSQL, null);
            cursor.moveToFirst();
            if (cursor != null && cursor.getCount() > 0) {
                _presion =  cursor.getInt(0);

            }
            cursor.close();
        }catch (Exception e) {
            String ex = e.toString();
        }
        this.closeDB();
        return _presion;
    }

    /**
     * Same lookup against _presion_establecida_5; 100 when no row is read.
     */
    public int obtenerPresionEje5(int _id) {
        this.openReadableDB();
        int _presion = 100;
        try {
            String strSQL = "  SELECT  _presion_establecida_5  FROM IGET_UNIDAD WHERE _id = " + _id + "  " ;
            Cursor cursor = database.rawQuery(strSQL, null);
            cursor.moveToFirst();
            if (cursor != null && cursor.getCount() > 0) {
                _presion =  cursor.getInt(0);

            }
            cursor.close();
        }catch (Exception e) {
            String ex = e.toString();
        }
        this.closeDB();
        return _presion;
    }

    /**
     * Same lookup against _presion_establecida_6; 100 when no row is read.
     */
    public int obtenerPresionEje6(int _id) {
        this.openReadableDB();
        int _presion = 100;
        try {
            String strSQL = "  SELECT  _presion_establecida_6  FROM IGET_UNIDAD WHERE _id = " + _id + "  " ;
            Cursor cursor = database.rawQuery(strSQL, null);
            cursor.moveToFirst();
            if (cursor != null && cursor.getCount() > 0) {
                _presion =  cursor.getInt(0);

            }
            cursor.close();
        }catch (Exception e) {
            String ex = e.toString();
        }
        this.closeDB();
        return _presion;
    }

    /**
     * Same lookup against _presion_establecida_7, the last stored pressure column; 100 when no row
     * is read.
     */
    public int obtenerPresionEje7(int _id) {
        this.openReadableDB();
        int _presion = 100;
        try {
            String strSQL = "  SELECT  _presion_establecida_7  FROM IGET_UNIDAD WHERE _id = " + _id + "  " ;
            Cursor cursor = database.rawQuery(strSQL, null);
            cursor.moveToFirst();
            if (cursor != null && cursor.getCount() > 0) {
                _presion =  cursor.getInt(0);

            }
            cursor.close();
        }catch (Exception e) {
            String ex = e.toString();
        }
        this.closeDB();
        return _presion;
    }
}
