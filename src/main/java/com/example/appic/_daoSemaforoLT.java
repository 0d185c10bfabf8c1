/*
 * Each public method opens its own database handle from the single DBH, runs one statement and
 * closes the handle before returning, so no connection stays open between calls. The two reading
 * methods build their WHERE clause from FILTRO and fill its placeholders through argumentos, which
 * reads the Global values at the moment of the call, so those must be set first. Deletion only
 * flags a row, and the filter then hides it from both reads. Exceptions raised inside the try
 * blocks are caught, so callers see them only as false or as an empty or partial list.
 */
package com.example.appic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Data access for the units of one semáforo LT: the SEMAFORO_DETALLE rows of Global.SEMAFORO
 * (the date) and Global.IDNUMEROSEMAFORO in the current renovador and fleet (Global.IDUSUARIO,
 * Global.IDFLOTA). Rows with idEstatus 2 are deleted and never read.
 */
public class _daoSemaforoLT {
    /**
     * One helper for the life of the dao; the database itself is opened only inside each method.
     */
    private DBH dbHelper;
    /**
     * Reassigned by openWriteableDB or openReadableDB at the start of every method and closed by
     * closeDB at its end.
     */
    private SQLiteDatabase cx;
    Context ct;
    /**
     * verTodos clears and refills this same instance on each call.
     */
    ArrayList<_eSemaforoLT> lista = new ArrayList<_eSemaforoLT>();

    // The last argument limits the rows to one Estatus text, or to any when it is "%".
    private static final String FILTRO = " WHERE idRenovador=? AND idFlota=? AND idSemaforo=? AND idNumeroSemaforo=? AND Estatus LIKE ? AND idEstatus<>2";

    public _daoSemaforoLT(Context c) {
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
        if (cx != null) {
            cx.close();
        }
    }

    /**
     * Order must match the placeholders in FILTRO: idRenovador, idFlota, idSemaforo,
     * idNumeroSemaforo, then the Estatus pattern; e.g. IDUSUARIO 5 and IDFLOTA 12 become "5" and
     * "12".
     */
    private String[] argumentos(String strEstatus) {
        return new String[]{String.valueOf(Global.IDUSUARIO), String.valueOf(Global.IDFLOTA), Global.SEMAFORO, String.valueOf(Global.IDNUMEROSEMAFORO), strEstatus};
    }

    //Eliminar
    public boolean eliminar(int _id) {
        // Soft delete: idEstatus becomes 2, which the idEstatus<>2 in FILTRO then keeps out of
        // verTodos and verEstatus. The row is matched by _id alone, not by the semáforo filter.
        this.openWriteableDB();
        Boolean bolResultado = false;
        try {
            ContentValues contenedor = new ContentValues();
            contenedor.put("idEstatus", 2);
            // update returns the number of rows changed, so an _id with no row gives 0 and the
            // method returns false.
            if (cx.update("SEMAFORO_DETALLE", contenedor, "_id=?", new String[]{String.valueOf(_id)}) > 0) {
                bolResultado = true;
            }
        } catch (Exception e) {
            String errorMessage = e.toString();
        }
        this.closeDB();
        return bolResultado;
    }

    //Todos
    public ArrayList<_eSemaforoLT> verTodos() {
        // Clearing first keeps rows from an earlier call out of this result.
        lista.clear();
        this.openReadableDB();
        try {
            // With "%" the LIKE matches any non-null Estatus; a row whose Estatus is NULL makes
            // LIKE yield NULL and is left out. ORDER BY _id keeps rows in insertion order of their
            // ids.
            Cursor cu = cx.rawQuery("SELECT * FROM SEMAFORO_DETALLE" + FILTRO + " ORDER BY _id ASC", argumentos("%"));
            while (cu.moveToNext()) {
                _eSemaforoLT e = new _eSemaforoLT();
                // getColumnIndex gives -1 for a column the result lacks and the getter then
                // throws; the catch leaves lista holding only the rows mapped before that point.
                e.setId(cu.getInt(cu.getColumnIndex("_id")));
                e.setIdRenovador(cu.getInt(cu.getColumnIndex("idRenovador")));
                // The idFlotaBD column goes to idFlota and the idFlota column to idFlotaDisp.
                e.setIdFlota(cu.getInt(cu.getColumnIndex("idFlotaBD")));
                e.setIdFlotaDisp(cu.getInt(cu.getColumnIndex("idFlota")));
                e.setIdVehiculo(cu.getInt(cu.getColumnIndex("idVehiculo")));
                e.setIdSemaforo(cu.getString(cu.getColumnIndex("idSemaforo")));
                e.setIdNumeroSemaforo(cu.getInt(cu.getColumnIndex("idNumeroSemaforo")));
                // Tyre positions 1 to 14 each have a llanta, tipo and desmontar column, each read
                // into the setter with the same number.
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
                e.setIdEstatus(cu.getInt(cu.getColumnIndex("idEstatus")));
                // The NoUnidad text column is stored as noEconomico.
                e.setNoEconomico(cu.getString(cu.getColumnIndex("NoUnidad")));
                e.setIdTipo(cu.getInt(cu.getColumnIndex("idTipo")));
                lista.add(e);
            }
            cu.close();
        } catch (Exception e) {
            String errorMessage = e.toString();
        }
        // Reached even when the query failed, since the catch does not rethrow.
        this.closeDB();
        return lista;
    }

    //True when any row of the semáforo is closed ("Cerrada", set by _daoSemaforoDetalle.editarEstatus)
    public boolean verEstatus() {
        boolean boolReturn = false;
        this.openReadableDB();
        try {
            // LIMIT 1 stops at the first match, so the count is 0 or 1; SQLite's LIKE ignores
            // ASCII case, so "cerrada" also matches.
            Cursor cu = cx.rawQuery("SELECT _id FROM SEMAFORO_DETALLE" + FILTRO + " LIMIT 1", argumentos("Cerrada"));
            boolReturn = cu.getCount() > 0;
            cu.close();
        } catch (Exception e) {
            String errorMessage = e.toString();
        }
        this.closeDB();
        // False both when no matching row is closed and when the query failed.
        return boolReturn;
    }
}
