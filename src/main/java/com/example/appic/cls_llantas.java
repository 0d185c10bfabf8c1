/*
 * Activity that only inflates the cls_llantas layout when created; it holds no state and sets no
 * listeners.
 */
package com.example.appic;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class cls_llantas extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cls_llantas);
    }
}
