package com.example.appic;

import android.content.Context;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Connection to the SQL Server database behind the web service, at the JDBC address in
 * Global.CNXSQL: on a device jdbc:jtds:sqlserver://host:port/db, through the jTDS driver loaded here
 * (the tests point it at the H2 stand-in, whose driver DriverManager picks by the address).
 */
public class CnxSQL {

    public static Connection cnxSQL(Context context) throws SQLException, ClassNotFoundException {
        Class.forName("net.sourceforge.jtds.jdbc.Driver");
        return DriverManager.getConnection(Global.CNXSQL);
    }
}
