/*
 * Works on the same HALLAZGOS table as _daoHallazgos, with the same insert, soft delete and edit,
 * plus a sent marker and a per-idhallazgo sequence counter. Each public method opens a connection
 * through DBH into the shared database field, runs one statement and closes it. Status 2 hides a
 * row from verTodos, but the status 3 set by enviado does not, so sent rows keep appearing in the
 * list. insertar and editar take _eHallazgos entities, while verTodos builds _eHallazgosFecha
 * objects from the same columns. Errors are swallowed and surface only as false, an empty list or
 * a 0 result.
 */
package com.example.appic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class _daoHallazgosFecha {
    Context context;

    private SQLiteDatabase database;
    private DBH dbHelper;

    _eHallazgosFecha hallazgo;

    /**
     * Shared result list. verTodos clears and refills this one object, so a list returned earlier
     * is changed by the next call.
     */
    ArrayList<_eHallazgosFecha> lista = new ArrayList<>();

    public _daoHallazgosFecha(Context context) {
        this.context = context;
        dbHelper = new DBH(context);

    }

    private void openWriteableDB(){
        database = dbHelper.getWritableDatabase();
    }
    private void openReadableDB(){
        database = dbHelper.getReadableDatabase();
    }
    private void closeDB(){
        if(database!= null){
            database.close();
        }
    }

    //DE AQUI PARA ABAJO SON PARTES PRINCIPALES PARA LOAD,UPDATE,INSERT Y


    public boolean insertar(_eHallazgos eHallazgos) {
        // Every entity field except the id goes to its column, so the new _id comes from the
        // table. A null getFecha() throws in its put, is swallowed, and the method returns false
        // without inserting.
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
 			
            // Ejecuta sentencia SQL para insertar el registro
            if (database.insert("HALLAZGOS", null, contenedor) > 0) bolResultado = true;

        } catch (Exception ex) {
            ex.toString();
        } finally {
            // Runs after both success and a caught failure, so the connection opened above is
            // released before the boolean returns.
            closeDB();
        }

        return bolResultado;

    }



    /**
     * Marks the row deleted by setting status to 2 rather than removing it. verTodos then skips
     * it, but obtenerUltimoID still reads its idnumero because that query has no status filter.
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
     * Overwrites all stored columns, status included, on the row whose _id is eHallazgos.getId().
     * False means no row had that _id or building the values threw.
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
     * Sets status 3 on one row. Since verTodos only filters out 2, the row still lists, and a
     * later editar with an entity whose status differs replaces the 3.
     */
    public boolean enviado(int id) {

        openWriteableDB();

        Boolean bolResultado = false;

        try {

            ContentValues contenedor = new ContentValues();
            contenedor.put("status", 3);
            if (database.update("HALLAZGOS", contenedor, " _id=" + id, null) > 0)
                bolResultado = true;

        } catch (Exception ex) {

            ex.toString();

        }
        closeDB();

        return bolResultado;
    }
    /**
     * Returns the shared list filled with rows that match Global.IDUSUARIO and Global.IDFLOTABD
     * and have Status other than 2, in ascending _id order.
     */
    public ArrayList<_eHallazgosFecha> verTodos(Context mycontext) {

        lista.clear();

        // Crea acceso a SQLite en modo lectura
        openReadableDB();     

        if (Global.IDIOMA.equals("es")) {
        

        }

        try {
            // The columns are named here, so the positions 0 to 21 read below follow this select
            // list rather than the table's physical column order.
            String strSQL = "  SELECT  " +
                    "_id,idrenovador,idflota,idhallazgo,idnumero,fecha,foto,nounidad,placa,posicion,llanta,llantaotro,suspension,suspensionotro,rines,rinesotro,area,areaotro,aspectos,aspectosotro,comentariosgenerales,status  " +
                    "FROM HALLAZGOS " +
                    "  WHERE IdRenovador =" + Global.IDUSUARIO + " AND idFlota=" + Global.IDFLOTABD +
                    "  AND Status<>2 ORDER BY _id ASC ";

            Cursor cursor = database.rawQuery(strSQL, null);
            // The getCount() > 0 check guards the do-while, which reads the current row before
            // moving on. With zero rows, nothing is read and the list stays empty.
            if ((cursor != null) && (cursor.getCount() > 0)) {
                cursor.moveToFirst();
                do {
                    lista.add(
                            new _eHallazgosFecha(
                                    cursor.getInt(0),
                                    cursor.getInt(1),
                                    cursor.getInt(2),
                                    cursor.getInt(3),
                                    cursor.getInt(4),
                                    cursor.getString(5),
                                    cursor.getString(6),
                                    cursor.getString(7),
                                    cursor.getString(8),
                                    cursor.getString(9),
                                    cursor.getString(10),
                                    cursor.getString(11),
                                    cursor.getString(12),
                                    cursor.getString(13),
                                    cursor.getString(14),
                                    cursor.getString(15),
                                    cursor.getString(16),
                                    cursor.getString(17),
                                    cursor.getString(18),
                                    cursor.getString(19),
                                    cursor.getString(20),
                                    cursor.getInt(21)

                            )
                    );
                } while (cursor.moveToNext());
            }
            if (cursor != null) cursor.close();

        } catch (Exception ex) {
            ex.toString();
        }

        // Cierra la conexión a la base
        closeDB();

        // Devuelve valores
        return lista;
    }
    /**
     * Returns the next idnumero for an idhallazgo value: the idnumero of the newest row (highest
     * _id) with this idhallazgo and Global.IDUSUARIO, plus one, or 1 when no such row exists. For
     * example, if the latest such row has idnumero 4, the result is 5. Rows of any status count,
     * and the fleet is not filtered, so the sequence runs across fleets for one user.
     */
    public int obtenerUltimoID(String idhallazgo) {
        int intResult =0;
        openReadableDB();
        if (Global.IDIOMA.equals("es")) {


        }

        try {
            String strSQL = "  SELECT " +
                            " idnumero " +
                            " FROM HALLAZGOS " +
                            "  WHERE IdRenovador =" + Global.IDUSUARIO +
                            "  AND  idhallazgo=?" +
                            "  ORDER BY _id DESC LIMIT 1 ";

            // idhallazgo is bound as a query argument rather than concatenated. String.valueOf
            // turns a null into the text "null", which then matches no row and gives 1.
            Cursor cursor = database.rawQuery(strSQL, new String[]{String.valueOf(idhallazgo)});
            if ((cursor != null) && (cursor.getCount() > 0)) {
                cursor.moveToFirst();
                // LIMIT 1 means this loop runs once at most; the value read is the newest matching
                // row's idnumero, incremented just after.
                do {
                    intResult= cursor.getInt(0);
                } while (cursor.moveToNext());
                intResult=intResult+1;
            }else{
                intResult=1;
            }
            if (cursor != null) cursor.close();

        } catch (Exception ex) {
            // On an exception, intResult keeps its initial 0; the normal paths return 1 or the
            // stored value plus one.
            ex.toString();
        }
        closeDB();
        // Devuelve valores
        return intResult;
    }


}
