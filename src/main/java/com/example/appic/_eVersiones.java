/*
 * Wraps a single int Versiones value with a Columns constant for its column name. The class is
 * package-private, so only code in com.example.appic can use it.
 */
package com.example.appic;

import android.provider.BaseColumns;

class _eVersiones {
    private int Versiones;

    public _eVersiones() {
    }

    public _eVersiones(int versiones) {
        Versiones = versiones;
    }

    public int getVersiones() {
        return Versiones;
    }

    public void setVersiones(int versiones) {
        Versiones = versiones;
    }

    public class Columns implements BaseColumns {
        public static final String VERSIONES = "Versiones";
    }
}
