/*
 * Reads and writes rows of the ANALISIS_UNIDADES SQLite table through a DBH helper, viewing
 * analyses grouped by date. Each public method opens its own connection, writable for changes and
 * readable for queries. insertar, eliminar, editar and verTodos close that connection before
 * returning. Exceptions in those four are caught and dropped, so a failure shows up only as a
 * false result or an empty list. verTodos filters on Global.IDUSUARIO and Global.IDFLOTA, so these
 * must hold the current user and fleet before it is called.
 */
package com.example.appic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class _daoAnalisisFecha {

    Context context;
    private SQLiteDatabase database;
    /**
     * Created once per DAO; each method gets a fresh database handle from it and keeps that handle
     * in database.
     */
    private DBH dbHelper;
    /**
     * Holds the last record built by verUno.
     */
    _eAnalisisFecha current;

    /**
     * The same list object is reused by every verTodos call and refilled each time, so a list
     * returned earlier changes on the next call.
     */
    ArrayList<_eAnalisisFecha> lista = new ArrayList<>();



    public _daoAnalisisFecha(Context c)
    {
        context=c;
        dbHelper = new DBH(context);
    }


    private void openWriteableDB() {
        this.database = this.dbHelper.getWritableDatabase();
    }

    private void openReadableDB() {
        this.database = this.dbHelper.getReadableDatabase();
    }

    private void closeDB() {

        // The close is skipped when no connection has been opened yet.
        if (database != null)
            database.close();
    }

    // Metodo para insertar analisis
    public boolean insertar(_eAnalisisFecha analisis) {



        // Opening happens before the try, so a failure to open reaches the caller, while failures
        // after it only leave the result false.
        openWriteableDB();

        Boolean bolResultado = false;

        try
        {

        ContentValues contenedor = new ContentValues();
        contenedor.put("idRenovador",analisis.getIdRenovador());
        contenedor.put("idFlota", analisis.getIdFlota());
        contenedor.put("idFlotaDisp",analisis.getIdFlotaDisp());
            contenedor.put("idTaller",analisis.getIdTaller());
            contenedor.put("fecha",analisis.getFecha());
            contenedor.put("noUnidad",analisis.getNoUnidad());
            contenedor.put("matricula",analisis.getMatricula());
            contenedor.put("idMarca",analisis.getIdMarca());
            contenedor.put("idTipoUnidad",analisis.getIdTipoUnidad());
            contenedor.put("idTipoEje",analisis.getIdTipoEje());
            contenedor.put("kilometraje",analisis.getKilometraje());
            contenedor.put("idEstatus",analisis.getIdEstatus());

        // insert returns the new row id, or -1 on error, so only a positive id sets the result to
        // true.
        Long idInsert = database.insert("ANALISIS_UNIDADES", null, contenedor);
            if (idInsert > 0) {
                bolResultado = true;
            }

        } catch (Exception ex)
        {
            ex.toString();
        } finally {
            closeDB();
        }
        return bolResultado;

    }

    // Metodo para eliminar (marcar con estatus 2) un analisis
    public boolean eliminar(int idrenovador,int idflota,int idanalisis,int idnumeroanalisis)
    { openWriteableDB();
        Boolean bolResultado = false;
        try
        {
            ContentValues contenedor = new ContentValues();
            // Deletion is soft: the row stays and its idEstatus becomes 2, which verTodos excludes
            // with idEstatus<>2.
            contenedor.put("idEstatus",2);

            // All four ids must match, and idflota is compared against the idFlotaDisp column. For
            // example, 5, 3, 1, 2 give idRenovador=5 and idFlotaDisp=3 and idAnalisis=1 and
            // idNumeroAnalisis=2. update returns the number of changed rows, so true means at
            // least one row was marked.
            int main=database.update("ANALISIS_UNIDADES", contenedor," idRenovador="+idrenovador+" and idFlotaDisp="+idflota+" and idAnalisis="+idanalisis+" and idNumeroAnalisis="+idnumeroanalisis,null);
            if(main>0)
            {
                bolResultado=true;
            }


        }catch (Exception ex)
        {
            ex.toString();

        }
        // This line runs after the catch, so the connection is closed whether or not the update
        // threw.
        closeDB();

        return bolResultado;
    }

    // Metodo para actualizar una unidad analizada
    public boolean editar(_eAnalisisUnidades unidad)
    {
        openWriteableDB();

        Boolean bolResultado = false;
        try
        {
            // These are the same twelve columns insertar writes, overwritten on the row whose _id
            // equals unidad.getId().
            ContentValues contenedor = new ContentValues();
            contenedor.put("idRenovador",unidad.getIdRenovador());
            contenedor.put("idFlota", unidad.getIdFlota());
            contenedor.put("idFlotaDisp",unidad.getIdFlotaDisp());
            contenedor.put("idTaller",unidad.getIdTaller());
            contenedor.put("fecha",unidad.getFecha());
            contenedor.put("noUnidad",unidad.getNoUnidad());
            contenedor.put("matricula",unidad.getMatricula());
            contenedor.put("idMarca",unidad.getIdMarca());
            contenedor.put("idTipoUnidad",unidad.getIdTipoUnidad());
            contenedor.put("idTipoEje",unidad.getIdTipoEje());
            contenedor.put("kilometraje",unidad.getKilometraje());
            contenedor.put("idEstatus",unidad.getIdEstatus());

            int main=database.update("ANALISIS_UNIDADES",contenedor," _id="+unidad.getId(),null);
            if(main>0)
            {
                bolResultado=true;
            }


        }catch (Exception ex)
        {
            ex.toString();

        }
        closeDB();

        return bolResultado;
    }


    // Metodo para listar los analisis por fecha
    public ArrayList<_eAnalisisFecha> verTodos() {
        // The list is cleared first, so earlier results are dropped rather than appended to.
        lista.clear();
        openReadableDB();

        if (Global.IDIOMA.equals("es")) {
        }

        try {

            // DISTINCT over renovador, fleet, display fleet, date, analysis and analysis number
            // merges the unit rows of one analysis into a single entry. For example, two units
            // saved for the same analysis on the same date give one list entry. Soft-deleted rows
            // with status 2 are skipped.
            String strSQL = "  SELECT  DISTINCT SD.IdRenovador,SD.idFlota, SD.idFlotaDisp,SD.Fecha,SD.idAnalisis,SD.idNumeroAnalisis  FROM ANALISIS_UNIDADES SD   WHERE SD.IdRenovador =" + Global.IDUSUARIO + "  AND SD.idFlotaDisp="+Global.IDFLOTA+" AND SD.idEstatus<>2  ORDER BY SD._id ASC ";


            Cursor cursor = database.rawQuery(strSQL, null);

            // The count check keeps an empty result out of the do-while, which reads a row before
            // it tests for the next one.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // Arguments follow the SELECT order: three int ids, the Fecha string, then the
                    // two analysis numbers as ints.
                    lista.add(new _eAnalisisFecha(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getString(3), cursor.getInt(4), cursor.getInt(5)));


                } while (cursor.moveToNext());
            }
            if (cursor != null) cursor.close();
        } catch (Exception e) {
            e.toString();
        }

        // The connection is closed here even when the query fails, in which case the returned list
        // may be empty or only partly filled.
        closeDB();

        return lista;
    }



    // Metodo para ver un registro especifico
    public _eAnalisisFecha verUno(int posicion) {
        openReadableDB();
        // posicion is matched against the row's _id, not used as a list index.
        String strSQL = "select * from ANALISIS_UNIDADES WHERE _id="+posicion;


        Cursor cursor = database.rawQuery(strSQL, null);
        // la consulta filtra por _id, el registro buscado es la primera fila. With no row for
        // that _id a blank object is returned, as _daoInspecciones_iget.verUno does.
        if (!cursor.moveToFirst()) return new _eAnalisisFecha();



        // Because the query uses select *, the thirteen columns are read by position, so this
        // relies on the table's column order.
        current = new _eAnalisisFecha(cursor.getInt(0),cursor.getInt(1),cursor.getInt(2),cursor.getInt(3),cursor.getInt(4),cursor.getString(5),cursor.getString(6),cursor.getString(7),cursor.getInt(8),cursor.getInt(9),cursor.getInt(10),cursor.getDouble(11),cursor.getInt(12));
        return current;
    }

}
