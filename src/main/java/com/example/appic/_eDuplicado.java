/*
 * Pairs an integer record number with an email address. It has only two columns and no "_id"
 * constant. Both fields are set together by the two-argument constructor or one at a time by the
 * setters.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eDuplicado {

    public class Columns implements BaseColumns {
        public static final String REGISTRO = "Registro";
        public static final String EMAIL = "Email";
    }

    /**
     * Defaults to 0 when the no-argument constructor is used and setRegistro is never called.
     */
    private int Registro;
    private String Email;

    public _eDuplicado(){}

    public _eDuplicado(int registro, String email){
        this.Registro = registro;
        this.Email = email;
    }

    public int getRegistro() {
        return Registro;
    }

    public void setRegistro(int registro) {
        Registro = registro;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }
}
