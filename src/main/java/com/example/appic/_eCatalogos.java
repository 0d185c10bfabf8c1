/*
 * Declares the column names and four private fields for a catalog record, but has only the
 * implicit default constructor and no accessors. Its fields stay at 0 or null and can be reached
 * only from inside the class.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eCatalogos {

    public class Columns implements BaseColumns {
        public static final String ID = "_id";
        public static final String CATALOGO = "Catalogo";
        public static final String VERSION = "Version";
        public static final String IDESTATUS = "idEstatus";
    }

    private int id;
    private String Catalogo;
    private String Version;
    private int idEstatus;

}
