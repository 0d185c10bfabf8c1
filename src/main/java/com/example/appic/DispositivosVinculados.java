package com.example.appic;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists the paired Bluetooth devices; picking one opens the Bluetooth capture screen of the unit's
 * configuration (Global._VAR_IGET_UNIDAD_CONFIGURACION) with the device address in
 * EXTRA_DEVICE_ADDRESS. With Bluetooth off it asks to turn it on.
 */
public class DispositivosVinculados extends AppCompatActivity {
    public static String EXTRA_DEVICE_ADDRESS = "device_address";

    // The Bluetooth screens of the configurations of the dispatch in cls_inspecciones_iget; the key
    // is the class name without "cls_", e.g. cls_s2_d4_c4_sp1 -> "S2.D4.C4.SP1".
    private static final Map<String, Class<?>> PANTALLAS = new HashMap<>();
    static {
        Class<?>[] clases = {cls_s1_d1.class, cls_t4.class, cls_d2_s2.class, cls_s2_d2.class, cls_s2_d2_d2.class,
                cls_s2_d2_d2_t4_t4.class, cls_s2_d2_sp1.class, cls_s2_c4_d4.class, cls_s2_c4_d4_sp2.class,
                cls_s2_c4_d4_sp1.class, cls_s2_d4.class, cls_s2_d4_sp1.class, cls_s2_d4_c2.class, cls_s2_d4_s2.class,
                cls_s2_d4_c4_sp1.class, cls_s2_d4_d4.class, cls_s2_d4_d4_d4.class, cls_s2_d4_d4_l2.class,
                cls_s2_d4_d4_sp1.class, cls_s2_d4_d4_t4_t4.class, cls_s2_d4_l4.class, cls_s2_s2_d4.class,
                cls_s2_l2_d4.class, cls_s2_l2_d4_d4.class, cls_s2_l2_d4_d4_d2.class, cls_s2_l2_d4_d4_l2.class,
                cls_s2_l2_d4_d4_l4.class, cls_s2_l2_l2_d4_d4.class, cls_s2_l2_l2_d4_d4_l2.class,
                cls_s2_l2_l2_l2_d4_d4.class, cls_s2_l2_l2_l2_l2_d4_d4.class, cls_s2_l4_d4.class, cls_s2_l4_d4_d4.class,
                cls_t4_t4.class, cls_t4_t4_t4.class, cls_t4_t4_t4_t4.class, cls_t4_t4_sp1.class, cls_t4_t4_sp2.class,
                cls_t4_t4_t4_sp2.class, cls_t2_t2_t2.class, cls_s2_s2_d4_d4.class, cls_t2_t2.class,
                cls_t2_t2_t2_sp2.class, cls_t4_t4_t4_sp1.class, cls_l2_t4_t4.class, cls_r2_r2.class,
                cls_s2_c2_d2.class, cls_s2_d2_c2.class, cls_s2_d2_d4.class, cls_s2_d4_c4.class,
                cls_s2_d4_c4_c4.class, cls_t2.class, cls_t2_t2_sp1.class, cls_s2_c2.class};
        for (Class<?> clase : clases) {
            PANTALLAS.put(clase.getSimpleName().substring(4).toUpperCase().replace('_', '.'), clase);
        }
    }

    private BluetoothAdapter btAdapter;
    private ListView lsvDispositivos;
    private boolean bolBluetoothSolicitado;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_dispositivos_vinculados);
        setTitle(R.string.str_dispositivos_vinculados);

        lsvDispositivos = findViewById(R.id.lsv_dispositivos);
        lsvDispositivos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row is "name\naddress"; the address is the last 17 characters.
                String info = (String) parent.getItemAtPosition(position);
                Class<?> pantalla = PANTALLAS.get(Global._VAR_IGET_UNIDAD_CONFIGURACION);
                if (pantalla == null) {
                    Toast.makeText(getApplicationContext(), R.string.str_bt_sin_configuracion, Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), pantalla);
                intent.putExtra(EXTRA_DEVICE_ADDRESS, info.substring(info.length() - 17));
                startActivity(intent);
            }
        });
        btAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /** Lists the paired devices on every resume, so the list shows up once Bluetooth is turned on. */
    @Override
    public void onResume() {
        super.onResume();
        ArrayAdapter<String> dispositivos = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        if (btAdapter == null) {
            Toast.makeText(getBaseContext(), R.string.str_bt_no_soportado, Toast.LENGTH_LONG).show();
        } else if (!btAdapter.isEnabled()) {
            // Asked once: a refusal brings the screen back here without asking again.
            if (!bolBluetoothSolicitado) {
                bolBluetoothSolicitado = true;
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
            }
        } else {
            for (BluetoothDevice dispositivo : btAdapter.getBondedDevices()) {
                dispositivos.add(dispositivo.getName() + "\n" + dispositivo.getAddress());
            }
        }
        lsvDispositivos.setAdapter(dispositivos);
    }
}
