/*
 * Reads and writes rows of the HALLAZGOS table in the app's SQLite database through a DBH helper
 * created once per instance. Each public method opens a connection into the shared database field,
 * runs one insert, update or query, and then closes that connection. Calls on one instance all
 * share that field. Deletion is soft: eliminar sets status 2, and verTodos skips those rows and
 * keeps only rows matching Global.IDUSUARIO and Global.IDFLOTABD. Exceptions are caught and
 * dropped, so callers see failure only as false or an empty list.
 */
package com.example.appic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class _daoHallazgos {
    Context context;

    private SQLiteDatabase database;
    private DBH dbHelper;

    _eHallazgos hallazgo;

    /**
     * Reused result list. verTodos clears and refills this same object on each call and returns
     * it, so a list obtained earlier changes when verTodos runs again.
     */
    ArrayList<_eHallazgos> lista = new ArrayList<>();

    public _daoHallazgos(Context context) {
        this.context = context;
        dbHelper = new DBH(context);

    }

    private void openWriteableDB(){
        database = dbHelper.getWritableDatabase();
    }
    private void openReadableDB(){
        database = dbHelper.getReadableDatabase();
    }
    /**
     * Closes whatever connection the last open helper stored in the field; the null check only
     * matters before any method has opened one.
     */
    private void closeDB(){
        if(database!= null){
            database.close();
        }
    }

    //DE AQUI PARA ABAJO SON PARTES PRINCIPALES PARA LOAD,UPDATE,INSERT Y


    public boolean insertar(_eHallazgos eHallazgos) {
        // Every entity field except the id is mapped to a lowercase column, so the new row's _id
        // is left to the table. The finally block below closes the connection once the insert has
        // run or thrown.
        openWriteableDB();
        Boolean bolResultado = false;
        try {

            ContentValues contenedor = new ContentValues();
            contenedor.put("idrenovador",eHallazgos.getIdRenovador());
 			contenedor.put("idflota",eHallazgos.getIdFlota());
 			contenedor.put("idhallazgo",eHallazgos.getIdHallazgo());
 			contenedor.put("idnumero",eHallazgos.getIdNumero());
 			// getFecha() is turned into text with toString(). A null date throws here; the catch
 			// swallows it and insertar returns false without writing anything.
 			contenedor.put("fecha",eHallazgos.getFecha().toString());
 			contenedor.put("foto",eHallazgos.getFoto());
 			contenedor.put("nounidad",eHallazgos.getNoUnidad());
 			contenedor.put("placa",eHallazgos.getPlaca());
 			contenedor.put("posicion",eHallazgos.getPosicion());
 			contenedor.put("llanta",eHallazgos.getLlanta());
 			contenedor.put("llantaotro",eHallazgos.getLlantaOtro());
 			contenedor.put("suspension",eHallazgos.getSuspension());
 			contenedor.put("suspensionotro",eHallazgos.getSuspensionOtro());
 			contenedor.put("rines",eHallazgos.getRines());
 			contenedor.put("rinesotro",eHallazgos.getRinesOtro());
 			contenedor.put("area",eHallazgos.getArea());
 			contenedor.put("areaotro",eHallazgos.getAreaOtro());
 			contenedor.put("aspectos",eHallazgos.getAspectos());
 			contenedor.put("aspectosotro",eHallazgos.getAspectosOtro());
 			contenedor.put("comentariosgenerales",eHallazgos.getComentariosGenerales());
 			contenedor.put("status",eHallazgos.getStatus());
 			
            // Ejecuta sentencia SQL para insertar el registro
            if (database.insert("HALLAZGOS", null, contenedor) > 0) bolResultado = true;

        } catch (Exception ex) {
            // The string is built and discarded. A failed insert reaches the caller only as false,
            // whether insert threw or returned -1.
            ex.toString();
        } finally {
            closeDB();
        }

        return bolResultado;

    }



    /**
     * Soft delete: the row stays, but its status becomes 2, which verTodos excludes. For example,
     * eliminar(7) with no row whose _id is 7 updates 0 rows and returns false.
     */
    public boolean eliminar(int id) {

        openWriteableDB();

        Boolean bolResultado = false;

        try {

            ContentValues contenedor = new ContentValues();
            contenedor.put("status", 2);
            if (database.update("HALLAZGOS", contenedor, " _id=" + id, null) > 0)
                bolResultado = true;

        } catch (Exception ex) {

            ex.toString();

        } 
        closeDB();

        return bolResultado;
    }



    /**
     * Writes every column from the entity onto the row whose _id equals eHallazgos.getId(), status
     * included, so an entity carrying status 2 also hides the row from verTodos. Returns false
     * when no row matches or building the values threw.
     */
    public boolean editar(_eHallazgos eHallazgos) {

        openWriteableDB();

        Boolean bolResultado = false;

        try {


            ContentValues contenedor = new ContentValues();

            contenedor.put("idrenovador",eHallazgos.getIdRenovador());
            contenedor.put("idflota",eHallazgos.getIdFlota());
            contenedor.put("idhallazgo",eHallazgos.getIdHallazgo());
            contenedor.put("idnumero",eHallazgos.getIdNumero());
            contenedor.put("fecha",eHallazgos.getFecha().toString());
            contenedor.put("foto",eHallazgos.getFoto());
            contenedor.put("nounidad",eHallazgos.getNoUnidad());
            contenedor.put("placa",eHallazgos.getPlaca());
            contenedor.put("posicion",eHallazgos.getPosicion());
            contenedor.put("llanta",eHallazgos.getLlanta());
            contenedor.put("llantaotro",eHallazgos.getLlantaOtro());
            contenedor.put("suspension",eHallazgos.getSuspension());
            contenedor.put("suspensionotro",eHallazgos.getSuspensionOtro());
            contenedor.put("rines",eHallazgos.getRines());
            contenedor.put("rinesotro",eHallazgos.getRinesOtro());
            contenedor.put("area",eHallazgos.getArea());
            contenedor.put("areaotro",eHallazgos.getAreaOtro());
            contenedor.put("aspectos",eHallazgos.getAspectos());
            contenedor.put("aspectosotro",eHallazgos.getAspectosOtro());
            contenedor.put("comentariosgenerales",eHallazgos.getComentariosGenerales());
            contenedor.put("status",eHallazgos.getStatus());

            // Ejecuta sentencia SQL para actualizar el registro
            if (database.update("HALLAZGOS", contenedor, " _id=" + eHallazgos.getId(), null) > 0)
                bolResultado = true;


        } catch (Exception ex) {

            ex.toString();

        } 
        closeDB();

        return bolResultado;

    }

    

    /**
     * Rebuilds the shared list from rows with Status other than 2 that match Global.IDUSUARIO and
     * Global.IDFLOTABD, oldest _id first. With no matching rows, the same list comes back empty.
     */
    public ArrayList<_eHallazgos> verTodos() {

        lista.clear();

        // Crea acceso a SQLite en modo lectura
        openReadableDB();     

        if (Global.IDIOMA.equals("es")) {
        

        }

        try {
            String strSQL = "  SELECT  *  FROM HALLAZGOS " +
                    "  WHERE IdRenovador =" + Global.IDUSUARIO + " AND idFlota=" + Global.IDFLOTABD +
                    "  AND Status<>2 ORDER BY _id ASC ";

            Cursor cursor = database.rawQuery(strSQL, null);
            try {
            if ((cursor != null) && (cursor.getCount() > 0)) {
                cursor.moveToFirst();
                do {
                    // SELECT * is read by position, so indexes 0 to 21 assume the table's column
                    // order matches the constructor's argument order. A column added or moved in
                    // the table shifts every value after it.
                    lista.add(
                            new _eHallazgos(
                                    cursor.getInt(0),//_id
                                    cursor.getInt(1),//idrenovador
                                    cursor.getInt(2),//idflota
                                    cursor.getInt(3),//idhallazgo
                                    cursor.getInt(4),//idnumero
                                    cursor.getString(5),//fecha
                                    cursor.getString(6),//foto
                                    cursor.getString(7),//nounidad
                                    cursor.getString(8),//placa
                                    cursor.getString(9),//posicion
                                    cursor.getString(10),//llanta
                                    cursor.getString(11),//llantaotro
                                    cursor.getString(12),//suspension
                                    cursor.getString(13),//suspensionotro
                                    cursor.getString(14),//rines
                                    cursor.getString(15),//rinesotro
                                    cursor.getString(16),//area
                                    cursor.getString(17),//areaotro
                                    cursor.getString(18),//aspectos
                                    cursor.getString(19),//aspectosotro
                                    cursor.getString(20),//comentariosgenerales
                                    cursor.getInt(21)//status
                                   
                            )
                    );
                } while (cursor.moveToNext());
            }
            } finally {
                // This inner finally closes the cursor even when building an entity throws
                // partway, before the outer catch swallows the error. Rows added before the throw
                // stay in the returned list.
                if (cursor != null) cursor.close();
            }

        } catch (Exception ex) {
            ex.toString();
        }

        // Cierra la conexión a la base
        closeDB();

        // Devuelve valores
        return lista;
    }

}
