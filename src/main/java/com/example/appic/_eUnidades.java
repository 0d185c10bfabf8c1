/*
 * Wraps the single String noUnidad, read through getnoUnidad, which returns null after the
 * no-argument constructor.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eUnidades {
    private String noUnidad;

    public _eUnidades(){

    }
    public _eUnidades(String nounidad){
        this.noUnidad = nounidad;

    }


    public String getnoUnidad() {
        return noUnidad;
    }

    public void setNoUnidad(String noUnidad) {
        this.noUnidad = noUnidad;
    }


    /**
     * Only NOUNIDAD is declared here, though _ID and _COUNT are still inherited from BaseColumns.
     */
    public class Columns implements BaseColumns {
        public static final String NOUNIDAD = "noUnidad";

    }
}
