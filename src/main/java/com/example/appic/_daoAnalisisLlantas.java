/*
 * Maps tire analysis entities to ANALISIS_LLANTAS rows and back over a DBH-managed SQLite
 * database. insertar and editar share one column mapping in valores, so a new column is added
 * there once. verTodos reads the columns back by position, so its SELECT list and its index
 * handling must stay in step. Each public method opens its own connection and closes it before
 * returning, and verTodos also writes its row count to Global.CONTADORLLANTASAGREGAR.
 */
package com.example.appic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Reads and writes the analysed tires of ANALISIS_LLANTAS.
 */
public class _daoAnalisisLlantas {

    Context context;
    private SQLiteDatabase db;
    private DBH dbHelper;
    /**
     * Reused by every verTodos call: it is cleared and refilled, so a list returned earlier
     * changes on the next call.
     */
    ArrayList<_eAnalisisLlantas> lista = new ArrayList<>();

    /**
     * Only builds the helper; no connection is opened until a method needs one.
     */
    public _daoAnalisisLlantas(Context c)
    {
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
     * db stays null until the first open, hence the check.
     */
    private void closeDB() {
        if (db != null)
            db.close();
    }

    // Valores de la llanta con los nombres de columna de la tabla (idAnalisis y NumeroAnalisis no tienen columna)
    private ContentValues valores(_eAnalisisLlantas c)
    {
        ContentValues contenedor = new ContentValues();
        contenedor.put("idRenovador", c.getIdRenovador());
        contenedor.put("idFlota", c.getIdFlota());
        contenedor.put("idFlotaDisp", c.getIdFlotaDisp());
        contenedor.put("idTaller", c.getIdTaller());
        contenedor.put("idUnidad", c.getIdUnidad());
        // These column names match the SELECT in verTodos even where they differ from the getter
        // names (Psicion, ValvulaTapo, RinesDanado), so a rename must change both places.
        contenedor.put("Psicion", c.getPosicion());
        contenedor.put("Marca", c.getMarca());
        contenedor.put("idMedida", c.getIdMedida());
        contenedor.put("TipoConstruccion", c.getTipoConstruccion());
        contenedor.put("TipoLlanta", c.getTipoLlanta());
        contenedor.put("MarcaRenovado", c.getMarcaRenovado());
        contenedor.put("Diseno", c.getDiseno());
        contenedor.put("PisoRemanente", c.getPisoRemanente());
        contenedor.put("PresionMedida", c.getPresionMedida());
        contenedor.put("Presion", c.getPresion());
        contenedor.put("ValvulaTapo", c.getValvulaTapon());
        contenedor.put("ValvulaDanada", c.getValvulaDanada());
        contenedor.put("ValvulaInaccesible", c.getValvulaInaccesible());
        contenedor.put("FaltanteTuercas", c.getFaltanteTuercas());
        contenedor.put("FaltanteBirlos", c.getFaltanteBirlos());
        contenedor.put("FaltanteCapuchones", c.getFaltanteCapuchones());
        contenedor.put("DualPiso", c.getDualPiso());
        contenedor.put("DualRadConv", c.getDualRadConv());
        contenedor.put("DualDifProfundidad", c.getDualDifProfundidad());
        contenedor.put("DualDifMedida", c.getDualDifMedida());
        contenedor.put("DualDifMarca", c.getDualDifMarca());
        contenedor.put("DualDifPresion", c.getDualDifPresion());
        contenedor.put("DualOriginalRenovado", c.getDualOriginalRenovado());
        contenedor.put("LlantaAplicacionNoRecomendada", c.getLlantaAplicacionNoRecomendada());
        contenedor.put("LlantaParaRenovar", c.getLlantaParaRenovar());
        contenedor.put("LlantaProximaRenovar", c.getLlantaProximaRenovar());
        contenedor.put("LlantaAmarron", c.getLlantaAmarron());
        contenedor.put("LlantaUsoExcesivo", c.getLlantaUsoExcesivo());
        contenedor.put("LlantaDesgasteAlineacion", c.getLlantaDesgasteAlineacion());
        contenedor.put("LlantaDesgasteSuspension", c.getLlantaDesgasteSuspension());
        contenedor.put("LlantaDesgasteOtro", c.getLlantaDesgasteOtro());
        contenedor.put("LlantaArrastreLateral", c.getLlantaArrastreLateral());
        contenedor.put("DanoIrreparable", c.getDanoIrreparable());
        contenedor.put("DanoRepararCorona", c.getDanoRepararCorona());
        contenedor.put("DanoRepararCostado", c.getDanoRepararCostado());
        contenedor.put("DanoRepararHombro", c.getDanoRepararHombro());
        contenedor.put("RinesEspaciamiento", c.getRinesEspaciamiento());
        contenedor.put("RinesDanado", c.getRinesDanados());
        contenedor.put("DiferenciaPresion", c.getDiferenciaPresion());
        // An IdEstatus of 2 hides the row from verTodos, which filters on IdEstatus<>2.
        contenedor.put("IdEstatus", c.getIdEstatus());
        contenedor.put("IdTipoEje", c.getIdTipoEje());
        contenedor.put("Kilometraje", c.getKilometraje());
        // La descarga no trae numero economico y la columna es NOT NULL
        contenedor.put("NoEconomico", c.getNoEconomico() != null ? c.getNoEconomico() : "");
        return contenedor;
    }

    // Metodo para insertar una llanta analizada
    public boolean insertar(_eAnalisisLlantas c)
    {
        Boolean bolResultado = false;
        // Opened outside the try, so a failure to open the database reaches the caller as an
        // exception instead of a false result.
        openWriteableDB();
        try
        {
            // insert gives the new row id, or -1 when SQLite rejects the row, so only a positive
            // id counts as success.
            bolResultado = db.insert("ANALISIS_LLANTAS", null, valores(c)) > 0;
        } catch (Exception ex)
        {
            ex.toString();
        }
        // Runs after the catch, so the connection is closed both on success and after a caught
        // exception.
        closeDB();
        return bolResultado;
    }

    // Metodo para actualizar la llanta con el _id de la entidad
    public boolean editar(_eAnalisisLlantas c)
    {
        Boolean bolResultado = false;
        openWriteableDB();
        try
        {
            // update gives the number of changed rows; an entity whose _id matches no row leaves
            // the result false. valores writes every mapped column, so the entity must be fully
            // filled, not just the changed fields.
            bolResultado = db.update("ANALISIS_LLANTAS", valores(c), "_id=?", new String[]{String.valueOf(c.getId())}) > 0;
        } catch (Exception ex)
        {
            ex.toString();
        }
        closeDB();
        return bolResultado;
    }

    // Metodo para listar las llantas no eliminadas de la unidad actual (Global.IDUNIDAD) en la flota actual; deja su numero en Global.CONTADORLLANTASAGREGAR
    public ArrayList<_eAnalisisLlantas> verTodos() {
        lista.clear();
        openReadableDB();
        try {
            String strSQL = "SELECT _id, idRenovador, idFlota, idFlotaDisp, idTaller, idUnidad, Psicion, Marca, idMedida, TipoConstruccion, TipoLlanta, MarcaRenovado, Diseno, PisoRemanente, PresionMedida, Presion, ValvulaTapo, ValvulaDanada, ValvulaInaccesible, FaltanteTuercas, FaltanteBirlos, FaltanteCapuchones, DualPiso, DualRadConv, DualDifProfundidad, DualDifMedida, DualDifMarca, DualDifPresion, DualOriginalRenovado, LlantaAplicacionNoRecomendada, LlantaParaRenovar, LlantaProximaRenovar, LlantaAmarron, LlantaUsoExcesivo, LlantaDesgasteAlineacion, LlantaDesgasteSuspension, LlantaDesgasteOtro, LlantaArrastreLateral, DanoIrreparable, DanoRepararCorona, DanoRepararCostado, DanoRepararHombro, RinesEspaciamiento, RinesDanado, DiferenciaPresion, IdEstatus, IdTipoEje, Kilometraje, NoEconomico" +
                    " FROM ANALISIS_LLANTAS WHERE idRenovador=? AND idFlotaDisp=? AND idUnidad=? AND IdEstatus<>2 ORDER BY _id ASC";
            // The three ? take, in order, the renovador, fleet and unit from Global; a row matches
            // only if it was stored with the same three values in idRenovador, idFlotaDisp and
            // idUnidad.
            Cursor cursor = db.rawQuery(strSQL, new String[]{String.valueOf(Global.IDUSUARIO), String.valueOf(Global.IDFLOTA), String.valueOf(Global.IDUNIDAD)});
            // An empty result skips the do-while, which would otherwise read from a cursor with no
            // rows.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // Columnas 0-46 enteras salvo Marca (7) y Diseno (12); Kilometraje (47) double; NoEconomico (48)
                    int[] v = new int[47];
                    for (int i = 0; i < 47; i++) {
                        // Indexes 7 and 12 are text columns read with getString below, so their
                        // slots in v stay 0 and are never passed on. Example: column 5 (idUnidad)
                        // goes to v[5], the sixth constructor argument.
                        if (i != 7 && i != 12) v[i] = cursor.getInt(i);
                    }
                    lista.add(new _eAnalisisLlantas(v[0], v[1], v[2], v[3], v[4], v[5], v[6], cursor.getString(7), v[8], v[9], v[10], v[11],
                            cursor.getString(12), v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20], v[21], v[22], v[23], v[24],
                            v[25], v[26], v[27], v[28], v[29], v[30], v[31], v[32], v[33], v[34], v[35], v[36], v[37], v[38], v[39],
                            v[40], v[41], v[42], v[43], v[44], v[45], v[46], cursor.getDouble(47), cursor.getString(48)));
                } while (cursor.moveToNext());
            }
            if (cursor != null) cursor.close();
        } catch (Exception e) {
            e.toString();
        }
        closeDB();
        // Set after closing, from whatever was added; if reading threw part way, it counts only
        // the rows read before the error.
        Global.CONTADORLLANTASAGREGAR = lista.size();
        return lista;
    }
}
