/*
 * Writes catalog records into local SQLite tables, with one public method per catalog table. Each
 * method opens a writable connection through the DBH helper, copies the entity's getter values
 * into a ContentValues keyed by column name, calls insert on the matching CT_ table and closes the
 * connection in a finally block. The only shared state is the database field, which each call
 * reassigns when it opens and releases when it closes, so the methods need no particular order
 * among themselves. Every method reports success as a boolean and absorbs exceptions raised after
 * the open instead of throwing them.
 */
package com.example.appic;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Apart from the connection field it keeps no state, so one instance can be reused for any number
 * of inserts, each opening and closing its own connection.
 */
public class _daoCatalogos {
    /**
     * Created once in the constructor and kept for the instance's lifetime; every insert asks it
     * for a fresh writable database.
     */
    private DBH dbHelper;
    /**
     * Holds a connection only for the duration of one insert; openWriteableDB reassigns it and
     * closeDB closes it, but it is not reset, so between calls it still refers to a closed
     * database.
     */
    private SQLiteDatabase database;
    Context context;

    /**
     * Builds the DBH helper from the given context up front; no connection is requested from it
     * until the first insert.
     */
    public _daoCatalogos(Context context) {
        this.context = context;
        dbHelper = new DBH(context);
    }

    /**
     * Replaces the database field with a writable connection; this must run before any insert
     * touches the field.
     */
    private void openWriteableDB()
    {
        database = dbHelper.getWritableDatabase();
    }

    private void openReadableDB()
    {
        database = dbHelper.getReadableDatabase();
    }

    /**
     * The null check covers a field that was never assigned, for example when the first open
     * failed.
     */
    private void closeDB()
    {
        if (database!= null)
            database.close();
    }


  // Registra Estatus
   public  boolean  insertar_estatus(_eEstatus item)
   {
        // The open sits outside the try, so a failure to get a writable database reaches the
        // caller as an exception instead of becoming false, and the finally below does not run in
        // that case.
        openWriteableDB();
        // Starts pessimistic: only a successful insert flips it, so any path that skips the flip,
        // including a caught exception, returns false.
        Boolean bolResultado = false;
        try
        {
            // Keys are the CT_ESTATUS column names; the entity's _id is written explicitly, so the
            // catalog keeps the ids it was given instead of letting the table number them.
            ContentValues contenedor = new ContentValues();
            contenedor.put("_id",item.getId());
            contenedor.put("Estatus_es_ES",item.getEstatus_es_ES());
            contenedor.put("Estatus_en_US",item.getEstatus_en_US());


            // insert returns the new row ID, or -1 when SQLite rejects the row, for example on a
            // duplicate _id, and reports such errors this way instead of throwing; so an ID of 7
            // gives true and -1 leaves false.
            if(database.insert("CT_ESTATUS",null,contenedor)> 0)
            {
                bolResultado = true;
            }


        }
         catch (Exception ex)
         {
             // The exception's text is built and discarded, so failures surface only as a false
             // return.
             ex.toString();
         } finally {
             // Closing in finally releases the connection whether the insert succeeded, returned
             // -1 or threw.
             closeDB();
         }

        return bolResultado ;
    }

    // Registra Parametros
    public  boolean  insertar_parametros(_eParametros item)
    {
        // Same open, put, insert, close sequence as insertar_estatus, targeting CT_PARAMETROS;
        // idEstatus is stored as a plain column value and nothing here checks that it exists in
        // CT_ESTATUS.
        openWriteableDB();
        Boolean bolResultado = false;
        try
        {
            ContentValues contenedor = new ContentValues();
            contenedor.put("_id",item.getId());
            contenedor.put("Parametro",item.getParametro());
            contenedor.put("Valor",item.getValor());
            contenedor.put("idEstatus",item.getIdEstatus());

            if(database.insert("CT_PARAMETROS",null,contenedor)> 0)
            {
                bolResultado = true;
            }


        }
        catch (Exception ex)
        {
            ex.toString();
        } finally {
            closeDB();
        }

        return bolResultado ;
    }

    // Registra pais
    public  boolean  insertar_pais(_ePais item)
    {
        // Same pattern for CT_PAIS, storing the Spanish and English names side by side in the
        // _es_ES and _en_US columns.
        openWriteableDB();
        Boolean bolResultado = false;
        try
        {
            ContentValues contenedor = new ContentValues();
            contenedor.put("_id",item.getId());
            contenedor.put("Pais_es_ES",item.getPais_es_ES());
            contenedor.put("Pais_en_US",item.getPais_en_US());


            if(database.insert("CT_PAIS",null,contenedor)> 0)
            {
                bolResultado = true;
            }


        }
        catch (Exception ex)
        {
            ex.toString();
        } finally {
            closeDB();
        }

        return bolResultado ;
    }

    // Registra estado
    public  boolean  insertar_estado(_eEstado item)
    {
        // idPais is copied as given; nothing in this method requires the country row to exist
        // first, so any such rule would have to come from the table definition.
        openWriteableDB();
        Boolean bolResultado = false;
        try
        {
            ContentValues contenedor = new ContentValues();
            contenedor.put("_id",item.getId());
            contenedor.put("idPais",item.getIdPais());
            contenedor.put("Estado_es_ES",item.getEstado_es_ES());
            contenedor.put("Estado_en_US",item.getEstado_en_US());


            if(database.insert("CT_ESTADO",null,contenedor)> 0)
            {
                bolResultado = true;
            }


        }
        catch (Exception ex)
        {
            ex.toString();
        } finally {
            closeDB();
        }

        return bolResultado ;
    }

// Registra Profundidad llanta
    public  boolean  insertar_profundidadllanta(_eProfundidadLlanta item)
    {
        // Same pattern for CT_PROFUNDIDADLLANTA, a single-value catalog plus its status id.
        openWriteableDB();
        Boolean bolResultado = false;
        try
        {
            ContentValues contenedor = new ContentValues();
            contenedor.put("_id",item.getId());
            contenedor.put("ProfundidadLlanta",item.getProfundidadLlanta());
            contenedor.put("idEstatus",item.getIdEstatus());

            if(database.insert("CT_PROFUNDIDADLLANTA",null,contenedor)> 0)
            {
                bolResultado = true;
            }
        }
        catch (Exception ex)
        {
            ex.toString();
        } finally {
            closeDB();
        }
        return bolResultado ;
    }

    // Registra Presion llanta
    public  boolean  insertar_presionllanta(_ePresionLlanta item)
    {
        // Same pattern for CT_PRESIONLLANTA; the value column is written exactly as the getter
        // returns it, with no conversion.
        openWriteableDB();
        Boolean bolResultado = false;
        try
        {
            ContentValues contenedor = new ContentValues();
            contenedor.put("_id",item.getId());
            contenedor.put("PresionLlanta",item.getPresionLlanta());
            contenedor.put("idEstatus",item.getIdEstatus());

            if(database.insert("CT_PRESIONLLANTA",null,contenedor)> 0)
            {
                bolResultado = true;
            }
        }
        catch (Exception ex)
        {
            ex.toString();
        } finally {
            closeDB();
        }
        return bolResultado ;
    }


    // Registra Tipo Ruta
    public  boolean  insertar_tiporuta(_eTipoRuta item)
    {
        // Bilingual catalog like CT_PAIS with a status id added, targeting CT_TIPORUTA.
        openWriteableDB();
        Boolean bolResultado = false;
        try
        {
            ContentValues contenedor = new ContentValues();
            contenedor.put("_id",item.getId());
            contenedor.put("TipoRuta_es_ES",item.getTipoRuta_es_ES());
            contenedor.put("TipoRuta_en_US",item.getTipoRuta_en_US());
            contenedor.put("idEstatus",item.getIdEstatus());

            if(database.insert("CT_TIPORUTA",null,contenedor)> 0)
            {
                bolResultado = true;
            }
        }
        catch (Exception ex)
        {
            ex.toString();
        } finally {
            closeDB();
        }
        return bolResultado ;
    }

    // Registra Utilizacion
    public  boolean  insertar_utilizacion(_eUtilizacion item)
    {
        // Same shape as insertar_tiporuta, writing to CT_UTILIZACION.
        openWriteableDB();
        Boolean bolResultado = false;
        try
        {
            ContentValues contenedor = new ContentValues();
            contenedor.put("_id",item.getId());
            contenedor.put("Utilizacion_es_ES",item.getUtilizacion_es_ES());
            contenedor.put("Utilizacion_en_US",item.getUtilizacion_en_US());
            contenedor.put("idEstatus",item.getIdEstatus());

            if(database.insert("CT_UTILIZACION",null,contenedor)> 0)
            {
                bolResultado = true;
            }
        }
        catch (Exception ex)
        {
            ex.toString();
        } finally {
            closeDB();
        }
        return bolResultado ;
    }

  // Registra U Tipos Pos
    public  boolean  insertar_utipos(_eUtiPos item)
    {
        // Besides the bilingual labels and status, it stores the idUti_PosExcel column and two
        // depth pairs, original and renovated, each given in an _mm column and a _32 column; both
        // values of a pair come from the entity, so nothing here derives one from the other.
        openWriteableDB();
        Boolean bolResultado = false;
        try
        {
            ContentValues contenedor = new ContentValues();
            contenedor.put("_id",item.getId());
            contenedor.put("idUti_PosExcel",item.getIdUti_PosExcel());
            contenedor.put("Uti_Pos_es_ES",item.getUti_Pos_es_ES());
            contenedor.put("Uti_Pos_en_US",item.getUti_Pos_en_US());
            contenedor.put("OriginalProf_mm",item.getOriginalProf_mm());
            contenedor.put("OriginalProf_32",item.getOriginalProf_32());
            contenedor.put("RenovadoProf_mm",item.getRenovadoProf_mm());
            contenedor.put("RenovadoProf_32",item.getRenovadoProf_32());
            contenedor.put("idEstatus",item.getIdEstatus());

            if(database.insert("CT_UTIPOS",null,contenedor)> 0)
            {
                bolResultado = true;
            }
        }
        catch (Exception ex)
        {
            ex.toString();
        } finally {
            closeDB();
        }
        return bolResultado ;
    }

    // Registra Medida Llanta
    public  boolean  insertar_medidallanta(_eMedidaLlanta item)
    {
        // Keeps both the local _id and idMedidaLlantaExcel, so each row carries two identifiers
        // that are written independently of each other.
        openWriteableDB();
        Boolean bolResultado = false;
        try
        {
            ContentValues contenedor = new ContentValues();
            contenedor.put("_id",item.getId());
            contenedor.put("idMedidaLlantaExcel",item.getIdMedidaLlantaExcel());
            contenedor.put("MedidaLlanta",item.getMedidaLlanta());
            contenedor.put("idEstatus",item.getIdEstatus());

            if(database.insert("CT_MEDIDALLANTA",null,contenedor)> 0)
            {
                bolResultado = true;
            }
        }
        catch (Exception ex)
        {
            ex.toString();
        } finally {
            closeDB();
        }
        return bolResultado ;
    }

// Registra Marca Casco
    public  boolean  insertar_marcacasco(_eMarcaCasco item)
    {
        // Same pattern for CT_MARCACASCO, with its idMarcaCascoExcel column beside _id.
        openWriteableDB();
        Boolean bolResultado = false;
        try
        {
            ContentValues contenedor = new ContentValues();
            contenedor.put("_id",item.getId());
            contenedor.put("idMarcaCascoExcel",item.getIdMarcaCascoExcel());
            contenedor.put("MarcaCasco_es_ES",item.getMarcaCasco_es_ES());
            contenedor.put("MarcaCasco_en_US",item.getMarcaCasco_en_US());
            contenedor.put("idEstatus",item.getIdEstatus());

            if(database.insert("CT_MARCACASCO",null,contenedor)> 0)
            {
                bolResultado = true;
            }
        }
        catch (Exception ex)
        {
            ex.toString();
        } finally {
            closeDB();
        }
        return bolResultado ;
    }

// Registra de Contactos
public  boolean  insertar_contactos(_eContactos item)
{
    // Contact rows add Nombre, Email, Telefono and Puesto to the bilingual label; values are
    // stored without any checks, so an empty or malformed email is inserted as is.
    openWriteableDB();
    Boolean bolResultado = false;
    try
    {
        ContentValues contenedor = new ContentValues();
        contenedor.put("_id",item.getId());
        contenedor.put("Contacto_es_ES",item.getContacto_es_ES());
        contenedor.put("Contacto_en_US",item.getContacto_en_US());
        contenedor.put("Nombre",item.getNombre());
        contenedor.put("Email",item.getEmail());
        contenedor.put("Telefono",item.getTelefono());
        contenedor.put("Puesto",item.getPuesto());
        contenedor.put("idEstatus",item.getIdEstatus());

        if(database.insert("CT_CONTACTOS",null,contenedor)> 0)
        {
            bolResultado = true;
        }
    }
    catch (Exception ex)
    {
        ex.toString();
    } finally {
        closeDB();
    }
    return bolResultado ;
 }

// Registra Parque Vehicular
public  boolean  insertar_parquevehicular(_eParqueVehicular item)
{
    // Writes eleven columns to CT_PARQUEVEHICULAR; TipoOperacion is put last, but ContentValues is
    // keyed by name, so the order of the put calls has no effect on which column receives each
    // value.
    openWriteableDB();
    Boolean bolResultado = false;
    try
    {
        ContentValues contenedor = new ContentValues();
        contenedor.put("_id",item.getId());
        contenedor.put("Nivel",item.getNivel());
        contenedor.put("ParqueVehicular_es_ES",item.getParqueVehicular_es_ES());
        contenedor.put("ParqueVehicular_en_US",item.getParqueVehicular_en_US());
        contenedor.put("Direccion",item.getDireccion());
        contenedor.put("Traccion",item.getTraccion());
        contenedor.put("EjeLibre",item.getEjeLibre());
        contenedor.put("Cantidad",item.getCantidad());
        contenedor.put("KmxMes",item.getKmxMes());
        contenedor.put("idEstatus",item.getIdEstatus());
        contenedor.put("TipoOperacion",item.getTipoOperacion());


        if(database.insert("CT_PARQUEVEHICULAR",null,contenedor)> 0)
        {
            bolResultado = true;
        }
    }
    catch (Exception ex)
    {
        ex.toString();
    } finally {
        closeDB();
    }
    return bolResultado ;
}

// Registra Posicion Llanta
    public  boolean  insertar_posicionllanta(_ePosicionLlanta item)
    {
        // Same pattern for CT_POSICIONLLANTA; the English column is filled from
        // getPosionLlanta_en_US.
        openWriteableDB();
        Boolean bolResultado = false;
        try
        {
            ContentValues contenedor = new ContentValues();
            contenedor.put("_id",item.getId());
            contenedor.put("PosicionLlanta_es_ES",item.getPosicionLlanta_es_ES());
            contenedor.put("PosicionLlanta_en_US",item.getPosionLlanta_en_US());
            contenedor.put("idEstatus",item.getIdEstatus());

            if(database.insert("CT_POSICIONLLANTA",null,contenedor)> 0)
            {
                bolResultado = true;
            }
        }
        catch (Exception ex)
        {
            ex.toString();
        } finally {
            closeDB();
        }
        return bolResultado ;
    }

 // Registra Etapa Casco
    public  boolean  insertar_etapacasco(_eEtapaCasco item)
    {
        // Same pattern for CT_ETAPACASCO, with the idEtapaCascoExcel column next to _id.
        openWriteableDB();
        Boolean bolResultado = false;
        try
        {
            ContentValues contenedor = new ContentValues();
            contenedor.put("_id",item.getId());
            contenedor.put("idEtapaCascoExcel",item.getIdEtapaCascoExcel());
            contenedor.put("EtapaCasco_es_ES",item.getEtapaCasco_es_ES());
            contenedor.put("EtapaCasco_en_US",item.getEtapaCasco_en_US());
            contenedor.put("idEstatus",item.getIdEstatus());

            if(database.insert("CT_ETAPACASCO",null,contenedor)> 0)
            {
                bolResultado = true;
            }
        }
        catch (Exception ex)
        {
            ex.toString();
        } finally {
            closeDB();
        }
        return bolResultado ;
    }

   // Registra Marca Renovado
    public  boolean  insertar_marcarenovado(_eMarcaRenovado item)
    {
        // Adds an Abreviatura column to the usual bilingual label, idMarcaRenovadoExcel column and
        // status.
        openWriteableDB();
        Boolean bolResultado = false;
        try
        {
            ContentValues contenedor = new ContentValues();
            contenedor.put("_id",item.getId());
            contenedor.put("idMarcaRenovadoExcel",item.getIdMarcaRenovadoExcel());
            contenedor.put("MarcaRenovado_es_ES",item.getMarcaRenovado_es_ES());
            contenedor.put("MarcaRenovado_en_US",item.getMarcaRenovado_en_US());
            contenedor.put("Abreviatura",item.getAbreviatura());
            contenedor.put("idEstatus",item.getIdEstatus());

            if(database.insert("CT_MARCARENOVADO",null,contenedor)> 0)
            {
                bolResultado = true;
            }
        }
        catch (Exception ex)
        {
            ex.toString();
        } finally {
            closeDB();
        }
        return bolResultado ;
    }

// Registra Codigo servicio
    public  boolean  insertar_codigoservicio(_eCodigoServicio item)
    {
        // Same pattern for CT_CODIGOSERVICIO.
        openWriteableDB();
        Boolean bolResultado = false;
        try
        {
            ContentValues contenedor = new ContentValues();
            contenedor.put("_id",item.getId());
            contenedor.put("CodigoServicio_es_ES",item.getCodigoServicio_es_ES());
            contenedor.put("CodigoServicio_en_US",item.getCodigoServicio_en_US());
            contenedor.put("idEstatus",item.getIdEstatus());

            if(database.insert("CT_CODIGOSERVICIO",null,contenedor)> 0)
            {
                bolResultado = true;
            }
        }
        catch (Exception ex)
        {
            ex.toString();
        } finally {
            closeDB();
        }
        return bolResultado ;
    }

// Registra Responsabilidad
    public  boolean  insertar_responsabilidad(_eResponsabilidad item)
    {
        openWriteableDB();
        Boolean bolResultado = false;
        try
        {
            ContentValues contenedor = new ContentValues();
            // Unlike the other methods, the _id column is filled from getIdResponsabilidad instead
            // of getId.
            contenedor.put("_id",item.getIdResponsabilidad());
            contenedor.put("Responsabilidad_es_ES",item.getResponsabilidad_es_ES());
            contenedor.put("Responsabilidad_en_US",item.getResponsabilidad_en_US());
            contenedor.put("idEstatus",item.getIdEstatus());

            if(database.insert("CT_RESPONSABILIDAD",null,contenedor)> 0)
            {
                bolResultado = true;
            }
        }
        catch (Exception ex)
        {
            ex.toString();
        } finally {
            closeDB();
        }
        return bolResultado ;
    }

    // Registra Causa desecho
    public  boolean  insertar_causadesecho(_eCausaDesecho item)
    {
        // Stores idCodigoServicio and idResponsabilidad as plain columns alongside Clave and
        // NumPaginaTMC; nothing here checks them against CT_CODIGOSERVICIO or CT_RESPONSABILIDAD,
        // so this class imposes no order for loading those catalogs.
        openWriteableDB();
        Boolean bolResultado = false;
        try
        {
            ContentValues contenedor = new ContentValues();
            contenedor.put("_id",item.getId());
            contenedor.put("Clave",item.getClave());
            contenedor.put("CausaDesecho_es_ES",item.getCausaDesecho_es_ES());
            contenedor.put("CausaDesecho_en_US",item.getCausaDesecho_en_US());
            contenedor.put("idCodigoServicio",item.getIdCodigoServicio());
            contenedor.put("idResponsabilidad",item.getIdResponsabilidad());
            contenedor.put("NumPaginaTMC",item.getNumPaginaTMC());
            contenedor.put("idEstatus",item.getIdEstatus());

            if(database.insert("CT_CAUSADESECHO",null,contenedor)> 0)
            {
                bolResultado = true;
            }
        }
        catch (Exception ex)
        {
            ex.toString();
        } finally {
            closeDB();
        }
        return bolResultado ;
    }

    // Registra Tipo llanta
    public  boolean  insertar_tipollanta(_eTipoLlanta item)
    {
        openWriteableDB();
        Boolean bolResultado = false;
        try
        {
            // No _id is put, so the row's key is whatever the table assigns on insert; the row ID
            // that insert returns is not passed back to the caller, only whether it was positive.
            ContentValues contenedor = new ContentValues();
            contenedor.put("TipoLlanta_es_ES",item.getTipoLlanta_es_ES());
            contenedor.put("TipoLlanta_en_US",item.getTipoLlanta_en_US());
            contenedor.put("idEstatus",item.getIdEstatus());

            if(database.insert("CT_TIPOLLANTA",null,contenedor)> 0)
            {
                bolResultado = true;
            }
        }
        catch (Exception ex)
        {
            ex.toString();
        } finally {
            closeDB();
        }
        return bolResultado ;
    }


}
