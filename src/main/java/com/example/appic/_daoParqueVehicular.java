/*
 * Updates and lists rows of the SQLite table CT_PARQUEVEHICULAR through a connection taken from
 * the helper and kept in the shared database field. editar and limpiardatos rewrite the Cantidad,
 * KmxMes and TipoOperacion columns of the row with the entity's id. verTodos and verTodosRegistros
 * fill the shared lista, take the name column chosen by the suffix in Global.IDIOMA_APP, scale the
 * axle counts by Cantidad, and skip id 9999 and rows with an empty name. verUno reads one raw row
 * by its position.
 */
package com.example.appic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class _daoParqueVehicular {
    DBM manager;
    Context ct;
    private SQLiteDatabase database;
    public  _daoParqueVehicular(Context c)
    {
        ct=c;
        dbHelper=new DBH(ct);
    }
    /**
     * Both list methods clear and refill this one object and return it, so a list returned by one
     * method changes when the other method runs.
     */
    ArrayList<_eParqueVehicular> lista= new ArrayList<_eParqueVehicular>();
    _eParqueVehicular c;
    private DBH dbHelper;

    private void openWriteableDB() {
        database = dbHelper.getWritableDatabase();
    }

    private void openReadableDB() {
        database = dbHelper.getReadableDatabase();
    }

    private void closeDB() {
        if (database != null) database.close();
    }

    public boolean insertar(_eParqueVehicular a){
        openWriteableDB();
        return false;
    }

    public boolean eliminar(int id){
        openWriteableDB();
        return false;
    }

    /**
     * Resets the row with p's id: Cantidad and KmxMes become "0" and TipoOperacion becomes "U".
     * Only p.getId() is read from p, and the result is true when a row was updated. An exception
     * from update reaches the caller because no try block wraps it.
     */
    public boolean limpiardatos(_eParqueVehicular p){
        openWriteableDB();
        ContentValues contenedor = new ContentValues();
        Boolean bolResultado=false;
        contenedor.put("Cantidad","0");
        contenedor.put("KmxMes","0");
        contenedor.put("TipoOperacion","U");
        if (this.database.update("CT_PARQUEVEHICULAR", contenedor, " _id="+ p.getId(), null) > 0) {
            bolResultado = true;
        };
        closeDB();
        return bolResultado;
    }

    /**
     * Copies Cantidad, KmxMes and TipoOperacion from p into the row with p's id and returns true
     * when at least one row changed.
     */
    public boolean editar(_eParqueVehicular p){
        openWriteableDB();
        ContentValues contenedor = new ContentValues();
        Boolean bolResultado=false;
        contenedor.put("Cantidad",p.getCantidad());
        contenedor.put("KmxMes", p.getKmxMes());
        contenedor.put("TipoOperacion", p.getTipoOperacion());
        if (this.database.update("CT_PARQUEVEHICULAR", contenedor, " _id="+ p.getId(), null) > 0) {
            bolResultado = true;
        };
        closeDB();
        return bolResultado;
    }

    public ArrayList<_eParqueVehicular> verTodos(){
        lista.clear();
        openReadableDB();
        // Direccion, Traccion and EjeLibre are multiplied by Cantidad, so Cantidad 3 with Traccion
        // 2 gives 6. Rows with idEstatus 2 are excluded, as are rows whose Cantidad and KmxMes are
        // both 0 or less.
        String strSQL="select DISTINCT _id,Nivel,Cantidad,(Cantidad*Direccion) as Direccion,(Cantidad*Traccion) as Traccion,(Cantidad*EjeLibre) as EjeLibre,KmxMes,ParqueVehicular_"+ Global.IDIOMA_APP +" AS ParqueVehicular,TipoOperacion from CT_PARQUEVEHICULAR where idEstatus<>2 and  (Cantidad>0 or KmxMes >0 )";
        Cursor cursor = database.rawQuery(strSQL,null);

        if( cursor != null && cursor.getCount() > 0)
        {
            cursor.moveToFirst();
            do{
                // The localized name is read at index 7 because of the select order above. A row
                // is added only when its id is not 9999 and that name is not empty.
                if(cursor.getInt(0)!=9999 & !cursor.getString(7).equals(""))
                {
                    _eParqueVehicular vehiculo;
                    lista.add( vehiculo= new _eParqueVehicular(cursor.getInt(0), cursor.getInt(1),cursor.getInt(2),cursor.getInt(3),cursor.getInt(4),cursor.getInt(5),cursor.getInt(6),cursor.getString(7),cursor.getString(8)));}
            }while(cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        return lista;
    }

    public ArrayList<_eParqueVehicular> verTodosRegistros(){
        lista.clear();
        openReadableDB();
        // The query is the same as in verTodos without the Cantidad/KmxMes filter, so rows reset
        // by limpiardatos are still listed here.
        String strSQL="select DISTINCT _id,Nivel,Cantidad,(Cantidad*Direccion) as Direccion,(Cantidad*Traccion) as Traccion,(Cantidad*EjeLibre) as EjeLibre,KmxMes,ParqueVehicular_"+ Global.IDIOMA_APP +" AS ParqueVehicular,TipoOperacion from CT_PARQUEVEHICULAR where idEstatus<>2 ";
        Cursor cursor = database.rawQuery(strSQL,null);

        if( cursor != null && cursor.getCount() > 0)
        {
            cursor.moveToFirst();
            do{
                if(cursor.getInt(0)!=9999 & !cursor.getString(7).equals(""))
                {
                    _eParqueVehicular vehiculo;
                    lista.add( vehiculo= new _eParqueVehicular(cursor.getInt(0), cursor.getInt(1),cursor.getInt(2),cursor.getInt(3),cursor.getInt(4),cursor.getInt(5),cursor.getInt(6),cursor.getString(7),cursor.getString(8)));}
            }while(cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        return lista;
    }

    /**
     * Opens a readable connection before querying. The position is zero-based over the
     * unfiltered select * result, not over the filtered
     * lists.
     */
    public _eParqueVehicular verUno(int posicion){
        openReadableDB();
        Cursor cursor= database.rawQuery("select * from CT_PARQUEVEHICULAR",null);
        try {
            // For a position outside 0 to count minus 1, the cursor sits on no row and the reads
            // that follow throw. The finally block closes the cursor in either case.
            cursor.moveToPosition(posicion);
            return c= new _eParqueVehicular(cursor.getInt(0), cursor.getInt(1),cursor.getInt(2),cursor.getInt(3),cursor.getInt(4),cursor.getInt(5),cursor.getInt(6),cursor.getString(7),cursor.getString(8));
        } finally {
            cursor.close();
        }
    }



}
