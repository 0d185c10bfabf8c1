/*
 * Sums the fleet inventory in CT_PARQUEVEHICULAR into a totals row through the DBH helper.
 * verTodos opens a readable database, runs one aggregate query and maps its five columns into a
 * _eParqueVehicularTotales.
 */
package com.example.appic;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class _daoParqueVehicularTotales {
    Context ct;
    _eParqueVehicularTotales entity;
    /**
     * verTodos clears and refills this same list and returns it, so a list obtained from an
     * earlier call changes on the next one.
     */
    ArrayList<_eParqueVehicularTotales> lista =new ArrayList<>();

    private DBH dbHelper;
    private SQLiteDatabase database;

    public _daoParqueVehicularTotales(Context _ct) {
        this.ct = _ct;
        this.dbHelper =new DBH(_ct);
    }

    private void openWriteableDB(){
        this.database=this.dbHelper.getWritableDatabase();

    }
    private void openReadableDB(){
        this.database=this.dbHelper.getReadableDatabase();

    }
    private void closeDB(){
        if(this.database!=null)
            this.database.close();

    }

    public boolean insertar(_eParqueVehicular entity){
        return false;
    }

    public boolean eliminar( int id){
        return false;
    }

    public boolean editar(_eParqueVehicular entity){
        return false;
    }

    //verTodos  ver todas las filas

    public ArrayList<_eParqueVehicularTotales> verTodos(){
        lista.clear();
        openReadableDB();
        // Each axle column is weighted by Cantidad before summing: rows with Cantidad 3, Direccion
        // 2 and Cantidad 1, Direccion 4 give Direccion 10. With no GROUP BY the query yields a
        // single row, and _id comes from an arbitrary one of the summed rows.
        String strSQL="select _id,SUM(ifnull(Cantidad,0)) as Cantidad,"+
                "SUM(ifnull(Direccion*Cantidad,0)) as Direccion, SUM(ifnull(Traccion*Cantidad,0)) as Traccion,"+
                "SUM(ifnull(EjeLibre*Cantidad,0)) as EjeLibre" +
                " from CT_PARQUEVEHICULAR where idEstatus<>2 and  (Cantidad>0 or KmxMes >0 )";
        Cursor cursor=this.database.rawQuery(strSQL,null);
        if (cursor!= null && cursor.getCount()>0) {
            cursor.moveToFirst();
            do {
                lista.add(new _eParqueVehicularTotales(
                        cursor.getInt(0),
                        cursor.getInt(1),
                        cursor.getInt(2),
                        cursor.getInt(3),
                        cursor.getInt(4)
                ));
            } while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();
        return lista;
    }
}
