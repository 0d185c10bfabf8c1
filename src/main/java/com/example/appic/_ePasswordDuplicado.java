/*
 * Pairs an integer registro with a password string through a two-argument constructor or setters.
 * Columns gives the lowercase column names for both fields.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _ePasswordDuplicado {

    /**
     * Starts at 0 and Password at null when the no-argument constructor is used.
     */
    private int Registro;
    private String Password;

    public _ePasswordDuplicado() {
    }

    public _ePasswordDuplicado(int registro, String password) {
        Registro = registro;
        Password = password;
    }

    public int getRegistro() {
        return Registro;
    }

    public void setRegistro(int registro) {
        Registro = registro;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    /**
     * No "_id" constant is declared here, although _ID and _COUNT are still inherited from
     * BaseColumns.
     */
    public class Columns implements BaseColumns {
        public static final String REGISTRO = "registro";
        public static final String PASSWORD = "password";
    }
}
