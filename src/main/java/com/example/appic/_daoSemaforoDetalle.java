/*
 * Each write method opens a writable connection, fills a ContentValues, runs one insert or update,
 * closes the connection and reports success as a boolean. Both reads go through ver, which joins a
 * column suffix and a grouping and ordering suffix onto one fixed SELECT, then turns each row into
 * an entity with leer. Deletion only sets idEstatus to 2, so deleted rows stay in the table;
 * closing a row sets the Estatus text instead, and the two status columns change independently.
 */
package com.example.appic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Data access for SEMAFORO_DETALLE, the rows of the semáforo LT: one row per unit with its 14
 * tire depths, types and dismount switches. Reads take the current renovador and fleet from
 * Global.IDUSUARIO and Global.IDFLOTA (the idFlota column holds the local fleet id) and skip rows
 * with idEstatus 2, which marks a deleted row.
 */
public class _daoSemaforoDetalle {
    private DBH dbHelper;
    /**
     * Holds the connection of the most recent open; every public method opens and closes it within
     * the call, so none stays open between calls.
     */
    private SQLiteDatabase cx;
    Context ct;
    /**
     * Shared by every ver* method: each call clears and refills this same instance.
     */
    ArrayList<_eSemaforoDetalle> lista = new ArrayList<_eSemaforoDetalle>();

    /**
     * Only creates the helper; nothing is opened until a method runs.
     */
    public _daoSemaforoDetalle(Context c) {
        ct = c;
        dbHelper = new DBH(c);
    }

    private void openWriteableDB() {
        cx = dbHelper.getWritableDatabase();
    }

    private void openReadableDB() {
        cx = dbHelper.getReadableDatabase();
    }

    /**
     * cx is null until the first open, so a close before any open is skipped.
     */
    private void closeDB() {
        if (cx != null) {
            cx.close();
        }
    }

    //Registra
    public boolean insertar(_eSemaforoDetalle c) {
        // Opened before the try, so if the database cannot be opened the exception reaches the
        // caller instead of a false result.
        this.openWriteableDB();
        Boolean bolResultado = false;
        try {
            ContentValues contenedor = new ContentValues();
            // idRenovador and idFlota are the columns ver filters on, so they must hold
            // Global.IDUSUARIO and Global.IDFLOTA for the row to be listed later.
            contenedor.put("idRenovador", c.getIdRenovador());
            // The entity keeps the server fleet id in idFlota and the local one in idFlotaDisp.
            contenedor.put("idFlotaBD", c.getIdFlota());
            contenedor.put("idFlota", c.getIdFlotaDisp());
            contenedor.put("idVehiculo", c.getIdVehiculo());
            // idSemaforo together with idNumeroSemaforo is the key that eliminarPorFecha deletes
            // by and verTodosFecha groups by.
            contenedor.put("idSemaforo", c.getIdSemaforo());
            contenedor.put("idNumeroSemaforo", c.getIdNumeroSemaforo());
            // Fourteen numbered slots each for depths, types and dismount flags; leer reads them
            // back by the same names.
            contenedor.put("llanta1", c.getLlanta1());
            contenedor.put("llanta2", c.getLlanta2());
            contenedor.put("llanta3", c.getLlanta3());
            contenedor.put("llanta4", c.getLlanta4());
            contenedor.put("llanta5", c.getLlanta5());
            contenedor.put("llanta6", c.getLlanta6());
            contenedor.put("llanta7", c.getLlanta7());
            contenedor.put("llanta8", c.getLlanta8());
            contenedor.put("llanta9", c.getLlanta9());
            contenedor.put("llanta10", c.getLlanta10());
            contenedor.put("llanta11", c.getLlanta11());
            contenedor.put("llanta12", c.getLlanta12());
            contenedor.put("llanta13", c.getLlanta13());
            contenedor.put("llanta14", c.getLlanta14());
            contenedor.put("tipo1", c.getTipo1());
            contenedor.put("tipo2", c.getTipo2());
            contenedor.put("tipo3", c.getTipo3());
            contenedor.put("tipo4", c.getTipo4());
            contenedor.put("tipo5", c.getTipo5());
            contenedor.put("tipo6", c.getTipo6());
            contenedor.put("tipo7", c.getTipo7());
            contenedor.put("tipo8", c.getTipo8());
            contenedor.put("tipo9", c.getTipo9());
            contenedor.put("tipo10", c.getTipo10());
            contenedor.put("tipo11", c.getTipo11());
            contenedor.put("tipo12", c.getTipo12());
            contenedor.put("tipo13", c.getTipo13());
            contenedor.put("tipo14", c.getTipo14());
            contenedor.put("desmontar1", c.getDesmontar1());
            contenedor.put("desmontar2", c.getDesmontar2());
            contenedor.put("desmontar3", c.getDesmontar3());
            contenedor.put("desmontar4", c.getDesmontar4());
            contenedor.put("desmontar5", c.getDesmontar5());
            contenedor.put("desmontar6", c.getDesmontar6());
            contenedor.put("desmontar7", c.getDesmontar7());
            contenedor.put("desmontar8", c.getDesmontar8());
            contenedor.put("desmontar9", c.getDesmontar9());
            contenedor.put("desmontar10", c.getDesmontar10());
            contenedor.put("desmontar11", c.getDesmontar11());
            contenedor.put("desmontar12", c.getDesmontar12());
            contenedor.put("desmontar13", c.getDesmontar13());
            contenedor.put("desmontar14", c.getDesmontar14());
            // Written as given: a value of 2 would hide the new row from ver at once.
            contenedor.put("idEstatus", c.getIdEstatus());
            contenedor.put("NoUnidad", c.getNoUnidad());
            // The column is idTipo while the accessor is getIdtipo; leer uses the same column
            // spelling.
            contenedor.put("idTipo", c.getIdtipo());
            contenedor.put("idMedida", c.getIdMedida());
            contenedor.put("fecha", c.getFecha());
            contenedor.put("Estatus", c.getEstatus());
            // idMedida2 is also the one size column that editar changes.
            contenedor.put("idMedida2", c.getIdMedida2());
            // Every column is NOT NULL, so a missing NoUnidad, fecha or Estatus makes insert
            // return -1 and the result stay false.
            if (cx.insert("SEMAFORO_DETALLE", null, contenedor) > 0) {
                bolResultado = true;
            }
        } catch (Exception e) {
            String errorMessage = e.toString();
        }
        // Reached after success or after a caught exception, so the opened connection is closed in
        // both cases.
        this.closeDB();
        return bolResultado;
    }

    //Editar: only the tire columns and the second size, which the edit form fills
    public boolean editar(_eSemaforoDetalle c) {
        // Opened outside the try, as in insertar.
        this.openWriteableDB();
        Boolean bolResultado = false;
        try {
            // The keys, fleet ids, idEstatus, NoUnidad, idTipo, idMedida, fecha and Estatus are
            // not in this set, so update leaves them as they were.
            ContentValues contenedor = new ContentValues();
            contenedor.put("llanta1", c.getLlanta1());
            contenedor.put("llanta2", c.getLlanta2());
            contenedor.put("llanta3", c.getLlanta3());
            contenedor.put("llanta4", c.getLlanta4());
            contenedor.put("llanta5", c.getLlanta5());
            contenedor.put("llanta6", c.getLlanta6());
            contenedor.put("llanta7", c.getLlanta7());
            contenedor.put("llanta8", c.getLlanta8());
            contenedor.put("llanta9", c.getLlanta9());
            contenedor.put("llanta10", c.getLlanta10());
            contenedor.put("llanta11", c.getLlanta11());
            contenedor.put("llanta12", c.getLlanta12());
            contenedor.put("llanta13", c.getLlanta13());
            contenedor.put("llanta14", c.getLlanta14());
            contenedor.put("tipo1", c.getTipo1());
            contenedor.put("tipo2", c.getTipo2());
            contenedor.put("tipo3", c.getTipo3());
            contenedor.put("tipo4", c.getTipo4());
            contenedor.put("tipo5", c.getTipo5());
            contenedor.put("tipo6", c.getTipo6());
            contenedor.put("tipo7", c.getTipo7());
            contenedor.put("tipo8", c.getTipo8());
            contenedor.put("tipo9", c.getTipo9());
            contenedor.put("tipo10", c.getTipo10());
            contenedor.put("tipo11", c.getTipo11());
            contenedor.put("tipo12", c.getTipo12());
            contenedor.put("tipo13", c.getTipo13());
            contenedor.put("tipo14", c.getTipo14());
            contenedor.put("desmontar1", c.getDesmontar1());
            contenedor.put("desmontar2", c.getDesmontar2());
            contenedor.put("desmontar3", c.getDesmontar3());
            contenedor.put("desmontar4", c.getDesmontar4());
            contenedor.put("desmontar5", c.getDesmontar5());
            contenedor.put("desmontar6", c.getDesmontar6());
            contenedor.put("desmontar7", c.getDesmontar7());
            contenedor.put("desmontar8", c.getDesmontar8());
            contenedor.put("desmontar9", c.getDesmontar9());
            contenedor.put("desmontar10", c.getDesmontar10());
            contenedor.put("desmontar11", c.getDesmontar11());
            contenedor.put("desmontar12", c.getDesmontar12());
            contenedor.put("desmontar13", c.getDesmontar13());
            contenedor.put("desmontar14", c.getDesmontar14());
            contenedor.put("idMedida2", c.getIdMedida2());
            // update gives the number of changed rows; an id with no row gives 0 and a false
            // result.
            if (cx.update("SEMAFORO_DETALLE", contenedor, "_id=?", new String[]{String.valueOf(c.getId())}) > 0) {
                bolResultado = true;
            }
        } catch (Exception e) {
            String errorMessage = e.toString();
        }
        this.closeDB();
        return bolResultado;
    }

    //Cerrar: the row was sent to the server
    public boolean editarEstatus(int _id) {
        this.openWriteableDB();
        Boolean bolResultado = false;
        try {
            // Only Estatus changes; idEstatus is left alone, so a closed row is still listed by
            // ver.
            ContentValues contenedor = new ContentValues();
            // _daoSemaforoLT.verEstatus looks for this text.
            contenedor.put("Estatus", "Cerrada");
            // The row is matched by _id alone, with no renovador or fleet check.
            if (cx.update("SEMAFORO_DETALLE", contenedor, "_id=?", new String[]{String.valueOf(_id)}) > 0) {
                bolResultado = true;
            }
        } catch (Exception e) {
            String errorMessage = e.toString();
        }
        this.closeDB();
        return bolResultado;
    }

    //Eliminar todos los registros de un semáforo (fecha y número) de la flota actual
    public boolean eliminarPorFecha(String idSemaforo, int NumeroSemaforo) {
        this.openWriteableDB();
        Boolean bolResultado = false;
        try {
            ContentValues contenedor = new ContentValues();
            // 2 is the deleted mark that ver filters out; the rows stay in the table.
            contenedor.put("idEstatus", 2);
            // The WHERE does not exclude rows already marked 2, so repeating the call on the same
            // semáforo still changes rows and returns true. Example: a semáforo with idSemaforo
            // "A" and number 1 spread over three units gets all three rows marked in one update.
            if (cx.update("SEMAFORO_DETALLE", contenedor, "idRenovador=? AND idFlota=? AND idSemaforo=? AND idNumeroSemaforo=?",
                    new String[]{String.valueOf(Global.IDUSUARIO), String.valueOf(Global.IDFLOTA), idSemaforo, String.valueOf(NumeroSemaforo)}) > 0) {
                bolResultado = true;
            }
        } catch (Exception e) {
            String errorMessage = e.toString();
        }
        this.closeDB();
        return bolResultado;
    }

    //Todos: the live rows of the current fleet, oldest first
    public ArrayList<_eSemaforoDetalle> verTodos() {
        // Every live row of the current renovador and fleet, one per unit, with no grouping.
        return ver("", " ORDER BY _id ASC");
    }

    //Todos por fecha: one row per semáforo (idSemaforo) and number, in the order they were started
    public ArrayList<_eSemaforoDetalle> verTodosFecha() {
        // Example: live rows _id 7 and 9 with semáforo A number 1, and _id 8 with B number 2, give
        // two entries, A from row 7 and then B from row 8. The extra primero column only orders
        // the groups; leer does not read it.
        return ver(", MIN(_id) AS primero", " GROUP BY idSemaforo, idNumeroSemaforo ORDER BY primero ASC");
    }

    /**
     * Both suffixes come from the two callers above as fixed text; only the renovador and fleet
     * are bound as parameters.
     */
    private ArrayList<_eSemaforoDetalle> ver(String strCampos, String strAgrupar) {
        // Clears the shared list, so a list returned by an earlier call empties and refills as
        // well.
        lista.clear();
        this.openReadableDB();
        try {
            // With MIN(_id) in a grouped query SQLite takes the other columns from each group's
            // first row.
            Cursor cu = cx.rawQuery("SELECT *" + strCampos + " FROM SEMAFORO_DETALLE WHERE idRenovador=? AND idFlota=? AND idEstatus<>2" + strAgrupar,
                    new String[]{String.valueOf(Global.IDUSUARIO), String.valueOf(Global.IDFLOTA)});
            // The cursor starts before the first row; with no match the loop never runs and the
            // list comes back empty.
            while (cu.moveToNext()) {
                lista.add(leer(cu));
            }
            cu.close();
        } catch (Exception e) {
            String errorMessage = e.toString();
        }
        // Reached after reading or after a caught error; a failure part way leaves the rows read
        // so far in the list.
        this.closeDB();
        // The returned object is the field itself, not a copy.
        return lista;
    }

    /**
     * Looks each column up by name, so the table's column order and the extra primero column of
     * verTodosFecha do not affect the mapping.
     */
    private _eSemaforoDetalle leer(Cursor cu) {
        _eSemaforoDetalle e = new _eSemaforoDetalle();
        e.setId(cu.getInt(cu.getColumnIndex("_id")));
        e.setIdRenovador(cu.getInt(cu.getColumnIndex("idRenovador")));
        // The reverse of insertar: column idFlotaBD returns to entity idFlota and column idFlota
        // to idFlotaDisp, so a row read and inserted again keeps both ids in place.
        e.setIdFlota(cu.getInt(cu.getColumnIndex("idFlotaBD")));
        e.setIdFlotaDisp(cu.getInt(cu.getColumnIndex("idFlota")));
        e.setIdVehiculo(cu.getInt(cu.getColumnIndex("idVehiculo")));
        // idSemaforo is text here, matching the String that eliminarPorFecha binds for it.
        e.setIdSemaforo(cu.getString(cu.getColumnIndex("idSemaforo")));
        e.setIdNumeroSemaforo(cu.getInt(cu.getColumnIndex("idNumeroSemaforo")));
        e.setLlanta1(cu.getInt(cu.getColumnIndex("llanta1")));
        e.setLlanta2(cu.getInt(cu.getColumnIndex("llanta2")));
        e.setLlanta3(cu.getInt(cu.getColumnIndex("llanta3")));
        e.setLlanta4(cu.getInt(cu.getColumnIndex("llanta4")));
        e.setLlanta5(cu.getInt(cu.getColumnIndex("llanta5")));
        e.setLlanta6(cu.getInt(cu.getColumnIndex("llanta6")));
        e.setLlanta7(cu.getInt(cu.getColumnIndex("llanta7")));
        e.setLlanta8(cu.getInt(cu.getColumnIndex("llanta8")));
        e.setLlanta9(cu.getInt(cu.getColumnIndex("llanta9")));
        e.setLlanta10(cu.getInt(cu.getColumnIndex("llanta10")));
        e.setLlanta11(cu.getInt(cu.getColumnIndex("llanta11")));
        e.setLlanta12(cu.getInt(cu.getColumnIndex("llanta12")));
        e.setLlanta13(cu.getInt(cu.getColumnIndex("llanta13")));
        e.setLlanta14(cu.getInt(cu.getColumnIndex("llanta14")));
        e.setTipo1(cu.getInt(cu.getColumnIndex("tipo1")));
        e.setTipo2(cu.getInt(cu.getColumnIndex("tipo2")));
        e.setTipo3(cu.getInt(cu.getColumnIndex("tipo3")));
        e.setTipo4(cu.getInt(cu.getColumnIndex("tipo4")));
        e.setTipo5(cu.getInt(cu.getColumnIndex("tipo5")));
        e.setTipo6(cu.getInt(cu.getColumnIndex("tipo6")));
        e.setTipo7(cu.getInt(cu.getColumnIndex("tipo7")));
        e.setTipo8(cu.getInt(cu.getColumnIndex("tipo8")));
        e.setTipo9(cu.getInt(cu.getColumnIndex("tipo9")));
        e.setTipo10(cu.getInt(cu.getColumnIndex("tipo10")));
        e.setTipo11(cu.getInt(cu.getColumnIndex("tipo11")));
        e.setTipo12(cu.getInt(cu.getColumnIndex("tipo12")));
        e.setTipo13(cu.getInt(cu.getColumnIndex("tipo13")));
        e.setTipo14(cu.getInt(cu.getColumnIndex("tipo14")));
        e.setDesmontar1(cu.getInt(cu.getColumnIndex("desmontar1")));
        e.setDesmontar2(cu.getInt(cu.getColumnIndex("desmontar2")));
        e.setDesmontar3(cu.getInt(cu.getColumnIndex("desmontar3")));
        e.setDesmontar4(cu.getInt(cu.getColumnIndex("desmontar4")));
        e.setDesmontar5(cu.getInt(cu.getColumnIndex("desmontar5")));
        e.setDesmontar6(cu.getInt(cu.getColumnIndex("desmontar6")));
        e.setDesmontar7(cu.getInt(cu.getColumnIndex("desmontar7")));
        e.setDesmontar8(cu.getInt(cu.getColumnIndex("desmontar8")));
        e.setDesmontar9(cu.getInt(cu.getColumnIndex("desmontar9")));
        e.setDesmontar10(cu.getInt(cu.getColumnIndex("desmontar10")));
        e.setDesmontar11(cu.getInt(cu.getColumnIndex("desmontar11")));
        e.setDesmontar12(cu.getInt(cu.getColumnIndex("desmontar12")));
        e.setDesmontar13(cu.getInt(cu.getColumnIndex("desmontar13")));
        e.setDesmontar14(cu.getInt(cu.getColumnIndex("desmontar14")));
        // Read back so a caller can tell a deleted row, though ver never returns one marked 2.
        e.setIdEstatus(cu.getInt(cu.getColumnIndex("idEstatus")));
        e.setNoUnidad(cu.getString(cu.getColumnIndex("NoUnidad")));
        e.setIdtipo(cu.getInt(cu.getColumnIndex("idTipo")));
        e.setIdMedida(cu.getInt(cu.getColumnIndex("idMedida")));
        e.setFecha(cu.getString(cu.getColumnIndex("fecha")));
        // Holds "Cerrada" once editarEstatus has run on this row.
        e.setEstatus(cu.getString(cu.getColumnIndex("Estatus")));
        e.setIdMedida2(cu.getInt(cu.getColumnIndex("idMedida2")));
        return e;
    }
}
