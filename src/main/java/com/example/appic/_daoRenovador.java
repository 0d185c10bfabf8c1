/*
 * Keeps account records in CT_RENOVADOR and handles their passwords. insertar stores a new account
 * with Passw and PassAnterior hashed by hashPassw; sign-in takes the stored value from verUnoEmail
 * and checks the typed password against it with validaPassw, which also accepts rows saved before
 * hashing. editar changes only profile fields, while verTodos and verUno read whole rows in the
 * table's column order.
 */
package com.example.appic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.widget.Toast;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class _daoRenovador {
    Context ct;
    //Cada vez que se lea un regstro se guardar en LastRadd
    _eRenovador lastRead;
    /**
     * verTodos clears and refills this list and returns the same instance each time.
     */
    ArrayList<_eRenovador> lista =new ArrayList<>();

    private DBH dbHelper;
    private SQLiteDatabase database;

    public _daoRenovador(Context _ct) {
        this.ct = _ct;
        this.dbHelper =new DBH(_ct);
    }

    private void openWriteableDB(){
        this.database=this.dbHelper.getWritableDatabase();

    }
    private void closeDB(){
        if(this.database!=null)  this.database.close();

    }
    //FUNCIONES BÁSICAS INSERTAR--ELIMINAR--EDITAR
    public boolean insertar(_eRenovador entity){
        // Stores every account field, including the three password columns. Passw and PassAnterior
        // (fed from getPasswAnterior) are stored as salted hashes, never as typed.
        openWriteableDB();
        Boolean  bolResultado=false;
        ContentValues contenedor=new ContentValues();
        contenedor.put("idRenovadorBD",entity.getIdRenovadorBD());
        contenedor.put("Empresa",entity.getEmpresa());
        contenedor.put("NombreResponsable",entity.getNombreResponsable());
        contenedor.put("Email",entity.getEmail());
        contenedor.put("Telefono",entity.getTelefono());
        contenedor.put("Passw",hashPassw(entity.getPassw()));
        // Both passwords must be non-null, since hashPassw passes them to toCharArray. Each call
        // draws a new salt, so Passw and PassAnterior differ even when the two passwords are
        // equal.
        contenedor.put("PassAnterior",hashPassw(entity.getPasswAnterior()));
        contenedor.put("idPais",entity.getIdPais());
        contenedor.put("idEstado",entity.getIdEstado());
        contenedor.put("idEstatus",entity.getIdEstatus());
        contenedor.put("PassNvo",entity.getPassNvo());
        contenedor.put("FechaRegistro",entity.getFechaRegistro());
        if(database.insert("CT_RENOVADOR",null,contenedor)>0)  bolResultado=true;
        closeDB();
        return  bolResultado;
    }


    public boolean eliminar( int id){
        openWriteableDB();
        Boolean  bolResultado=false;
        if(this.database.delete("CT_RENOVADOR","_id="+id,null)>0)  bolResultado=true;
        closeDB();
        return  bolResultado;
    }

    /**
     * Only company, contact name, phone, country and state change; email, passwords and status
     * keep their values. Rows are matched on idRenovadorBD, not on _id.
     */
    public boolean editar(_eRenovador entity){
        openWriteableDB();
        Boolean  bolResultado=false;
        ContentValues contenedor=new ContentValues();
        contenedor.put("Empresa",entity.getEmpresa());
        contenedor.put("NombreResponsable",entity.getNombreResponsable());
        contenedor.put("Telefono",entity.getTelefono());
        contenedor.put("idPais",entity.getIdPais());
        contenedor.put("idEstado",entity.getIdEstado());
        if(database.update("CT_RENOVADOR",contenedor," idRenovadorBD="+entity.getIdRenovadorBD(),null)>0)  bolResultado=true;
        closeDB();
        return  bolResultado;
    }

    //verTodos  ver todas las filas
    // verUno    leer una sola fila

    public ArrayList<_eRenovador> verTodos(){
        lista.clear();
        openWriteableDB();
        // select * ties the constructor's thirteen argument positions to the table's column order;
        // a schema change must be mirrored here and in verUno.
        Cursor cursor=this.database.rawQuery("select * from CT_RENOVADOR",null);
        if (cursor!= null && cursor.getCount()>0) {
            cursor.moveToFirst();
            do {
                lista.add(new _eRenovador(
                        cursor.getInt(0),
                        cursor.getInt(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getString(7),
                        cursor.getInt(8),
                        cursor.getInt(9),
                        cursor.getInt(10),
                        cursor.getInt(11),
                        cursor.getString(12)
                ));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return lista;
    }


    /**
     * posicion is a zero-based index into the same unfiltered query verTodos uses, so it matches
     * that list's index; outside the range the reads throw.
     */
    public _eRenovador verUno( int posicion){
        openWriteableDB();
        Cursor cursor=this.database.rawQuery("select * from CT_RENOVADOR",null);
        cursor.moveToPosition(posicion);
        return  lastRead=new _eRenovador(
                cursor.getInt(0),
                cursor.getInt(1),
                cursor.getString(2),
                cursor.getString(3),
                cursor.getString(4),
                cursor.getString(5),
                cursor.getString(6),
                cursor.getString(7),
                cursor.getInt(8),
                cursor.getInt(9),
                cursor.getInt(10),
                cursor.getInt(11),
                cursor.getString(12)

        );
    }

    //pregunta si acceder al sistema
    public String verUnoEmail(String _email){
        // Returns the stored Passw (a salted hash: check a typed password with validaPassw) for the
        // email, which is bound as a parameter. With duplicate emails, the first row returned wins.
        this.openWriteableDB();
        String _passw ="";
        Cursor cursor=null;

        try {

            String strSQL="  SELECT  Passw "+
                    " FROM CT_RENOVADOR"+
                    " WHERE Email = ?"+
                    " ";
            String[] args ={String.valueOf(_email)};
            cursor= this.database.rawQuery(strSQL,args);
            // With no matching email, moveToFirst fails and getString throws; the catch shows a
            // Toast and the method returns the empty string.
            cursor.moveToFirst();
            _passw = cursor.getString(0);
        } catch (Exception ex) {
            ex.toString();

            Toast.makeText(this.ct,"Error: "+ex.toString(), Toast.LENGTH_LONG).show();
        }
        if (cursor!=null) cursor.close();
        this.closeDB();
        return _passw;
    }

    //Las contraseñas se guardan como "pbkdf2:sal:hash" (PBKDF2 con sal aleatoria), nunca como se teclean
    public static String hashPassw(String _passw){
        byte[] sal = new byte[16];
        new SecureRandom().nextBytes(sal);
        return "pbkdf2:" + Base64.encodeToString(sal, Base64.NO_WRAP) + ":" + Base64.encodeToString(pbkdf2(_passw, sal), Base64.NO_WRAP);
    }

    // A row stored before passwords were hashed still holds the typed text and is compared as such.
    public static boolean validaPassw(String _passw, String _guardado){
        if (_guardado == null || !_guardado.startsWith("pbkdf2:")) return _passw.equals(_guardado);
        // partes[0] is the pbkdf2 tag, partes[1] the salt and partes[2] the hash; the typed
        // password is rehashed with the stored salt and compared with MessageDigest.isEqual, whose
        // running time does not depend on where the bytes differ.
        String[] partes = _guardado.split(":");
        return MessageDigest.isEqual(pbkdf2(_passw, Base64.decode(partes[1], Base64.NO_WRAP)), Base64.decode(partes[2], Base64.NO_WRAP));
    }

    /**
     * PBKDF2 with HMAC-SHA1, 10000 iterations and a 256-bit (32-byte) key; neither value is kept
     * in the hash string, so changing them makes every existing hash fail validaPassw. Checked
     * crypto errors are rethrown as IllegalStateException.
     */
    private static byte[] pbkdf2(String _passw, byte[] _sal){
        try {
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(new PBEKeySpec(_passw.toCharArray(), _sal, 10000, 256)).getEncoded();
        } catch (GeneralSecurityException ex) {
            throw new IllegalStateException(ex);
        }
    }

}
