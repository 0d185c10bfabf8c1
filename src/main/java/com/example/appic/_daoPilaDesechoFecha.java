/*
 * Works on PILA_DESECHO rows grouped by registration day and study for the fleet and user held in
 * Global.IDFLOTA and Global.IDUSUARIO. A day is identified by the first ten characters of
 * FechaRegistro, the same text verTodos returns, and eliminar_fecha and editarfecha take that text
 * to delete, or change the status of, every row of that day and study. eliminar removes a single
 * row by _ID, and verUno reads one grouped row by position.
 */
package com.example.appic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class _daoPilaDesechoFecha {
    Context ct;
   //Cada vez que se lea un regstro se guardar en LastRadd
    _ePilaDesecho lastRead;
    ArrayList<_ePilaDesecho> lista =new ArrayList<>();

    private DBH dbHelper;
    private SQLiteDatabase database;

    public _daoPilaDesechoFecha(Context _ct) {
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

    public boolean insertar(_ePilaDesecho entity){
        Boolean  bolResultado=false;
        return  bolResultado;
    }

    public boolean eliminar( int id){
        openWriteableDB();
        Boolean  bolResultado=false;
        if(this.database.delete("PILA_DESECHO","_ID="+id,null)>0)  bolResultado=true;
        closeDB();
        return  bolResultado;
    }

    ///Eliminar por fecha y numeroestudio
    public boolean eliminar_fecha( String id,Integer numeroestudio){
        openWriteableDB();
        Boolean  bolResultado=false;
        String[] args ={String.valueOf(id)};
        if(this.database.delete("PILA_DESECHO"," CAST (substr (FechaRegistro,1,10) as varchar(10))=? AND idRenovadorDB ="+Global.IDUSUARIO+"  AND idFlota ="+Global.IDFLOTA+" AND NumeroEstudio ="+numeroestudio+" ",args)>0)  bolResultado=true;
        closeDB();
        return  bolResultado;
    }


    public boolean editar(_ePilaDesecho entity){
        Boolean  bolResultado=false;

        return  bolResultado;
    }

    /**
     * Sets idEstatus to 3 on every row of the given day and study for the current fleet and user;
     * numeroestudio is placed into the clause as given. Returns true when at least one row
     * changed.
     */
    public boolean editarfecha(_ePilaDesecho entity, String id,String numeroestudio){
        openWriteableDB();
        Boolean  bolResultado=false;
        ContentValues contenedor=new ContentValues();
        contenedor.put("idEstatus","3");
        String[] args ={id};
        if( database.update("PILA_DESECHO",contenedor,"CAST (substr (FechaRegistro,1,10) as varchar(10))=?"+"  AND idRenovadorDB ="+Global.IDUSUARIO+" AND idFlota ="+Global.IDFLOTA+" AND NumeroEstudio ="+numeroestudio,args)>0)  bolResultado=true;
        closeDB();
        return  bolResultado;
    }

    //verTodos  ver todas las filas
    // verUno    leer una sola fila

    public ArrayList<_ePilaDesecho> verTodos(){
        lista.clear();
        openReadableDB();

         // DISTINCT yields one row per pila, day, status and study, so a day with mixed statuses
         // appears more than once. Ordering rebuilds year-month-day from a DD?MM?YYYY date, then
         // sorts by NumeroEstudio.
         String strSQL=" SELECT DISTINCT P.idPila,CAST (substr (P.FechaRegistro,1,10) as varchar(10)) as FechaRegistro,P.idEstatus,P.NumeroEstudio "+
                 " FROM PILA_DESECHO P "+
                 " WHERE P.IdRenovadorDB ="+Global.IDUSUARIO+" AND P.IdFlota ="+Global.IDFLOTA+
                 "   ORDER BY substr(P.FechaRegistro,7,4)||  \"-\"  ||substr(P.FechaRegistro,4,2)|| \"-\" ||substr(P.FechaRegistro,1,2) ,P.NumeroEstudio ";

        Cursor cursor=this.database.rawQuery(strSQL,null);
        // An empty result skips the loop and returns the cleared list.
        if (cursor!= null && cursor.getCount()>0) {
            cursor.moveToFirst();
            do {
                lista.add(new _ePilaDesecho(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getInt(2),
                        cursor.getInt(3)
                ));
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        closeDB();
        return lista;
    }

    /**
     * Groups without idEstatus and orders by the raw FechaRegistro text instead of the rebuilt
     * date, so positions here can differ from verTodos's list, for example when one day holds two
     * statuses. posicion must be within the result or the reads throw, and the database stays
     * open.
     */
    public _ePilaDesecho verUno( int posicion){
        openReadableDB();
        String strSQL=" SELECT P.idPila,CAST (substr (P.FechaRegistro,1,10) as varchar(10)) as FechaRegistro,P.idEstatus,P.NumeroEstudio  FROM PILA_DESECHO P"+
                "  WHERE P.IdRenovadorDB ="+Global.IDUSUARIO+" AND P.IdFlota ="+Global.IDFLOTA+
                "  GROUP BY P.idPila,CAST (substr (P.FechaRegistro,1,10) as varchar(10)),P.NumeroEstudio ORDER BY P.FechaRegistro ";
        Cursor cursor=this.database.rawQuery(strSQL,null);
        cursor.moveToPosition(posicion);
        return  lastRead=new _ePilaDesecho(
                cursor.getInt(0),
                cursor.getString(1),
                cursor.getInt(2),
                cursor.getInt(3)
        );

    }

}
