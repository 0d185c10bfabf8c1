/*
 * Reads and writes rows of the SQLite table SEMAFORO_COMPLETO_DETALLE through a DBH helper built
 * from the given Context; each row is a tire record inside a numbered semaforo study. Each public
 * method opens cx itself and runs one insert, update or query. It turns the result into a boolean,
 * a count, a price string or _eSemaforoCompletoDetalle objects. Deletion is soft: the eliminar
 * methods set idEstatus to 2, and most queries skip those rows. Many queries take their filters
 * from static Global fields, so callers must set those first. The list-returning methods all clear
 * and refill the single lista field and return it.
 */
package com.example.appic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * One instance holds one helper, one connection field and one result list. Two callers that share
 * an instance therefore see each other's returned lists change.
 */
public class _daoSemaforoCompletoDetalle {
    /**
     * Created once in the constructor; every open below goes through it.
     */
    private DBH dbHelper;
    /**
     * Replaced on every open, by either the writable or the readable handle. closeDB closes
     * whichever handle was assigned last.
     */
    private SQLiteDatabase cx;
    Context ct;
    /**
     * Assigned only by verUno, and holds its most recent result.
     */
    _eSemaforoCompletoDetalle c;
    /**
     * Shared by every ver method and returned to callers as the same object. A later call that
     * clears it also empties a list the caller already holds.
     */
    ArrayList<_eSemaforoCompletoDetalle> lista = new ArrayList();

    /**
     * Keeps the Context and creates the helper. No database is opened until a method runs.
     */
    public _daoSemaforoCompletoDetalle(Context c) {
        ct = c;
        dbHelper = new DBH(c);
    }

    private void openWriteableDB() {
        cx = dbHelper.getWritableDatabase();
    }

    private void openReadableDB() {
        cx = dbHelper.getReadableDatabase();
    }

    private void closeDB() {
        // The null check skips close when no method has opened cx yet.
        if (cx != null) {
            cx.close();
        }
    }

    //Registra
    public boolean insertar(_eSemaforoCompletoDetalle c) {
        // Builds one ContentValues from the getters of c and inserts it, leaving _id to the table.
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, so the check below turns
        // -1 into false.
        this.openWriteableDB();
        Boolean bolResultado = false;
        try {
            ContentValues contenedor = new ContentValues();
            contenedor.put("idRenovador", c.getIdRenovador());
            // The entity's idFlota goes into column idFlotaBD and its idFlotaDisp into column
            // idFlota. The queries compare column idFlota with Global.IDFLOTA and idFlotaBD with
            // Global.IDFLOTABD, so a row is found under the values passed here in this crossed
            // order.
            contenedor.put("idFlotaBD", c.getIdFlota());
            contenedor.put("idFlota", c.getIdFlotaDisp());
            contenedor.put("idSemaforo", c.getIdSemaforo());
            contenedor.put("idNumeroSemaforo", c.getIdNumeroSemaforo());
            contenedor.put("idVehiculo", c.getIdVehiculo());
            contenedor.put("idLlanta", c.getIdLlanta());
            contenedor.put("fecha", c.getFecha());
            contenedor.put("noUnidad", c.getNoUnidad());
            contenedor.put("noEconomico", c.getNoEconomico());
            contenedor.put("idMedida", c.getIdMedida());
            contenedor.put("idMarca", c.getIdMarca());
            contenedor.put("idPosicion", c.getIdPosicion());
            contenedor.put("remanente", c.getRemanente());
            contenedor.put("tipo", c.getTipo());
            contenedor.put("tipoEje", c.getTipoEje());
            contenedor.put("desgaste", c.getDesgaste());
            contenedor.put("duales", c.getDuales());
            contenedor.put("reparacion", c.getReparacion());
            contenedor.put("precioPromedio", c.getPrecioPromedio());
            contenedor.put("idEstatus", c.getIdEstatus());
            contenedor.put("idDisp", c.getIdDisp());
            // Estatus is written on insert. editar leaves it alone, and only editarEstatus changes
            // it afterwards.
            contenedor.put("Estatus", c.getEstatus());
            contenedor.put("idTipoUnidad", c.getIdTipoUnidad());
            contenedor.put("EnviarReparacion", c.getEnviarReparacion());
            contenedor.put("Retirar", c.getRetirar());
            if (cx.insert("SEMAFORO_COMPLETO_DETALLE", null, contenedor) > 0) {
                bolResultado = true;
            }
        } catch (Exception e) {
            String errorMessage = e.toString();
            // On an exception the insert is abandoned, cx is closed and the method returns false.
            this.closeDB();
        }
        return bolResultado;

    }

    //Eliminar
    public boolean eliminar(int _id) {
        // Soft delete by primary key: sets idEstatus to 2 on the row whose _id matches, which the
        // filtered queries then skip. Returns true when the update touched at least one row; an
        // unknown _id or an exception gives false.
        this.openWriteableDB();
        Boolean bolResultado = false;
        try {
            ContentValues contenedor = new ContentValues();
            contenedor.put("idEstatus", 2);
            if (cx.update("SEMAFORO_COMPLETO_DETALLE", contenedor, " _id=" + _id, null) > 0) {
                bolResultado = true;
            }
        } catch (Exception e) {
            String errorMessage = e.toString();
        }
        return bolResultado;
    }

    /**
     * Marks every row of one study with idEstatus 2, matched by idSemaforo and idNumeroSemaforo,
     * across all idRenovador and idFlota values. idSemaforo is bound as a parameter, while the
     * number is written into the SQL text. Example: ("7", 3) marks every row with idSemaforo 7 and
     * idNumeroSemaforo 3, whoever owns it.
     */
    public boolean eliminarPorFecha(String idSemaforo, int NumeroSemaforo) {
        this.openWriteableDB();
        Boolean bolResultado = false;
        try {
            ContentValues contenedor = new ContentValues();
            contenedor.put("idEstatus", 2);
            if (cx.update("SEMAFORO_COMPLETO_DETALLE", contenedor, " idSemaforo=? AND idNumeroSemaforo=" + String.valueOf(NumeroSemaforo), new String[]{String.valueOf(idSemaforo)}) > 0) {
                bolResultado = true;
            }
        } catch (Exception e) {
            String errorMessage = e.toString();
        }
        return bolResultado;
    }

    /**
     * Narrows eliminarPorFecha to a single idRenovador and idFlota. The flota compared is column
     * idFlota, which insertar fills from getIdFlotaDisp.
     */
    public boolean eliminarPorIDSemaforo(int idRenovador, int idFlota, String idSemaforo, int NumeroSemaforo) {
        this.openWriteableDB();
        Boolean bolResultado = false;
        try {
            ContentValues contenedor = new ContentValues();
            contenedor.put("idEstatus", 2);
            if (cx.update("SEMAFORO_COMPLETO_DETALLE", contenedor, " idSemaforo=? AND idNumeroSemaforo=" + String.valueOf(NumeroSemaforo) + " AND idRenovador=" + String.valueOf(idRenovador) + " AND idFlota=" + String.valueOf(idFlota), new String[]{String.valueOf(idSemaforo)}) > 0) {
                bolResultado = true;
            }
        } catch (Exception e) {
            String errorMessage = e.toString();
        }
        return bolResultado;
    }

    /**
     * Narrows eliminarPorIDSemaforo further to one noUnidad, bound as the second parameter, so
     * only one unit's rows in the study are marked.
     */
    public boolean eliminarPorUnidad(int idRenovador, int idFlota, String idSemaforo, int NumeroSemaforo, String unidad) {
        this.openWriteableDB();
        Boolean bolResultado = false;
        try {
            ContentValues contenedor = new ContentValues();
            contenedor.put("idEstatus", 2);
            if (cx.update("SEMAFORO_COMPLETO_DETALLE", contenedor, " idSemaforo=? AND idNumeroSemaforo=" + String.valueOf(NumeroSemaforo) + " AND idRenovador=" + String.valueOf(idRenovador) + " AND idFlota=" + String.valueOf(idFlota) + " AND noUnidad=?", new String[]{String.valueOf(idSemaforo), String.valueOf(unidad)}) > 0) {
                bolResultado = true;
            }
        } catch (Exception e) {
            String errorMessage = e.toString();
        }
        return bolResultado;
    }

    /**
     * Marks at most one row, since _id is also matched. The other conditions only add checks: a
     * row whose _id matches but belongs to another study, renovador or flota is left unchanged,
     * and the result is false.
     */
    public boolean eliminarPorSemaforo(int idRenovador, int idFlota, String idSemaforo, int NumeroSemaforo, int _id) {
        this.openWriteableDB();
        Boolean bolResultado = false;
        try {
            ContentValues contenedor = new ContentValues();
            contenedor.put("idEstatus", 2);
            if (cx.update("SEMAFORO_COMPLETO_DETALLE", contenedor, " idSemaforo=? AND idNumeroSemaforo=" + String.valueOf(NumeroSemaforo) + " AND idRenovador=" + String.valueOf(idRenovador) + " AND idFlota=" + String.valueOf(idFlota) + " AND _id=" + _id, new String[]{String.valueOf(idSemaforo)}) > 0) {
                bolResultado = true;
            }
        } catch (Exception e) {
            String errorMessage = e.toString();
        }
        return bolResultado;
    }

    /**
     * Takes the study first and the renovador and flota after. It binds those two as string
     * parameters instead of writing them into the SQL text. True means at least one row was
     * changed.
     */
    public boolean reportePorFecha(String idSemaforo, int NumeroSemaforo, int idRenovador, int idFlota) {
        this.openWriteableDB();
        Boolean bolResultado = false;
        try {
            ContentValues contenedor = new ContentValues();
            contenedor.put("idEstatus", 2);
            // Same update as eliminarPorFecha, limited to one renovador and flota.
            if (cx.update("SEMAFORO_COMPLETO_DETALLE", contenedor, " idSemaforo=? AND idNumeroSemaforo=" + String.valueOf(NumeroSemaforo) + " AND idRenovador=? AND idFlota=?", new String[]{String.valueOf(idSemaforo), String.valueOf(idRenovador), String.valueOf(idFlota)}) > 0) {
                bolResultado = true;
            }
        } catch (Exception e) {
            String errorMessage = e.toString();
        }
        return bolResultado;
    }

    //Editar
    public boolean editar(_eSemaforoCompletoDetalle c) {
        // Overwrites the editable columns of the row whose _id equals c.getId(). idRenovador,
        // idFlotaBD, idFlota, idSemaforo, idNumeroSemaforo and Estatus are not in the values and
        // keep what is stored. Because idEstatus is copied from c, passing 2 hides the row, and
        // any other value makes a marked row visible again.
        this.openWriteableDB();
        Boolean bolResultado = false;
        try {
            ContentValues contenedor = new ContentValues();
            contenedor.put("idVehiculo", c.getIdVehiculo());
            contenedor.put("idLlanta", c.getIdLlanta());
            contenedor.put("fecha", c.getFecha());
            contenedor.put("noUnidad", c.getNoUnidad());
            contenedor.put("noEconomico", c.getNoEconomico());
            contenedor.put("idMedida", c.getIdMedida());
            contenedor.put("idMarca", c.getIdMarca());
            contenedor.put("idPosicion", c.getIdPosicion());
            contenedor.put("remanente", c.getRemanente());
            contenedor.put("tipo", c.getTipo());
            contenedor.put("tipoEje", c.getTipoEje());
            contenedor.put("desgaste", c.getDesgaste());
            contenedor.put("duales", c.getDuales());
            contenedor.put("reparacion", c.getReparacion());
            contenedor.put("precioPromedio", c.getPrecioPromedio());
            contenedor.put("idEstatus", c.getIdEstatus());
            contenedor.put("idDisp", c.getIdDisp());
            contenedor.put("idTipoUnidad", c.getIdTipoUnidad());
            contenedor.put("EnviarReparacion", c.getEnviarReparacion());
            contenedor.put("Retirar", c.getRetirar());
            if (cx.update("SEMAFORO_COMPLETO_DETALLE", contenedor,
                    " _id=" + c.getId(), null) > 0) {
                bolResultado = true;
            }
        } catch (Exception e) {
            String errorMessage = e.toString();
        }
        return bolResultado;
    }

    //Editar
    public boolean editarEstatus(int _id) {
        // Sets Estatus to the text Cerrada for one _id, which verEstatus looks for. idEstatus is
        // untouched, so the row stays visible to the filtered queries.
        this.openWriteableDB();
        Boolean bolResultado = false;
        try {
            ContentValues contenedor = new ContentValues();
            contenedor.put("Estatus", "Cerrada");
            if (cx.update("SEMAFORO_COMPLETO_DETALLE", contenedor, " _id=" + _id, null) > 0) {
                bolResultado = true;
            }
        } catch (Exception e) {
            String errorMessage = e.toString();
        }
        return bolResultado;
    }

    //Todos
    public ArrayList<_eSemaforoCompletoDetalle> verTodos() {
        // Empties the shared list first, so the result holds only this query's rows.
        lista.clear();
        this.openReadableDB();
        if (Global.IDIOMA.equals("es")) {
        }
        try {

            // SELECT * is read by index 0 to 22. This relies on the table's first 23 columns being
            // in the order listed explicitly in verTodosFecha; any columns after the 23rd are not
            // read.
            String select = "" +
                    "  SELECT *  " +
                    "FROM SEMAFORO_COMPLETO_DETALLE SD " +
                    "  WHERE SD.IdRenovador =" + Global.IDUSUARIO + " AND SD.idFlota=" + Global.IDFLOTA + " " +
                    " AND idEstatus<>2 ORDER BY SD._id ASC ";

            Cursor cursor = cx.rawQuery(select, null);
            // An empty result skips the loop and returns the cleared list. moveToFirst is needed
            // because the do-while reads a row before it advances.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // Indices 14 and 20 are read as float, 8 to 10 as strings and the rest as int.
                    // Any change to the constructor's parameter order must be matched here and in
                    // each copy of this block below.
                    lista.add(new _eSemaforoCompletoDetalle(cursor.getInt(0),
                            cursor.getInt(1),
                            cursor.getInt(2),
                            cursor.getInt(3),
                            cursor.getInt(4),
                            cursor.getInt(5),
                            cursor.getInt(6),
                            cursor.getInt(7),
                            cursor.getString(8),
                            cursor.getString(9),
                            cursor.getString(10),
                            cursor.getInt(11),
                            cursor.getInt(12),
                            cursor.getInt(13),
                            cursor.getFloat(14),
                            cursor.getInt(15),
                            cursor.getInt(16),
                            cursor.getInt(17),
                            cursor.getInt(18),
                            cursor.getInt(19),
                            cursor.getFloat(20),
                            cursor.getInt(21),
                            cursor.getInt(22)));

                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String errorMessage = e.toString();
        }
        // Closes cx after the cursor whether or not the query threw, since the catch falls through
        // to here.
        this.closeDB();
        return lista;
    }


    /**
     * Returns true when any non-deleted row of the given study has Estatus Cerrada, which
     * editarEstatus sets. The row must belong to the current user and flota and also match
     * Global.IDFLOTABD. DISTINCT with GROUP BY yields one row per status text, so each status is
     * checked once; no rows or an exception gives false.
     */
    public boolean verEstatus(int _idSemaforo, int _NumeroEstudio) {
        boolean boolReturn = false;
        this.openReadableDB();
        if (Global.IDIOMA.equals("es")) {
        }
        try {
            String select = "" +
                    "  SELECT DISTINCT Estatus  " +
                    "FROM SEMAFORO_COMPLETO_DETALLE SD " +
                    "  WHERE SD.IdRenovador =" + Global.IDUSUARIO + " AND SD.idFlota=" + Global.IDFLOTA + " AND SD.idFlotaBD=" + Global.IDFLOTABD +
                    " AND idEstatus<>2 AND SD.idSemaforo=" + _idSemaforo + " AND idNumeroSemaforo= " + _NumeroEstudio + " GROUP BY Estatus ";

            Cursor cursor = cx.rawQuery(select, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // A null Estatus makes getString return null, so equals throws here. The catch
                    // then ends the scan with whatever answer was found so far.
                    if (cursor.getString(0).equals("Cerrada")) {
                        boolReturn = true;
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String errorMessage = e.toString();
        }
        this.closeDB();
        return boolReturn;
    }

    //Todos
    public ArrayList<_eSemaforoCompletoDetalle> verTodosFecha() {
        // Returns one entry per study, grouped by idSemaforo and idNumeroSemaforo, for the current
        // user and flota. For each group SQLite takes the other columns from one of its rows, so
        // the fecha, unit and tire fields shown all come from a single row of that study.
        lista.clear();
        this.openReadableDB();
        if (Global.IDIOMA.equals("es")) {
        }
        try {

            // Lists the 23 columns in the order the constructor expects, so this query does not
            // depend on the table's column order.
            String select = "" +
                    "  SELECT  SD._id, SD.idRenovador, SD.idFlotaBD, SD.idFlota, SD.idSemaforo, SD.idNumeroSemaforo, SD.idVehiculo, SD.idLlanta," +
                    "SD.fecha, SD.noUnidad, SD.noEconomico, SD.idMedida, SD.idMarca, SD.idPosicion, SD.remanente, SD.tipo, SD.tipoEje," +
                    " SD.desgaste,SD.duales, SD.reparacion, SD.precioPromedio, SD.idEstatus, SD.idDisp  " +
                    "FROM SEMAFORO_COMPLETO_DETALLE SD " +
                    "  WHERE SD.IdRenovador =" + Global.IDUSUARIO + " AND SD.idFlota=" + Global.IDFLOTA + " " +
                    " AND idEstatus<>2 GROUP BY idSemaforo,idNumeroSemaforo " + " ORDER BY SD._id ASC";

            Cursor cursor = cx.rawQuery(select, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    lista.add(new _eSemaforoCompletoDetalle(cursor.getInt(0),
                            cursor.getInt(1),
                            cursor.getInt(2),
                            cursor.getInt(3),
                            cursor.getInt(4),
                            cursor.getInt(5),
                            cursor.getInt(6),
                            cursor.getInt(7),
                            cursor.getString(8),
                            cursor.getString(9),
                            cursor.getString(10),
                            cursor.getInt(11),
                            cursor.getInt(12),
                            cursor.getInt(13),
                            cursor.getFloat(14),
                            cursor.getInt(15),
                            cursor.getInt(16),
                            cursor.getInt(17),
                            cursor.getInt(18),
                            cursor.getInt(19),
                            cursor.getFloat(20),
                            cursor.getInt(21),
                            cursor.getInt(22)));

                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String errorMessage = e.toString();
        }
        this.closeDB();
        return lista;
    }

    //Todos
    public ArrayList<_eSemaforoCompletoDetalle> verTodosUnidades() {
        // One entry per noUnidad within the study named by Global.IDSEMAFORO and
        // Global.NUMEROSEMAFORO. With the grouping, each unit's other fields come from one of its
        // rows, and entries are ordered by that row's _id.
        lista.clear();
        this.openReadableDB();
        if (Global.IDIOMA.equals("es")) {
        }
        try {

            String select = "" +
                    "  SELECT  SD._id, SD.idRenovador, SD.idFlotaBD, SD.idFlota, SD.idSemaforo, SD.idNumeroSemaforo, SD.idVehiculo, SD.idLlanta," +
                    "SD.fecha, SD.noUnidad, SD.noEconomico, SD.idMedida, SD.idMarca, SD.idPosicion, SD.remanente, SD.tipo, SD.tipoEje," +
                    " SD.desgaste,SD.duales, SD.reparacion, SD.precioPromedio, SD.idEstatus, SD.idDisp  " +
                    "FROM SEMAFORO_COMPLETO_DETALLE SD " +
                    "  WHERE SD.IdRenovador =" + Global.IDUSUARIO + " AND SD.idFlota=" + Global.IDFLOTA + " " +
                    " AND idEstatus<>2 AND SD.idSemaforo=" + Global.IDSEMAFORO + " AND SD.idNumeroSemaforo=" + Global.NUMEROSEMAFORO + " GROUP BY SD.noUnidad " + " ORDER BY SD._id ASC";

            Cursor cursor = cx.rawQuery(select, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    lista.add(new _eSemaforoCompletoDetalle(cursor.getInt(0),
                            cursor.getInt(1),
                            cursor.getInt(2),
                            cursor.getInt(3),
                            cursor.getInt(4),
                            cursor.getInt(5),
                            cursor.getInt(6),
                            cursor.getInt(7),
                            cursor.getString(8),
                            cursor.getString(9),
                            cursor.getString(10),
                            cursor.getInt(11),
                            cursor.getInt(12),
                            cursor.getInt(13),
                            cursor.getFloat(14),
                            cursor.getInt(15),
                            cursor.getInt(16),
                            cursor.getInt(17),
                            cursor.getInt(18),
                            cursor.getInt(19),
                            cursor.getFloat(20),
                            cursor.getInt(21),
                            cursor.getInt(22)));

                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String errorMessage = e.toString();
        }
        this.closeDB();
        return lista;
    }

    //Todos
    public ArrayList<_eSemaforoCompletoDetalle> verTodosLlantas() {
        // Every non-deleted row of one unit, Global.UNIDAD, in the current study, oldest _id
        // first. The unit is bound as a parameter, so its text needs no quoting.
        lista.clear();
        this.openReadableDB();
        if (Global.IDIOMA.equals("es")) {
        }
        try {

            String select = "" +
                    "  SELECT  SD._id, SD.idRenovador, SD.idFlotaBD, SD.idFlota, SD.idSemaforo, SD.idNumeroSemaforo, SD.idVehiculo, SD.idLlanta," +
                    "SD.fecha, SD.noUnidad, SD.noEconomico, SD.idMedida, SD.idMarca, SD.idPosicion, SD.remanente, SD.tipo, SD.tipoEje," +
                    " SD.desgaste,SD.duales, SD.reparacion, SD.precioPromedio, SD.idEstatus, SD.idDisp  " +
                    "FROM SEMAFORO_COMPLETO_DETALLE SD " +
                    "  WHERE SD.IdRenovador =" + Global.IDUSUARIO + " AND SD.idFlota=" + Global.IDFLOTA + " " +
                    " AND idEstatus<>2 AND SD.idSemaforo=" + Global.IDSEMAFORO + " AND SD.idNumeroSemaforo=" + Global.NUMEROSEMAFORO + " AND SD.noUnidad=? ORDER BY SD._id ASC";

            Cursor cursor = cx.rawQuery(select, new String[]{String.valueOf(Global.UNIDAD)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    lista.add(new _eSemaforoCompletoDetalle(cursor.getInt(0),
                            cursor.getInt(1),
                            cursor.getInt(2),
                            cursor.getInt(3),
                            cursor.getInt(4),
                            cursor.getInt(5),
                            cursor.getInt(6),
                            cursor.getInt(7),
                            cursor.getString(8),
                            cursor.getString(9),
                            cursor.getString(10),
                            cursor.getInt(11),
                            cursor.getInt(12),
                            cursor.getInt(13),
                            cursor.getFloat(14),
                            cursor.getInt(15),
                            cursor.getInt(16),
                            cursor.getInt(17),
                            cursor.getInt(18),
                            cursor.getInt(19),
                            cursor.getFloat(20),
                            cursor.getInt(21),
                            cursor.getInt(22)));

                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String errorMessage = e.toString();
        }
        this.closeDB();
        return lista;
    }

    //Todos
    public ArrayList<_eSemaforoCompletoDetalle> verTodosPorVehiculo() {
        // Every non-deleted row for Global.IDVEHICULO across all studies of the current user and
        // flota, also requiring idFlotaBD to equal Global.IDFLOTABD. The columns are read by
        // index, as in verTodos.
        lista.clear();
        this.openReadableDB();
        if (Global.IDIOMA.equals("es")) {
        }
        try {

            String select = "" +
                    "  SELECT *  " +
                    "FROM SEMAFORO_COMPLETO_DETALLE SD " +
                    "  WHERE SD.IdRenovador =" + Global.IDUSUARIO + " AND SD.idFlota=" + Global.IDFLOTA + " AND SD.idFlotaBD=" + Global.IDFLOTABD +
                    " AND idEstatus<>2 AND SD.idVehiculo=" + Global.IDVEHICULO + " ORDER BY SD._id ASC ";

            Cursor cursor = cx.rawQuery(select, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    lista.add(new _eSemaforoCompletoDetalle(cursor.getInt(0),
                            cursor.getInt(1),
                            cursor.getInt(2),
                            cursor.getInt(3),
                            cursor.getInt(4),
                            cursor.getInt(5),
                            cursor.getInt(6),
                            cursor.getInt(7),
                            cursor.getString(8),
                            cursor.getString(9),
                            cursor.getString(10),
                            cursor.getInt(11),
                            cursor.getInt(12),
                            cursor.getInt(13),
                            cursor.getFloat(14),
                            cursor.getInt(15),
                            cursor.getInt(16),
                            cursor.getInt(17),
                            cursor.getInt(18),
                            cursor.getInt(19),
                            cursor.getFloat(20),
                            cursor.getInt(21),
                            cursor.getInt(22)));

                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String errorMessage = e.toString();
        }
        this.closeDB();
        return lista;
    }

    //Uno
    public _eSemaforoCompletoDetalle verUno(int posicion) {
        String selectQuery = "select * from SEMAFORO_COMPLETO_DETALLE";
        // Opens cx for reading. posicion is a zero-based
        // offset into the whole table in storage order, with no renovador, flota or idEstatus
        // filter, so rows marked 2 count too.
        this.openReadableDB();
        Cursor cu = cx.rawQuery(selectQuery, null);
        // The boolean from moveToPosition is ignored. With posicion outside 0 to count minus 1,
        // the getInt calls below throw, and that exception reaches the caller because nothing here
        // catches it.
        cu.moveToPosition(posicion);
        c = new _eSemaforoCompletoDetalle(cu.getInt(0),
                cu.getInt(1), cu.getInt(2),
                cu.getInt(3), cu.getInt(4),
                cu.getInt(5), cu.getInt(6),
                cu.getInt(7), cu.getString(8),
                cu.getString(9), cu.getString(10),
                cu.getInt(11), cu.getInt(12),
                cu.getInt(13), cu.getFloat(14),
                cu.getInt(15), cu.getInt(16),
                cu.getInt(17), cu.getInt(18),
                cu.getInt(19), cu.getFloat(20),
                cu.getInt(21), cu.getInt(22)
        );
        cu.close();
        return c;
    }

    /**
     * Returns the idNumeroSemaforo of the newest row for one renovador, flota and idSemaforo, or 0
     * when there is no such row or the query fails. Example: rows with _id 10, 11 and 12 carrying
     * numbers 1, 2 and 2 give 2.
     */
    public int verUltimo(int idrenovador, int idflota, String idsemaforo) {
        int NumeroSemaforo = 0;
        try {
            // The latest row is chosen by _id, not by idNumeroSemaforo, and rows with idEstatus 2
            // are included. Like verUno, this opens cx for reading.
            this.openReadableDB();
            // idSemaforo is bound as a parameter, while renovador and flota are written into the
            // SQL text as numbers.
            String selectQuery = "select idNumeroSemaforo from SEMAFORO_COMPLETO_DETALLE WHERE idRenovador=" + String.valueOf(idrenovador) + " AND idFlota=" + String.valueOf(idflota) + " AND idSemaforo=? ORDER BY _id DESC LIMIT 1";
            Cursor cu = cx.rawQuery(selectQuery, new String[]{String.valueOf(idsemaforo)});
            cu.moveToFirst();
            if (cu != null && cu.getCount() > 0) {

                NumeroSemaforo = cu.getInt(0);
            }
            cu.close();
        } catch (Exception e) {

        }
        return NumeroSemaforo;
    }

    /**
     * Reports whether the current unit already has a non-deleted row at position intPosicion in
     * the current study. GROUP BY idSemaforo,idNumeroSemaforo leaves at most one group, since the
     * WHERE fixes both, so getCount is 1 or 0 and the COUNT value itself is never read. Example:
     * three matching rows form one group, and the method returns 1.
     */
    public int verUltimaPosicion(int intPosicion) {
        int intReturn = 0;
        // lista is not filled here, but clearing it still empties any list an earlier ver call
        // returned.
        lista.clear();
        this.openReadableDB();
        if (Global.IDIOMA.equals("es")) {
        }
        try {

            String select = "" +
                    "  SELECT COUNT(*) AS CUANTOS FROM SEMAFORO_COMPLETO_DETALLE SD " +
                    " WHERE SD.IdRenovador =" + Global.IDUSUARIO + " AND SD.idFlota=" + Global.IDFLOTA +
                    " AND idEstatus<>2 AND SD.idSemaforo=" + Global.IDSEMAFORO + " AND SD.idNumeroSemaforo=" + Global.NUMEROSEMAFORO + " AND SD.noUnidad=? AND SD.idPosicion=" + intPosicion + " GROUP BY idSemaforo,idNumeroSemaforo " + " ORDER BY SD._id ASC";

            Cursor cursor = cx.rawQuery(select, new String[]{String.valueOf(Global.UNIDAD)});
            if (cursor != null && cursor.getCount() > 0) {

                intReturn = cursor.getCount();
            } else {
                intReturn = 0;
            }
            cursor.close();
        } catch (Exception e) {
            String errorMessage = e.toString();
        }
        this.closeDB();
        return intReturn;
    }

    /**
     * Runs the same count query as verUltimaPosicion, grouping included. It likewise returns 1
     * when the current unit has a non-deleted row at intPosicion, and 0 when it has none or an
     * error occurs before the count is taken.
     */
    public int validarMedida(int intPosicion) {
        int intReturn = 0;
        lista.clear();
        this.openReadableDB();
        if (Global.IDIOMA.equals("es")) {
        }
        try {

            String select = "" +
                    "  SELECT COUNT(*) AS CUANTOS FROM SEMAFORO_COMPLETO_DETALLE SD " +
                    " WHERE SD.IdRenovador =" + Global.IDUSUARIO + " AND SD.idFlota=" + Global.IDFLOTA + " " +
                    " AND idEstatus<>2 AND SD.idSemaforo=" + Global.IDSEMAFORO + " AND SD.idNumeroSemaforo=" + Global.NUMEROSEMAFORO + " AND SD.noUnidad=? AND SD.idPosicion=" + intPosicion + " GROUP BY idSemaforo,idNumeroSemaforo " + " ORDER BY SD._id ASC";

            Cursor cursor = cx.rawQuery(select, new String[]{String.valueOf(Global.UNIDAD)});
            if (cursor != null && cursor.getCount() > 0) {

                intReturn = cursor.getCount();
            } else {
                intReturn = 0;
            }
            cursor.close();
        } catch (Exception e) {
            String errorMessage = e.toString();
        }
        this.closeDB();
        return intReturn;
    }
    /**
     * Looks up a price in FLOTA_MEDIDAS for one medida, tipo and eje and returns it as text. The
     * row must match the current user, through IdRenovadorBD, and the current flota. LIMIT 1 keeps
     * whichever match SQLite returns first when several rows qualify.
     */
    public String obtenerPrecioMedida(int idMedida, int idTipo, int idEje) {
        String intReturn = "0";
        lista.clear();
        this.openReadableDB();
        if (Global.IDIOMA.equals("es")) {
        }
        try {

            // Unlike the other queries, this reads FLOTA_MEDIDAS, whose user column is
            // IdRenovadorBD rather than IdRenovador.
            String select = "" +
                    "  SELECT FM.precio AS PRECIO FROM FLOTA_MEDIDAS FM " +
                    " WHERE FM.IdRenovadorBD =" + Global.IDUSUARIO + " AND FM.idFlota=" + Global.IDFLOTA + " " +
                    " AND idEstatus<>2 AND FM.idMedidaLlanta=" + idMedida + " AND FM.idTipoLlanta=" + idTipo + " AND FM.idPosicionLlanta=" + idEje + " LIMIT 1 ";

            Cursor cursor = cx.rawQuery(select, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // precio keeps its decimal fraction; a whole price comes back without one. The
                // result stays "0" when no FLOTA_MEDIDAS row matches or the query throws. Note
                // that idEje is compared against idPosicionLlanta.
                double precio = cursor.getDouble(0);
                // Example: 1250.0 equals its floor and becomes "1250" through the long cast, while
                // 1250.5 does not and becomes "1250.5".
                intReturn = precio == Math.floor(precio) ? String.valueOf((long) precio) : String.valueOf(precio);
            } else {
                intReturn = "0";
            }
            cursor.close();
        } catch (Exception e) {
            String errorMessage = e.toString();
        }
        this.closeDB();
        return intReturn;
    }
}
