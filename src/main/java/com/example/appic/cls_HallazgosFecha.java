/*
 * A screen that lists records loaded through _daoHallazgosFecha in a ListView with a header row,
 * and offers an add button, an overflow menu and up navigation. onCreate loads the list and builds
 * the adapter, then attaches the adapter and the header, then wires the button. Each stage has its
 * own try block that shows a failure as a Toast, so a failed stage does not stop the later ones.
 * Back and up both start cls_HallazgosFlota.
 */
package com.example.appic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Locale;

public class cls_HallazgosFecha extends AppCompatActivity {
	_daoHallazgosFecha daoHallazgosFecha;
	ListView lsvHallazgosFecha;
	TextView txtHallazgosFecha;
	// Variables Adaptador
	ArrayList<_eHallazgosFecha> listaHallazgosFecha;
	_AdaptadorHallazgosFecha adaptadorHallazgosFecha;
	_eHallazgosFecha hallazgoFechaActual;
	/**
	 * Built once in onCreate and reused by both menu callbacks, so a later change to
	 * Global.NOMBREUSUARIO does not show until the screen is recreated.
	 */
	private String strHallazgosFechaNombreUsuario;
	// Extra
	public static final String strIdFlotaExtra = "cIdFlota";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ly_hallazgosfecha);
		setTitle(Html.fromHtml(getString(R.string.app_name_html)));
		strHallazgosFechaNombreUsuario = "Hola " + Global.NOMBREUSUARIO;
		lsvHallazgosFecha = (ListView) findViewById(R.id.lsvHallazgosFecha);
		try {
			daoHallazgosFecha = new _daoHallazgosFecha(cls_HallazgosFecha.this);

			listaHallazgosFecha = daoHallazgosFecha.verTodos(getApplicationContext());

			adaptadorHallazgosFecha = new _AdaptadorHallazgosFecha(listaHallazgosFecha, cls_HallazgosFecha.this, daoHallazgosFecha, cls_HallazgosFecha.this);
		} catch (Exception ex) {
			String rr = "" + ex.toString();
			Toast.makeText(getApplication(),"Error" + ex.toString(),Toast.LENGTH_SHORT).show();
		}

		try {
			// If the first try block failed, adaptadorHallazgosFecha is still null here, and the
			// list is attached without an adapter.
			lsvHallazgosFecha.setAdapter(adaptadorHallazgosFecha);
			// Inflar Listview Header
			FrameLayout HeaderHallazgosFecha = (FrameLayout) getLayoutInflater().inflate(R.layout.ly_hallazgosfecha_header, null);
			// A header view takes ListView position 0, so ListView positions are one ahead of
			// adapter indexes.
			lsvHallazgosFecha.addHeaderView(HeaderHallazgosFecha);
		} catch (Exception ex) {
			String rr = "" + ex.toString();
			Toast.makeText(getApplication(),"Error" + ex.toString(),Toast.LENGTH_SHORT).show();
		}
		try {
			// Boton Agregar
			final Button btnAgregar = (Button) findViewById(R.id.btnHallazgosFecha_Agregar);
			btnAgregar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(cls_HallazgosFecha.this, cls_hallazgosagregar.class);
					// Flag Activity
					i.putExtra("PUTEXTRA_HALLAZGO_ACCION","AGREGAR");
					// Actividad siguiente
					startActivity(i);
				}
			});

			// getSupportActionBar returns null when the theme has no action bar. The resulting
			// exception is caught by this block, which also skips the lookup of txtHallazgosFecha.
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);

			txtHallazgosFecha = (TextView) findViewById(R.id.txtHallazgosFecha);

		} catch (Exception ex) {
			Toast.makeText(getApplication(),"Error" + ex.toString(),Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onBackPressed(){
		// Starts cls_HallazgosFlota without calling super or finish, so this screen stays on the
		// back stack.
		Intent i = new Intent(cls_HallazgosFecha.this, cls_HallazgosFlota.class);
		startActivity(i);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		getMenuInflater().inflate(R.menu.overflow, menu);
		MenuItem item = menu.findItem(R.id.item1);
		item.setTitle(strHallazgosFechaNombreUsuario);
		return true;

	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.item1){
			// item1 only resets its own title to the greeting and opens nothing.
			item.setTitle(strHallazgosFechaNombreUsuario);
		}else if(id == R.id.item2){
			Intent i = new Intent(this, cls_acercade.class);
			startActivity(i);
		}else if(id == R.id.item3){
			cerrarAplicacion();
		}else if(id == R.id.itemHome){
			// Ir a la ventana Principal
			Intent i = new Intent(this, cls_menu.class);
			startActivity(i);
		}else if (id == android.R.id.home) {
			Intent i = new Intent(this, cls_HallazgosFlota.class);
			startActivity(i);
		}
		// Every branch falls through to this call, so the result comes from AppCompatActivity and
		// not from the branch taken.
		return super.onOptionsItemSelected(item);
	}

	public void cerrarAplicacion (){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.app_name);
		builder.setIcon(R.mipmap.ic_launcher);
		builder.setMessage(getResources().getString(R.string.str_cerrar_sesion)).setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.str_cerrar_yes), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						finishAffinity();
					}
				})
				.setNegativeButton(getResources().getString(R.string.str_cerrar_no), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// action for "No" button
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Builds a Locale from Global.IDIOMA, makes it the default and writes it into the base
	 * context's resources configuration, which affects resources loaded afterwards.
	 */
	private void CambiarIdiomaApp(){
		Locale locale = new Locale(Global.IDIOMA);
		Locale.setDefault(locale);
		Configuration config = getBaseContext().getResources().getConfiguration();
		config.setLocale(locale);
		getBaseContext().getResources().updateConfiguration(
				config,
				getBaseContext().getResources().getDisplayMetrics());
	}

}
