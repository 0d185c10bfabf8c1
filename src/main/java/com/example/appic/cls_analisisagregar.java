/*
 * Shows the ly_analisisagregar layout and nothing more; it reads no extras, sets no listeners and
 * keeps no state.
 */
package com.example.appic;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class cls_analisisagregar  extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_analisisagregar);
    }
}
