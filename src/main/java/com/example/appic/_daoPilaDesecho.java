/*
 * Stores and reads records of the PILA_DESECHO table through the DBH helper, each method opening
 * the database for one insert, delete, update or query. Every method except verUno closes the
 * database before returning. insertar writes a whole record, editar rewrites the tire fields of
 * the rows matching a pila, detail and study, and editar_pila_cerrada sets the status of a whole
 * pila in one study. verTodos lists the current user's records joined to their fleet, and verUno
 * reads one raw row by its position in the table.
 */
package com.example.appic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class _daoPilaDesecho {
    Context ct;
   //Cada vez que se lea un regstro se guardar en LastRadd
    _ePilaDesecho lastRead;
    /**
     * verTodos clears and refills this list and returns the same instance, so a list a caller kept
     * from an earlier call changes on the next one.
     */
    ArrayList<_ePilaDesecho> lista =new ArrayList<>();

    private DBH dbHelper;
    private SQLiteDatabase database;

    public _daoPilaDesecho(Context _ct) {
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

    /**
     * Inserts one full row. Returns true only when insert yields a row id above zero, since a
     * failed insert gives -1.
     */
    public boolean insertar(_ePilaDesecho entity){
        // The database is opened outside the try, and the finally block closes it whether the
        // insert succeeds, returns -1 or a put throws.
        openWriteableDB();
        Boolean  bolResultado=false;
        try {
            ContentValues contenedor=new ContentValues();
            // The map keys must equal the PILA_DESECHO column names as spelled here, for example
            // idRenovadorDB, idPosicon and PrfRem; a key that matches no column makes insert
            // return -1, so the method returns false.
            contenedor.put("idRenovadorDB",entity.getIdRenovadorBD());
            contenedor.put("idFlota",entity.getIdFlota());
            contenedor.put("idPila",entity.getIdPila());
            contenedor.put("idPilaDetalle",entity.getIdPilaDetalle());
            contenedor.put("Empresa",entity.getEmpresa());
            contenedor.put("Dot",entity.getDot());
            contenedor.put("NoEconomico",entity.getNoEconomico());
            contenedor.put("idMedida",entity.getIdMedida());
            contenedor.put("idMedidaExcel",entity.getIdMedidaExcel());
            contenedor.put("idMarcaCasco",entity.getIdMarcaCasco());
            contenedor.put("idMarcaCascoExcel",entity.getIdMarcaCascoExcel());
            contenedor.put("idPosicon",entity.getIdPosicion());
            contenedor.put("idPosiconExcel",entity.getIdPosicionExcel());
            contenedor.put("DisenoOriginal",entity.getDisenoOriginal());
            contenedor.put("DisenoRenovado",entity.getDisenoRenovado());
            contenedor.put("idEtapaCasco",entity.getIdEtapaCasco());
            contenedor.put("idEtapaCascoExcel",entity.getIdEtapaCascoExcel());
            contenedor.put("idMarcaRenovado",entity.getIdMarcaRenovado());
            contenedor.put("idMarcaRenovadoExcel",entity.getIdMarcaRenovadoExcel());
            contenedor.put("PrfRem",entity.getProfRem());
            contenedor.put("idClave_CausaDesecho",entity.getIdClave_CausaDesecho());
            contenedor.put("CascoReparable",entity.getCascoReparable());
            contenedor.put("CascoRenovable",entity.getCascoRenovable());
            contenedor.put("idEstatus",entity.getIdEstatus());
            contenedor.put("idUsuario",entity.getIdUsuario());
            contenedor.put("FechaRegistro",entity.getFechaRegistro());
            contenedor.put("NumeroEstudio",entity.getNumeroEstudio());

            if(database.insert("PILA_DESECHO",null,contenedor)>0)  bolResultado=true;

         } catch (Exception ex) {
            ex.toString();
        } finally {
            closeDB();
        }
        return bolResultado;
    }


    /**
     * Deletes the row whose _ID equals id (SQLite column names ignore case, so this matches _id);
     * returns true only if at least one row was removed, false for an id with no row.
     */
    public boolean eliminar( int id){
        openWriteableDB();
        Boolean  bolResultado=false;
        if(this.database.delete("PILA_DESECHO","_ID="+id,null)>0)  bolResultado=true;
        closeDB();
        return  bolResultado;
    }

    /**
     * Rewrites only the tire fields; the keys idPila, idPilaDetalle and NumeroEstudio, plus owner,
     * fleet, status, user and date, stay as stored. Every row matching all three keys of the
     * entity gets the same values, and true means at least one row changed.
     */
    public boolean editar(_ePilaDesecho entity){
        openWriteableDB();
        Boolean  bolResultado=false;

        /*
        **campos de actualizacion dentro de la captura por fecha y pila. Neumaticos  desechados
         */
        try {
            ContentValues contenedor=new ContentValues();
            contenedor.put("Dot",entity.getDot());
            contenedor.put("NoEconomico",entity.getNoEconomico());
            contenedor.put("idMedida",entity.getIdMedida());
            contenedor.put("idMedidaExcel",entity.getIdMedidaExcel());
            contenedor.put("idMarcaCasco",entity.getIdMarcaCasco());
            contenedor.put("idMarcaCascoExcel",entity.getIdMarcaCascoExcel());
            contenedor.put("idPosicon",entity.getIdPosicion());
            contenedor.put("idPosiconExcel",entity.getIdPosicionExcel());
            contenedor.put("DisenoOriginal",entity.getDisenoOriginal());
            contenedor.put("DisenoRenovado",entity.getDisenoRenovado());
            contenedor.put("idEtapaCasco",entity.getIdEtapaCasco());
            contenedor.put("idEtapaCascoExcel",entity.getIdEtapaCascoExcel());
            contenedor.put("idMarcaRenovado",entity.getIdMarcaRenovado());
            contenedor.put("idMarcaRenovadoExcel",entity.getIdMarcaRenovadoExcel());
            contenedor.put("PrfRem",entity.getProfRem());
            contenedor.put("idClave_CausaDesecho",entity.getIdClave_CausaDesecho());
            contenedor.put("CascoReparable",entity.getCascoReparable());
            contenedor.put("CascoRenovable",entity.getCascoRenovable());

            if(database.update("PILA_DESECHO",contenedor," idPila="+entity.getIdPila()+" and idPilaDetalle ="+entity.getIdPilaDetalle()+" and NumeroEstudio ="+entity.getNumeroEstudio(),null)>0)  bolResultado=true;
        } catch (Exception ex) {
            ex.toString();
        }
        // Reached after the catch as well, so the database is closed on both outcomes.
        closeDB();
        return  bolResultado;
    }

    /*
    **Pila cerrada
     */
    public boolean editar_pila_cerrada( int _idPila,int _NumeroEstudio,int _idEstatus){
        openWriteableDB();
        Boolean  bolResultado=false;
        try {
            ContentValues contenedor=new ContentValues();
            contenedor.put("idEstatus",_idEstatus);
            if(database.update("PILA_DESECHO",contenedor," idPila="+_idPila+" and NumeroEstudio ="+_NumeroEstudio,null)>0)  bolResultado=true;
        } catch (Exception ex) {
            ex.toString();
        }
        closeDB();
        return  bolResultado;
    }

    //verTodos  ver todas las filas
    // verUno    leer una sola fila

    public ArrayList<_ePilaDesecho> verTodos(){
        lista.clear();
        openReadableDB();
        if(Global.IDIOMA.equals("es")) {

        }

        // Lists the PILA_DESECHO rows of the current user's (Global.IDUSUARIO) fleets, skipping
        // fleets with idEstatus '2', ordered by the fleet's Empresa. The columns follow the
        // fifteen-argument constructor.
        String strSQL="  SELECT  P.idRenovadorDB,P.idFlota,P.idPila,P.idPilaDetalle,P.NumeroEstudio,P.Empresa,P.Dot,P.NoEconomico,"+
                " P.idMedida,P.idMedidaExcel,P.idMarcaCasco,P.idMarcaCascoExcel,P.idEstatus,P.idUsuario,P.FechaRegistro"+
                "  FROM PILA_DESECHO P INNER JOIN FLOTA F ON F._id=P.idFlota"+

                "   WHERE F.IdRenovadorBD =? AND F.idEstatus<>'2'"+

                " ORDER BY F.Empresa ";
        // The single ? is filled with Global.IDUSUARIO and matched against the fleet's
        // IdRenovadorBD, not against the record's own owner column.
        Cursor cursor=this.database.rawQuery(strSQL,new String[]{String.valueOf(Global.IDUSUARIO)});
        // An empty result skips the loop and returns the cleared list.
        if (cursor!= null && cursor.getCount()>0) {
            cursor.moveToFirst();
            do {
                lista.add(new _ePilaDesecho(

                        cursor.getInt(0),
                        cursor.getInt(1),
                        cursor.getInt(2),
                        cursor.getInt(3),
                        cursor.getInt(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getString(7),
                        cursor.getInt(8),
                        cursor.getInt(9),
                        cursor.getInt(10),
                        cursor.getInt(11),
                        cursor.getInt(12),
                        cursor.getInt(13),
                        cursor.getString(14)
                ));
            } while (cursor.moveToNext());
        }
        // The entities hold values already copied out of the cursor, so closing the database here
        // leaves the returned list intact.
        closeDB();

        return lista;
    }


    /**
     * posicion is a zero-based index into every PILA_DESECHO row, with no user or fleet filter, so
     * it lines up with verTodos's list only when that list holds the same rows in the same order.
     * It must lie between 0 and the row count minus one, or the getInt calls throw. The database
     * is left open and the result is also kept in lastRead.
     */
    public _ePilaDesecho verUno( int posicion){
        openReadableDB();
       String strSQL="select * from PILA_DESECHO";
        Cursor cursor=this.database.rawQuery(strSQL,null);
        // The column indexes below are tied to the table's physical column order, so adding or
        // moving a column in the schema shifts them.
        cursor.moveToPosition(posicion);
        // Column 0 is _id; idEstatus, idUsuario and FechaRegistro are the table's last columns.
        return  lastRead=new _ePilaDesecho(
                cursor.getInt(1),
                cursor.getInt(2),
                cursor.getInt(3),
                cursor.getInt(4),
                cursor.getInt(5),
                cursor.getString(6),
                cursor.getString(7),
                cursor.getString(8),
                cursor.getInt(9),
                cursor.getInt(10),
                cursor.getInt(11),
                cursor.getInt(12),
                cursor.getInt(25),
                cursor.getInt(26),
                cursor.getString(27)
        );

    }
}
