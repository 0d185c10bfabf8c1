/*
 * Stores and reads per-unit analysis rows in the ANALISIS_UNIDADES SQLite table through a DBH
 * helper. Each public method opens its own connection and closes it before returning. insertar,
 * eliminar, editar, verTodos and validarunidad catch failures and report them as false or an empty
 * list instead of throwing. Deletion marks a row with idEstatus 2, and the list query leaves such
 * rows out. verTodos filters on the user, fleet, workshop, analysis and analysis number held in
 * Global, so all of these must name the current selection before it is called.
 */
package com.example.appic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class _daoAnalisisUnidades {

    Context context;
    private SQLiteDatabase database;
    private DBH dbHelper;
    /**
     * Holds the last record built by verUno.
     */
    _eAnalisisUnidades current;

    /**
     * The same list object is reused by every verTodos call: it is cleared and refilled, so a list
     * returned earlier changes on the next call.
     */
    ArrayList<_eAnalisisUnidades> lista = new ArrayList<>();




    public _daoAnalisisUnidades(Context c)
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

    // Metodo para insertar una unidad analizada
    public boolean insertar(_eAnalisisUnidades unidad)
    {
        // Opening happens outside the try, so a failure to open reaches the caller instead of
        // returning false.
        openWriteableDB();
        Boolean bolResultado = false;
        try
        {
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
            // Besides the twelve columns that editar also writes, insertar stores the analysis
            // keys plus direccion, traccion and ejelibre. verTodos later finds the row through
            // idAnalisis and idNumeroAnalisis.
            contenedor.put("idAnalisis",unidad.getIdAnalisis());
            contenedor.put("idNumeroAnalisis",unidad.getIdNumeroAnalisis());
            contenedor.put("direccion",unidad.getDireccion());
            contenedor.put("traccion",unidad.getTraccion());
            contenedor.put("ejelibre",unidad.getEjelibre());

            // insert returns -1 on failure, so only a positive row id counts as success. The
            // connection is closed once the insert completes or fails.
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

    // Metodo para eliminar (marcar con estatus 2) una unidad analizada
    public boolean eliminar(int _id)
    { openWriteableDB();
        Boolean bolResultado = false;
        try
        {
            ContentValues contenedor = new ContentValues();
            // The row is soft-deleted by _id: it stays in the table with idEstatus 2 and drops out
            // of verTodos. True means the update changed at least one row.
            contenedor.put("idEstatus",2);
            int main=database.update("ANALISIS_UNIDADES", contenedor," _id="+_id,null);
            if(main>0)
            {
                bolResultado=true;
            }

        }catch (Exception ex)
        {
            ex.toString();

        } finally {
            closeDB();
        }

        return bolResultado;
    }

    // Metodo para actualizar una unidad analizada
    public boolean editar(_eAnalisisUnidades unidad)
    {
        openWriteableDB();

        Boolean bolResultado = false;
        try
        {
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


            // Only the twelve columns put above are written, so idAnalisis, idNumeroAnalisis,
            // direccion, traccion and ejelibre keep their stored values.
            int main=database.update("ANALISIS_UNIDADES",contenedor," _id="+unidad.getId(),null);
            if(main>0)
            {
                bolResultado=true;
            }


        }catch (Exception ex)
        {
            ex.toString();

        } finally {
            closeDB();
        }

        return bolResultado;
    }


    // Metodo para listar las unidades del analisis actual
    public ArrayList<_eAnalisisUnidades> verTodos() {
        // The list is cleared first, so earlier results are dropped rather than appended to.
        lista.clear();
        openReadableDB();

        if (Global.IDIOMA.equals("es")) {
        }

        // The cursor is declared outside the try so it can still be closed after the catch when
        // reading rows throws midway.
        Cursor cursor = null;
        try {

            // Only rows that are not deleted and belong to the current user, fleet, workshop,
            // analysis and analysis number from Global match. For example, IDUSUARIO 7 and IDFLOTA
            // 4 start the condition as IdRenovador =7 AND SD.idFlotaDisp=4.
            String strSQL = "  SELECT  SD._id,SD.IdRenovador,SD.idFlota, SD.idFlotaDisp, SD.idTaller, SD.Fecha, SD.NoUnidad, SD.Matricula, SD.idMarca, SD.idTipoUnidad, SD.idTipoEje, SD.Kilometraje, SD.idEstatus  FROM ANALISIS_UNIDADES SD   WHERE SD.IdRenovador =" + Global.IDUSUARIO + " AND SD.idFlotaDisp="+Global.IDFLOTA+" AND SD.idEstatus<>2 AND SD.idTaller="+Global.IDTALLER+"  AND idAnalisis="+Global.IDANALISIS+" AND idNumeroAnalisis="+Global.IDNUMEROANALISIS+" ORDER BY SD._id ASC ";


            cursor = database.rawQuery(strSQL, null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // Arguments follow the SELECT order: ints for _id and the four ids, strings
                    // for Fecha, NoUnidad, Matricula and idMarca, ints for the unit and axle
                    // types, a double for Kilometraje and an int for idEstatus.
                    lista.add(new _eAnalisisUnidades(cursor.getInt(0),cursor.getInt(1),cursor.getInt(2),cursor.getInt(3),cursor.getInt(4),cursor.getString(5),cursor.getString(6),cursor.getString(7),cursor.getString(8),cursor.getInt(9),cursor.getInt(10),cursor.getDouble(11),cursor.getInt(12)));


                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.toString();
        }

        if (cursor != null) cursor.close();
        closeDB();

        return lista;
    }



    // Metodo para ver un registro especifico
    public _eAnalisisUnidades verUno(int posicion) {
        openReadableDB();
        // posicion is matched against the row's _id, not used as a list index.
        String strSQL = "select * from ANALISIS_UNIDADES WHERE _id="+posicion;


        Cursor cursor = database.rawQuery(strSQL, null);
        // la consulta filtra por _id, el registro buscado es la primera fila. With no row for
        // that _id a blank object is returned, as _daoInspecciones_iget.verUno does.
        if (!cursor.moveToFirst()) {
            cursor.close();
            closeDB();
            return new _eAnalisisUnidades();
        }



        // This uses the same mapping as verTodos but reads from select *, so it assumes the
        // table's first thirteen columns are in that same order.
        current = new _eAnalisisUnidades(cursor.getInt(0),cursor.getInt(1),cursor.getInt(2),cursor.getInt(3),cursor.getInt(4),cursor.getString(5),cursor.getString(6),cursor.getString(7),cursor.getString(8),cursor.getInt(9),cursor.getInt(10),cursor.getDouble(11),cursor.getInt(12));
        // The cursor and the connection are released on both the found and the not-found paths.
        cursor.close();
        closeDB();
        return current;
    }



    /**
     * Reports whether any row has a noUnidad equal to the given text after the stored value is
     * trimmed, across all users and fleets and including soft-deleted rows. The argument itself is
     * not trimmed, so " 12" does not match a stored "12 ".
     */
    public boolean validarunidad(String unidad)
    {
        openReadableDB();
        try {

            String strSQL = "select * from ANALISIS_UNIDADES WHERE TRIM(noUnidad)=?";


            // The unit number is bound as a parameter rather than concatenated.
            Cursor cursor = database.rawQuery(strSQL, new String[]{unidad});

            // The cursor is closed before the early return, and the finally block still closes the
            // database when true is returned.
            boolean existe = cursor != null && cursor.getCount() > 0;
            if (cursor != null) cursor.close();
            if (existe) {
             return true;
            }
        } catch (Exception es) {
            es.toString();
        } finally {
            closeDB();
        }


        // Reached when no row matched or when the query threw.
        return false;
    }




}
