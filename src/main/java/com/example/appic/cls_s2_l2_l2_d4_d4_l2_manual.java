/*
 * Shows a form with sixteen numbered slots, each holding a depth field (EDT_pro_n) and a pressure
 * field (EDT_pre_n), plus date, unit and kilometre fields, and saves it through
 * _daoInspecciones_iget. onCreate binds the views and wires the buttons. When
 * Global._VAR_IGET_INSPECCION is above zero, it then loads that record into the fields, and only
 * after that attaches the text watchers. The save handler checks every field in a fixed order,
 * joins the 32 readings into one comma-separated string, and either edits or inserts. Editing any
 * reading makes the matching LL_n image run an animation and recolours the field through
 * Utils_iGET.
 */
package com.example.appic;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

/**
 * Activity that keeps every widget in its own field. The n-th depth field, the n-th pressure field
 * and LL_n belong together, and that pairing is written out by hand in each listener rather than
 * by index. Adding a slot therefore means changing the fields, the findViewById block, validation,
 * the joined string, the split on load, and two watchers.
 */
public class cls_s2_l2_l2_d4_d4_l2_manual extends AppCompatActivity {

    /**
     * The save button inserts or edits depending on Global._VAR_IGET_INSPECCION. Its label is set
     * to ACTUALIZAR or GUARDAR once, when onCreate reads that global. The cancel button sets that
     * global back to zero before leaving.
     */
    Button BTN_GUARDAR,BTN_CANCELAR;
    /**
     * Only opens DispositivosVinculados; it reads and writes none of the form's fields or globals.
     */
    ImageButton BTN_TIPO;
    /**
     * Depth inputs. Their trimmed texts fill positions 0 to 15 of the stored comma-separated
     * string, so this order must match the split indices used when a record is loaded.
     */
    EditText EDT_pro_1,EDT_pro_2,EDT_pro_3,EDT_pro_4,EDT_pro_5,EDT_pro_6,EDT_pro_7,EDT_pro_8,EDT_pro_9,EDT_pro_10,EDT_pro_11,EDT_pro_12,EDT_pro_13,EDT_pro_14,EDT_pro_15,EDT_pro_16;
    /**
     * Pressure inputs. They fill positions 16 to 31 of the same string, after all sixteen depths.
     */
    EditText EDT_pre_1,EDT_pre_2,EDT_pre_3,EDT_pre_4,EDT_pre_5,EDT_pre_6,EDT_pre_7,EDT_pre_8,EDT_pre_9,EDT_pre_10,EDT_pre_11,EDT_pre_12,EDT_pre_13,EDT_pre_14,EDT_pre_15,EDT_pre_16;
    /**
     * EDT_fecha is written by the date picker in day-month-year form. EDT_unidad is only checked
     * for emptiness on save, because the saved unit id comes from Global._VAR_IGET_UNIDAD. EDT_km
     * must parse as an int or the save ends in the catch branch.
     */
    EditText EDT_fecha,EDT_unidad,EDT_km;
    /**
     * Indicator images. At most one runs miAnimacion at a time, because every watcher starts the
     * animation on its own slot's image and clears it on the other fifteen.
     */
    ImageView LL_1,LL_2,LL_3,LL_4,LL_5,LL_6,LL_7,LL_8,LL_9,LL_10,LL_11,LL_12,LL_13,LL_14,LL_15,LL_16;
    /**
     * Prefix added to one-digit day and month numbers so both always take two characters.
     */
    private static final String CERO = "0";
    /**
     * Separator placed between day, month and year in the date text.
     */
    private static final String BARRA = "-";

    /**
     * Read once, when the activity object is built. The three fields below copy its values at that
     * moment, so the picker opens on that day even if the screen stays open into the next one.
     */
    public final Calendar c = Calendar.getInstance();
    /**
     * Zero-based month, as Calendar returns it. DatePickerDialog expects the same zero-based
     * month, so no adjustment is needed when the picker is opened.
     */
    final int mes = c.get(Calendar.MONTH);
    final int dia = c.get(Calendar.DAY_OF_MONTH);
    final int anio = c.get(Calendar.YEAR);


    /**
     * The order of steps matters. Views are bound first, then a stored record (if any) is loaded
     * into the fields, and only then are the text watchers added. Because of this, the setText
     * calls made while loading start no animations, and the load step calls the colour helpers
     * itself.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout. An id that is missing from it gives
        // null, and the first use of that field throws.
        setContentView(R.layout.ly_s2_l2_l2_d4_d4_l2);

        // Pressure fields are bound in two groups of eight, with each id pre_n mapping to
        // EDT_pre_n.
        EDT_pre_1 = findViewById(R.id.pre_1);
        EDT_pre_2 = findViewById(R.id.pre_2);
        EDT_pre_3 = findViewById(R.id.pre_3);
        EDT_pre_4 = findViewById(R.id.pre_4);
        EDT_pre_5 = findViewById(R.id.pre_5);
        EDT_pre_6 = findViewById(R.id.pre_6);
        EDT_pre_7 = findViewById(R.id.pre_7);
        EDT_pre_8 = findViewById(R.id.pre_8);

        EDT_pre_9 = findViewById(R.id.pre_9);
        EDT_pre_10 = findViewById(R.id.pre_10);
        EDT_pre_11 = findViewById(R.id.pre_11);
        EDT_pre_12 = findViewById(R.id.pre_12);
        EDT_pre_13 = findViewById(R.id.pre_13);
        EDT_pre_14 = findViewById(R.id.pre_14);
        EDT_pre_15 = findViewById(R.id.pre_15);
        EDT_pre_16 = findViewById(R.id.pre_16);


        // Depth fields use the same mapping, from pro_n to EDT_pro_n.
        EDT_pro_1 = findViewById(R.id.pro_1);
        EDT_pro_2 = findViewById(R.id.pro_2);
        EDT_pro_3 = findViewById(R.id.pro_3);
        EDT_pro_4 = findViewById(R.id.pro_4);
        EDT_pro_5 = findViewById(R.id.pro_5);
        EDT_pro_6 = findViewById(R.id.pro_6);
        EDT_pro_7 = findViewById(R.id.pro_7);
        EDT_pro_8 = findViewById(R.id.pro_8);

        EDT_pro_9 = findViewById(R.id.pro_9);
        EDT_pro_10 = findViewById(R.id.pro_10);
        EDT_pro_11 = findViewById(R.id.pro_11);
        EDT_pro_12 = findViewById(R.id.pro_12);
        EDT_pro_13 = findViewById(R.id.pro_13);
        EDT_pro_14 = findViewById(R.id.pro_14);
        EDT_pro_15 = findViewById(R.id.pro_15);
        EDT_pro_16 = findViewById(R.id.pro_16);

        // LL_n is the image that animates while either the n-th depth field or the n-th pressure
        // field is being edited.
        LL_1 = findViewById(R.id.LL_1);
        LL_2 = findViewById(R.id.LL_2);
        LL_3 = findViewById(R.id.LL_3);
        LL_4 = findViewById(R.id.LL_4);
        LL_5 = findViewById(R.id.LL_5);
        LL_6 = findViewById(R.id.LL_6);
        LL_7 = findViewById(R.id.LL_7);
        LL_8 = findViewById(R.id.LL_8);
        LL_9 = findViewById(R.id.LL_9);
        LL_10 = findViewById(R.id.LL_10);
        LL_11 = findViewById(R.id.LL_11);
        LL_12 = findViewById(R.id.LL_12);
        LL_13 = findViewById(R.id.LL_13);
        LL_14 = findViewById(R.id.LL_14);
        LL_15 = findViewById(R.id.LL_15);
        LL_16 = findViewById(R.id.LL_16);


        // The date, unit and kilometre fields and the three buttons are bound before any listener
        // or prefill uses them.
        EDT_fecha = findViewById(R.id.edt_fecha_inspeccion);
        EDT_unidad = findViewById(R.id.edt_unidad_inspeccion);
        EDT_km = findViewById(R.id.edt_km_inspeccion);
        BTN_CANCELAR = findViewById(R.id.btn_cancelar_Inspeccion);
        BTN_GUARDAR = findViewById(R.id.btn_guardar_Inspeccion);
        BTN_TIPO = findViewById(R.id.BTN_tipo_inspeccion);
        // Loaded once and shared by all 32 watchers. Calling startAnimation on one image and
        // clearAnimation on the rest keeps only one image animating.
        final Animation miAnimacion = AnimationUtils.loadAnimation(this,R.anim.parpadeo);
        // Prefills the unit from the global. In edit mode, the stored record's unit id overwrites
        // this text a few steps later.
        EDT_unidad.setText ( String.valueOf(Global._VAR_IGET_UNIDAD));

        // Touching the date field opens the picker instead of letting the user type a date.
        EDT_fecha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reacts only when the finger is lifted, so one tap opens one dialog rather than
                // one for the down event and another for the up event.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    obtenerFecha();

                }
                // Returning true consumes every touch, so the EditText's own touch handling does
                // not run and the keyboard is not raised by it. The text changes only through the
                // picker or when a record is loaded.
                return true;
            }
        });

        // No data is passed to DispositivosVinculados, and this form stays beneath it in the back
        // stack.
        BTN_TIPO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), DispositivosVinculados.class);
                startActivity(i);
            }
        });

        BTN_CANCELAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the edit id to zero, so the next time this form opens it starts a new
                // record instead of editing the one just left.
                Global._VAR_IGET_INSPECCION = 0;
                // Goes to the unit list. This activity is not finished, so it stays beneath in the
                // back stack.
                Intent i = new Intent(getApplicationContext(), cls_unidades_iget.class);
                startActivity(i);
            }
        });

        // Save handler. It reads all fields and stops at the first empty one with a toast.
        // Otherwise it builds and stores the record, then reports success or failure.
        BTN_GUARDAR.setOnClickListener(new View.OnClickListener()
            {
               @Override
               public void onClick(View v)
               {
                   // Each value is trimmed, so a field that holds only spaces counts as empty in
                   // the checks below.
                   String _var_profundidad_1 = EDT_pro_1.getText ().toString ().trim ();
                   String _var_profundidad_2 = EDT_pro_2.getText ().toString ().trim ();
                   String _var_profundidad_3 = EDT_pro_3.getText ().toString ().trim ();
                   String _var_profundidad_4 = EDT_pro_4.getText ().toString ().trim ();
                   String _var_profundidad_5 = EDT_pro_5.getText ().toString ().trim ();
                   String _var_profundidad_6 = EDT_pro_6.getText ().toString ().trim ();
                   String _var_profundidad_7 = EDT_pro_7.getText ().toString ().trim ();
                   String _var_profundidad_8 = EDT_pro_8.getText ().toString ().trim ();

                   String _var_profundidad_9 = EDT_pro_9.getText ().toString ().trim ();
                   String _var_profundidad_10 = EDT_pro_10.getText ().toString ().trim ();
                   String _var_profundidad_11 = EDT_pro_11.getText ().toString ().trim ();
                   String _var_profundidad_12 = EDT_pro_12.getText ().toString ().trim ();
                   String _var_profundidad_13 = EDT_pro_13.getText ().toString ().trim ();
                   String _var_profundidad_14 = EDT_pro_14.getText ().toString ().trim ();
                   String _var_profundidad_15 = EDT_pro_15.getText ().toString ().trim ();
                   String _var_profundidad_16 = EDT_pro_16.getText ().toString ().trim ();

                   String _var_presion_1 = EDT_pre_1.getText ().toString ().trim ();
                   String _var_presion_2 = EDT_pre_2.getText ().toString ().trim ();
                   String _var_presion_3 = EDT_pre_3.getText ().toString ().trim ();
                   String _var_presion_4 = EDT_pre_4.getText ().toString ().trim ();
                   String _var_presion_5 = EDT_pre_5.getText ().toString ().trim ();
                   String _var_presion_6 = EDT_pre_6.getText ().toString ().trim ();
                   String _var_presion_7 = EDT_pre_7.getText ().toString ().trim ();
                   String _var_presion_8 = EDT_pre_8.getText ().toString ().trim ();

                   String _var_presion_9 = EDT_pre_9.getText ().toString ().trim ();
                   String _var_presion_10 = EDT_pre_10.getText ().toString ().trim ();
                   String _var_presion_11 = EDT_pre_11.getText ().toString ().trim ();
                   String _var_presion_12 = EDT_pre_12.getText ().toString ().trim ();
                   String _var_presion_13 = EDT_pre_13.getText ().toString ().trim ();
                   String _var_presion_14 = EDT_pre_14.getText ().toString ().trim ();
                   String _var_presion_15 = EDT_pre_15.getText ().toString ().trim ();
                   String _var_presion_16 = EDT_pre_16.getText ().toString ().trim ();

                   // The date, unit and kilometre values are read the same way and are checked
                   // before any reading.
                   String _var_fecha = EDT_fecha.getText ().toString ().trim ();
                   String _var_unidad = EDT_unidad.getText ().toString ().trim ();
                   String _var_km = EDT_km.getText ().toString ().trim ();

                   // The checks form one else-if chain, so only the first empty field produces a
                   // toast. The order is date, unit, kilometres, depths 1 to 16, then pressures 1
                   // to 16. Example: date, unit and kilometres are filled, depths 1 and 2 are
                   // filled, depth 3 is empty and pressure 1 is empty. Only the depths message
                   // appears.
                   if (_var_fecha.equals ( "" ))
                   {
                       Toast.makeText ( getApplicationContext (),"Ingrese una fecha.",Toast.LENGTH_LONG ).show ();
                   } else if (_var_unidad.equals ( "" ))
                   {
                       // The field is prefilled in onCreate, so this fires only when its trimmed
                       // text has ended up empty.
                       Toast.makeText ( getApplicationContext (),"Seleccione una unidad.",Toast.LENGTH_LONG ).show ();
                   }
                   else if (_var_km.equals ( "" ))
                   {
                       // Only emptiness is checked here. A non-numeric value passes, then fails at
                       // Integer.parseInt inside the try and ends in the catch branch.
                       Toast.makeText ( getApplicationContext (),"Ingrese un kilometraje.",Toast.LENGTH_LONG ).show ();
                   }
                   else if (_var_profundidad_1.equals ( "" ))
                   {
                       // Every depth check shows the same message, so the toast does not say which
                       // of the sixteen is empty.
                       Toast.makeText ( getApplicationContext (),"Ingrese todas las profundidades.",Toast.LENGTH_LONG ).show ();
                   }
                   else if (_var_profundidad_2.equals ( "" ))
                   {
                       Toast.makeText ( getApplicationContext (),"Ingrese todas las profundidades.",Toast.LENGTH_LONG ).show ();
                   }
                   else if (_var_profundidad_3.equals ( "" ))
                   {
                       Toast.makeText ( getApplicationContext (),"Ingrese todas las profundidades.",Toast.LENGTH_LONG ).show ();
                   }
                   else if (_var_profundidad_4.equals ( "" ))
                   {
                       Toast.makeText ( getApplicationContext (),"Ingrese todas las profundidades.",Toast.LENGTH_LONG ).show ();
                   }
                   else if (_var_profundidad_5.equals ( "" ))
                   {
                       Toast.makeText ( getApplicationContext (),"Ingrese todas las profundidades.",Toast.LENGTH_LONG ).show ();
                   }
                   else if (_var_profundidad_6.equals ( "" ))
                   {
                       Toast.makeText ( getApplicationContext (),"Ingrese todas las profundidades.",Toast.LENGTH_LONG ).show ();
                   }
                   else if (_var_profundidad_7.equals ( "" ))
                   {
                       Toast.makeText ( getApplicationContext (),"Ingrese todas las profundidades.",Toast.LENGTH_LONG ).show ();
                   }
                   else if (_var_profundidad_8.equals ( "" ))
                   {
                       Toast.makeText ( getApplicationContext (),"Ingrese todas las profundidades.",Toast.LENGTH_LONG ).show ();
                   }
                   else if (_var_profundidad_9.equals ( "" ))
                   {
                       Toast.makeText ( getApplicationContext (),"Ingrese todas las profundidades.",Toast.LENGTH_LONG ).show ();
                   }
                   else if (_var_profundidad_10.equals ( "" ))
                   {
                       Toast.makeText ( getApplicationContext (),"Ingrese todas las profundidades.",Toast.LENGTH_LONG ).show ();
                   }
                   else if (_var_profundidad_11.equals ( "" ))
                   {
                       Toast.makeText ( getApplicationContext (),"Ingrese todas las profundidades.",Toast.LENGTH_LONG ).show ();
                   }
                   else if (_var_profundidad_12.equals ( "" ))
                   {
                       Toast.makeText ( getApplicationContext (),"Ingrese todas las profundidades.",Toast.LENGTH_LONG ).show ();
                   }
                   else if (_var_profundidad_13.equals ( "" ))
                   {
                       Toast.makeText ( getApplicationContext (),"Ingrese todas las profundidades.",Toast.LENGTH_LONG ).show ();
                   }
                   else if (_var_profundidad_14.equals ( "" ))
                   {
                       Toast.makeText ( getApplicationContext (),"Ingrese todas las profundidades.",Toast.LENGTH_LONG ).show ();
                   }
                   else if (_var_profundidad_15.equals ( "" ))
                   {
                       Toast.makeText ( getApplicationContext (),"Ingrese todas las profundidades.",Toast.LENGTH_LONG ).show ();
                   }
                   else if (_var_profundidad_16.equals ( "" ))
                   {
                       Toast.makeText ( getApplicationContext (),"Ingrese todas las profundidades.",Toast.LENGTH_LONG ).show ();
                   }
                   else if (_var_presion_1.equals ( "" ))
                   {
                       // Pressures are checked only once all sixteen depths are present, and they
                       // also share one message.
                       Toast.makeText ( getApplicationContext (),"Ingrese todas las presiones.",Toast.LENGTH_LONG ).show ();
                   }
                   else if (_var_presion_2.equals ( "" ))
                   {
                       Toast.makeText ( getApplicationContext (),"Ingrese todas las presiones.",Toast.LENGTH_LONG ).show ();
                   }
                   else if (_var_presion_3.equals ( "" ))
                   {
                       Toast.makeText ( getApplicationContext (),"Ingrese todas las presiones.",Toast.LENGTH_LONG ).show ();
                   }
                   else if (_var_presion_4.equals ( "" ))
                   {
                       Toast.makeText ( getApplicationContext (),"Ingrese todas las presiones.",Toast.LENGTH_LONG ).show ();
                   }
                   else if (_var_presion_5.equals ( "" ))
                   {
                       Toast.makeText ( getApplicationContext (),"Ingrese todas las presiones.",Toast.LENGTH_LONG ).show ();
                   }
                   else if (_var_presion_6.equals ( "" ))
                   {
                       Toast.makeText ( getApplicationContext (),"Ingrese todas las presiones.",Toast.LENGTH_LONG ).show ();
                   }
                   else if (_var_presion_7.equals ( "" ))
                   {
                       Toast.makeText ( getApplicationContext (),"Ingrese todas las presiones.",Toast.LENGTH_LONG ).show ();
                   }
                   else if (_var_presion_8.equals ( "" ))
                   {
                       Toast.makeText ( getApplicationContext (),"Ingrese todas las presiones.",Toast.LENGTH_LONG ).show ();
                   }
                   else if (_var_presion_9.equals ( "" ))
                   {
                       Toast.makeText ( getApplicationContext (),"Ingrese todas las presiones.",Toast.LENGTH_LONG ).show ();
                   }
                   else if (_var_presion_10.equals ( "" ))
                   {
                       Toast.makeText ( getApplicationContext (),"Ingrese todas las presiones.",Toast.LENGTH_LONG ).show ();
                   }
                   else if (_var_presion_11.equals ( "" ))
                   {
                       Toast.makeText ( getApplicationContext (),"Ingrese todas las presiones.",Toast.LENGTH_LONG ).show ();
                   }
                   else if (_var_presion_12.equals ( "" ))
                   {
                       Toast.makeText ( getApplicationContext (),"Ingrese todas las presiones.",Toast.LENGTH_LONG ).show ();
                   }
                   else if (_var_presion_13.equals ( "" ))
                   {
                       Toast.makeText ( getApplicationContext (),"Ingrese todas las presiones.",Toast.LENGTH_LONG ).show ();
                   }
                   else if (_var_presion_14.equals ( "" ))
                   {
                       Toast.makeText ( getApplicationContext (),"Ingrese todas las presiones.",Toast.LENGTH_LONG ).show ();
                   }
                   else if (_var_presion_15.equals ( "" ))
                   {
                       Toast.makeText ( getApplicationContext (),"Ingrese todas las presiones.",Toast.LENGTH_LONG ).show ();
                   }
                   else if (_var_presion_16.equals ( "" ))
                   {
                       Toast.makeText ( getApplicationContext (),"Ingrese todas las presiones.",Toast.LENGTH_LONG ).show ();
                   }
                   else
                   {
                       // Everything on the save path that can throw is inside this try: folio
                       // parsing, kilometre parsing and the DAO calls. Any exception becomes a
                       // toast plus a log entry, and the screen stays open.
                       try
                       {
                           // A new DAO is built on every save, from the application context.
                           _daoInspecciones_iget _dao = new _daoInspecciones_iget( getApplicationContext() );
                           _eInspecciones_iget _e = new _eInspecciones_iget();
                           // The folio starts as the integer value of the string that
                           // Utils.obtenerFechaActual returns for that time zone. If that string
                           // is not a plain int within range, parseInt throws and the catch branch
                           // handles it.
                           int _folio = Integer.parseInt(Utils.obtenerFechaActual("America/Mexico_City"));
                           // The value from obtenerFolio replaces the starting value and becomes
                           // the record id below. It is computed on every save, including edits.
                           _folio = _dao.obtenerFolio(_folio);
                           // Joins the 32 trimmed readings with commas. Depths 1 to 16 take
                           // indices 0 to 15 and pressures 1 to 16 take indices 16 to 31, which
                           // the split in onCreate relies on. Example: if every depth is 8 and
                           // every pressure is 30, the result is sixteen 8s followed by sixteen
                           // 30s, with 31 commas. A reading that itself contains a comma would
                           // shift every later index when the record is loaded.
                           String _mediciones = _var_profundidad_1+","+_var_profundidad_2+","+_var_profundidad_3+","+_var_profundidad_4+","+_var_profundidad_5+","+_var_profundidad_6+","+_var_profundidad_7+","+_var_profundidad_8+","+_var_profundidad_9+","+_var_profundidad_10+","+_var_profundidad_11+","+_var_profundidad_12+","+_var_profundidad_13+","+_var_profundidad_14+","+_var_profundidad_15+","+_var_profundidad_16+","+_var_presion_1+","+_var_presion_2+","+_var_presion_3+","+_var_presion_4+","+_var_presion_5+","+_var_presion_6+","+_var_presion_7+","+_var_presion_8+","+_var_presion_9+","+_var_presion_10+","+_var_presion_11+","+_var_presion_12+","+_var_presion_13+","+_var_presion_14+","+_var_presion_15+","+_var_presion_16;

                           // The id set here is the newly obtained folio on both the insert and
                           // the edit path. On edit, editar also receives the existing id as its
                           // own argument.
                           _e.setId(_folio);
                           _e.setMedicion(_mediciones);
                           // Status 1 and status_enviado 0 are set on every save, so an edited
                           // record gets these two values again.
                           _e.setStatus(1);
                           // The unit comes from the global, not from EDT_unidad's text. Changing
                           // that field only affects whether validation passes.
                           _e.setIdunidad(Global._VAR_IGET_UNIDAD);
                           // Throws NumberFormatException for text that is not an int, such as
                           // 12.5 or a number above Integer.MAX_VALUE; the catch below reports it.
                           _e.setKilometraje(Integer.parseInt ( _var_km ));
                           // Stored exactly as the picker wrote it, day-month-year with dashes.
                           _e.setfecha(_var_fecha);
                           _e.setStatus_enviado(0);
                           // Stays false if neither DAO call runs, which leads to the failure
                           // toast and the log entry.
                           Boolean ___resultado = false;
                           if (String.valueOf(Global._VAR_IGET_INSPECCION) != ""){
                               // A positive global selects an edit of that record id, while zero
                               // or a negative value selects an insert. Example: a global of 7
                               // calls editar(7, _e), and a global of 0 calls insertar(_e).
                               if (Global._VAR_IGET_INSPECCION > 0) {
                                   ___resultado = _dao.editar( Global._VAR_IGET_INSPECCION, _e);
                               } else {
                                   ___resultado = _dao.insertar(_e);
                               }
                           }
                           // The same success toast is shown for both insert and edit. The global
                           // edit id is left as it is on this path.
                           if (___resultado)
                           {
                               Toast.makeText ( getApplicationContext (),"Inspeccion registrada!",Toast.LENGTH_LONG ).show ();
                               // Opens the inspection list. This activity is not finished, so it
                               // stays beneath in the back stack.
                               Intent i = new Intent(getApplicationContext(), cls_inspecciones_iget.class);
                               startActivity(i);
                           }
                           else
                           {
                               // On a false result, the user is asked to retry later and the form
                               // keeps all typed values.
                               Toast.makeText ( getApplicationContext (),"No se pudo registrar, intentelo más tarde!",Toast.LENGTH_LONG ).show ();
                               // The log entry carries the folio, joined readings, unit global and
                               // date, so the failed record can be rebuilt from the log. The
                               // unqualified toString() here is inside the anonymous listener, so
                               // it resolves to the listener object's own toString, not the
                               // activity's.
                               Utils.InsertarBitacora(getApplicationContext(),toString (),"No se pudo registrar, intentelo más tarde! Folio: (" +_folio+
                                       ") Mediciones: (" + _mediciones + ") Unidad: ("+Global._VAR_IGET_UNIDAD+") Fecha: ("+_var_fecha+")");
                           }
                       }
                       catch( Exception ex )
                       {
                           // The exception's toString, which holds its class name and message, is
                           // shown to the user and also logged below.
                           Toast.makeText ( getApplicationContext (),"Lo sentimos, error inesperado! (" + ex.toString () + ")",Toast.LENGTH_LONG ).show ();
                           Utils.InsertarBitacora(getApplicationContext(),toString (),"ERROR: " + ex.toString ());
                       }
                   }
               }
             }
        );

        // Runs after the button listeners are set but before the text watchers, so filling the
        // fields here neither starts animations nor triggers the watchers' colour calls.
        if (String.valueOf(Global._VAR_IGET_INSPECCION) != ""){
            if (Global._VAR_IGET_INSPECCION > 0) {

                // verUno must return a record for this id, because its getters are called on the
                // result straight away.
                _daoInspecciones_iget _dao_ = new _daoInspecciones_iget( getApplicationContext() );
                _eInspecciones_iget _e_ = _dao_.verUno(Global._VAR_IGET_INSPECCION);
                EDT_fecha.setText(String.valueOf(_e_.getFecha()));
                // Shows the stored unit id, replacing the text set from the global earlier. A
                // later save still takes the unit from the global.
                EDT_unidad.setText(String.valueOf(_e_.getIdunidad()));
                EDT_km.setText(String.valueOf(_e_.getKilometraje()));

                // Splits the stored string back into readings. It must give at least 32 pieces,
                // because indices 0 to 31 are read directly. String.split drops trailing empty
                // pieces, so a stored string that ends in empty values would also come up short.
                String[] parts = _e_.getMedicion().split(",");
                // Indices 0 to 15 go back into the depth fields in the same order the save handler
                // wrote them.
                EDT_pro_1.setText(parts[0].toString());
                EDT_pro_2.setText(parts[1].toString());
                EDT_pro_3.setText(parts[2].toString());
                EDT_pro_4.setText(parts[3].toString());
                EDT_pro_5.setText(parts[4].toString());
                EDT_pro_6.setText(parts[5].toString());
                EDT_pro_7.setText(parts[6].toString());
                EDT_pro_8.setText(parts[7].toString());
                EDT_pro_9.setText(parts[8].toString());
                EDT_pro_10.setText(parts[9].toString());
                EDT_pro_11.setText(parts[10].toString());
                EDT_pro_12.setText(parts[11].toString());
                EDT_pro_13.setText(parts[12].toString());
                EDT_pro_14.setText(parts[13].toString());
                EDT_pro_15.setText(parts[14].toString());
                EDT_pro_16.setText(parts[15].toString());

                // Indices 16 to 31 hold the pressures, in the order the save handler wrote them.
                EDT_pre_1.setText(parts[16].toString());
                EDT_pre_2.setText(parts[17].toString());
                EDT_pre_3.setText(parts[18].toString());
                EDT_pre_4.setText(parts[19].toString());
                EDT_pre_5.setText(parts[20].toString());
                EDT_pre_6.setText(parts[21].toString());
                EDT_pre_7.setText(parts[22].toString());
                EDT_pre_8.setText(parts[23].toString());

                EDT_pre_9.setText(parts[24].toString());
                EDT_pre_10.setText(parts[25].toString());
                EDT_pre_11.setText(parts[26].toString());
                EDT_pre_12.setText(parts[27].toString());
                EDT_pre_13.setText(parts[28].toString());
                EDT_pre_14.setText(parts[29].toString());
                EDT_pre_15.setText(parts[30].toString());
                EDT_pre_16.setText(parts[31].toString());

                // The watchers are not attached yet, so the colour helper is called here by hand
                // to give loaded values the same colouring as typed ones. Each pressure field
                // passes the same 100 that its watcher passes.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, 100);

                Utils_iGET.cambiarcolor_pre(EDT_pre_9, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_11, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_12, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_13, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_14, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_15, 100);
                Utils_iGET.cambiarcolor_pre(EDT_pre_16, 100);

                // Depth fields are coloured through cambiarcolor_pro, which takes only the field.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);

                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
                Utils_iGET.cambiarcolor_pro(EDT_pro_12);
                Utils_iGET.cambiarcolor_pro(EDT_pro_13);
                Utils_iGET.cambiarcolor_pro(EDT_pro_14);
                Utils_iGET.cambiarcolor_pro(EDT_pro_15);
                Utils_iGET.cambiarcolor_pro(EDT_pro_16);
                // The label tells the user that saving will edit the loaded record.
                BTN_GUARDAR.setText("ACTUALIZAR");
            } else {
                // A global of zero or below means a new record: the fields stay empty except the
                // unit.
                BTN_GUARDAR.setText("GUARDAR");
            }

        }

        // Each pressure watcher does two things. Before a change, it starts miAnimacion on its
        // slot's image and clears the other fifteen. After the change, it recolours its field.
        // beforeTextChanged fires on every edit, so the animation restarts with each keystroke.
        // This first one animates LL_1.
        EDT_pre_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            // onTextChanged is empty in every watcher; all the work happens before and after the
            // change.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs once the new text is in place, so the helper sees the updated value.
                Utils_iGET.cambiarcolor_pre(EDT_pre_1, 100);
            }
        });
        // Slot 2: LL_2 starts animating and every other image stops before the pressure text
        // changes.
        EDT_pre_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recolours only this field; the other pressure fields keep their colours.
                Utils_iGET.cambiarcolor_pre(EDT_pre_2, 100);
            }
        });
        // Slot 3: LL_3 animates and the rest are cleared.
        EDT_pre_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_3, 100);
            }
        });
        // Slot 4: LL_4 animates, replacing whichever image was animating before.
        EDT_pre_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_4, 100);
            }
        });
        // Slot 5: LL_5 animates and the other fifteen are cleared.
        EDT_pre_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_5, 100);
            }
        });
        // Slot 6: LL_6 animates, and the previous slot's image stops.
        EDT_pre_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_6, 100);
            }
        });
        // Slot 7: LL_7 animates and all others stop.
        EDT_pre_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.startAnimation(miAnimacion);
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_7, 100);
            }
        });
        // Slot 8, last of the first group of eight: LL_8 animates.
        EDT_pre_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.startAnimation(miAnimacion);
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_8, 100);
            }
        });

        // Slot 9, first of the second group of eight: LL_9 animates and LL_1 to LL_8 and LL_10 to
        // LL_16 are cleared.
        EDT_pre_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.startAnimation(miAnimacion);
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_9, 100);
            }
        });
        // Slot 10: LL_10 animates and the rest are cleared.
        EDT_pre_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.startAnimation(miAnimacion);
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_10, 100);
            }
        });
        // Slot 11: LL_11 animates and the rest are cleared.
        EDT_pre_11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.startAnimation(miAnimacion);
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_11, 100);
            }
        });
        // Slot 12: LL_12 animates and the rest are cleared.
        EDT_pre_12.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.startAnimation(miAnimacion);
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_12, 100);
            }
        });
        // Slot 13: LL_13 animates and the rest are cleared.
        EDT_pre_13.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.startAnimation(miAnimacion);
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_13, 100);
            }
        });
        // Slot 14: LL_14 animates and the rest are cleared.
        EDT_pre_14.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.startAnimation(miAnimacion);
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_14, 100);
            }
        });
        // Slot 15: LL_15 animates and only LL_16 is cleared after it.
        EDT_pre_15.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.startAnimation(miAnimacion);
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_15, 100);
            }
        });
        // Slot 16, the last pressure: LL_16 animates and LL_1 to LL_15 are cleared.
        EDT_pre_16.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pre(EDT_pre_16, 100);
            }
        });

        // Depth watchers mirror the pressure ones. Editing EDT_pro_1 animates the same LL_1 as
        // EDT_pre_1, so the image marks the slot rather than the kind of reading. Afterwards the
        // field is passed to cambiarcolor_pro.
        EDT_pro_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.startAnimation(miAnimacion);
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses cambiarcolor_pro, which takes only the field, unlike the pressure helper.
                Utils_iGET.cambiarcolor_pro(EDT_pro_1);
            }
        });
        // Depth slot 2 shares LL_2 with pressure slot 2.
        EDT_pro_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.startAnimation(miAnimacion);
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_2);
            }
        });
        // Depth slot 3 shares LL_3 with pressure slot 3.
        EDT_pro_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.startAnimation(miAnimacion);
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_3);
            }
        });
        // Depth slot 4 shares LL_4 with pressure slot 4.
        EDT_pro_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.startAnimation(miAnimacion);
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_4);
            }
        });
        // Depth slot 5 shares LL_5 with pressure slot 5.
        EDT_pro_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.startAnimation(miAnimacion);
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_5);
            }
        });
        // Depth slot 6 shares LL_6 with pressure slot 6.
        EDT_pro_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.startAnimation(miAnimacion);
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_6);
            }
        });
        // Depth slot 7 shares LL_7 with pressure slot 7.
        EDT_pro_7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.startAnimation(miAnimacion);
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_7);
            }
        });
        // Depth slot 8 shares LL_8 with pressure slot 8.
        EDT_pro_8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.startAnimation(miAnimacion);
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_8);
            }
        });

        // Depth slot 9, first of the second group, shares LL_9 with pressure slot 9.
        EDT_pro_9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.startAnimation(miAnimacion);
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_9);
            }
        });
        // Depth slot 10 shares LL_10 with pressure slot 10.
        EDT_pro_10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.startAnimation(miAnimacion);
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_10);
            }
        });
        // Depth slot 11 shares LL_11 with pressure slot 11.
        EDT_pro_11.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.startAnimation(miAnimacion);
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_11);
            }
        });
        // Depth slot 12 shares LL_12 with pressure slot 12.
        EDT_pro_12.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.startAnimation(miAnimacion);
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_12);
            }
        });
        // Depth slot 13 shares LL_13 with pressure slot 13.
        EDT_pro_13.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.startAnimation(miAnimacion);
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_13);
            }
        });
        // Depth slot 14 shares LL_14 with pressure slot 14.
        EDT_pro_14.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.startAnimation(miAnimacion);
                LL_15.clearAnimation();
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            Utils_iGET.cambiarcolor_pro(EDT_pro_14);
            }
        });
        // Depth slot 15 shares LL_15 with pressure slot 15.
        EDT_pro_15.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.startAnimation(miAnimacion);
                LL_16.clearAnimation();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            Utils_iGET.cambiarcolor_pro(EDT_pro_15);
            }
        });
        // Depth slot 16 shares LL_16 with pressure slot 16, which completes the 32 watchers.
        EDT_pro_16.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LL_1.clearAnimation();
                LL_2.clearAnimation();
                LL_3.clearAnimation();
                LL_4.clearAnimation();
                LL_5.clearAnimation();
                LL_6.clearAnimation();
                LL_7.clearAnimation();
                LL_8.clearAnimation();
                LL_9.clearAnimation();
                LL_10.clearAnimation();
                LL_11.clearAnimation();
                LL_12.clearAnimation();
                LL_13.clearAnimation();
                LL_14.clearAnimation();
                LL_15.clearAnimation();
                LL_16.startAnimation(miAnimacion);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Utils_iGET.cambiarcolor_pro(EDT_pro_16);
            }
        });
    }

    /**
     * Back does not call super, so this activity is not finished: the inspection list starts on
     * top and the form stays in the back stack. Unlike the cancel button, this leaves the global
     * edit id unchanged.
     */
    @Override
    public void onBackPressed(){
        Intent i = new Intent(this, cls_inspecciones_iget.class);
        startActivity(i);
    }

    /**
     * Opens a date picker set to the day the activity object was created, and writes the chosen
     * day into EDT_fecha.
     */
    private void obtenerFecha(){
        // The listener runs only when the user confirms a date; cancelling the dialog leaves
        // EDT_fecha unchanged.
        DatePickerDialog recogerFecha = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based, so one is added before formatting.
                final int mesActual = month + 1;
                // Pads to two digits: day 7 becomes 07 and day 21 stays 21. Example: day 7 with
                // month index 2 gives mesActual 3 and the text 07-03- followed by the year.
                String diaFormateado = (dayOfMonth < 10)? CERO + String.valueOf(dayOfMonth):String.valueOf(dayOfMonth);
                String mesFormateado = (mesActual < 10)? CERO + String.valueOf(mesActual):String.valueOf(mesActual);
                EDT_fecha.setText(diaFormateado + BARRA + mesFormateado + BARRA + year);
                EDT_fecha.getText().toString().trim().replace("/", "").replace("-", "").trim();
            }
        },anio, mes, dia);
        // The dialog is not kept in a field. Apart from loading a stored record, this picker is
        // the only way EDT_fecha gets its text.
        recogerFecha.show();
    }


}
