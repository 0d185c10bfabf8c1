/*
 * Wraps a single int Version value, with Columns.VERSION giving the column name for it.
 */
package com.example.appic;

import android.provider.BaseColumns;

public class _eVersion {
    private int Version;

    public _eVersion() {
    }

    public _eVersion(int version) {
        Version = version;
    }

    public int getVersion() {
        return Version;
    }

    public void setVersion(int version) {
        Version = version;
    }

    public class Columns implements BaseColumns {
        public static final String VERSION = "Version";
    }
}
