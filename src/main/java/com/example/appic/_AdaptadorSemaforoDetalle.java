/*
 * Builds one list row for each semaphore detail entry and wires four row buttons: one opens an
 * edit screen, one deletes the entry's records, one uploads the semaphore with its fleet data, and
 * one uploads a single detail record. The click handlers copy the chosen row's identifiers into
 * Global fields, and the two AsyncTask inner classes read those globals along with the arguments
 * they receive. Both tasks share one static progress dialog. A click handler must create that
 * dialog before the task runs, because onPreExecute shows it and onPostExecute dismisses it. Every
 * network call is a ksoap2 SOAP request sent to the address held in Global.WS, and its numeric or
 * "1" reply decides the result shown to the user.
 */
package com.example.appic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.sql.Connection;
import java.sql.Date;
import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Adapter over an in-memory list that can be replaced after a delete. selectedItem is shared
 * scratch state that getView, getItemId and every click handler overwrite.
 */
public class _AdaptadorSemaforoDetalle extends BaseAdapter{
	/**
	 * Row id of the entry whose button was clicked last, stored by each click handler through
	 * setId. It starts at 0 until a button is used.
	 */
	int id = 0;
	
	/**
	 * Supplies the layout inflater and owns each confirmation dialog built by the click handlers.
	 */
	Activity activity; 
	ArrayList<_eSemaforoDetalle> lista;
	/**
	 * Holds the last entry read by getView, getItemId or a handler. Drawing another row overwrites
	 * it, so every handler fetches its entry again by position before using it.
	 */
	_eSemaforoDetalle selectedItem;
	_daoSemaforoDetalle dao;
	/**
	 * Static, so one dialog is shared by every adapter instance and both tasks. The report and
	 * generate-detail handlers assign a new one before their task can be executed.
	 */
	private static ProgressDialog pbarProgreso;
	/**
	 * Used for string resources, toasts, the progress dialog, the database helper and starting the
	 * edit screen.
	 */
	Context mycontext;
	
	/**
	 * Database helper, created again in enviarSemaforo.doInBackground on each run and reused there
	 * for the final UPDATE.
	 */
	private static DBM manager;
	
	public static final String strIdFlotaExtra = "cIdFlota";
	public static final String strFlotaExtra = "cFlota";

	/**
	 * Stores the given references as they are. getView and the click handlers read them later.
	 */
	public _AdaptadorSemaforoDetalle(ArrayList<_eSemaforoDetalle> lista,
			Activity activity, _daoSemaforoDetalle dao, 
			Context context) {
		super();		
		this.lista = lista;
		this.activity = activity;
		this.dao = dao;
		this.mycontext = context;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Returns the list size, or 0 when reading the size throws, as it does when lista is null.
	 */
	@Override
	public int getCount() {
		int lis = 0;
		try{
			lis = lista.size();
		}catch (Exception e)
		{
			
		}
		return lis;
	}

	@Override
	public Object getItem(int position) {
		// Points selectedItem at the entry at position. A position outside the list throws
		// IndexOutOfBoundsException.
		selectedItem = lista.get(position);
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The returned id is the entry's own getId value, not its position in the list.
		selectedItem = lista.get(position);
		return selectedItem.getId();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row view when the ListView supplies one, and inflates
		// ly_semaforo_detalle_item only when convertView is null.
		View v = convertView;
		if(v==null)
		{
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.ly_semaforo_detalle_item, null); /*Debe coincidir con lo nombrado en el xml que se creo para cada celda*/
		}
		// The click listeners below do not rely on this assignment, because it changes as soon as
		// another row is drawn.
		selectedItem = lista.get(position);
		
		TextView txtFecha = (TextView)v.findViewById(R.id.txtSemaforoDetalleFecha);
		TextView txtID = (TextView)v.findViewById(R.id.txtSemaforoDetalle_id);
		TextView txtFechaNumero = (TextView)v.findViewById(R.id.txtSemaforoDetalleFechaNumero);
		TextView txtId = (TextView)v.findViewById(R.id.txtSemaforoDetalleId);		
		
		ImageButton btnEditar = (ImageButton)v.findViewById(R.id.btnSemaforoDetalleEditar);
		ImageButton btnReporte = (ImageButton)v.findViewById(R.id.btnSemaforoDetalleReporte);
		ImageButton btnEliminar = (ImageButton)v.findViewById(R.id.btnSemaforoDetalleEliminar);
		ImageButton btnGenerarDetalle = (ImageButton)v.findViewById(R.id.btnSemaforoLTGenerarDetalle);
		
		// Any exception in this block is swallowed. Text views and tags after the failing
		// statement keep whatever a recycled view already held.
		try{
			txtId.setText(""+selectedItem.getId());
			// The semaphore value is shown split by hyphens. An 8-character value "abcdefgh"
			// becomes "ab-cd-efgh". Any other length is read as 7 characters with a leading zero
			// added, so "abcdefg" becomes "0a-bc-defg". A value shorter than 7 characters throws
			// ArrayIndexOutOfBoundsException, which the catch below absorbs.
			String strFecha = selectedItem.getIdSemaforo();
			char existe[] = strFecha.toCharArray();
			if(strFecha.length() == 8)
			{
				txtFecha.setText(""+existe[0]+existe[1]+"-"+existe[2]+existe[3]+"-"+existe[4]+existe[5]+existe[6]+existe[7]);
			}else{
				txtFecha.setText("0"+existe[0]+"-"+existe[1]+existe[2]+"-"+existe[3]+existe[4]+existe[5]+existe[6]);
			}
			txtID.setText(selectedItem.getIdSemaforo());			
			txtFechaNumero.setText(String.valueOf(selectedItem.getIdNumeroSemaforo()));
			
			// The position is stored as the tag so the edit, delete and generate-detail listeners
			// can recover the clicked row. The report listener uses the captured position instead,
			// so btnReporte gets no tag.
			btnEditar.setTag(position);
			btnEliminar.setTag(position);
			btnGenerarDetalle.setTag(position);
		}catch(Exception x){x.toString();}
		
		// Opens cls_semaforoslt after publishing the entry's fleet and semaphore identifiers
		// through Global.
		btnEditar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				try{
					// The tag is the Integer set above, and toString plus parseInt turn it back
					// into the row index. If the tag was never set, getTag returns null, the
					// exception is caught and the click does nothing.
					int pos = Integer.parseInt(view.getTag().toString());
					selectedItem = lista.get(pos);
					setId(selectedItem.getId());
					selectedItem.getIdFlota();
					Intent i = new Intent(mycontext,cls_semaforoslt.class);
					// Global.IDFLOTA receives the entry's local fleet id and Global.IDFLOTABD
					// receives the fleet id used on the server side. enviarSemaforo reads the same
					// two fields.
					Global.IDFLOTA = selectedItem.getIdFlotaDisp();
					Global.IDFLOTABD = selectedItem.getIdFlota();
					Global.SEMAFORO = selectedItem.getIdSemaforo();
					// The semaphore value must parse as an int. If it does not,
					// NumberFormatException is caught and the activity is not started, although
					// the globals assigned above keep their new values.
					Global.IDSEMAFORO = Integer.parseInt(selectedItem.getIdSemaforo());
					Global.IDNUMEROSEMAFORO = selectedItem.getIdNumeroSemaforo();
					Global.NUMEROSEMAFORO = selectedItem.getIdNumeroSemaforo();
					mycontext.startActivity(i);
				}catch(Exception x){x.toString();}
			}
		});
		
		// On confirmation, deletes through the dao by this entry's semaphore value and number,
		// then reloads the full list.
		btnEliminar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				try{
					int pos = Integer.parseInt(view.getTag().toString());
					selectedItem = lista.get(pos);
					setId(selectedItem.getId());
					selectedItem.getIdFlota();
					AlertDialog.Builder del = new AlertDialog.Builder(activity);
					del.setMessage(mycontext.getResources().getString(R.string.str_ly_adaptadorsemaforodetalle_seguro));
					// A non-cancelable dialog closes only through its yes or no button, so a back
					// press cannot dismiss it silently.
					del.setCancelable(false);
					del.setPositiveButton(mycontext.getResources().getString(R.string.str_ly_adaptadorsemaforodetalle_si), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Reads the entry again when the user confirms, since selectedItem may
							// have moved to another row while the dialog was open.
							selectedItem = lista.get(pos);
							// Deletion is requested by semaphore value and number rather than by
							// the row id.
							dao.eliminarPorFecha(selectedItem.getIdSemaforo(), selectedItem.getIdNumeroSemaforo());
							// The adapter switches to the newly returned list.
							// notifyDataSetChanged makes the ListView call getCount and getView
							// again.
							lista = dao.verTodosFecha();
							notifyDataSetChanged();
						}
					});

					// "No" only closes the dialog, and nothing changes.
					del.setNegativeButton(mycontext.getResources().getString(R.string.str_ly_adaptadorsemaforodetalle_no), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					del.show();
				
				}catch(Exception x){x.toString();}
			}
		});
		
		// After confirmation, uploads this entry's semaphore and the fleet data it belongs to
		// through enviarSemaforo.
		btnReporte.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) 
			{
				// Must exist before execute, because enviarSemaforo.onPreExecute shows this
				// dialog.
				pbarProgreso = new ProgressDialog(mycontext);
				// Uses the position captured by getView directly instead of a view tag.
				final int i = position;
				try{
					selectedItem = lista.get(i);
					setId(selectedItem.getId());
					selectedItem.getIdFlota();
					
					// enviarSemaforo.doInBackground reads Global.IDFLOTABD and Global.IDFLOTA to
					// pick the fleet rows it sends, so both are set from the clicked entry before
					// the task starts. When IDFLOTABD is 0, the task first registers the fleet to
					// obtain a server id.
					Global.IDFLOTABD = selectedItem.getIdFlota();
					Global.IDFLOTA = selectedItem.getIdFlotaDisp();
						
					AlertDialog.Builder del = new AlertDialog.Builder(activity);
					del.setMessage(mycontext.getResources().getString(R.string.str_ly_adaptadorsemaforodetalle_seguro_enviar));
					del.setCancelable(false);
					del.setPositiveButton(mycontext.getResources().getString(R.string.str_ly_adaptadorsemaforodetalle_si), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							selectedItem = lista.get(i);
							// Passes the semaphore value and its number as text. The task uses
							// them only to filter SEMAFORO_DETALLE rows.
							new enviarSemaforo().execute(selectedItem.getIdSemaforo(),String.valueOf(selectedItem.getIdNumeroSemaforo()));
						}
					});

					del.setNegativeButton(mycontext.getResources().getString(R.string.str_ly_adaptadorsemaforodetalle_no), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					del.show();
				}catch(Exception x){x.toString();}
			}
		});	
		
		// Confirms, checks connectivity, then creates the detail record for this semaphore through
		// enviarDetalleEstudio.
		btnGenerarDetalle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) 
			{
				// Created before the dialog so enviarDetalleEstudio.onPreExecute has a dialog to
				// show.
				pbarProgreso = new ProgressDialog(mycontext);
				int pos = Integer.parseInt(view.getTag().toString());
				selectedItem = lista.get(pos);
				setId(selectedItem.getId());
				AlertDialog.Builder del = new AlertDialog.Builder(activity);
				del.setMessage(mycontext.getResources().getString(R.string.str_ly_adaptadorsemaforodetalle_enviar));
				del.setCancelable(false);
				
				del.setPositiveButton(mycontext.getResources().getString(R.string.str_ly_adaptadorsemaforodetalle_si), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// When Utils.EstadoRed returns false, no task starts and only a long toast
						// with the no-signal text appears.
						if(Utils.EstadoRed(mycontext))
						{
							selectedItem = lista.get(pos);
							// The argument order must match doInBackground: user id, server fleet
							// id, local fleet id, semaphore value, semaphore number. This listener
							// does not assign the two fleet ids. They hold whatever was last
							// stored in Global, for instance by this adapter's edit or report
							// buttons.
							new enviarDetalleEstudio().execute(
									String.valueOf(Global.IDUSUARIO),
									String.valueOf(Global.IDFLOTABD),
									String.valueOf(Global.IDFLOTA),
									String.valueOf(selectedItem.getIdSemaforo()),
									String.valueOf(selectedItem.getIdNumeroSemaforo())
									);
						}else
						{
							Toast.makeText(mycontext, mycontext.getResources().getString(R.string.str_sin_senal), Toast.LENGTH_LONG).show();
						}
					}
				});

				del.setNegativeButton(mycontext.getResources().getString(R.string.str_ly_adaptadorsemaforodetalle_no), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				del.show();
			}
		});
		
		return v;
	}
	
	//Enviar detalle semaforo a la nube
	public class enviarDetalleEstudio extends AsyncTask<String, String, Boolean> {
		private Connection connection = null;
		
		/**
		 * Stays false unless the service answers with a number above 0.
		 */
		Boolean bResult = false;
		
		/**
		 * Runs on the UI thread before doInBackground. If pbarProgreso was never created, the
		 * exception is printed and the task still continues.
		 */
		protected void onPreExecute() {
			try{
				pbarProgreso.setTitle(mycontext.getResources().getString(R.string.str_esperar));
				pbarProgreso.setMessage(mycontext.getResources().getString(R.string.str_ly_adaptadorsemaforodetalle_enviando_detalle));
				// Taps outside the dialog cannot close it while the upload runs. onPostExecute
				// turns this back on.
				pbarProgreso.setCanceledOnTouchOutside(false);
				pbarProgreso.show();
			}catch (Exception c) {System.out.println("Error: " + c); }   							
		}
		
		/**
		 * Runs off the UI thread, so it touches no views. The five strings arrive in the order
		 * built by the generate-detail handler. A non-numeric semaphore value or number throws
		 * NumberFormatException, which the outer catch turns into ERROR_EN_CONEXION with a false
		 * result.
		 */
		protected Boolean doInBackground(String... variables) {
			
			String strIDRENOVADOR =  variables[0];
			String strIDFLOTA =  variables[1];
			String strIDFLOTADISP =  variables[2];
			String strIDSEMAFORO =  variables[3];
			String strIDNUMEROESTUDIO =  variables[4];
			
			try
			{
				String SOAP_ACTION = "";				
				String NAMESPACE = "http://tempuri.org/";
				String URL = Global.WS;
				String METHOD_NAME = "";
				METHOD_NAME = "INSERT_SEMAFORO_LT_DETALLE";
				SOAP_ACTION = "http://tempuri.org/INSERT_SEMAFORO_LT_DETALLE";
				
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);				
				request.addProperty("idrenovador", strIDRENOVADOR); 
			    request.addProperty("idflota", strIDFLOTA);		
			    request.addProperty("idflotadisp", strIDFLOTADISP);
			    request.addProperty("idsemaforo", Integer.parseInt(strIDSEMAFORO));
			    request.addProperty("idnumerosemaforo", Integer.parseInt(strIDNUMEROESTUDIO));
			    // The record is always created with the status text "Abierta".
			    request.addProperty("estatus", "Abierta");
			    
			    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			    envelope.dotNet = true;
			    envelope.setOutputSoapObject(request);
				HttpTransportSE transporte = new HttpTransportSE(URL);
				
				try
				{
					// Blocks until the service replies. A transport failure, a non-primitive
					// response or a non-numeric reply lands in the inner catch and yields false.
					transporte.call(SOAP_ACTION, envelope);
					SoapPrimitive resultado_xml =(SoapPrimitive)envelope.getResponse();
					String res = resultado_xml.toString();
					
					// Any positive number counts as success, for example "7". A reply of "0" or a
					// negative value leaves bResult false.
					if(Integer.parseInt(res) > 0)
					{
						bResult = true;
					}
				}catch (Exception c)
				{	
					bResult = false;
				}
			}
			catch(Throwable t) {
		         t.printStackTrace();
		         t.toString();
		         Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
			}
			return bResult;
		}
		
		/**
		 * Runs on the UI thread with the value returned by doInBackground. It dismisses the shared
		 * dialog on both branches and shows either the sent text or the analysis-error text.
		 */
		protected void onPostExecute(Boolean bResult)
		{
			pbarProgreso.setCanceledOnTouchOutside(true);
			try
			{
				pbarProgreso.dismiss();
				if(bResult)
				{
					pbarProgreso.dismiss();
					Toast.makeText(mycontext,mycontext.getResources().getString(R.string.str_ly_adaptadorsemaforodetalle_enviado),Toast.LENGTH_LONG).show();
				}else if(!bResult)
				{
					pbarProgreso.dismiss();
					Toast.makeText(mycontext,mycontext.getResources().getString(R.string.str_error_analisis_generado),Toast.LENGTH_LONG).show();
				}
				
			}catch(Exception e){e.printStackTrace();}
		}
	}
	
	//Enviar Semaforo a la nube
	public class enviarSemaforo extends AsyncTask<String, String, Boolean>{
		/**
		 * Same dialog setup as the detail task, but with the sending message. Any failure here is
		 * printed and the task goes on.
		 */
		protected void onPreExecute() {
			try{
				pbarProgreso.setTitle(mycontext.getResources().getString(R.string.str_esperar));
				pbarProgreso.setMessage(mycontext.getResources().getString(R.string.str_ly_adaptadorsemaforodetalle_enviando));
				pbarProgreso.setCanceledOnTouchOutside(false);
				pbarProgreso.show();
			}catch (Exception c) {System.out.println("Error: " + c); }   							
		}
		
		/**
		 * Uploads in a fixed order: the fleet header if no server fleet id is known yet, then
		 * fleet detail, tire sizes, vehicle park, contacts and semaphore rows, and finally it
		 * stores the server fleet id locally. Every step after the header is skipped while
		 * Global.IDFLOTABD is 0. Each request overwrites bResult, so the returned value reflects
		 * the last request whose reply or transport failure set it, not all of them.
		 */
		protected Boolean doInBackground(String... parame) {
			//Guarda el resultado del ultimo envio realizado
			Boolean bResult = false;
			
			// parame[0] is the semaphore value and parame[1] its number. Both are used only in the
			// SEMAFORO_DETALLE query.
			String IDSemaforo = parame[0];
			String NumeroSemaforo = parame[1];
			
			// Creates a fresh helper for each run and keeps it in the static field used again by
			// the final UPDATE.
			manager = new DBM(mycontext);
			
			// 1.- Hay que recuperar el Flota correspondiente
			String strSQL = "";
			Cursor mCursor = null;
			
			//2.- Enviar información actualizada
			if(Global.IDFLOTABD == 0)
			{
				// A server fleet id of 0 means the fleet is not registered yet. This query selects
				// the fleet row whose local _id is Global.IDFLOTA and whose owner is the current
				// user, with both values placed as quoted text.
				strSQL = " SELECT DISTINCT "+
				           "_id," +
				           "idRenovadorBD," +
				           "Empresa," +
				           "idEstado," +
				           "Ciudad," +
				           "idTipoRuta," +
				           "idEstatus," +
				           "idUsuario," +
				           "FechaRegistro " +
				           "FROM FLOTA  WHERE idRenovadorBD ='"+Global.IDUSUARIO+"'" +
				           "    AND _id = '"+Global.IDFLOTA+"'" ;
				
				mCursor = manager.RegresaRegistros(strSQL);
				// A null or empty cursor skips registration. IDFLOTABD then stays 0, no later step
				// runs and the task returns false.
				if((mCursor!=null) && (mCursor.getCount()>0)) 
				{
					// A new cursor starts before the first row, so this first moveToNext lands on
					// row 0 and the loop then walks every row.
					mCursor.moveToNext();
					while(!mCursor.isAfterLast())
					{
						try{
								String SOAP_ACTION = "";				
								String NAMESPACE = "http://tempuri.org/";
								String URL = Global.WS;
								String METHOD_NAME = "";
								METHOD_NAME = "INSERT_FLOTAS";
								SOAP_ACTION = "http://tempuri.org/INSERT_FLOTAS";
		
								SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
								// Numeric columns are read as text and parsed here. A null or
								// non-numeric value throws, the outer Throwable handler catches
								// it, and the loop moves on to the next row.
								request.addProperty("idrenovador", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("idRenovadorBD")))); 
							    request.addProperty("idflotadisp", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("_id"))));						    
							    request.addProperty("empresa", mCursor.getString(mCursor.getColumnIndex("Empresa"))); 			
							    request.addProperty("idestado", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("idEstado")))); 
							    request.addProperty("ciudad", mCursor.getString(mCursor.getColumnIndex("Ciudad"))); 
							    request.addProperty("idtiporuta", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("idTipoRuta")))); 
							    request.addProperty("idestatus", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("idEstatus")))); 
							    request.addProperty("idusuario", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("idUsuario"))));
							    // The same FechaRegistro value is sent for both date properties.
							    request.addProperty("fecharegistrodisp", mCursor.getString(mCursor.getColumnIndex("FechaRegistro")));
							    request.addProperty("fecharegistro", mCursor.getString(mCursor.getColumnIndex("FechaRegistro")));							    
		
							    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
							    envelope.dotNet = true;
							    envelope.setOutputSoapObject(request);
								HttpTransportSE transporte = new HttpTransportSE(URL);
								try
								{
									transporte.call(SOAP_ACTION, envelope);
									SoapPrimitive resultado_xml =(SoapPrimitive)envelope.getResponse();
									String res = resultado_xml.toString();
									// A positive reply is the server's fleet id. For example, a
									// reply of "42" sets Global.IDFLOTABD to 42, which enables
									// every later step and the final UPDATE. If several rows
									// matched, the last positive reply wins.
									if(Integer.parseInt(res.toString()) > 0)
									{
										bResult = true;
										Global.IDFLOTABD = Integer.parseInt(res.toString());
									}else
									{
										bResult = false;
									}
								}catch (Exception c)
								{
									bResult = false;
								}
							}
							catch(Throwable t) {
						         t.printStackTrace();
						         t.toString();
						         Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
							}
						// Advancing sits outside the try, so a failing row never stalls the loop.
						mCursor.moveToNext();
					}
				}	
			}
			
			// Closes the header cursor. When the header step was skipped, mCursor is still null
			// and nothing happens.
			if(mCursor!=null) mCursor.close();
			// The steps below run only once a server fleet id exists, either from before the task
			// or from the INSERT_FLOTAS reply above.
			if(Global.IDFLOTABD > 0)
			{									
				//1.- Enviar Flota Detalle
				strSQL = " SELECT DISTINCT "+
				           "_id," +
				           "idRenovadorBD," +
				           "PesoPromedio," +
				           "idProfundidad," +
				           "idPresion," +
				           "idUtilizacion," +
				           "idContacto," +
				           "ContactoNombre ," +
				           "ContactoEmail," +
				           "ContactoTelefono," +
				           "CascoOriginal," +
				           "PrimerRenovado," +
				           "SegundoRenovado," +
				           "TercerRenovado," +
				           "Reparacion," +
				           "PrecioLlantaNueva ," +
				           "PrecioLlantaRenovada," +				           
				           "idEstatus," +
				           "idUsuario," +
				           "FechaRegistro " +
				           "FROM FLOTA  WHERE idRenovadorBD ='"+Global.IDUSUARIO+"'" +
				           "    AND _id = '"+Global.IDFLOTA+"'";
			    
			    mCursor = manager.RegresaRegistros(strSQL);
			    // If the fleet row is missing, no detail is sent and bResult keeps its earlier
			    // value.
			    if((mCursor!=null) && (mCursor.getCount()>0)) 
			    {
			    	mCursor.moveToFirst();
					//Solo se envia el primer registro
					if(!mCursor.isAfterLast())
					{
						try{
								String SOAP_ACTION = "";				
								String NAMESPACE = "http://tempuri.org/";
								String URL = Global.WS;
								String METHOD_NAME = "";
								METHOD_NAME = "INSERT_FLOTAS_DETALLE";
								SOAP_ACTION = "http://tempuri.org/INSERT_FLOTAS_DETALLE";
		
								SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
								request.addProperty("idrenovador", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("idRenovadorBD")))); 
							    // The fleet ids come from Global rather than from cursor columns:
							    // the server id and the local id.
							    request.addProperty("idflota", Global.IDFLOTABD);						    
							    request.addProperty("idflotadisp", Global.IDFLOTA);
							    // idpila and numeroestudio are sent as 0 in this step.
							    request.addProperty("idpila", 0); 
							    request.addProperty("numeroestudio", 0);
							    request.addProperty("pesopromedio", mCursor.getString(mCursor.getColumnIndex("PesoPromedio"))); 
							    request.addProperty("idprofundidad", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("idProfundidad")))); 
							    request.addProperty("idpresion", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("idPresion")))); 
							    request.addProperty("idutilizacion", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("idUtilizacion")))); 
							    request.addProperty("idcontacto", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("idContacto")))); 
							    request.addProperty("contactonombre", mCursor.getString(mCursor.getColumnIndex("ContactoNombre")));
							    request.addProperty("contactoemail", mCursor.getString(mCursor.getColumnIndex("ContactoEmail")));							   
							    request.addProperty("contactotelefono", mCursor.getString(mCursor.getColumnIndex("ContactoTelefono")));
							    request.addProperty("cascooriginal", mCursor.getString(mCursor.getColumnIndex("CascoOriginal")));
							    request.addProperty("primerrenovado", mCursor.getString(mCursor.getColumnIndex("PrimerRenovado")));
							    request.addProperty("segundorenovado", mCursor.getString(mCursor.getColumnIndex("SegundoRenovado")));
							    request.addProperty("tercerrenovado", mCursor.getString(mCursor.getColumnIndex("TercerRenovado")));
							    request.addProperty("reparacion", mCursor.getString(mCursor.getColumnIndex("Reparacion")));
							    request.addProperty("preciollantanueva", mCursor.getString(mCursor.getColumnIndex("PrecioLlantaNueva")));
							    request.addProperty("preciollantarenovada", mCursor.getString(mCursor.getColumnIndex("PrecioLlantaRenovada")));
							    request.addProperty("idestatus", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("idEstatus"))));							    
							    request.addProperty("idusuario", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("idUsuario"))));
							    request.addProperty("fecharegistrodisp", mCursor.getString(mCursor.getColumnIndex("FechaRegistro")));
							    // Date.valueOf accepts only a year-month-day string and throws
							    // IllegalArgumentException otherwise, so an unexpected format from
							    // Utils.getDateTime skips this request through the outer handler.
							    // String.valueOf then renders the date as yyyy-mm-dd.
							    request.addProperty("fecharegistro", String.valueOf(Date.valueOf(Utils.getDateTime())));
							    request.addProperty("estadopila", "COMPLETA");
							    request.addProperty("cantidadir", "0");
		
							    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
							    envelope.dotNet = true;
							    envelope.setOutputSoapObject(request);
								HttpTransportSE transporte = new HttpTransportSE(URL);
								try
								{
									transporte.call(SOAP_ACTION, envelope);
									SoapPrimitive resultado_xml =(SoapPrimitive)envelope.getResponse();
									String  res = resultado_xml.toString();									
									// Success here means the reply is exactly "1". Any other reply
									// leaves bResult at its previous value.
									if(res.equals("1"))
									{
										bResult = true;
									}
								}catch (Exception c)
								{
									bResult = false;
								}
							}
							catch(Throwable t) {
						         t.printStackTrace();
						         t.toString();
						         Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
							}
							
						mCursor.moveToNext();
					}
			    }
			    
			    // Each step closes its cursor before the variable is reassigned to the next query.
			    if(mCursor!=null) mCursor.close();
			    //2.- Enviar Flota Medidas INICIO
			    strSQL = " SELECT DISTINCT "+
				           "_id," +
				           "idRenovadorBD," +
				           "idFlotaBD," +
				           "idFlota," +
				           "idMedidaLlanta," +
				           "idTipoLlanta," +
				           "idPosicionLlanta," +
				           "Precio," +
				           "Profundidad," +
				           "Retiro," +
				           "Preciomm," +				           
				           "idEstatus," +
				           "idUsuario " +				           
				           "FROM FLOTA_MEDIDAS  WHERE idRenovadorBD ='"+String.valueOf(Global.IDUSUARIO)+"'" +
				           "    AND idFlota = '"+Global.IDFLOTA+"'";
			    
			    // Size rows are matched on idFlota, the local fleet id, and every matching row is
			    // sent.
			    mCursor = manager.RegresaRegistros(strSQL);
			    if((mCursor!=null) && (mCursor.getCount()>0)) 
			    {
			    	mCursor.moveToNext();
					while(!mCursor.isAfterLast())
					{
						try{
								String SOAP_ACTION = "";				
								String NAMESPACE = "http://tempuri.org/";
								String URL = Global.WS;
								String METHOD_NAME = "";
								METHOD_NAME = "INSERT_FLOTAS_MEDIDAS";
								SOAP_ACTION = "http://tempuri.org/INSERT_FLOTAS_MEDIDAS";
								
								SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
								
								request.addProperty("idrenovador", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("idRenovadorBD")))); 
								// The fleet id sent is the server one from Global, while
								// idflotadisp and idmedidadisp come from the row's local columns.
								request.addProperty("idflota", Global.IDFLOTABD); 
								request.addProperty("idflotadisp", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("idFlota"))));
								request.addProperty("idpila", 0); 
								request.addProperty("numeroestudio", 0);
							    
							    // idmedidallanta, precio, retiro, preciomm and idestatus are sent
							    // as text. The other numeric columns are parsed to int first.
							    request.addProperty("idmedidallanta", mCursor.getString(mCursor.getColumnIndex("idMedidaLlanta"))); 
							    request.addProperty("idtipollanta", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("idTipoLlanta"))));
							    request.addProperty("idposicionllanta", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("idPosicionLlanta")))); 
							    request.addProperty("precio", mCursor.getString(mCursor.getColumnIndex("Precio"))); 
							    request.addProperty("profundidad", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("Profundidad"))));
							    
							    request.addProperty("retiro", mCursor.getString(mCursor.getColumnIndex("Retiro")));						    
							    request.addProperty("preciomm", mCursor.getString(mCursor.getColumnIndex("Preciomm"))); 			
							    request.addProperty("idestatus", mCursor.getString(mCursor.getColumnIndex("idEstatus")));
							    request.addProperty("idusuario", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("idUsuario"))));
							    request.addProperty("idmedidadisp", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("_id"))));						    
							    
							    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
							    envelope.dotNet = true;
							    envelope.setOutputSoapObject(request);
								HttpTransportSE transporte = new HttpTransportSE(URL);
								try
								{
									transporte.call(SOAP_ACTION, envelope);
									SoapPrimitive resultado_xml =(SoapPrimitive)envelope.getResponse();
									String  res = resultado_xml.toString();
									// Unlike the detail step, a reply other than "1" sets bResult
									// to false.
									if(res.equals("1"))
									{
										bResult = true;
									}else
									{
										bResult = false;										
									}
								}catch (Exception c)
								{
									bResult = false;									
								}
							}
							catch(Throwable t) {
						         t.printStackTrace();
						         t.toString();
						         Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
							}
							
						mCursor.moveToNext();
					}
			    }
			    	    
			    if(mCursor!=null) mCursor.close();
			    //3.- Enviar Flota Parque Vehicular INICIO
			    strSQL = " SELECT DISTINCT "+
				           "_id," +
				           "idRenovadorBD," +
				           "idFlotaBD," +
				           "idFlota," +
				           "idParqueVehicular," +
				           "Nivel," +
				           "Direccion," +
				           "Traccion," +
				           "EjeLibre," +
				           "Cantidad," +
				           "KmxMes," +
				           "idEstatus " +
				           "FROM FLOTA_PARQUEVEHICULAR  WHERE idRenovadorBD ='"+Global.IDUSUARIO +"'" +
				           "    AND idFlota = '"+ Global.IDFLOTA+"'";
			    
			    // Vehicle park rows for the same local fleet, sent one request per row.
			    mCursor = manager.RegresaRegistros(strSQL);
			    if((mCursor!=null) && (mCursor.getCount()>0)) 
			    {
			    	mCursor.moveToNext();
					while(!mCursor.isAfterLast())
					{
						try{
								String SOAP_ACTION = "";				
								String NAMESPACE = "http://tempuri.org/";
								String URL = Global.WS;
								String METHOD_NAME = "";
								METHOD_NAME = "INSERT_FLOTAS_PARQUEVEHICULAR";
								SOAP_ACTION = "http://tempuri.org/INSERT_FLOTAS_PARQUEVEHICULAR";
								
								SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
								
								request.addProperty("idrenovador", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("idRenovadorBD")))); 
								// The fleet property is named idflotabd in this request, while the
								// other requests call it idflota.
								request.addProperty("idflotabd", Global.IDFLOTABD); 								
								request.addProperty("idflotadisp", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("idFlota"))));
								// This step sends Global.IDPILABD and Global.NUMEROESTUDIO, which
								// nothing in this adapter assigns. The other steps send 0 for
								// these properties.
								request.addProperty("idpila", Global.IDPILABD); 
								request.addProperty("numeroestudio", Global.NUMEROESTUDIO);
								request.addProperty("idparquevehicular", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("idParqueVehicular"))));
								request.addProperty("nivel", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("Nivel")))); 
							    request.addProperty("direccion", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("Direccion"))));
							    request.addProperty("traccion", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("Traccion")))); 
							    request.addProperty("ejelibre", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("EjeLibre")))); 
							    request.addProperty("cantidad", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("Cantidad")))); 
							    
							    request.addProperty("kmxmes", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("KmxMes"))));						    
							    request.addProperty("idestatus", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("idEstatus"))));
							    request.addProperty("idparquedisp", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("_id"))));							    
							    
							    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
							    envelope.dotNet = true;
							    envelope.setOutputSoapObject(request);
								HttpTransportSE transporte = new HttpTransportSE(URL);
								try
								{
									transporte.call(SOAP_ACTION, envelope);
									SoapPrimitive resultado_xml =(SoapPrimitive)envelope.getResponse();
									String  res = resultado_xml.toString();
									if(res.equals("1"))
									{
										bResult = true;
									}else
									{
										bResult = false;										
									}
								}catch (Exception c)
								{
									bResult = false;									
								}
							}
							catch(Throwable t) {
							    t.printStackTrace();
							    t.toString();
							    Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
							}
							
						mCursor.moveToNext();
					}				
					
			    }
			    
				if(mCursor!=null) mCursor.close();
				//4.- Enviar Flota Contactos INICIO
			    strSQL = " SELECT DISTINCT "+
				           "_id," +
				           "idRenovadorBD," +
				           "idFlotaBD," +
				           "idFlota," +
				           "idContacto," +
				           "Nombre," +
				           "Email," +
				           "Telefono," +
				           "Puesto," +
				           "idEstatus," +
				           "idUsuario " +
				           "FROM FLOTA_CONTACTOS  WHERE idRenovadorBD ='"+String.valueOf(Global.IDUSUARIO)+"'" +
				           "    AND idFlota = '"+Global.IDFLOTA+"'";
			    
			    // Contact rows for the same local fleet, sent one request per row.
			    mCursor = manager.RegresaRegistros(strSQL);
			    if((mCursor!=null) && (mCursor.getCount()>0)) 
			    {
			    	mCursor.moveToNext();
					while(!mCursor.isAfterLast())
					{
						try{
								String SOAP_ACTION = "";				
								String NAMESPACE = "http://tempuri.org/";
								String URL = Global.WS;
								String METHOD_NAME = "";
								METHOD_NAME = "INSERT_FLOTAS_CONTACTOS";
								SOAP_ACTION = "http://tempuri.org/INSERT_FLOTAS_CONTACTOS";

								SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
								request.addProperty("idrenovador", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("idRenovadorBD")))); 
								request.addProperty("idflota", Global.IDFLOTABD); 								
								request.addProperty("idflotadisp", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("idFlota"))));
								request.addProperty("idpila", 0); 
								request.addProperty("numeroestudio", 0);
							    request.addProperty("idcontacto", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("idContacto")))); 								
							    	
							    // Each text column equal to "anyType{}" after trimming is sent as
							    // an empty string. A null column throws on trim, and the outer
							    // handler skips the row.
							    String _nombre = mCursor.getString(mCursor.getColumnIndex("Nombre"));
								if(_nombre.trim().equals("anyType{}"))
								{
									_nombre = "";
								}
								request.addProperty("nombre", _nombre); 
								String _email = mCursor.getString(mCursor.getColumnIndex("Email"));
								if(_email.trim().equals("anyType{}"))
								{
									_email = "";
								}
								request.addProperty("email", _email);
								String _telefono = mCursor.getString(mCursor.getColumnIndex("Telefono"));
								if(_telefono.trim().equals("anyType{}"))
								{
									_telefono = "";
								}
								request.addProperty("telefono", _telefono); 
								String _puesto = mCursor.getString(mCursor.getColumnIndex("Puesto"));
								if(_puesto.trim().equals("anyType{}"))
								{
									_puesto = "";
								}
								request.addProperty("puesto", _puesto); 
								request.addProperty("idestatus", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("idEstatus")))); 
					            request.addProperty("idusuario", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("idUsuario")))); 
							    
							    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
							    envelope.dotNet = true;
							    envelope.setOutputSoapObject(request);
								HttpTransportSE transporte = new HttpTransportSE(URL);
								try
								{
									transporte.call(SOAP_ACTION, envelope);
									SoapPrimitive resultado_xml =(SoapPrimitive)envelope.getResponse();
									String res = resultado_xml.toString();									
								    
									if(res.equals("1"))
									{
										bResult = true;
									}else
									{
										bResult = false;										
									}
								}catch (Exception c)
								{
									bResult = false;									
								}
							}
							catch(Throwable t) {
							     t.printStackTrace();
							     t.toString();
							     Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
							}
							
						mCursor.moveToNext();
					}
			    }
			    
				if(mCursor!=null) mCursor.close();
				//5.- Enviar SEMAFORO_LT
			    strSQL = " SELECT DISTINCT "+
					       "_id,idRenovador,idFlotaBD,idFlota,idVehiculo,idSemaforo,idNumeroSemaforo," +
					       "llanta1,llanta2,llanta3,llanta4,llanta5,llanta6,llanta7,llanta8,llanta9,llanta10,llanta11,llanta12,llanta13,llanta14," +
					       " tipo1,tipo2,tipo3,tipo4,tipo5,tipo6,tipo7,tipo8,tipo9,tipo10,tipo11,tipo12,tipo13,tipo14," +
					       "  desmontar1,desmontar2,desmontar3,desmontar4,desmontar5,desmontar6,desmontar7,desmontar8,desmontar9,desmontar10,desmontar11,desmontar12,desmontar13,desmontar14," +
					       "  idEstatus,NoUnidad,idTipo,idMedida,fecha,Estatus,idMedida2 " +
					       " FROM SEMAFORO_DETALLE  WHERE idRenovador ='"+String.valueOf(Global.IDUSUARIO)+"'" +		
					       " AND idFlota = '"+Global.IDFLOTA+"' " +
					       " AND idSemaforo='" + IDSemaforo +"'"+
					       " AND idEstatus<>2 AND idNumeroSemaforo=" + NumeroSemaforo;
			    
			    // Semaphore rows for this user, fleet, semaphore value and number. Rows whose
			    // idEstatus is 2 are left out.
			    mCursor = manager.RegresaRegistros(strSQL);
			    // The row count is 0 when no cursor is returned.
			    int iRegistros = (mCursor!=null) ? mCursor.getCount() : 0;
			    if((mCursor!=null) && (iRegistros>0)) 
			    {
			    	// On a fresh cursor, moveToFirst has the same effect as the moveToNext used in
			    	// the other steps.
			    	mCursor.moveToFirst();			    	
					while(!mCursor.isAfterLast())
					{
						try{
								String SOAP_ACTION = "";				
								String NAMESPACE = "http://tempuri.org/";
								String URL = Global.WS;
								String METHOD_NAME = "INSERT_SEMAFORO_LT";
								SOAP_ACTION = "http://tempuri.org/INSERT_SEMAFORO_LT";
								
								SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
								request.addProperty("idrenovador", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("idRenovador")))); 
								request.addProperty("idflota", Global.IDFLOTABD); 								
								// idvehiculo is always sent as 0 and idestatus as 1, whatever the
								// row holds.
								request.addProperty("idflotadisp", Global.IDFLOTA);
								request.addProperty("idvehiculo", 0);
								
								request.addProperty("idsemaforo", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("idSemaforo")))); 
								request.addProperty("idnumerosemaforo", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("idNumeroSemaforo")))); 								
								// All fourteen llanta, tipo and desmontar columns must parse as
								// ints. One bad value skips the whole row through the outer
								// handler.
								request.addProperty("llanta1", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("llanta1")))); 
								request.addProperty("llanta2", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("llanta2")))); 
								request.addProperty("llanta3", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("llanta3")))); 
								request.addProperty("llanta4", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("llanta4")))); 
								request.addProperty("llanta5", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("llanta5"))));
								request.addProperty("llanta6", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("llanta6")))); 
								request.addProperty("llanta7", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("llanta7")))); 
								request.addProperty("llanta8", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("llanta8")))); 
								request.addProperty("llanta9", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("llanta9")))); 

							    request.addProperty("llanta10", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("llanta10")))); 
							    request.addProperty("llanta11", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("llanta11")))); 
							    request.addProperty("llanta12", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("llanta12")))); 
							    request.addProperty("idestatus", 1); 
							    request.addProperty("llanta13", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("llanta13"))));
					            request.addProperty("llanta14", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("llanta14")))); 					          					            
							    
					            request.addProperty("tipo1", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("tipo1")))); 
							    request.addProperty("tipo2", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("tipo2"))));
					            request.addProperty("tipo3", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("tipo3")))); 
					            request.addProperty("tipo4", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("tipo4"))));
					            request.addProperty("tipo5", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("tipo5")))); 							    
							    request.addProperty("tipo6", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("tipo6"))));
					            request.addProperty("tipo7", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("tipo7")))); 
					            request.addProperty("tipo8", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("tipo8"))));
					            request.addProperty("tipo9", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("tipo9")))); 
					            request.addProperty("tipo10", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("tipo10")))); 
					            request.addProperty("tipo11", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("tipo11")))); 
					            request.addProperty("tipo12", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("tipo12"))));
					            request.addProperty("tipo13", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("tipo13")))); 
					            request.addProperty("tipo14", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("tipo14")))); 
					            
					            request.addProperty("desmontar1", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("desmontar1"))));
					            request.addProperty("desmontar2", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("desmontar2"))));
					            request.addProperty("desmontar3", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("desmontar3"))));
					            request.addProperty("desmontar4", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("desmontar4"))));
					            request.addProperty("desmontar5", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("desmontar5"))));
					            request.addProperty("desmontar6", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("desmontar6"))));
					            request.addProperty("desmontar7", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("desmontar7"))));
					            request.addProperty("desmontar8", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("desmontar8"))));
					            request.addProperty("desmontar9", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("desmontar9"))));
					            request.addProperty("desmontar10", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("desmontar10"))));
					            request.addProperty("desmontar11", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("desmontar11"))));
					            request.addProperty("desmontar12", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("desmontar12"))));
					            request.addProperty("desmontar13", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("desmontar13"))));					           
					            request.addProperty("desmontar14", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("desmontar14"))));
					            
					            request.addProperty("nounidad", mCursor.getString(mCursor.getColumnIndex("NoUnidad")));
					            request.addProperty("idtipo", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("idTipo")))); 
								request.addProperty("idmedida", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("idMedida")))); 
							    // fecha is cut at the first "T", so "xxxx-yy-zzTrest" is sent as
							    // "xxxx-yy-zz". The split on "-" below needs at least three parts.
							    // With fewer, indexing throws and the row is skipped.
							    String strFecha = mCursor.getString(mCursor.getColumnIndex("fecha"));
							    String Fecha_Completa= strFecha.split("T")[0];
							    //Partes de la fecha (año, mes, dia)
							    String fechas [] = strFecha.split("-");
							    String strAnio = fechas[0];
							    String strMes = fechas[1];
							    String strDia = fechas[2];
							    
								request.addProperty("fecha", Fecha_Completa); 
								// The status text is always "Abierta", whatever the row's Estatus
								// column holds.
								request.addProperty("estatus", "Abierta");
								
								request.addProperty("idmedida2", Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("idMedida2"))));
							    
							    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
							    envelope.dotNet = true;
							    envelope.setOutputSoapObject(request);
								HttpTransportSE transporte = new HttpTransportSE(URL);
								try
								{
									transporte.call(SOAP_ACTION, envelope);
									SoapPrimitive resultado_xml =(SoapPrimitive)envelope.getResponse();
									String res = resultado_xml.toString();
									
									// Any positive integer counts as success. A reply of "0" or a
									// negative value sets bResult to false without touching the
									// row, and a non-numeric reply goes to the catch below.
									if(Integer.parseInt(res) > 0)
									{
										// Changes the local status of this row only after the
										// service returns a positive number for it.
										dao.editarEstatus(mCursor.getInt(mCursor.getColumnIndex("_id")));										
										bResult = true;
									}else
									{
										bResult = false;
									}
								}catch (Exception c)
								{
									bResult = false;
								}
								
						}
						catch(Throwable t) {
						     t.printStackTrace();
						     t.toString();
						     Global.STATUS_PROCESO = "ERROR_EN_CONEXION";
						}										
						
						// Advancing outside the try keeps the loop moving past rows that failed.
						mCursor.moveToNext();
					}				
			    }				
			}
			
			if(mCursor!=null) mCursor.close();
			// Writes the server fleet id into the local FLOTA row identified by user and local id.
			// Exceptions from the update are ignored.
			if(Global.IDFLOTABD > 0)
			{
				try
				{
					//Actualizar idflotabd
					String sSQL = "";
					
					sSQL = "UPDATE FLOTA SET idFlotaBD = '"+Global.IDFLOTABD+"'  WHERE idRenovadorBD ='"+Global.IDUSUARIO+"'" +
				           "    AND _id = '"+Global.IDFLOTA+"'";
					manager.ABC(sSQL);
				}
				catch(Exception e)
				{
					 e.toString();
				} 
			}
			
			// onPostExecute receives this value to choose its toast.
			return bResult;
		}
		
		/**
		 * Dismisses the shared dialog and shows either the success string or a fixed error text.
		 * Because the result mainly reflects the last request sent, earlier failed requests can
		 * still end in the success toast.
		 */
		protected void onPostExecute(Boolean bResult){
			 pbarProgreso.setCanceledOnTouchOutside(true);
			try
			{
				 pbarProgreso.dismiss();
				 if(bResult)
				 {
					 pbarProgreso.dismiss();
					 Toast.makeText(mycontext,mycontext.getResources().getString(R.string.str_ly_adaptadorsemaforodetalle_enviado),Toast.LENGTH_LONG).show();
				 }else
				 {
					 pbarProgreso.dismiss();
						Toast.makeText(mycontext,"Error al enviar semáforo a nube.",Toast.LENGTH_LONG).show();
				 }
			}catch(Exception e){e.printStackTrace();}
		}
	}
	
}
