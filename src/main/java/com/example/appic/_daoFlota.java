/*
 * Stores fleet records in the FLOTA table of the local SQLite database reached through DBH, and
 * reads them back as _eFlota objects. Every public method opens its own connection, runs one
 * insert, update, delete or query, and closes it before returning, so no handle stays open between
 * calls. Writes that succeed record the affected row id in Global.IDFLOTA for later screens. The
 * queries filter rows by Global.IDUSUARIO and label them by Global.IDIOMA. verTodos refills and
 * returns the same list object on every call.
 */
package com.example.appic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class _daoFlota {

    /**
     * Handle opened by openWriteableDB or openReadableDB at the start of each public method and
     * released by closeDB at its end.
     */
    private SQLiteDatabase db;
    private DBH dbHelper;
    /**
     * Result of verTodos, cleared and refilled on each call, so a caller keeping an earlier result
     * sees its contents replaced.
     */
    ArrayList<_eFlota> lista = new ArrayList<_eFlota>();
    Context context;
    /**
     * Last record built by verUno.
     */
    _eFlota current;


    public _daoFlota(Context c) {
        context = c;
        dbHelper = new DBH(context);
    }

    private void openWriteableDB() {
        db = dbHelper.getWritableDatabase();
    }

    private void openReadableDB() {
        db = dbHelper.getReadableDatabase();
    }





    /**
     * The null check covers a call made before any open, when db has never been assigned.
     */
    private void closeDB() {
        if (db != null)
            db.close();
    }


    /**
     * Inserts one FLOTA row from the entity's fields, returning true and storing the new row id in
     * Global.IDFLOTA when the insert succeeds.
     */
    public boolean insertar(_eFlota c) {
        openWriteableDB();
        Boolean bolResultado = false;
        ContentValues contenedor = new ContentValues();

        contenedor.put("idRenovadorBD", c.getIdRenovadorBD());
        contenedor.put("idFlotaBD", c.getIdFlotaBD());
        contenedor.put("Empresa", c.getEmpresa());
        contenedor.put("idEstado", c.getIdEstado());
        contenedor.put("Ciudad", c.getCiudad());
        contenedor.put("idTipoRuta", c.getIdTipoRuta());
        contenedor.put("idRenovadorBD", c.getIdRenovadorBD());
        contenedor.put("PesoPromedio", c.getPesoPromedio());
        contenedor.put("idProfundidad", c.getIdProfundidad());
        contenedor.put("idPresion", c.getIdPresion());
        contenedor.put("idUtilizacion", c.getIdUtilizacion());


        contenedor.put("idContacto", c.getIdContacto());
        contenedor.put("ContactoNombre", c.getContactoNombre());
        contenedor.put("ContactoEmail", c.getContactoEmail());
        contenedor.put("ContactoTelefono", c.getContactoTelefono());
        contenedor.put("CascoOriginal", c.getCascoOriginal());
        contenedor.put("PrimerRenovado", c.getPrimerRenovado());
        contenedor.put("SegundoRenovado", c.getSegundoRenovado());
        contenedor.put("TercerRenovado", c.getTercerRenovado());
        contenedor.put("Reparacion", c.getReparacion());
        contenedor.put("PrecioLlantaNueva", c.getPrecioLlantaNueva());
        contenedor.put("PrecioLlantaRenovada", c.getPrecioLlantaRenovada());
        contenedor.put("idEstatus", c.getIdEstatus());
        contenedor.put("idUsuario", c.getIdUsuario());
        contenedor.put("FechaRegistro", c.getFechaRegistro());

        long rowID = db.insert("FLOTA", null, contenedor);

        // SQLiteDatabase.insert returns -1 on failure, so a new row 17 sets Global.IDFLOTA to 17
        // and returns true, while -1 leaves Global.IDFLOTA unchanged and returns false.
        if (rowID > 0) {
            Global.IDFLOTA = (int)rowID;
            bolResultado = true;
        }

        closeDB();
        return bolResultado;
    }





    /**
     * Removes the row with the given _ID permanently, unlike eliminar_flota; returns false when no
     * row has that id.
     */
    public boolean eliminar(int id) {
        openWriteableDB();
        Boolean bolResultado = false;

        if (db.delete("FLOTA", "_ID=" + id, null) > 0)
            bolResultado = true;
        closeDB();

        return bolResultado;


    }

    // Soft delete: the row stays, its status is set to 2
    public boolean eliminar_flota(int id) {
        openWriteableDB();
        Boolean bolResultado = false;




        ContentValues contenedor = new ContentValues();

        contenedor.put("idEstatus ", 2);



        // verTodos excludes rows with this status, so the fleet leaves the list while its row and
        // id remain.
        if (db.update("FLOTA", contenedor, "_ID=" + id, null) >0)
            bolResultado = true;

        closeDB();
        return bolResultado;
    }









    /**
     * Overwrites the listed columns of the row whose _ID equals c.getId(); FechaRegistro is not
     * written, so the value stored by insertar survives edits.
     */
    public boolean editar(_eFlota c) {
        openWriteableDB();
        Boolean bolResultado = false;

        ContentValues contenedor = new ContentValues();


        contenedor.put("idRenovadorBD", c.getIdRenovadorBD());
        contenedor.put("idFlotaBD", c.getIdFlotaBD());
        contenedor.put("Empresa", c.getEmpresa());
        contenedor.put("idEstado", c.getIdEstado());
        contenedor.put("Ciudad", c.getCiudad());
        contenedor.put("idTipoRuta", c.getIdTipoRuta());
        contenedor.put("idRenovadorBD", c.getIdRenovadorBD());
        contenedor.put("PesoPromedio", c.getPesoPromedio());
        contenedor.put("idProfundidad", c.getIdProfundidad());
        contenedor.put("idPresion", c.getIdPresion());
        contenedor.put("idUtilizacion", c.getIdUtilizacion());


        contenedor.put("idContacto", c.getIdContacto());
        contenedor.put("ContactoNombre", c.getContactoNombre());
        contenedor.put("ContactoEmail", c.getContactoEmail());
        contenedor.put("ContactoTelefono", c.getContactoTelefono());
        contenedor.put("CascoOriginal", c.getCascoOriginal());
        contenedor.put("PrimerRenovado", c.getPrimerRenovado());
        contenedor.put("SegundoRenovado", c.getSegundoRenovado());
        contenedor.put("TercerRenovado", c.getTercerRenovado());
        contenedor.put("Reparacion", c.getReparacion());
        contenedor.put("PrecioLlantaNueva", c.getPrecioLlantaNueva());
        contenedor.put("PrecioLlantaRenovada", c.getPrecioLlantaRenovada());
        contenedor.put("idEstatus", c.getIdEstatus());
        contenedor.put("idUsuario", c.getIdUsuario());




        long filasActualizadas = db.update("FLOTA", contenedor, "_ID=" + c.getId(), null);

        // On success the edited id becomes Global.IDFLOTA, the same shared value insertar sets;
        // zero rows updated, as for an unknown _ID, returns false and leaves it alone.
        if (filasActualizadas > 0) {
            Global.IDFLOTA = c.getId();
            bolResultado = true;
        }

        closeDB();
        return  bolResultado;
    }

    /**
     * Partial update of row c.getId(): only the id columns, both tyre prices, status and user are
     * written, and every other column keeps its stored value.
     */
    public boolean editarPrecioPromedio(_eFlota c) {
        openWriteableDB();
        Boolean bolResultado = false;

        ContentValues contenedor = new ContentValues();


        contenedor.put("idRenovadorBD", c.getIdRenovadorBD());
        contenedor.put("idFlotaBD", c.getIdFlotaBD());

        contenedor.put("PrecioLlantaNueva", c.getPrecioLlantaNueva());
        contenedor.put("PrecioLlantaRenovada", c.getPrecioLlantaRenovada());
        contenedor.put("idEstatus", c.getIdEstatus());
        contenedor.put("idUsuario", c.getIdUsuario());


        long filasActualizadas = db.update("FLOTA", contenedor, "_ID=" + c.getId(), null);

        if (filasActualizadas > 0) {
            Global.IDFLOTA = c.getId();
            bolResultado = true;
        }

        closeDB();
        return  bolResultado;
    }




    /**
     * Lists the current user's fleets whose status is not 2, with the state name joined in from
     * CT_ESTADO.
     */
    public ArrayList<_eFlota> verTodos() {

        lista.clear();


        openReadableDB();
        // The state label follows the app language: "es" picks Estado_es_ES and any other value
        // Estado_en_US, and the same expression is used for sorting.
        String strCampo= " E.Estado_en_US ";
        if (Global.IDIOMA.equals("es"))  strCampo= " E.Estado_es_ES ";

        // The INNER JOIN drops fleets whose IdEstado has no CT_ESTADO row; results sort by
        // company, then state name, then city.
        String strSQL = " SELECT F.*, " + strCampo + " as Estado from FLOTA F  INNER JOIN CT_ESTADO E ON F.IdEstado=E._Id  WHERE F.idUsuario ="+ Global.IDUSUARIO + " and F.idEstatus<>2 ORDER BY  Empresa," + strCampo + ",Ciudad ";



        Cursor cursor = db.rawQuery(strSQL, null);

        // An empty result skips the loop and returns the cleared list.
        if(cursor!=null && cursor.getCount()>0)
        {
            cursor.moveToFirst();

            do {
                // Columns are read by position from F.* followed by the Estado alias, so the FLOTA
                // column order decides what each constructor argument receives.
                lista.add(new _eFlota(cursor.getInt(0), cursor.getInt(1),cursor.getInt(2),cursor.getString(3),cursor.getInt(4),cursor.getString(5),cursor.getInt(6),cursor.getString(7),cursor.getInt(8),cursor.getInt(9),cursor.getInt(10),cursor.getInt(11),cursor.getInt(12),cursor.getString(13),cursor.getString(25)));
            }
            while(cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        closeDB();
        return lista;
    }




    /**
     * Builds the record at row index posicion of the FLOTA and CT_ESTADO join, keeps it in current
     * and returns it.
     */
    public _eFlota verUno(int posicion) {

        openReadableDB();
        String strCampo= " E.Estado_en_US ";
        if (Global.IDIOMA.equals("es"))  strCampo= " E.Estado_es_ES ";
        // The LEFT JOIN keeps fleets whose state id has no match, giving them a null Estado.
        String strSQL = "select F.*, " + strCampo + " as Estado from FLOTA F LEFT JOIN CT_ESTADO E ON F.IdEstado=E._Id" ;
        Cursor cursor = db.rawQuery(strSQL, null);
        cursor.moveToPosition(posicion);

        // If posicion is out of range, moveToPosition leaves the cursor off a row and the reads
        // throw; finally still closes the cursor and the database.
        try {
            current = new _eFlota(cursor.getInt(0), cursor.getInt(1),cursor.getInt(2),cursor.getString(3),cursor.getInt(4),cursor.getString(5),cursor.getInt(6),cursor.getString(7),cursor.getInt(8),cursor.getInt(9),cursor.getInt(10),cursor.getInt(11),cursor.getInt(12),cursor.getString(13),cursor.getString(25));
        } finally {
            cursor.close();
            closeDB();
        }
        return current;

    }

}
