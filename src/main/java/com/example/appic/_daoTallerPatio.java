/*
 * Maintains rows of ANALISIS_TALLERPATIO through a DBH helper, and reads SEMAFORO_DETALLE for two
 * lookups. Each public method first opens its own connection into the shared cx field. insertar,
 * eliminar and editar report success as a boolean, while verTodos fills the shared lista field.
 * verTodos and verEstatus take their filter values from static fields of Global, so those must be
 * set before the call; verUltimo takes its filters as arguments. A row whose idEstatus is 2 counts
 * as deleted, and verTodos leaves it out.
 */
package com.example.appic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class _daoTallerPatio {
    _eTallerPatio c;
    Context ct;
    private DBH dbHelper;
    private SQLiteDatabase cx;
    /**
     * verTodos clears and refills this one instance and returns it, so a result kept from an
     * earlier call changes on the next call.
     */
    ArrayList<_eTallerPatio> lista = new ArrayList<_eTallerPatio>();

    public _daoTallerPatio(Context c) {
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
        if (cx != null)
            cx.close();
    }

    public boolean insertar(_eTallerPatio c) {

        openWriteableDB();
        Boolean bolResultado = false;
        // Obtenemos el conetenedor para poder insetar en la base de datos
        try {
            ContentValues contenedor = new ContentValues();
            contenedor.put("idRenovador", c.getIdRenovador());
            contenedor.put("idFlota", c.getIdFlota());
            contenedor.put("idFlotaDisp", c.getIdFlotaDisp());
            contenedor.put("nombre", c.getNombre());
            contenedor.put("idEstatus", c.getIdEstatus());
            contenedor.put("idTipo", c.getIdTipo());
            // Insertamos y obtenemos el numero de lineas que se insertaron
            double filasInsertadas = cx.insert("ANALISIS_TALLERPATIO", null, contenedor);

            // insert returns the new row ID, or -1 on failure, so any positive ID means the row
            // was stored.
            if (filasInsertadas > 0) {
                bolResultado = true;

            }
        } catch (Exception e) {
            String cadenaError = e.toString();
            closeDB();
        }
        return bolResultado;
    }

    public boolean eliminar(int _id) {
        openWriteableDB();
        Boolean bolResultado = false;
        // Obtenemos el conetenedor para poder insetar en la base de datos
        try {
            ContentValues contenedor = new ContentValues();
            // Deletion is logical: the row stays in the table with idEstatus set to 2, which the
            // verTodos filter excludes.
            contenedor.put("idEstatus", 2);
            // Insertamos y obtenemos el numero de lineas que se insertaron
            int filasAfectadas = cx.update("ANALISIS_TALLERPATIO", contenedor,
                    " _id=" + _id, null);
            if (filasAfectadas > 0) {
                bolResultado = true;
            }
        } catch (Exception e) {
            String error = e.toString();
        }
        return bolResultado;
    }

    public boolean editar(_eTallerPatio c) {
        openWriteableDB();
        Boolean bolResultado = false;
        // Obtenemos el conetenedor para poder insetar en la base de datos
        try {
            // Every column except _id is rewritten, and the row is matched by c.getId(). An id
            // that matches no row gives 0 affected rows and false.
            ContentValues contenedor = new ContentValues();
            contenedor.put("idRenovador", c.getIdRenovador());
            contenedor.put("idFlota", c.getIdFlota());
            contenedor.put("idFlotaDisp", c.getIdFlotaDisp());
            contenedor.put("nombre", c.getNombre());
            contenedor.put("idEstatus", c.getIdEstatus());
            contenedor.put("idTipo", c.getIdTipo());
            // Insertamos y obtenemos el numero de lineas que se insertaron
            int filasAfectadas = cx.update("ANALISIS_TALLERPATIO", contenedor,
                    " _id=" + c.getId(), null);
            if (filasAfectadas > 0) {
                bolResultado = true;
            }
        } catch (Exception e) {
            String error = e.toString();
        }
        return bolResultado;
    }

    public ArrayList<_eTallerPatio> verTodos() {
        lista.clear();
        openReadableDB();
        // Both branches are empty, so the query is the same for any language. Global.IDIOMA must
        // be non-null because equals is called on it.
        if (Global.IDIOMA.equals("es")) {
            // Spanish
        } else {
            // Default Language English
        }
        try {
            // Global.IDFLOTABD is compared with idFlota and Global.IDFLOTA with idFlotaDisp. A row
            // appears here only if it was stored with that pairing.
            String strSQL = "  SELECT  SD._id,SD.IdRenovador,SD.idFlota, SD.idFlotaDisp, SD.Nombre, SD.idEstatus, SD.idTipo  FROM ANALISIS_TALLERPATIO SD  " +
                    " WHERE SD.IdRenovador =" + Global.IDUSUARIO +
                    " AND SD.idFlota=" +  Global.IDFLOTABD +
                    " AND SD.idFlotaDisp=" +  Global.IDFLOTA +
                    " AND SD.idEstatus<>2 ORDER BY SD._id ASC ";
            Cursor cursor = cx.rawQuery(strSQL, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // The selected columns go to the constructor in SELECT order: _id,
                    // IdRenovador, idFlota, idFlotaDisp, Nombre, idEstatus, idTipo.
                    lista.add(new _eTallerPatio(cursor.getInt(0),
                            cursor.getInt(1), cursor.getInt(2), cursor
                            .getInt(3), cursor.getString(4), cursor
                            .getInt(5), cursor.getInt(6)));
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            String error = e.toString();
        }

        closeDB();
        return lista;
    }

    public boolean verEstatus() {
        boolean boolReturn = false;
        openReadableDB();
        if (Global.IDIOMA.equals("es")) {
            // Spanish
        } else {
            // Default Language English
        }
        try {
            // Queries SEMAFORO_DETALLE, not ANALISIS_TALLERPATIO. It filters on the IDUSUARIO,
            // IDFLOTA, IDFLOTABD, IDSEMAFORO and NUMEROSEMAFORO values in Global and skips rows
            // with idEstatus 2.
            String strSQL = "  SELECT DISTINCT Estatus  FROM SEMAFORO_DETALLE SD  " +
                    " WHERE SD.IdRenovador =" + Global.IDUSUARIO +
                    " AND SD.idFlota=" +  Global.IDFLOTA +
                    " AND SD.idFlotaBD=" +  Global.IDFLOTABD +
                    " AND idEstatus<>2" +
                    " AND SD.idSemaforo=" + Global.IDSEMAFORO +
                    " AND idNumeroSemaforo= " + Global.NUMEROSEMAFORO +
                    " GROUP BY Estatus ";
            Cursor cursor = cx.rawQuery(strSQL, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // The result is true if any distinct Estatus equals "Cerrada" exactly, case
                    // included. A null Estatus throws here; the exception is caught and the method
                    // returns what it had found before that row.
                    if (cursor.getString(0).equals("Cerrada")) {
                        boolReturn = true;
                    }

                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
            String error = e.toString();
        }

        closeDB();
        return boolReturn;
    }

    public int verUltimo(int idrenovador, int idflota, int idvehiculo, String idsemaforo) {
        openReadableDB();
        // idsemaforo is spliced into the SQL without quotes, so its text is read as SQL rather
        // than as a string literal. ORDER BY _id DESC LIMIT 1 picks the matching row with the
        // highest _id.
        String strSQL = "select idNumeroSemaforo from SEMAFORO_DETALLE " +
                "WHERE idRenovador=" + idrenovador +
                " AND idFlota=" + idflota +
                " AND idVehiculo=" + idvehiculo +
                " AND idSemaforo=" + idsemaforo +
                " ORDER BY _id DESC LIMIT 1";

        // Se manda ejecutar la consulta y se obtiene un cursor
        Cursor cursor = cx.rawQuery(strSQL, null);

        // If no row matches, the cursor is empty and getInt(0) below throws. Nothing here catches
        // it, so the exception reaches the caller.
        cursor.moveToFirst();

        int NumeroSemaforo = cursor.getInt(0);
        cursor.close();
        closeDB();

        return NumeroSemaforo;
    }

}
