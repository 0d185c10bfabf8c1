/*
 * Reads the PILA_DESECHO rows of one pila, filtered by the Global values IDUSUARIO, IDFLOTA,
 * IDPILA and, in verTodos, NUMEROESTUDIO, so callers must set those before reading. verTodos joins
 * the size and fleet tables to add MedidaLlanta and skip fleets with idEstatus '2'; verUno reruns
 * a plainer grouped query and picks one row by position. eliminar removes one row by _ID.
 */
package com.example.appic;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class _daoPilaDesechoDetalle {
    Context ct;
   //Cada vez que se lea un regstro se guardar en LastRadd
    _ePilaDesecho lastRead;
    /**
     * verTodos clears and refills this list and returns the same instance each time.
     */
    ArrayList<_ePilaDesecho> lista =new ArrayList<>();

    private DBH dbHelper;
    private SQLiteDatabase database;

    public _daoPilaDesechoDetalle(Context _ct) {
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

    public boolean editar(_ePilaDesecho entity){
        Boolean  bolResultado=false;

        return  bolResultado;
    }

    //verTodos  ver todas las filas
    // verUno    leer una sola fila

    public ArrayList<_ePilaDesecho> verTodos(){
        lista.clear();
        openReadableDB();
         // The INNER JOIN drops rows whose idMedida has no CT_MEDIDALLANTA entry. The date is cut
         // to its first ten characters, and the sort key takes characters 7 to 10, then 1 to 2,
         // then 4 to 5, so a month-first date sorts by year, month and day; ties go to higher
         // idEstatus first, then idPilaDetalle.
         String strSQL=" SELECT DISTINCT P._id,P.idPilaDetalle,P.NoEconomico,P.Dot,P.IdPila,CAST (substr (P.FechaRegistro,1,10) as varchar(10)) as FechaRegistro,P.IdEstatus,P.NumeroEstudio,"+
                 "M.MedidaLlanta"+
                 "  FROM PILA_DESECHO P"+
                 "  INNER JOIN  CT_MEDIDALLANTA M ON P.idMedida=M._id" +
                 "  INNER JOIN  FLOTA F ON P.idFlota=F._id" +
                 "   WHERE P.IdRenovadorDB ="+Global.IDUSUARIO+" AND P.IdFlota ="+Global.IDFLOTA+" AND P.IdPila ="+Global.IDPILA+" "+
                 " and P.NumeroEstudio= '"+Global.NUMEROESTUDIO+"' AND F.idEstatus<>'2'"+

                 "  ORDER BY substr(P.FechaRegistro,7,4)||  \"-\"  ||substr(P.FechaRegistro,1,2)|| \"-\" ||substr(P.FechaRegistro,4,2) ,P.idEstatus desc,P.idPilaDetalle ";
        Cursor cursor=this.database.rawQuery(strSQL,null);
        // An empty result skips the loop and returns the cleared list.
        if (cursor!= null && cursor.getCount()>0) {
            cursor.moveToFirst();
            do {
                lista.add(new _ePilaDesecho(
                        cursor.getInt(0),
                        cursor.getInt(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getInt(4),
                        cursor.getString(5),
                        cursor.getInt(6),
                        cursor.getInt(7),
                        cursor.getString(8)
                ));
            } while (cursor.moveToNext());
        }
        if (cursor!= null) cursor.close();
        closeDB();
        return lista;
    }


    /**
     * Uses a different query from verTodos: no study filter, no join and ordering by idPilaDetalle
     * alone, so the same posicion can point to another row than the list entry at that index. An
     * index outside the result makes the getInt calls throw, and the database is not closed here.
     */
    public _ePilaDesecho verUno( int posicion){
        openReadableDB();
        String strSQL=" SELECT DISTINCT P._id,P.idPilaDetalle,P.NoEconomico,P.Dot,P.IdPila,CAST (substr (P.FechaRegistro,1,10) as varchar(10)) as FechaRegistro,P.IdEstatus,P.NumeroEstudio"+
                "  FROM PILA_DESECHO P"+
                "  WHERE P.IdRenovadorDB ="+Global.IDUSUARIO+" AND P.IdFlota ="+Global.IDFLOTA+" AND P.IdPila ="+Global.IDPILA+
                "  GROUP BY P.idPila,CAST (substr (P.FechaRegistro,1,10) as varchar(10)),P.idPilaDetalle,P.idEstatus,P.NumeroEstudio ORDER BY P.idPilaDetalle ";
        Cursor cursor=this.database.rawQuery(strSQL,null);
        cursor.moveToPosition(posicion);
        return  lastRead=new _ePilaDesecho(
                cursor.getInt(0),
                cursor.getInt(1),
                cursor.getString(2),
                cursor.getString(3),
                cursor.getInt(4),
                cursor.getString(5),
                cursor.getInt(6),
                cursor.getInt(7)
        );

    }

}
