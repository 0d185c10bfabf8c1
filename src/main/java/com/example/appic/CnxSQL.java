package com.example.appic;

import android.content.Context;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Connection to the SQL Server database behind the web service, at the JDBC address in
 * Global.CNXSQL.
 */
public class CnxSQL {

    public static Connection cnxSQL(Context context) throws SQLException {
        return DriverManager.getConnection(Global.CNXSQL);
    }
}
