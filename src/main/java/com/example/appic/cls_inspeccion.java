/*
 * Shows a vehicle tire inspection screen whose layout is chosen from Global.IDINSPECCION when the
 * activity is created. For value 1 it binds ten pressure fields (EA_n), ten depth fields (EAB_n)
 * and ten tire images (LL_n). Each pressure field's TextWatcher calls cambiarcolor to tint its
 * image green, yellow or red. Tapping an image parses its pair and opens DialogoMedidaLlanta,
 * which applies the same pressure ranges to a detail image. Values 2 to 12 only set a layout with
 * no wiring, and the options menu and back key route to other activities or to an exit
 * confirmation.
 */
package com.example.appic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;
import java.util.Random;

/**
 * Activity for one inspection. Views and field values live in instance fields so that the
 * anonymous listeners created in onCreate can reach them after onCreate returns.
 */
public class cls_inspeccion extends AppCompatActivity
{
    /**
     * EA_n is the pressure text and EAB_n the depth text for tire n, because the image click
     * handlers pass them to DialogoMedidaLlanta as presion and profundidad in that order. EAR_1
     * and EABR_1 are bound and given starting text, but no listener reads them.
     */
    EditText EA_1,EA_2,EA_3,EA_4,EA_5,EA_6,EA_7,EA_8,EA_9,EA_10,EAR_1,
            EAB_1,EAB_2,EAB_3,EAB_4,EAB_5,EAB_6,EAB_7,EAB_8,EAB_9,EAB_10,EABR_1;

    /**
     * LL_n is the image for tire n. Its index must match EA_n and EAB_n, because both the watchers
     * and the click handlers pair them by number.
     */
    ImageView  LL_1,LL_2,LL_3,LL_4,LL_5,LL_6,LL_7,LL_8,LL_9,LL_10,LLR_1;
    Button BTN_CancelarInspeccion;
    ImageButton IBTN_ayuda;

    /**
     * Starting values that are only copied into the fields as text. String.valueOf(0.0) gives
     * "0.0", so every field opens showing "0.0". Nothing in this file writes back to these
     * doubles.
     */
    double A_1=0.0,A_2=0.0,A_3=0.0,A_4=0.0,A_5=0.0,A_6=0.0,A_7=0.0,A_8=0.0,A_9=0.0,A_10=0.0,AR_1=0.0,
    AB_1=0.0,AB_2=0.0,AB_3=0.0,AB_4=0.0,AB_5=0.0,AB_6=0.0,AB_7=0.0,AB_8=0.0,AB_9=0.0,AB_10=0.0,ABR_1=0.0;

    private String strNombreUsuario="";
    /**
     * Inspection type copied from Global.IDINSPECCION. It decides which layout onCreate inflates:
     * 1 is the wired tire form, 2 to 12 are plain unit layouts.
     */
    int _tipoUnidad=0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // One Animation instance is shared by the LL_1 and LL_2 watchers. It is final so that the
        // anonymous TextWatcher classes can capture it.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this, R.anim.parpadeo);

        // Read once per creation, so a later change to Global.IDINSPECCION has no effect until the
        // activity is created again.
        _tipoUnidad = Global.IDINSPECCION;

        if(_tipoUnidad == 1)
        {
            // This layout must contain every id looked up below. A missing id makes findViewById
            // return null, and the first call on that view throws inside the try. Every lookup,
            // setText and listener after it is then skipped.
            setContentView(R.layout.ly_inspeccion);
            // The try covers only view lookup, initial text and listener wiring. An exception
            // thrown later inside a listener happens on a later event and is not caught here, so
            // the listeners below handle a cleared or partly typed field themselves.
            try {

                // The ids are not uniform. Tire 1 uses A_1, tires 2 to 6 use pre_2 to pre_6, and
                // tires 7 to 10 go back to A_n. The depth fields follow the same pattern with AB_n
                // and pro_n, so keep the index pairing when editing.
                EA_1=findViewById(R.id.A_1);
                EA_2=findViewById(R.id.pre_2);
                EA_3=findViewById(R.id.pre_3);
                EA_4=findViewById(R.id.pre_4);
                EA_5=findViewById(R.id.pre_5);
                EA_6=findViewById(R.id.pre_6);
                EA_7=findViewById(R.id.A_7);
                EA_8=findViewById(R.id.A_8);
                EA_9=findViewById(R.id.A_9);
                EA_10=findViewById(R.id.A_10);
                EAR_1=findViewById(R.id.AR_1);

                EAB_1=findViewById(R.id.AB_1);
                EAB_2=findViewById(R.id.pro_2);
                EAB_3=findViewById(R.id.pro_3);
                EAB_4=findViewById(R.id.pro_4);
                EAB_5=findViewById(R.id.pro_5);
                EAB_6=findViewById(R.id.pro_6);
                EAB_7=findViewById(R.id.AB_7);
                EAB_8=findViewById(R.id.AB_8);
                EAB_9=findViewById(R.id.AB_9);
                EAB_10=findViewById(R.id.AB_10);
                EABR_1=findViewById(R.id.ABR_1);

                LL_1=findViewById(R.id.LL_1);
                LL_2=findViewById(R.id.LL_2);
                LL_3=findViewById(R.id.LL_3);
                LL_4=findViewById(R.id.LL_4);
                LL_5=findViewById(R.id.LL_5);
                LL_6=findViewById(R.id.LL_6);
                LL_7=findViewById(R.id.LL_7);
                LL_8=findViewById(R.id.LL_8);
                LL_9=findViewById(R.id.LL_9);
                LL_10=findViewById(R.id.LL_10);

                // The starting text is set before any TextWatcher is attached, so no watcher fires
                // here. The tire images keep the tint from the layout until the user first edits a
                // field.
                EA_1.setText(String.valueOf(A_1));
                EA_2.setText(String.valueOf(A_2));
                EA_3.setText(String.valueOf(A_3));
                EA_4.setText(String.valueOf(A_4));
                EA_5.setText(String.valueOf(A_5));
                EA_6.setText(String.valueOf(A_6));
                EA_7.setText(String.valueOf(A_7));
                EA_8.setText(String.valueOf(A_8));
                EA_9.setText(String.valueOf(A_9));
                EA_10.setText(String.valueOf(A_10));
                EAR_1.setText(String.valueOf(AR_1));

                EAB_1.setText(String.valueOf(AB_1));
                EAB_2.setText(String.valueOf(AB_2));
                EAB_3.setText(String.valueOf(AB_3));
                EAB_4.setText(String.valueOf(AB_4));
                EAB_5.setText(String.valueOf(AB_5));
                EAB_6.setText(String.valueOf(AB_6));
                EAB_7.setText(String.valueOf(AB_7));
                EAB_8.setText(String.valueOf(AB_8));
                EAB_9.setText(String.valueOf(AB_9));
                EAB_10.setText(String.valueOf(AB_10));
                EABR_1.setText(String.valueOf(ABR_1));

                // The help image button opens the static help dialog. It does not depend on any
                // field value.
                IBTN_ayuda = findViewById(R.id.BTN_tipo);
                IBTN_ayuda.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        DialogoLlantaAyuda();

                    }
                });


                //APLICA COLOR EN LA LLANTA CONTROL 1
                EA_1.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // Runs on every edit of field 1 and restarts the shared blink animation on
                        // image 1.
                        LL_1.startAnimation(miAnimacion);
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) { }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Runs after the edit is applied, so cambiarcolor sees the whole new text.
                        // Typing "9" over a cleared field gives 9.0, which paints red. Finishing
                        // "95" then paints green.
                        cambiarcolor(EA_1,LL_1);
                    }
                });

                //APLICA COLOR EN LA LLANTA CONTROL 2
                EA_2.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // An edit in field 2 first stops the blink on image 1, then starts it on
                        // image 2. The highlight therefore follows the user from the first field
                        // to the second.
                        LL_1.clearAnimation();
                        LL_2.startAnimation(miAnimacion);
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) { }

                    @Override
                    public void afterTextChanged(Editable s) {
                        cambiarcolor(EA_2,LL_2);
                    }
                });

                //APLICA COLOR EN LA LLANTA CONTROL 3
                EA_3.addTextChangedListener(new TextWatcher() {
                    // Fields 3 to 10 start no animation. Their watchers only recolor the paired
                    // image after each change.
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) { }

                    @Override
                    public void afterTextChanged(Editable s) {
                        cambiarcolor(EA_3,LL_3);
                    }
                });

                //APLICA COLOR EN LA LLANTA CONTROL 4
                EA_4.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) { }

                    @Override
                    public void afterTextChanged(Editable s) {
                        cambiarcolor(EA_4,LL_4);
                    }
                });

                //APLICA COLOR EN LA LLANTA CONTROL 5
                EA_5.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) { }

                    @Override
                    public void afterTextChanged(Editable s) {
                        cambiarcolor(EA_5,LL_5);
                    }
                });

                //APLICA COLOR EN LA LLANTA CONTROL 6
                EA_6.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) { }

                    @Override
                    public void afterTextChanged(Editable s) {
                        cambiarcolor(EA_6,LL_6);
                    }
                });

                //APLICA COLOR EN LA LLANTA CONTROL 7
                EA_7.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) { }

                    @Override
                    public void afterTextChanged(Editable s) {
                        cambiarcolor(EA_7,LL_7);
                    }
                });

                //APLICA COLOR EN LA LLANTA CONTROL 8
                EA_8.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) { }

                    @Override
                    public void afterTextChanged(Editable s) {
                        cambiarcolor(EA_8,LL_8);
                    }
                });

                //APLICA COLOR EN LA LLANTA CONTROL 9
                EA_9.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) { }

                    @Override
                    public void afterTextChanged(Editable s) {
                        cambiarcolor(EA_9,LL_9);
                    }
                });

                //APLICA COLOR EN LA LLANTA CONTROL 10
                EA_10.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) { }

                    @Override
                    public void afterTextChanged(Editable s) {
                        cambiarcolor(EA_10,LL_10);
                    }
                });


                ///DIALOGOS DE LLANTAS

                //DIALOGO DE LLANTA 1

                LL_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Both fields of the pair must hold text that Double.parseDouble accepts
                        // when the image is tapped. Empty or non-numeric text only shows a Toast and
                        // opens no dialog, so the field can be corrected. Image n always reads EA_n
                        // and EAB_n.
                        try {
                            // EA_n is parsed first. If it throws, EAB_n is not parsed and the
                            // Toast covers both. Double.parseDouble trims surrounding whitespace
                            // and also accepts "NaN" and "Infinity". For example, " 95 " and "8.5"
                            // open the dialog with 95.0 and 8.5.
                            DialogoMedidaLlanta(Double.parseDouble(EA_1.getText().toString()),
                                                Double.parseDouble(EAB_1.getText().toString()));
                        } catch (NumberFormatException ex) {
                            Toast.makeText(getApplicationContext(),"Captura presión y profundidad válidas.",Toast.LENGTH_LONG).show();
                        }
                    }
                });

                //DIALOGO DE LLANTA 2

                LL_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            DialogoMedidaLlanta(Double.parseDouble(EA_2.getText().toString()),
                                                Double.parseDouble(EAB_2.getText().toString()));
                        } catch (NumberFormatException ex) {
                            Toast.makeText(getApplicationContext(),"Captura presión y profundidad válidas.",Toast.LENGTH_LONG).show();
                        }
                    }
                });

                //DIALOGO DE LLANTA 3

                LL_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            DialogoMedidaLlanta(Double.parseDouble(EA_3.getText().toString()),
                                                Double.parseDouble(EAB_3.getText().toString()));
                        } catch (NumberFormatException ex) {
                            Toast.makeText(getApplicationContext(),"Captura presión y profundidad válidas.",Toast.LENGTH_LONG).show();
                        }
                    }
                });

                //DIALOGO DE LLANTA 4

                LL_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            DialogoMedidaLlanta(Double.parseDouble(EA_4.getText().toString()),
                                                Double.parseDouble(EAB_4.getText().toString()));
                        } catch (NumberFormatException ex) {
                            Toast.makeText(getApplicationContext(),"Captura presión y profundidad válidas.",Toast.LENGTH_LONG).show();
                        }
                    }
                });

                //DIALOGO DE LLANTA 5

                LL_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            DialogoMedidaLlanta(Double.parseDouble(EA_5.getText().toString()),
                                                Double.parseDouble(EAB_5.getText().toString()));
                        } catch (NumberFormatException ex) {
                            Toast.makeText(getApplicationContext(),"Captura presión y profundidad válidas.",Toast.LENGTH_LONG).show();
                        }
                    }
                });

                //DIALOGO DE LLANTA 6

                LL_6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            DialogoMedidaLlanta(Double.parseDouble(EA_6.getText().toString()),
                                                Double.parseDouble(EAB_6.getText().toString()));
                        } catch (NumberFormatException ex) {
                            Toast.makeText(getApplicationContext(),"Captura presión y profundidad válidas.",Toast.LENGTH_LONG).show();
                        }
                    }
                });

                //DIALOGO DE LLANTA 7

                LL_7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            DialogoMedidaLlanta(Double.parseDouble(EA_7.getText().toString()),
                                                Double.parseDouble(EAB_7.getText().toString()));
                        } catch (NumberFormatException ex) {
                            Toast.makeText(getApplicationContext(),"Captura presión y profundidad válidas.",Toast.LENGTH_LONG).show();
                        }
                    }
                });

                //DIALOGO DE LLANTA 8

                LL_8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            DialogoMedidaLlanta(Double.parseDouble(EA_8.getText().toString()),
                                                Double.parseDouble(EAB_8.getText().toString()));
                        } catch (NumberFormatException ex) {
                            Toast.makeText(getApplicationContext(),"Captura presión y profundidad válidas.",Toast.LENGTH_LONG).show();
                        }
                    }
                });

                //DIALOGO DE LLANTA 9

                LL_9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            DialogoMedidaLlanta(Double.parseDouble(EA_9.getText().toString()),
                                                Double.parseDouble(EAB_9.getText().toString()));
                        } catch (NumberFormatException ex) {
                            Toast.makeText(getApplicationContext(),"Captura presión y profundidad válidas.",Toast.LENGTH_LONG).show();
                        }

                    }
                });

                //DIALOGO DE LLANTA 10

                LL_10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        try {
                            DialogoMedidaLlanta(Double.parseDouble(EA_10.getText().toString()),
                                                Double.parseDouble(EAB_10.getText().toString()));
                        } catch (NumberFormatException ex) {
                            Toast.makeText(getApplicationContext(),"Captura presión y profundidad válidas.",Toast.LENGTH_LONG).show();
                        }
                    }
                });


            }catch (Exception ex)
            {
                // Any exception during setup ends up here. The exception text is shown, and the
                // activity stays open with whatever views and listeners were wired before the
                // failure.
                Toast.makeText(getApplicationContext(),"Error: " + ex.toString(),Toast.LENGTH_LONG).show();
            }

        }

        else if(_tipoUnidad == 2)//AUTOBUS 2 EJES
        {
            // For types 2 to 12 no field is bound and no listener is set, so these screens show
            // the layout only. The menu and back handling still apply.
            setContentView(R.layout.ly_unidad_autobus_2ejes);
        }

        else if(_tipoUnidad == 3)//AUTOBUS 3 EJES
        {
            setContentView(R.layout.ly_unidad_autobus_3ejes);
        }

        else if(_tipoUnidad == 4)//AUTOBUS ARTICULADO
        {
            setContentView(R.layout.ly_unidad_autobus_articulado);
        }

        else if(_tipoUnidad == 5)//AUTOBUS BIARTICULADO
        {
            setContentView(R.layout.ly_unidad_autobus_biarticulado);
        }

        else if(_tipoUnidad == 6)//DOLLY 1 EJE
        {
            setContentView(R.layout.ly_unidad_dolly_1eje);
        }

        else if(_tipoUnidad == 7)//DOLLY 2 EJES
        {
            setContentView(R.layout.ly_unidad_dolly_2ejes);
        }

        else if(_tipoUnidad == 8)//RABON
        {
            setContentView(R.layout.ly_unidad_rabon);
        }

        else if(_tipoUnidad == 9)//SEMIRREMOLQUE 2 EJES
        {
            setContentView(R.layout.ly_unidad_semiremolque_2ejes);
        }

        else if(_tipoUnidad == 10)//SEMIRREMOLQUE 3 EJES
        {
            setContentView(R.layout.ly_unidad_semiremolque_3ejes);
        }

        else if(_tipoUnidad == 11)//TORTON
        {
            setContentView(R.layout.ly_unidad_torton);
        }

        else if(_tipoUnidad == 12)//TRACTOCAMION
        {
            setContentView(R.layout.ly_unidad_tractocamion);
        }

        else
        {
            // No setContentView runs in this branch, for example when IDINSPECCION is 0. The
            // activity keeps an empty window and shows only the Toast.
            Toast.makeText(getApplicationContext(),"ERROR : Selecciona una inspección.",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Creates a new Random on each call. nextInt(100) gives a value from 0 to 99 inclusive. It is
     * static, so it needs no activity instance.
     */
    public static int randomBox(){
        Random randomGenerator = new Random(); //Construye un nuevo generador de números aleatorios
        int pickedNumber = randomGenerator.nextInt(100); //Genera un número al azar entre 0 y 99
        return pickedNumber;
    }

    /**
     * Maps the numeric text of LLANTA to a tint on LLANTAIMG. It is called from each pressure
     * field's watcher after every change.
     */
    public void cambiarcolor(EditText LLANTA, ImageView LLANTAIMG)
    {
        double valor=0.0;

        // An empty field, or one only partly typed such as "." or "-", counts as 0.0 and so
        // paints red.
        if (!LLANTA.getText().toString().equals(""))
        {
            try {
                valor = Double.parseDouble(LLANTA.getText().toString());
            } catch (NumberFormatException ex) {
                valor = 0.0;
            }
        }

        // The ranges are [90, 100] for green and [80, 90) for yellow. Everything else is red,
        // including values above 100, negatives and NaN, because NaN comparisons are false. For
        // example, 90 gives green, 89.9 gives yellow, and 100.5 gives red. The non-short-circuit &
        // evaluates both comparisons but gives the same result as &&.
        if (valor >= 90 & valor <= 100)
        {
            LLANTAIMG.setColorFilter(Color.GREEN);
        }
        else if(valor >= 80 & valor < 90)
        {
            LLANTAIMG.setColorFilter(Color.YELLOW);
        }
        else
        {
            LLANTAIMG.setColorFilter(Color.RED);
        }
    }

    /**
     * Tints the given image blue. No listener in this file calls it.
     */
    public void ColorFocus(ImageView LLANTAIMG)
    {
        LLANTAIMG.setColorFilter(Color.BLUE);
    }


    /**
     * Builds a new modal dialog on each image tap. The Double parameters come from autoboxed
     * parsed values, so they are non-null here and unbox in the comparisons below.
     */
    void DialogoMedidaLlanta(Double presion,Double profundidad)
    {
        final Dialog dialogoMedidaLlanta = new Dialog(this);


        // With both of these settings, neither a touch outside the dialog nor the back key closes
        // it. Only the close button's dismiss does.
        dialogoMedidaLlanta.setCanceledOnTouchOutside(false);//EVITA que se cierre con touch cualquier lado.
        dialogoMedidaLlanta.setCancelable(false);//EVITA que se cierre con boton atras.
        dialogoMedidaLlanta.setContentView(R.layout.ly_llanta);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogoMedidaLlanta.getWindow().getAttributes());
        dialogoMedidaLlanta.getWindow().setAttributes(lp);
        dialogoMedidaLlanta.show();

        // These lookups search the dialog's own content view set above, so the ids must exist in
        // ly_llanta rather than in the activity layout.
        final Button btn_cancelar = dialogoMedidaLlanta.findViewById(R.id.BTN_cerrarllantaayuda);
        final ImageView iv_llantadetalle = dialogoMedidaLlanta.findViewById(R.id.IV_llantadetalle);

        final EditText ET_presion = dialogoMedidaLlanta.findViewById(R.id.ET_presion);
        final EditText ET_profundidad = dialogoMedidaLlanta.findViewById(R.id.ET_profundidad);

        // Double.toString always shows a decimal part, so a field typed as "95" appears as "95.0"
        // in the dialog.
        ET_presion.setText(presion.toString());
        ET_profundidad.setText(profundidad.toString());


        // Only presion decides the detail color, using the same ranges as cambiarcolor. For
        // example, 80.0 gives yellow. profundidad is only displayed.
        if (presion >= 90 & presion <= 100)
        {
            iv_llantadetalle.setColorFilter(Color.GREEN);
        }
        else if(presion >= 80 & presion < 90)
        {
            iv_llantadetalle.setColorFilter(Color.YELLOW);
        }
        else
        {
            iv_llantadetalle.setColorFilter(Color.RED);
        }

        // The button dismisses only this dialog instance. Every tap builds a fresh dialog, so no
        // state is carried between openings.
        btn_cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoMedidaLlanta.dismiss();
            }
        });

    }//DIALOGO INSPECCION

    /**
     * Help dialog built the same way as the measurement dialog: it cannot be cancelled and closes
     * only through its button. The close id BTN_cerrarllantaayuda must exist in ly_llanta_ayuda.
     */
    void DialogoLlantaAyuda()
    {
        final Dialog dialogoLlantaAyuda = new Dialog(this);


        dialogoLlantaAyuda.setCanceledOnTouchOutside(false);//EVITA que se cierre con touch cualquier lado.
        dialogoLlantaAyuda.setCancelable(false);//EVITA que se cierre con boton atras.
        dialogoLlantaAyuda.setContentView(R.layout.ly_llanta_ayuda);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogoLlantaAyuda.getWindow().getAttributes());
        dialogoLlantaAyuda.getWindow().setAttributes(lp);
        dialogoLlantaAyuda.show();

        // The same id name is used in both dialog layouts. Each lookup is scoped to its own
        // dialog, so the two do not clash.
        final Button btn_cancelar = dialogoLlantaAyuda.findViewById(R.id.BTN_cerrarllantaayuda);

        btn_cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogoLlantaAyuda.dismiss();
            }
        });

    }//DIALOGO AYUDA

    /**
     * super.onBackPressed is not called, so the default finish of this activity is skipped. The
     * back key only starts cls_inspecciones_iget.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(this,cls_inspecciones_iget.class);
        startActivity(intent);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu;
        getMenuInflater().inflate(R.menu.overflow, menu);

        // R.menu.overflow must define item1. Otherwise findItem returns null and setTitle throws
        // before the menu is shown.
        MenuItem menuItem = menu.findItem(R.id.item1);

        // The first menu item shows strNombreUsuario. The field starts as an empty string, and the
        // shown code does not assign it.
        menuItem.setTitle(strNombreUsuario);

        return true;
    }

    //ACCION DE LOS ITEMS (MENU SUPERIOR DERECHO DE * ACERCA,SALIR,MENU*)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int id = item.getItemId();//SE DECLARA VARIABLE DONDE SE OBTIENE EL ID DEL ITEM QUE SE LE DIO CLICK

        // Each branch only starts an activity or the exit dialog. Control then falls through to
        // super, whose result is returned for every item.
        if (id == R.id.item1) { item.setTitle(strNombreUsuario); //MUESTRA NOMBRE DEL USUARIO
        } else if (id == R.id.item2) { // SI SE PRECIONÓ EN ACERCA
            Intent intent = new Intent(this, cls_acercade.class);//LLAMA A LA CLASE ACERCADE
            startActivity(intent);//INICIA LA ACTIVIDAD
        } else if (id == R.id.item3) { // SI SE PRECIONÓ EN SALIR
            cerrarAplicacion();
        }else if (id == android.R.id.home) {//MANDA A LLAMAR AL MENU CUANDO SE PRESIONA EL LOGO.
            // The app-bar home button starts cls_menu as a new activity. It does not navigate up
            // or finish this one.
            Intent intent = new Intent(this, cls_menu.class);//LLAMA A LA CLASE MENU
            startActivity(intent);//INICIA LA ACTIVIDAD
        }

        return super.onOptionsItemSelected(item);
    }

    //DIALGO DE CONFIRMACION PARA SALIR DE LA APLICACION
    public void cerrarAplicacion() {
        // Confirmation dialog that cannot be cancelled, so the user must pick one of the two
        // buttons. Its texts come from string resources and follow the current locale.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.ic_launcher);

        builder.setMessage(getResources().getString(R.string.str_cerrar_sesion))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.str_cerrar_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // finishAffinity finishes this activity and the activities below it in the
                        // task that share its affinity, which closes the app's screens.
                        cls_inspeccion.this.finishAffinity();//SE CIERRA TODO LAS ACTIVIDADES DE LA APP SI DICE QUE SI
                    }
                })
                .setNegativeButton(getResources().getString(R.string.str_cerrar_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancelling only closes the dialog. The inspection screen stays as it
                        // was.
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Switches the locale of the base context's resources to Global.IDIOMA. Only resources looked
     * up after the call use the new locale. Views already inflated keep their text.
     */
    private void CambiarIdiomaApp() {
        // The one-argument Locale constructor treats Global.IDIOMA as a language code with no
        // country. Locale.setDefault then changes the JVM-wide default for the whole process.
        final Locale locale = new Locale(Global.IDIOMA);
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
}
