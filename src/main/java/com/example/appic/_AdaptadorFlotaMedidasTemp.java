/*
 * Shows a list of tire-size entries as rows with id, size, type, position, price, depth, removal
 * value and price per millimetre, and gives each row an edit button and a delete button. Edit
 * opens a dialog filled from the tapped entry. In it only price, depth and removal can be changed,
 * and text watchers keep the price-per-millimetre field equal to price divided by depth. Save
 * checks the fields in a fixed order, writes a "U" record through a new DAO, reloads the list from
 * dao.verTodos() and asks the registering activity to recompute average prices. Delete asks for
 * confirmation, sends a "D" record through editareliminar and reloads the list. The fields
 * currentItem and id are shared, and each row render or button tap overwrites them.
 */
package com.example.appic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class _AdaptadorFlotaMedidasTemp extends BaseAdapter {
	/**
	 * Backing list for the rows. After a successful edit or delete it is replaced as a whole by
	 * dao.verTodos(), so its elements are never changed in place.
	 */
	ArrayList<_eFlotaMedidasTemp> lista ;
	Activity activity;

	/**
	 * Used here only to reload the list. The edit and delete handlers write through a fresh
	 * _daoFlotasMedidadTemp built from mycontext.
	 */
	_daoFlotasMedidadTemp dao;

	DBM manager;
	Cursor cursor;
	Context mycontext;
	/**
	 * Scratch reference set by getItem, getItemId, getView and both button handlers. Read it only
	 * right after it is set, because rendering any other row replaces it.
	 */
	_eFlotaMedidasTemp currentItem;

	/**
	 * Id of the entry whose edit or delete button was tapped last. The delete confirmation reads
	 * it through getId() when the user answers, not when the dialog opens.
	 */
	int id = 0;

	/**
	 * Keeps references to the given list, activity, DAO and context. The list is stored as passed,
	 * without a copy.
	 */
	public _AdaptadorFlotaMedidasTemp(ArrayList<_eFlotaMedidasTemp> lista, Activity activity, _daoFlotasMedidadTemp dao, Context mycontext){
		super();
		this.lista = lista;
		this.activity = activity;
		this.dao = dao;
		this.mycontext = mycontext;
	}


	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}

	@Override
	public int getCount() {
		// Starts at 0 and any exception from size() is swallowed, so a null list gives a count of
		// 0 instead of a crash.
		int lis = 0; 
		try {
			lis = lista.size();
		} catch(Exception ex) {

		}
		return lis;
	}


	@Override
	public Object getItem(int i) {
		currentItem = lista.get(i);

		return null;
	}

	@Override
	public long getItemId(int i) {
		// Returns the entity's own id, not the position, and also moves currentItem to that row.
		currentItem = lista.get(i);
		return currentItem.getId();
	}

	@Override
	public View getView(int posicion, final View view, ViewGroup parent) {
		View v = view;

		// Reuses the recycled row when one is given and inflates the item layout only when it is
		// absent.
		if(v == null){
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.ly_medidasllanta_item, null);
		}

		// The position must be a valid index into lista. Every view lookup below assumes the
		// inflated layout contains these ids.
		currentItem = lista.get(posicion);

		ImageButton editar = (ImageButton)v.findViewById(R.id.btnMedidaEditar);
		ImageButton eliminar = (ImageButton)v.findViewById(R.id.btnMedidaEliminar);

		TextView idMedida = (TextView)v.findViewById(R.id.txtIdMedida);
		TextView MedidaLlanta = (TextView)v.findViewById(R.id.txtMedidaLlanta);
		TextView TipoLlanta = (TextView)v.findViewById(R.id.txtTipoLlanta);
		TextView PosicionLlanta = (TextView)v.findViewById(R.id.txtPosicionLlanta);
		TextView Precio = (TextView)v.findViewById(R.id.txtPrecio);
		TextView Profundidad = (TextView)v.findViewById(R.id.txtProfundidadLlanta);
		TextView Retiro = (TextView)v.findViewById(R.id.txtRetiro);
		TextView Preciomm = (TextView)v.findViewById(R.id.txtPreciomm);

		//Formato moneda
		Locale localeCurrencyView = null;
		// Only "en" and "es" choose a locale: "en" gives English with no country and "es" gives
		// Spanish for Mexico. Any other language leaves the locale null.
		if(Global.IDIOMA.equals("en")){
			localeCurrencyView = new Locale(Global.IDIOMA);
		}else if(Global.IDIOMA.equals("es")){
			localeCurrencyView = new Locale("es", "MX");
		}
		NumberFormat currencyFormatoView = DecimalFormat.getCurrencyInstance(localeCurrencyView);
		DecimalFormat formatterView = (DecimalFormat) NumberFormat.getInstance(localeCurrencyView);

		float numPrecioView;
		String strNumPrecioView;
		float numPesosMilimetrosView;
		String strNumPesosMilimetrosView;

		idMedida.setText("" + currentItem.getId());
		MedidaLlanta.setText("" + currentItem.getMedidaLlanta());
		TipoLlanta.setText(currentItem.getTipoLlanta());
		PosicionLlanta.setText(currentItem.getPosicionLlanta());
		// The price text goes through Float.parseFloat, so getPrecio must hold plain numeric text
		// such as "3000.0". That value is then shown as currency, e.g. "$3,000.00".
		numPrecioView = Float.parseFloat("" + currentItem.getPrecio());
		strNumPrecioView = currencyFormatoView.format(numPrecioView);
		Precio.setText(strNumPrecioView);
		Profundidad.setText("" + currentItem.getProfundidad());
		Retiro.setText("" + currentItem.getRetiro());
		// Price per millimetre is read and shown the same way as the price.
		numPesosMilimetrosView = Float.parseFloat(String.valueOf("" + currentItem.getPreciomm()));
		strNumPesosMilimetrosView = currencyFormatoView.format(numPesosMilimetrosView);
		Preciomm.setText(strNumPesosMilimetrosView);

		// Both buttons carry the row position as their tag. The click handlers read it at tap time
		// to find the entry in lista, which also works on recycled rows.
		editar.setTag(posicion);
		eliminar.setTag(posicion);

		editar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog cannot be closed by back or by an outside touch, so only a successful
				// save or Cancel closes it.
				final Dialog dialogoMedidaLlanta = new Dialog(activity);

				dialogoMedidaLlanta.setCanceledOnTouchOutside(false);
				dialogoMedidaLlanta.setCancelable(false);
				dialogoMedidaLlanta.setContentView(R.layout.ly_medidallanta_dialog);

				WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
				// The current window attributes are copied first so that only size and offset
				// change. Width and height come from the Global display values minus their
				// margins.
				lp.copyFrom(dialogoMedidaLlanta.getWindow().getAttributes());
				lp.width = Global.DISPLAY_WIDTH - Global.MARGEN_DISPLAY_WIDTH;
				lp.height = Global.DISPLAY_HEIGHT - 280 - Global.MARGEN_DISPLAY_HEIGHT;
				lp.x = 1;
				lp.y = 1;

				dialogoMedidaLlanta.getWindow().setAttributes(lp);
				dialogoMedidaLlanta.show();

				final Spinner spnMedidasLlanta = (Spinner)dialogoMedidaLlanta.findViewById(R.id.spnMedidas);
				final Spinner spnMedidasEstadoLlanta = (Spinner)dialogoMedidaLlanta.findViewById(R.id.spnMedidasEstadoLlanta);
				final Spinner spnMedidasPosicionLlanta = (Spinner)dialogoMedidaLlanta.findViewById(R.id.spnMedidasPosicion);
				final Button btnMedidasGuardar = (Button)dialogoMedidaLlanta.findViewById(R.id.btnMedidasGuardar);
				final Button btnMedidasCancelar = (Button)dialogoMedidaLlanta.findViewById(R.id.btnMedidasCancelar);
				
				// One-element arrays let the anonymous listeners below write shared values,
				// because captured locals must be effectively final.
				ArrayAdapter<CharSequence>[] adapterMedida = new ArrayAdapter[1];
				
				final String[] strIdMedidaLlanta = new String[1];
				final String[] strIdEstadoLlanta = new String[1];
				final String[] strIdPosicionLlanta = new String[1];
				final String[] strTipoOperacion = new String[1];
				
				final double[] dblPrecio = new double[1];
				final int[] intProfundidad = new int[1];
				final int[] intRetiro = new int[1];
				final double[] dblPreciomm = new double[1];

				float[] numPrecio = new float[] {0};
				String[] strNumPrecio = new String[1];
				final String[] strNumPrecioFinal = strNumPrecio;
				float[] numProfundidad = new float[] {0};
				String[] strNumProfundidad = new String[1];
				final String[] strNumProfundidadFinal = strNumProfundidad;
				float[] numRetiro = new float[] {0};
				String[] strNumRetiro = new String[1];
				String[] strNumRetiroFinal;
				float[] numPesosMilimetros = new float[] {0};
				String[] strNumPesosMilimetros = new String[1];
				String[] strNumPesosMilimetrosFinal;

				final Locale[] localeCurrency = {null};

				final _eFlotaMedidasTemp[] flotamedidastemp = new _eFlotaMedidasTemp[1];
				final _daoFlotasMedidadTemp[] daoFlotaMedidasTemp = new _daoFlotasMedidadTemp[1];
				if(Global.IDIOMA.equals("en")){
					localeCurrency[0] = new Locale(Global.IDIOMA);
				}else if(Global.IDIOMA.equals("es")){
					localeCurrency[0] = new Locale("es", "MX");
				}
				final NumberFormat currencyFormato = DecimalFormat.getCurrencyInstance(localeCurrency[0]);
				final DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(localeCurrency[0]);
				final DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
				// Neutral defaults, replaced below with the tapped entry's values. The type and
				// position ids stay "" until a spinner listener sets them.
				dblPrecio[0] = 0.0;
				intProfundidad[0] = 0;
				intRetiro[0] = 0;
				dblPreciomm[0] = 0.0;
				strIdMedidaLlanta[0] = "";
				strIdEstadoLlanta[0] = "";
				strIdPosicionLlanta[0] = "";

				final EditText edtMedidasPrecio = (EditText)dialogoMedidaLlanta.findViewById(R.id.edtMedidasPrecio);
				final EditText edtMedidasProfundidad = (EditText)dialogoMedidaLlanta.findViewById(R.id.edtMedidasProfundidad);
				EditText edtMedidasRetiro = (EditText)dialogoMedidaLlanta.findViewById(R.id.edtMedidasRetiro);
				final EditText edtMedidasPesosMilimetros = (EditText)dialogoMedidaLlanta.findViewById(R.id.edtMedidasPesosMilimetros);
				edtMedidasPrecio.setText("$0.00");
				edtMedidasProfundidad.setText("");
				edtMedidasRetiro.setText("");
				edtMedidasPesosMilimetros.setText("$0.00");
				// Price per millimetre is derived, not typed: only the price and depth watchers
				// write this field.
				edtMedidasPesosMilimetros.setEnabled(false);

				strTipoOperacion[0] = "U";

				// The three spinners are filled from Utils for the current language. Their first
				// item is not part of the matching Utils list, as the posicion-1 lookups below
				// show.
				adapterMedida[0] = Utils.cargarMedidasLlantas(mycontext, Global.IDIOMA);
				spnMedidasLlanta.setAdapter(adapterMedida[0]);

				final ArrayAdapter<CharSequence> adapterEstadoLlanta = Utils.cargarTipoLlanta(mycontext, Global.IDIOMA);

				spnMedidasEstadoLlanta.setAdapter(adapterEstadoLlanta);

				final ArrayAdapter<CharSequence> adapterPosicion = Utils.cargarPosicionLlanta(mycontext, Global.IDIOMA);

				spnMedidasPosicionLlanta.setAdapter(adapterPosicion);

				// Size, type and position are locked, so an edit can change only price, depth and
				// removal.
				spnMedidasLlanta.setEnabled(false);
				spnMedidasEstadoLlanta.setEnabled(false);
				spnMedidasPosicionLlanta.setEnabled(false);

				// Here v is the tapped edit button, and its tag is the row position set in
				// getView.
				int pos = Integer.parseInt(v.getTag().toString());

				currentItem = lista.get(pos);

				setId(currentItem.getId());

				// The entry's id is kept as text and parsed back into the saved record's id on
				// save.
				strIdMedidaLlanta[0] = "" + currentItem.getId();

				spnMedidasLlanta.setSelection(currentItem.getId());
				// Looks up the spinner index for this id in Utils.medidallantaList. This second
				// selection is the one that takes effect.
				spnMedidasLlanta.setSelection(Utils.RegresaIdList("Medidas", Utils.medidallantaList, strIdMedidaLlanta[0]));
				spnMedidasEstadoLlanta.setSelection(Utils.RegresaIdList("TipoLlanta" , Utils.tipollantaList, String.valueOf(currentItem.getIdTipoLlanta())));
				spnMedidasPosicionLlanta.setSelection(Utils.RegresaIdList("PosicionLlanta", Utils.posicionllantaList, String.valueOf(currentItem.getIdPosicionLlanta())));
				// The fields show the entry's values: price and price per millimetre in currency
				// form, and depth and removal in the locale's plain number form, e.g. 12.0 shows
				// as "12".
				numPrecio[0] = Float.parseFloat(currentItem.getPrecio());
				strNumPrecioFinal[0] = currencyFormato.format(numPrecio[0]);
				edtMedidasPrecio.setText(strNumPrecioFinal[0]);

				numProfundidad[0] = Float.parseFloat("" + currentItem.getProfundidad());
				strNumProfundidadFinal[0] = formatter.format(numProfundidad[0]);
				edtMedidasProfundidad.setText(strNumProfundidadFinal[0]);

				numRetiro[0] = Float.parseFloat("" + currentItem.getRetiro());
				strNumRetiro[0] = formatter.format(numRetiro[0]);
				edtMedidasRetiro.setText(strNumRetiro[0]);
				strNumRetiroFinal = strNumRetiro;

				numPesosMilimetros[0] = Float.parseFloat(String.valueOf(currentItem.getPreciomm()));
				strNumPesosMilimetros[0] = currencyFormato.format(numPesosMilimetros[0]);
				edtMedidasPesosMilimetros.setText(strNumPesosMilimetros[0]);
				strNumPesosMilimetrosFinal = strNumPesosMilimetros;

				spnMedidasLlanta.setFocusable(false);

				spnMedidasEstadoLlanta.setFocusableInTouchMode(true);

				spnMedidasEstadoLlanta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int posicion, long rowId) {
						// Index 0 is skipped, and index n maps to element n-1 of
						// Utils.tipollantaList. That element's id is what save stores as the type
						// id.
						if(posicion != 0){
							strIdEstadoLlanta[0] = String.valueOf(Utils.tipollantaList.get(posicion-1).getId());
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

				// A touch on a spinner hides the soft keyboard. Returning false lets the spinner
				// still handle the touch.
				spnMedidasLlanta.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						InputMethodManager imm = (InputMethodManager)mycontext.getSystemService(Context.INPUT_METHOD_SERVICE);    
						imm.hideSoftInputFromWindow(editar.getWindowToken(), 0);
						return false;
					}

				});

				spnMedidasEstadoLlanta.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						InputMethodManager imm = (InputMethodManager)mycontext.getSystemService(Context.INPUT_METHOD_SERVICE);    
						imm.hideSoftInputFromWindow(editar.getWindowToken(), 0);
						return false;
					}

				});

				final String[] strIdPosicionLlantaFinal = strIdPosicionLlanta;
				// Same mapping as for type, against Utils.posicionllantaList. A later
				// setOnItemSelectedListener on this spinner replaces this listener.
				spnMedidasPosicionLlanta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int posicion, long rowId) {
						if(posicion != 0){
							strIdPosicionLlantaFinal[0] = String.valueOf(Utils.posicionllantaList.get(posicion-1).getId());
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

				spnMedidasPosicionLlanta.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						InputMethodManager imm = (InputMethodManager)mycontext.getSystemService(Context.INPUT_METHOD_SERVICE);    
						imm.hideSoftInputFromWindow(editar.getWindowToken(), 0);
						return false;
					}

				});
				
				final String[] strIdEstadoLlantaFinal = strIdEstadoLlanta;

				// On focus gain the whole text is selected so typing replaces it. On focus loss
				// plain text such as "3000" becomes "$3,000.00", and the new text matches the
				// price watcher's pattern, so that watcher does nothing.
				edtMedidasPrecio.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if(hasFocus){
							try{
								edtMedidasPrecio.setSelectAllOnFocus(true);
								edtMedidasPrecio.selectAll();
							}catch (Throwable ex){
								ex.toString();
							}
						}
						if(!hasFocus){
							try{	
								// Text that already has the currency symbol or commas fails
								// parseFloat. The exception is swallowed and the field is left as
								// it is.
								numPrecio[0] = Float.parseFloat(edtMedidasPrecio.getText().toString().trim());
								strNumPrecioFinal[0] = currencyFormato.format(numPrecio[0]);
								edtMedidasPrecio.setText(strNumPrecioFinal[0]);
							}catch (Throwable ex){
								ex.toString();
							}
							hideKeyboard(v);
						}
					}
				});

				final Locale finalLocaleCurrency = localeCurrency[0];
				edtMedidasProfundidad.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if(hasFocus){
							try{
								edtMedidasProfundidad.setSelectAllOnFocus(true);
								edtMedidasProfundidad.selectAll();
							}catch (Throwable ex){
								ex.toString();
							}
						}
						if(!hasFocus){
							try{
								DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(finalLocaleCurrency);
								DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
								formatter.setDecimalFormatSymbols(symbols);
								
								// Typed depth is reformatted with grouping, e.g. "1500" becomes
								// "1,500". The depth watcher and save remove the commas before
								// parsing.
								numProfundidad[0] = Float.parseFloat(edtMedidasProfundidad.getText().toString().trim());
								strNumProfundidadFinal[0] = formatter.format(numProfundidad[0]);
								edtMedidasProfundidad.setText(strNumProfundidadFinal[0]);
							}catch (Throwable ex){
								ex.toString();
							}
							hideKeyboard(v);
						}
					}
				});

				final Locale finalLocaleRetiro = localeCurrency[0];
				final EditText edtProfundidadFinal = edtMedidasProfundidad;
				final EditText edtRetiroRef = edtMedidasRetiro;
				edtMedidasRetiro.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if(hasFocus){
							try{
								edtMedidasRetiro.setSelectAllOnFocus(true);
								edtMedidasRetiro.selectAll();
							}catch (Throwable ex){
								ex.toString();
							}
						}
						if(!hasFocus){
							try{
								DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(finalLocaleRetiro);
								DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
								formatter.setDecimalFormatSymbols(symbols);
								
								// Removal is reformatted the same way as depth. It does not feed
								// the price-per-millimetre value.
								numRetiro[0] = Float.parseFloat(edtMedidasRetiro.getText().toString().trim());
								strNumRetiroFinal[0] = formatter.format(numRetiro[0]);
								edtMedidasRetiro.setText(strNumRetiroFinal[0]);
							}catch (Throwable ex){
								ex.toString();
							}
							hideKeyboard(v);
						}
					}
				});

				final Spinner spnPosicionLlantaFinal = spnMedidasPosicionLlanta;
				final Spinner spnEstadoLlantaFinal = spnMedidasEstadoLlanta;
				final NumberFormat currencyFormatoFinal = currencyFormato;
				final Spinner spnMedidasFinal = spnMedidasLlanta;
				final EditText edtPesosMilimetrosFinal = edtMedidasPesosMilimetros;
				final _eFlotaMedidasTemp[] flotaMedidasFinal = flotamedidastemp;
				final _daoFlotasMedidadTemp[] daoFinal = daoFlotaMedidasTemp;
				final Dialog dialogoFinal = dialogoMedidaLlanta;
				final EditText edtPrecioFinal = edtMedidasPrecio;
				final String[] strIdMedidaLlantaFinal = strIdMedidaLlanta;
				
				// Recomputes price per millimetre while the price is typed. Text matching the
				// currency pattern is skipped, so values already formatted by focus loss are not
				// recomputed.
				edtPrecioFinal.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
							boolean bolTermina = false;
							if(!bolTermina){
								// A price already shaped like "$1,234.56" or "$1500" matches and
								// is left alone. Any other text is cut down to its digits and
								// decimal point: "$1,5000" becomes 15000 and "150.5" stays 150.5.
								if(!s.toString().matches("^\\$(\\d{1,3}(\\,\\d{3})*|(\\d+))(\\.\\d{2})?$")){
									String userInput = "" + s.toString().replaceAll("[^\\d.]","");
									if(userInput.length() > 0){
										try{
										// Example: price text "3000" and depth "12" give 3000 / 12
										// = 250, shown as "$250.00". An empty depth shows "$0.00".
										double precio = Double.parseDouble(userInput.replace(",", "")
	                							.replace(symbols.getCurrencySymbol(), ""));
											if(edtProfundidadFinal.getText().toString().equals("")){
												edtPesosMilimetrosFinal.setText("$0.00");
											}else{
												double profundidad = Double.parseDouble(edtProfundidadFinal.getText().toString()
														.replace(symbols.getCurrencySymbol(), "")
														.replace(",",""));
												// Both values must be positive, which also keeps a
												// zero depth out of the division. Otherwise the
												// field is reset to "$0.00".
												if((profundidad > 0)&(precio > 0)){
		                							double result = precio / profundidad;
		                							// The result goes through String and float before
		                							// formatting, so it is rounded to float precision.
		                							numPesosMilimetros[0] = Float.parseFloat(String.valueOf(result));
		                							strNumPesosMilimetrosFinal[0] = currencyFormatoFinal.format(numPesosMilimetros[0]);
		                							edtPesosMilimetrosFinal.setText(strNumPesosMilimetrosFinal[0]);
		                						}else{
		                							edtPesosMilimetrosFinal.setText("$0.00");
		                						}
											}
										}catch(Exception ex){
											edtPesosMilimetrosFinal.setText("$0.00");
											ex.toString();
										}
									}
								}
							}
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
						
					}

					@Override
					public void afterTextChanged(Editable s) {
						
					}

				});
				
				TextWatcher profundidadWatcher = new TextWatcher() {
					
		            private boolean EnterD;
					
					@Override
					public void afterTextChanged(Editable s) {						
					}
		
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
		            }
					
					// Recomputes price per millimetre on each depth change. The price is read from
					// its currency text after removing the symbol and commas, e.g. "$3,000.00"
					// with depth "12" shows "$250.00".
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {

							String userInput = "" + s.toString();
		                	// Empty depth text changes nothing, so the derived field keeps its
		                	// last value. Text that does not parse, or a failed price parse, shows
		                	// "$0.00".
		                	if(userInput.length() > 0){
		                		// This parse runs inside the try, so text that is not yet a number
		                		// shows "$0.00".
		                		try{
		                		double profundidad = Double.parseDouble(userInput.replace(symbols.getCurrencySymbol(), "").replace(",", ""));
		                			if(edtPrecioFinal.getText().toString().equals("")){
		                				edtPesosMilimetrosFinal.setText("$0.00");
		                			}else{
		                				double precio = Double.parseDouble(edtPrecioFinal.getText().toString()
												.replace(symbols.getCurrencySymbol(), "")
												.replace(",",""));
		                				if((profundidad > 0)&(precio > 0)){
		                					double result = precio / profundidad;
		                					numPesosMilimetros[0] = Float.parseFloat(String.valueOf(result));
		                					strNumPesosMilimetrosFinal[0] = currencyFormatoFinal.format(numPesosMilimetros[0]);
		                					edtPesosMilimetrosFinal.setText(strNumPesosMilimetrosFinal[0]);
		                				}else{
		                					edtPesosMilimetrosFinal.setText("$0.00");
		                				}
		                			}
		                		}catch(Exception ex){
		                			edtPesosMilimetrosFinal.setText("$0.00");
		                			ex.toString();
		                		}
		                	}
					}
				};
				
				edtProfundidadFinal.addTextChangedListener(profundidadWatcher);

				// Replaces the type listener set above with the same mapping, so only this one is
				// active.
				spnEstadoLlantaFinal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int posicion, long rowId) {
						if(posicion != 0){
							strIdEstadoLlantaFinal[0] = String.valueOf(Utils.tipollantaList.get(posicion-1).getId());
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

				final String[] strIdPosicionLlantaFinal2 = strIdPosicionLlanta;
				// Replaces the earlier position listener. It writes the same shared array that
				// save reads.
				spnPosicionLlantaFinal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int posicion, long rowId) {
						if(posicion != 0){
							strIdPosicionLlantaFinal2[0] = String.valueOf(Utils.posicionllantaList.get(posicion-1).getId());
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

				//Guardar
				btnMedidasGuardar.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// An empty message means every check passed. Only the first failing check
						// is reported.
						String strMensaje = "";

						// The price is parsed before any check runs, with only the currency symbol
						// and commas removed; empty text counts as 0 and is reported below.
						Double dblMedidasPrecio = edtPrecioFinal.getText().toString().trim().equals("") ? 0.0 :
								Double.parseDouble(edtPrecioFinal.getText().toString()
								.replace(symbols.getCurrencySymbol(), "")
								.replace(",",""));

						// getSelectedItem is null only when a spinner has no items, so these three
						// checks fail only on an empty list.
						if(spnMedidasFinal.getSelectedItem() == null){
							strMensaje = mycontext.getString(R.string.str_error_medida_llanta);
						}else if(spnEstadoLlantaFinal.getSelectedItem() == null){
							strMensaje = mycontext.getString(R.string.str_error_tipo_llanta);
						}else if(spnPosicionLlantaFinal.getSelectedItem() == null){
							strMensaje = mycontext.getString(R.string.str_error_posicion_llanta);
						}else if(edtPrecioFinal.getText().toString().trim().equals("")){
							strMensaje = mycontext.getString(R.string.str_error_precio);
						}else if(dblMedidasPrecio.intValue() == 0){	
							strMensaje = mycontext.getResources().getString(R.string.str_error_precio);
						}else if((edtProfundidadFinal.getText().toString().trim().equals(""))||
									(edtProfundidadFinal.getText().toString().trim() == "")||
									((int) Double.parseDouble(edtProfundidadFinal.getText().toString().trim().replace(",", "")) == 0)){
							strMensaje = mycontext.getString(R.string.str_error_profundidad);
						}else if((edtRetiroRef.getText().toString().trim().equals(""))||
								(edtRetiroRef.getText().toString().trim() == "")||
								((int) Double.parseDouble(edtRetiroRef.getText().toString().trim().replace(",", "")) == 0)){
							strMensaje = mycontext.getString(R.string.str_error_retiro);	
						}else if(edtPesosMilimetrosFinal.getText().toString().trim().equals("")){
							strMensaje = mycontext.getString(R.string.str_error_peso_promedio);
						}

						if(!strMensaje.equals("")){
							Toast.makeText(mycontext, strMensaje, Toast.LENGTH_LONG).show();
						}else{	
							// The derived value is read back from its currency text, e.g.
							// "$250.00" becomes 250.0.
							Double dblMedidasPesosMilimetros = Double.parseDouble(edtPesosMilimetrosFinal.getText().toString()
									.replace(symbols.getCurrencySymbol(), "")
									.replace(",",""));
							// Depth and removal are stored as truncated integers, e.g. "12.9" is
							// saved as 12.
							Integer intMedidasProfundidad = (int) Double.parseDouble(edtProfundidadFinal.getText().toString().trim().replace(",", ""));
							Integer intMedidasRetiro = (int) Double.parseDouble(edtRetiroRef.getText().toString().trim().replace(",", ""));

							Boolean bolResult;

							// The non-short-circuit | checks all four values, and any one positive
							// value lets the save go ahead.
							if((dblMedidasPrecio > 0)|(intMedidasProfundidad > 0)|
									(intMedidasRetiro > 0)|(dblMedidasPesosMilimetros > 0)){
									// The record keeps the original entry id, takes the type and
									// position ids captured by the spinner listeners and stores
									// both prices as Double text such as "3000.0". getView parses
									// that form back with Float.parseFloat.
									flotaMedidasFinal[0] = new _eFlotaMedidasTemp();
	                				flotaMedidasFinal[0].setId(Integer.parseInt(strIdMedidaLlantaFinal[0]));
	                				flotaMedidasFinal[0].setMedidaLlanta(spnMedidasFinal.getSelectedItem().toString().trim());
	                				flotaMedidasFinal[0].setIdTipoLlanta(Integer.parseInt(strIdEstadoLlantaFinal[0]));
	                				flotaMedidasFinal[0].setTipoLlanta(spnEstadoLlantaFinal.getSelectedItem().toString().trim());
	                				flotaMedidasFinal[0].setIdPosicionLlanta(Integer.parseInt(strIdPosicionLlantaFinal2[0]));
	                				flotaMedidasFinal[0].setPosicionLlanta(spnPosicionLlantaFinal.getSelectedItem().toString().trim());
	                				flotaMedidasFinal[0].setPrecio(dblMedidasPrecio.toString().trim());
	                				flotaMedidasFinal[0].setProfundidad(intMedidasProfundidad);
	                				flotaMedidasFinal[0].setRetiro(intMedidasRetiro);
	                				flotaMedidasFinal[0].setPreciomm(dblMedidasPesosMilimetros.toString().trim());
	                				flotaMedidasFinal[0].setTipoOperacion("U");

									daoFinal[0] = new _daoFlotasMedidadTemp(mycontext);

									// On success the list is reloaded, the rows are redrawn, the
									// registering activity's averages are recomputed and the
									// dialog closes. On failure the dialog stays open and the
									// toast shows the Boolean.
									bolResult = daoFinal[0].editar(flotaMedidasFinal[0]);

									if(bolResult){
										lista = dao.verTodos();
										notifyDataSetChanged();
										// Depends on the static accessor returning a live
										// registering activity.
										cls_flotaregistrar.getmInstanceActivity().calcularPreciosPromedio();
										dialogoFinal.dismiss();
										Toast.makeText(mycontext, mycontext.getString(R.string.str_registrado), Toast.LENGTH_LONG).show();
									}else{
										Toast.makeText(mycontext, bolResult.toString(), Toast.LENGTH_LONG).show();
									}
							}
						}
					}
				});

				//Cancelar
				btnMedidasCancelar.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Closes without writing anything, so the row and the stored entry stay
						// unchanged.
						dialogoFinal.dismiss();
					}

				});

			}
		});

		eliminar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Here v is the tapped delete button, and its tag is the row position.
				int pos = Integer.parseInt(v.getTag().toString());

				final _eFlotaMedidasTemp[] flotamedidastemp = new _eFlotaMedidasTemp[1];
				final _daoFlotasMedidadTemp[] daoFlotaMedidasTemp = new _daoFlotasMedidadTemp[1];

				currentItem = lista.get(pos);

				setId(currentItem.getId());

				// The type and position ids are captured now, because the delete record carries
				// them alongside the entry id.
				final int idTipo = currentItem.getIdTipoLlanta();
				final int idPosicion = currentItem.getIdPosicionLlanta();

				AlertDialog.Builder del = new AlertDialog.Builder(activity);

				del.setMessage("Estas seguro de eliminar la medida de llanta?");
				del.setCancelable(false);

				// The "D" record holds only the id, type id, position id and operation. A
				// successful editareliminar also triggers the average-price recompute, and the
				// list is reloaded after either result.
				del.setPositiveButton("SI", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						flotamedidastemp[0] = new _eFlotaMedidasTemp();
						flotamedidastemp[0].setId(getId());
						flotamedidastemp[0].setIdTipoLlanta(idTipo);
						flotamedidastemp[0].setIdPosicionLlanta(idPosicion);
						flotamedidastemp[0].setTipoOperacion("D");

						daoFlotaMedidasTemp[0] = new _daoFlotasMedidadTemp(mycontext);

						Boolean bolResult = daoFlotaMedidasTemp[0].editareliminar(flotamedidastemp[0]);
						if (bolResult) {
							lista = dao.verTodos();
							notifyDataSetChanged();
							cls_flotaregistrar.getmInstanceActivity().calcularPreciosPromedio();
						}

						lista = dao.verTodos();
						notifyDataSetChanged();
					}
				});

				// Choosing no does nothing more, and the entry stays.
				del.setNegativeButton("NO", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});

				del.show();

			}
		});



		return v;
	}

	/**
	 * Hides the soft keyboard for the window of the given view. The dialog fields call this when
	 * they lose focus.
	 */
	public void hideKeyboard(View view) {
	    InputMethodManager inputMethodManager = (InputMethodManager) mycontext.getSystemService(Activity.INPUT_METHOD_SERVICE);
	    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
