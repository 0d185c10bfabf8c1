/*
 * Reads a short view of fleets (id, company and idFlotaBD) for rows whose IdRenovadorBD equals
 * Global.IDUSUARIO, and returns them as three-field _eFlota objects. verTodos lists those whose
 * status is not 2, sorted by company, and verUno returns one by index. Both open and close their
 * own connection.
 */
package com.example.appic;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class _daoFlotaHallazgos {

    private SQLiteDatabase db;
    private DBH dbHelper;
    ArrayList<_eFlota> lista = new ArrayList<_eFlota>();
    Context context;
    _eFlota current;


    public _daoFlotaHallazgos(Context c) {
        context = c;
        dbHelper = new DBH(context);
    }

    private void openWriteableDB() {
        db = dbHelper.getWritableDatabase();
    }

    private void openReadableDB() {
        db = dbHelper.getReadableDatabase();
    }





    private void closeDB() {
        if (db != null)
            db.close();
    }


    public boolean insertar(_eFlota c) {


        Boolean bolResultado = false;



        return bolResultado;
    }



    public boolean eliminar(int id) {

        Boolean bolResultado = false;


        return bolResultado;
    }


    public boolean editar(_eFlota c) {

        Boolean bolResultado = false;



        return  bolResultado;
    }


    public ArrayList<_eFlota> verTodos() {
        // The shared list is emptied first, so earlier results returned from this object are
        // replaced as well.
        lista.clear();
        openReadableDB();


        // Rows with idEstatus 2 are left out, and ordering by Empresa gives a company-name sort.
        String strSQL = " SELECT  F._id, F.Empresa, F.idFlotaBD " +
                " FROM FLOTA F  " +
                " WHERE F.IdRenovadorBD ="+ Global.IDUSUARIO + " AND F.idEstatus<>2 GROUP BY F.IdRenovadorBD,F._id,F.Empresa ORDER BY F.Empresa";






        Cursor cursor = db.rawQuery(strSQL, null);

        if(cursor!=null && cursor.getCount()>0)
        {
            cursor.moveToFirst();

            do {
                // Columns are read in SELECT order: _id, Empresa, idFlotaBD.
                lista.add(new _eFlota(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)));
            }
            while(cursor.moveToNext());
        }
        cursor.close();
        closeDB();
        return lista;
    }


    public _eFlota verUno(int posicion) {
        openReadableDB();

        // Unlike verTodos, this query keeps every idEstatus, so posicion indexes a result that can
        // include status-2 rows.
        String strSQL = " SELECT  F._id, F.Empresa , F.idFlotaBD  FROM FLOTA F  " +
                " WHERE F.IdRenovadorBD ="+ Global.IDUSUARIO +
                "  GROUP BY F.IdRenovadorBD,F._id,F.Empresa ORDER BY F.Empresa";




        Cursor cursor = db.rawQuery(strSQL, null);

        // posicion is zero-based within the company-sorted rows.
        cursor.moveToPosition(posicion);


        current = new _eFlota(cursor.getInt(0), cursor.getString(1), cursor.getInt(2));
        cursor.close();
        closeDB();
        return current;
    }
}
