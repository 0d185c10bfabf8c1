package com.example.appic;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers of the iGET capture screens: colour of a depth or pressure field by its value, and
 * today's date in the date field.
 */
public class Utils_iGET {

    /**
     * Depth (profundidad, mm), the bands of the analysis screen: under 4 red, under 7 yellow,
     * otherwise green. An empty or unreadable field is not marked.
     */
    public static void cambiarcolor_pro(EditText EDT_pro) {
        Double valor = leerValor(EDT_pro);
        if (valor == null) {
            EDT_pro.setBackgroundTintList(null);
        } else if (valor < 4) {
            marcar(EDT_pro, Color.RED);
        } else if (valor < 7) {
            marcar(EDT_pro, Color.YELLOW);
        } else {
            marcar(EDT_pro, Color.GREEN);
        }
    }

    /**
     * Pressure (presion) against the axle's reference: from reference-10 to reference+10 (the band
     * the tv_pre labels show) green, under it red, over it yellow. An empty or unreadable field
     * is not marked.
     */
    public static void cambiarcolor_pre(EditText EDT_pre, int referencia) {
        Double valor = leerValor(EDT_pre);
        if (valor == null) {
            EDT_pre.setBackgroundTintList(null);
        } else if (valor < referencia - 10) {
            marcar(EDT_pre, Color.RED);
        } else if (valor > referencia + 10) {
            marcar(EDT_pre, Color.YELLOW);
        } else {
            marcar(EDT_pre, Color.GREEN);
        }
    }

    /**
     * Writes today's date as dd-MM-yyyy, the form the date pickers of the capture screens write.
     */
    public static void obtenerFechaActual(EditText EDT_fecha, Context context) {
        EDT_fecha.setText(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date()));
    }

    private static Double leerValor(EditText edt) {
        try {
            return Double.parseDouble(edt.getText().toString().trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    private static void marcar(EditText edt, int color) {
        edt.setBackgroundTintList(ColorStateList.valueOf(color));
    }
}
