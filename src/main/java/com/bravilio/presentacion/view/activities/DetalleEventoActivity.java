/*
 * Shows the events of one event type, grouped per staff member, and lets the user filter them by
 * staff name, team, date range and event type before sending the checked ones to the presenter for
 * approval or de-authorization. Setup reads the full list from ListEventsSingleton and the
 * launching Intent's extras, keeps an unfiltered copy in eventosPorFuncionarioMap, and registers
 * this activity as the DetalleEventoPresentador's view. Each filter action stores a Filtro under
 * its Filtros key in filtrosMap, adds or relabels a chip in the applied-filters bar, and asks the
 * presenter to run realizarFiltros. cargarListaFiltrada is the view method that takes a filtered
 * list and redraws it. Methods that may be called off the main thread post their work with
 * runOnUiThread.
 */
package com.bravilio.presentacion.view.activities;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravilio.dominio.modelonegocio.EquipoValidador;
import com.bravilio.dominio.modelonegocio.EquiposValidadorPorEvento;
import com.bravilio.dominio.modelonegocio.EventosPorFuncionario;
import com.bravilio.dominio.modelonegocio.EventosValidadorParaAprobar;
import com.bravilio.dominio.modelonegocio.Filtros;
import com.bravilio.dominio.modelonegocio.ListaEventosPorFuncionarios;
import com.bravilio.dominio.modelonegocio.StringConEstado;
import com.bravilio.dominio.modelonegocio.TipoEvento;
import com.bravilio.dominio.util.PredicadosParaFiltros;
import com.bravilio.mibitacora.utilities.utilities.Filtro;
import com.bravilio.presentacion.R;
import com.bravilio.presentacion.helpers.Formatos;
import com.bravilio.presentacion.presenters.DetalleEventoPresentador;
import com.bravilio.presentacion.uti.ListEventsSingleton;
import com.bravilio.presentacion.view.DetalleEventoExpandibleAdapterView;
import com.bravilio.presentacion.view.DetalleEventoView;
import com.bravilio.presentacion.view.adapters.DetalleEventoExpandibleListViewAdapterAnimacion;
import com.bravilio.presentacion.view.adapters.ListaInactivarItemsAdapter;
import com.bravilio.presentacion.view.controls.CustomTextViewNormal;
import com.bravilio.presentacion.view.controls.DatePickerDialogPropio;
import com.bravilio.presentacion.view.controls.ListViewExpandible;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Acts as the view for the presenter and the expandable list adapter. It is also the date-set
 * listener for both pickers of the date range and the query listener for the toolbar search box.
 */
public class DetalleEventoActivity extends BaseActivity implements
								DatePickerDialog.OnDateSetListener,
								DetalleEventoView,
								DetalleEventoExpandibleAdapterView,
								SearchView.OnQueryTextListener{

	/**
	 * Injected in onCreate by the component built from dependencia, so it is null until that call.
	 */
	@Inject DetalleEventoPresentador detalleEventoPresentador;

	TextView detalle_tvFiltroEquipo;
	TextView detalle_tvFiltroFecha;
	TextView detalle_tvFiltroEvento;
	TextView detalle_tvCancelarFiltros;
	Button detalle_btnAprobar;
	RelativeLayout detalle_rlListaDesplegable;
	LinearLayout detalle_llContenedorDeFiltrosAplicados;
	LinearLayout linearLayoutFiltroEvento;
	SwipeRefreshLayout detalle_srlContenedor;

	ImageView imgFiltroEquipo;
	ImageView imgFiltroFecha;
	ImageView imgFiltroEvento;

	Toolbar template_toolbar;
	SearchView searchView;
	EditText searchEditText;
	AlertDialog.Builder builderDeFiltros;

	ListViewExpandible listViewExpandible;
	DetalleEventoExpandibleListViewAdapterAnimacion detalleEventosExpandibleListViewAdapter;
	ListaInactivarItemsAdapter listaInactivarItemsAdapterEquipo;
	ListaInactivarItemsAdapter listaInactivarItemsAdapterEvento;

	CheckBox chkTodos;

	/**
	 * Start of the date range, set by the first onDateSet call and read by the second.
	 */
	Date fechaInicioParaFiltrar;

	/**
	 * Teams of the validator, read from the Intent; the team filter uses the dialog row position
	 * as an index into its list.
	 */
	EquiposValidadorPorEvento equiposValidador;
	/**
	 * Active filters keyed by Filtros values, at most one per kind because put replaces an earlier
	 * one. Its size alone decides whether the cancel-filters link shows, and the presenter reads
	 * it through obtenerFiltrosMap.
	 */
	Map<Integer, Filtro<EventosPorFuncionario>> filtrosMap;
	/**
	 * Chip views in the applied-filters bar, keyed like filtrosMap. It also holds the fixed ESTADO
	 * chip and, for a specific event type, a fixed EVENTO chip; neither has an entry in
	 * filtrosMap.
	 */
	Map<Integer, View> vistasDeFiltrosAplicadosMap;
	/**
	 * Unfiltered events keyed by staff name, event type and concept id. Filtering starts from this
	 * map, and it also stores each row's expanded state.
	 */
	Map<String, EventosPorFuncionario> eventosPorFuncionarioMap;
	String tituloDelToolbar;
	String usuario;
	/**
	 * Used as a background resource id for the toolbar; it is -1 when the extra is missing.
	 */
	int colorEventoSeleccionado;
	int eventoSeleccionado;
	int idValidador;
	/**
	 * Total taken from the full list and shown next to the title; filtering leaves it unchanged,
	 * and only a reload through cargarAdapterDeListaDesplegable updates it.
	 */
	int cantidadDeEventosPorAprobar;

	boolean aprobados;
	/**
	 * True means the next onDateSet call sets the start of the range; false means it sets the end.
	 */
	boolean fechaInicioParaFiltrarSeleccionada;
	/**
	 * Set when the user pulls to refresh and cleared by desactivarSwipeRefresh; the presenter
	 * reads it through isSwipeRefreshActivo.
	 */
	boolean swipeRefreshLayoutActivo;

	/**
	 * Rows with an enabled state for the team and event-type dialogs, recomputed from each
	 * filtered list.
	 */
	List<StringConEstado> listaStringConEstadoParaEquipos;
	List<StringConEstado> listaStringConEstadoParaTipoEvento;
	/**
	 * Event type values offered by the event-type filter; onCreate replaces this list with the
	 * Intent extra.
	 */
	List<Integer> listaEventosParaFiltros;

	public DetalleEventoActivity() {
		// Starts ready for a start date, so the first pick after filtrarPorFecha is the start of
		// the range.
		this.fechaInicioParaFiltrarSeleccionada = true;
		this.listaEventosParaFiltros = new ArrayList<>();
	}

	@Override
	protected void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rt_activity_detalle );
		loadViews();
		// Injection must come before agregarVista, which uses the presenter. loadViews runs
		// earlier only to bind views and listeners, which reach the presenter only when the user
		// acts.
		dependencia.getContenedor().build().inject(this);
		detalleEventoPresentador.agregarVista(this, validadorInternet);
		crearBarraProgreso();
		Intent intent = getIntent();
		filtrosMap = new HashMap<>();
		vistasDeFiltrosAplicadosMap = new HashMap<>();
		// The full list comes from the shared singleton, not the Intent. The map copy is built
		// from the same entries the adapter starts with.
		ListaEventosPorFuncionarios listaEventosPorFuncionarios = ListEventsSingleton.getInstance()
																			   .getListaEventosPorFuncionarios();
		cargarMapDeEventosPorFuncionario(listaEventosPorFuncionarios);
		equiposValidador = (EquiposValidadorPorEvento) intent.getSerializableExtra("equiposValidador");
		usuario = intent.getStringExtra("nombreUsuario");
		// Int extras that are missing default to -1.
		idValidador = intent.getIntExtra("idValidador", -1);
		colorEventoSeleccionado = intent.getIntExtra("colorEventoSeleccionado", -1);
		eventoSeleccionado = intent.getIntExtra("eventoSeleccionado", -1);
		// The event type name with an upper-case first letter; the same text labels the fixed
		// event chip.
		tituloDelToolbar = Formatos.obtenerStringConPrimeraLetraMayuscula(TipoEvento.obtenerStringEnumTipoEvento(eventoSeleccionado));
		cantidadDeEventosPorAprobar = listaEventosPorFuncionarios.obtenerCantidadTotalDeEventos();
		aprobados = intent.getBooleanExtra("eventosAprobados", false);
		// Replaces the constructor's empty list; when the extra is absent,
		// getIntegerArrayListExtra gives null.
		listaEventosParaFiltros = intent.getIntegerArrayListExtra("indicadoresEventos");
		detalleEventosExpandibleListViewAdapter = new DetalleEventoExpandibleListViewAdapterAnimacion(this, this, listaEventosPorFuncionarios, listViewExpandible);
		listViewExpandible.setAdapter(detalleEventosExpandibleListViewAdapter);
		creacionToolbar();
		cargarGlobalLayoutListenerDelRelativeLayoutDeLaListaDesplegableParaControlarElTamanioDeLaPantalla();
		// One builder serves both filter dialogs; mostrarAlertDialogDeFiltros rewrites its title,
		// adapter and listener on each use.
		builderDeFiltros = new AlertDialog.Builder(this);
		builderDeFiltros.setCancelable(true);
		// Needs equiposValidador and listaEventosParaFiltros, which are read above.
		listaStringConEstadoParaEquipos = listaEventosPorFuncionarios.obtenerListaDeEstadosDeLosEquiposParaControlarSuEstado(equiposValidador.getEquiposValidador());
		listaStringConEstadoParaTipoEvento = listaEventosPorFuncionarios.obtenerListaDeEventosParaControlarSuEstado(listaEventosParaFiltros);
		cargarAdapterInactivarItems(this, R.layout.rt_template_textview_lista_filtro, listaStringConEstadoParaEquipos, listaStringConEstadoParaTipoEvento);
		// Must run after vistasDeFiltrosAplicadosMap is created, because it stores the state chip
		// there.
		cargarFiltroDeEstado();
		// Runs after tituloDelToolbar is set, because it labels the fixed event chip with that
		// text.
		validarTipoDeEventoParaInactivarFiltroEvento(eventoSeleccionado);
		cargarListenerSwipeRefresh();
	}

	private void loadViews() {
		detalle_rlListaDesplegable = (RelativeLayout) findViewById(R.id.detalle_rlListaDesplegable);
		detalle_btnAprobar = (Button) findViewById(R.id.detalle_btnAprobar);
		template_toolbar = (Toolbar) findViewById(R.id.template_toolbar);
		listViewExpandible = (ListViewExpandible)findViewById(R.id.lista_detalles);
		chkTodos = (CheckBox) findViewById(R.id.chk_todos);
		imgFiltroEquipo = (ImageView) findViewById(R.id.imgview_filtro_equipo);
		imgFiltroFecha = (ImageView) findViewById(R.id.imgview_filtro_fecha);
		imgFiltroEvento = (ImageView) findViewById(R.id.imgview_filtro_evento);
		detalle_tvCancelarFiltros = (TextView) findViewById(R.id.detalle_tvCancelarFiltros);
		detalle_tvFiltroEquipo = (TextView) findViewById(R.id.detalle_tvFiltroEquipo);
		detalle_tvFiltroFecha = (TextView) findViewById(R.id.detalle_tvFiltroFecha);
		detalle_tvFiltroEvento = (TextView) findViewById(R.id.detalle_tvFiltroEvento);
		detalle_srlContenedor = (SwipeRefreshLayout) findViewById(R.id.detalle_srlContenedor);
		detalle_llContenedorDeFiltrosAplicados = (LinearLayout) findViewById(R.id.detalle_llContenedorDeFiltrosAplicados);
		linearLayoutFiltroEvento = (LinearLayout) findViewById(R.id.linear_layout_filtro_evento);
		cargarEventosDeControles();
	}

	private void cargarEventosDeControles(){
		carharOnCheckedChangeDelControlChkTodos();
		detalle_tvCancelarFiltros.setOnClickListener(this::onClickTvCancelarFiltros);
	}

	private void carharOnCheckedChangeDelControlChkTodos() {
		// This listener only swaps the checkbox drawable. Checking or unchecking the events
		// themselves goes through cambiarEstadoDeChequeoDeLosEventosPor.
		chkTodos.setOnCheckedChangeListener(this::onChechekChangedChkTodos);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.rt_menu_detalle, menu );
		MenuItem menuItem = menu.findItem(R.id.accion_filtro);
		// The search box is the action view of the filter menu item, so searchView and
		// searchEditText stay null until the menu is built.
		searchView = (SearchView) menuItem.getActionView();
		searchView.setQueryHint(getResources().getString(R.string.rt_texto_buscar_funcionario));
		searchView.setOnQueryTextListener(this);
		// search_src_text is the query field inside the support SearchView. It is styled here and
		// cleared by cancelarFiltroDeNombreFuncionario.
		searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
		searchEditText.setTextColor(getResources().getColor(R.color.rt_green_edit_text_login));
		searchEditText.setHintTextColor(getResources().getColor(R.color.rt_green_hint_edit_text_login));
		searchEditText.setBackgroundResource(R.drawable.rt_line_edittext);
		searchEditText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.rt_buscar, 0, 0, 0);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		boolean estadoAccion;
		// Log-out closes this screen with RESULT_OK; any other item falls through to the default
		// handling.
		if (item.getItemId() == R.id.accion_cerrar_sesion ){
			setResult(RESULT_OK );
			finish();
			estadoAccion = true;
		}
		else
			estadoAccion = super.onOptionsItemSelected(item);
		return estadoAccion;
	}

	//Implementaciones de los listener

	public void onCheckedChangedChkTodos(View link){
		// Reads the box's current state instead of a parameter and applies it to the list the
		// adapter holds at that moment. With filters on, that is the filtered list.
		cambiarEstadoDeChequeoDeLosEventosPor(chkTodos.isChecked());
	}

	public void onClickTvCancelarFiltros(View view){
		cancelarFiltros();
	}

	public void onChechekChangedChkTodos(CompoundButton buttonView, boolean isChecked) {
		if (isChecked){
			chkTodos.setButtonDrawable(R.mipmap.rt_checkbox_on );
		}else {
			chkTodos.setButtonDrawable(R.mipmap.rt_checkbox_off );
		}
	}

	public void onClickBtnAprobar(View view){
		// The events sent come from the adapter's current list, so active filters narrow what is
		// sent. aprobados tells the presenter whether this screen lists approved or pending
		// events.
		EventosValidadorParaAprobar eventosValidadorParaAprobar = new EventosValidadorParaAprobar();
		eventosValidadorParaAprobar.setUsuario(usuario);
		eventosValidadorParaAprobar.setIdValdiador(idValidador);
		eventosValidadorParaAprobar.setListaEventosPorFuncionarios(detalleEventosExpandibleListViewAdapter.getListaEventosPorFuncionarios()
																										  .obtenerEventosParaAprobar());
		detalleEventoPresentador.validarListaDeEventosChequeadosParaAprobar(eventosValidadorParaAprobar, aprobados);
	}

	@Override
	public void mostrarAlertDialogParaActualizarListaDeEventos(final String mensaje) {
		// Posting with runOnUiThread lets the presenter call these dialog methods from a worker
		// thread.
		runOnUiThread(() -> crearYMostrarALertDialogParaActualizarListaDeEventosPorFuncionario(mensaje));
	}

	@Override
	public void mostrarAlertDialogParaConsultarListadoDeEventosNuevamente(final int idMensaje){
		// Resolves the string resource id to text, then uses the same dialog builder as the String
		// overload.
		runOnUiThread(() -> crearYMostrarAlertDIalogParaConsultarListadoDeEventosNuevamente(getResources().getString(idMensaje)));
	}

	@Override
	public void mostrarAlertDialogParaConsultarListadoDeEventosNuevamente(String mensaje) {
		runOnUiThread(() -> crearYMostrarAlertDIalogParaConsultarListadoDeEventosNuevamente(mensaje));
	}

	@Override
	public EquiposValidadorPorEvento obtenerEquiposValidador() {
		return equiposValidador;
	}

	@Override
	public void cargarAdapterDeListaDesplegable(final ListaEventosPorFuncionarios listaEventosPorFuncionarios) {
		runOnUiThread(()->{
			// Rebuilds everything after a reload. A new map and a new adapter replace the old
			// ones, so earlier expanded state is dropped, and the select-all box starts unchecked.
			cargarMapDeEventosPorFuncionario(listaEventosPorFuncionarios);
			detalleEventosExpandibleListViewAdapter = new DetalleEventoExpandibleListViewAdapterAnimacion(this, this, listaEventosPorFuncionarios, listViewExpandible);
			listViewExpandible.setAdapter(detalleEventosExpandibleListViewAdapter);
			cantidadDeEventosPorAprobar = listaEventosPorFuncionarios.obtenerCantidadTotalDeEventos();
			chkTodos.setChecked(false);
			// cancelarFiltros removes the filters the user applied and ends with realizarFiltros;
			// the title then shows the new total.
			cancelarFiltros();
			cargarTituloDelToolbar();
		});
	}

	/**
	 * Para cerrar la actividad desde el presentador.
	 * */
	@Override
	public void finalizarActividad() {
		runOnUiThread(this::finish);
	}

	@Override
	public ListaEventosPorFuncionarios obtenerListaDeEventosParaFiltrar() {
		// Builds a new list from the map's values in their first-insertion order. Filtering
		// therefore starts from the unfiltered set, not from what is currently shown.
		return new ListaEventosPorFuncionarios(eventosPorFuncionarioMap.values());
	}

	@Override
	public void cargarListaFiltrada(ListaEventosPorFuncionarios listaEventosXFuncionarios) {
		// Empties the list the adapter holds before the new one is swapped in. The map keeps its
		// own references, so the next filter pass still has every entry.
		colapsarItemsDelListViewParaFiltrar();
		// The dialog rows are recomputed from the filtered list, so the team and type dialogs
		// reflect what is left.
		recargarAdapterParaInactivarItems(listaEventosXFuncionarios);
		detalleEventosExpandibleListViewAdapter.setListaEventosPorFuncionarios(listaEventosXFuncionarios);
		// The select-all box follows validarEstadoSeleccionadoListaEventoPorFuncionario on the
		// filtered list.
		chkTodos.setChecked(listaEventosXFuncionarios.validarEstadoSeleccionadoListaEventoPorFuncionario());
		detalleEventosExpandibleListViewAdapter.notifyDataSetInvalidated();
		validarCantidadDeFiltrosAplicadosParaMostrarUOcultarBotonDeCancelarFiltros();
	}

	/**
	 * Puts fresh row states into the existing dialog adapters instead of creating new adapters.
	 */
	private void recargarAdapterParaInactivarItems(ListaEventosPorFuncionarios listaDeEventosPorFuncionario){
		listaStringConEstadoParaEquipos = listaDeEventosPorFuncionario.obtenerListaDeEstadosDeLosEquiposParaControlarSuEstado(equiposValidador.getEquiposValidador());
		listaInactivarItemsAdapterEquipo.setListaDeStringConEstados(listaStringConEstadoParaEquipos);
		listaStringConEstadoParaTipoEvento = listaDeEventosPorFuncionario.obtenerListaDeEventosParaControlarSuEstado(listaEventosParaFiltros);
		listaInactivarItemsAdapterEvento.setListaDeStringConEstados(listaStringConEstadoParaTipoEvento);
	}

	@Override
	public Map<Integer, Filtro<EventosPorFuncionario>> obtenerFiltrosMap() {
		return filtrosMap;
	}

	@Override
	public boolean isEventosAprobados() {
		return aprobados;
	}

	@Override
	public void mostrarAlertDialogParaFinalizarActividad(int idMensaje) {
		runOnUiThread(() -> {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(DetalleEventoActivity.this);
			// The dialog cannot be cancelled, so Accept is the only way out, and it finishes the
			// activity.
			alertDialog.setCancelable(false);
			alertDialog.setTitle(R.string.rt_titulo_informacion);
			alertDialog.setMessage(idMensaje);
			alertDialog.setPositiveButton(R.string.rt_accion_aceptar, (dialog, which) -> finalizarActividad());
			AlertDialog alertDialog1 = alertDialog.create();
			alertDialog1.show();
		});

	}

	@Override
	public boolean isSwipeRefreshActivo() {
		return swipeRefreshLayoutActivo;
	}

	@Override
	public void desactivarSwipeRefresh() {
		runOnUiThread(() -> {
			detalle_srlContenedor.setRefreshing(false);
			swipeRefreshLayoutActivo = false;
		});
	}

	@Override
	public void cambiarEstadoDelCheckTodos(boolean seleccionado) {
		// Unchecks the select-all box as soon as any item is deselected, and checks it only when
		// the checked count equals the list size. For example, 4 of 5 checked leaves it unchecked,
		// while 5 of 5 checks it.
		if (chkTodos.isChecked() && !seleccionado){
			chkTodos.setChecked(seleccionado);
		}else if (seleccionado &&
				  detalleEventosExpandibleListViewAdapter.getListaEventosPorFuncionarios().obtenerCantidadDeEventosPorFuncionarioChequeados()
				  == detalleEventosExpandibleListViewAdapter.getListaEventosPorFuncionarios().size()){
			chkTodos.setChecked(seleccionado);
		}
	}

	/**
	 * Se muestra un AlertDialog con la justificacion enviada
	 * @param justificacion
	 * */
	@Override
	public void mostrarAlertDialogConStringDeJustificacion(String justificacion) {
		// Unlike the other dialogs, this one is not posted with runOnUiThread, so callers must
		// already be on the UI thread.
		AlertDialog.Builder  alertDialog = new AlertDialog.Builder(DetalleEventoActivity.this);
		alertDialog.setTitle(R.string.rt_titulo_justificacion);
		alertDialog.setMessage(justificacion);
		alertDialog.setPositiveButton(R.string.rt_accion_aceptar, (dialog, which) -> {
			dialog.dismiss();
		});
		AlertDialog  alertDialog1 = alertDialog.create();
		alertDialog1.show();
	}

	/**
	 * Dado el id del item de la lista de eventos por funcionario se cambia a expandido o no expandido
	 * @param id
	 * @param expandido
	 * */
	@Override
	public void modificarEstadoDeExpandidoEnELMapConId(String id, boolean expandido) {
		// The id must be a key built by cargarMapDeEventosPorFuncionario; an unknown id makes get
		// return null and this line throw NullPointerException.
		eventosPorFuncionarioMap.get(id).setExpandido(expandido);
	}

	/**
	 * Dado el id de un EventosPorFucnionario se obtiene el estado expandido que maneja el modelo
	 * @param idCelda
	 * @return boolean
	 * */
	@Override
	public boolean estaExpandidoElEventoPorFuncionarioConId(String idCelda) {
		// Reads the flag from the map entry, with the same precondition on the id as
		// modificarEstadoDeExpandidoEnELMapConId.
		return eventosPorFuncionarioMap.get(idCelda).isExpandido();
	}

	//Implementación de los metodos del SearchView

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Returning false leaves submit to SearchView's default handling; filtering already runs
		// on each change.
		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Filters on every keystroke; an empty string removes the name filter if its chip is
		// present.
		cargarDatosParaFiltrarPorFuncionario(newText);
		return false;
	}

	//Implementación de los DatePickerDialog

	public void filtrarPorFecha(View view){
		// The first picker opens on today's date, and its onDateSet sets the start of the range.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog datePicker = new DatePickerDialogPropio(this, this, year, month, day, R.string.rt_titulo_fecha_inicio);
		datePicker.show();
	}

	@Override
	public void onDateSet( DatePicker datePicker, int i, int i1, int i2 ) {
		// Two-step flow: the first call stores the start date and opens a second picker, seeded
		// with that date, for the end date.
		if (fechaInicioParaFiltrarSeleccionada){
			fechaInicioParaFiltrarSeleccionada = false;
			// DatePicker months are zero-based, so i1 + 1 is the calendar month. Year Y, month
			// index 2 and day 5 give the text Y-3-5 for convertirStrinADate.
			fechaInicioParaFiltrar = Formatos.convertirStrinADate(String.valueOf(i).concat("-")
									 .concat(String.valueOf(i1 + 1).concat("-")
									 .concat(String.valueOf(i2))));
			DatePickerDialog datePickerDialog = new DatePickerDialogPropio(this, this,
																		   i, i1, i2, R.string.rt_titulo_fecha_fin);
			// Runs on any dismissal of the end picker, including cancel, so an abandoned end pick
			// does not leave the next pick treated as an end date.
			datePickerDialog.setOnDismissListener(dialog -> {
				fechaInicioParaFiltrarSeleccionada = true;
				dialog.dismiss();
			});
			datePickerDialog.show();
		}else{
			Date fechaFinParaFiltrar = Formatos.convertirStrinADate(String.valueOf(i).concat("-").concat(String.valueOf(i1 + 1)).concat("-")
									   .concat(String.valueOf(i2)));
			// Only a range whose end is on or after the start is applied; otherwise an information
			// dialog appears and the filters stay as they were.
			boolean validacionFechas = detalleEventoPresentador.fechaFinEsMayorOIgualAFechaInicio(fechaInicioParaFiltrar, fechaFinParaFiltrar);
			if (validacionFechas) {
				prepararDatosParaFiltrarPorFecha( fechaInicioParaFiltrar, fechaFinParaFiltrar);
			}else {
				mostrarAlertDialogDeInformacionGeneral(R.string.rt_titulo_informacion, R.string.rt_mensaje_fechas_erroneas);
			}
		}
	}

	/**
	 * Se muestra el Dialog con el listado de equipos para filtrar
	 * */
	public void filtrarPorEquipo(View view) {
		// which is the row position in the team dialog and is used as an index into the teams
		// list.
		mostrarAlertDialogDeFiltros(R.string.rt_titulo_filtro_equipo
				, listaInactivarItemsAdapterEquipo
				, (dialog, which) -> cargarDatosParaFiltrarPorEquipo(which)
		);
	}

	public void filtrarPorEvento(View view) {
		// Adds 1 to the row position to get the type value, so the first row (which 0) filters by
		// type 1 and the second by type 2.
		mostrarAlertDialogDeFiltros(R.string.rt_titulo_filtro_tipo_evento
				, listaInactivarItemsAdapterEvento
				, (dialog, which ) -> cargardatosParaFiltrarPorTipoDeEvento(which + 1)
		);
	}

	//Otros metodos

	/**
	 * Se carga el titulo del Toolbar y la cantidad de eventos
	 * */
	private void cargarTituloDelToolbar(){
		// A title X with 12 events shows as "X  12", with two spaces between them.
		template_toolbar.setTitle(tituloDelToolbar.concat("  ").concat(String.valueOf(cantidadDeEventosPorAprobar)));
	}

	/**
	 * En el momento se realiza dos instancias del adapter, uno para que muestre todos los
	 * equipos, el otro para mostrar la informacion de los tipos de eventos
	 * */
	private void cargarAdapterInactivarItems(DetalleEventoActivity detalleEventoActivity, int idXML,
											 List<StringConEstado> listaParaEquipos, List<StringConEstado> listaParaTipoEventos) {
		// Both adapters share the layout idXML but hold separate row lists, which
		// recargarAdapterParaInactivarItems later replaces.
		listaInactivarItemsAdapterEquipo = new ListaInactivarItemsAdapter(detalleEventoActivity, idXML, listaParaEquipos);
		listaInactivarItemsAdapterEvento = new ListaInactivarItemsAdapter(detalleEventoActivity, idXML, listaParaTipoEventos);
	}

	private void cargarFiltroDeEstado(){
		// Adds the fixed state chip, approved or to approve, with its cancel icon hidden, then
		// labels and colours the action button to match.
		int idMensaje;
		if (aprobados){
			idMensaje = R.string.rt_titulo_aprobados;
		}else{
			idMensaje = R.string.rt_titulo_por_aprobar;
		}
		View view = obtenerViewParaAnadirALosItemsFiltrados(null, getResources().getString(idMensaje));
		View btnCancelar = view.findViewById(R.id.templateFiltros_ivCancelar);
		btnCancelar.setVisibility(View.GONE);
		detalle_llContenedorDeFiltrosAplicados.addView(view);
		// Stored only in vistasDeFiltrosAplicadosMap, so it counts as no filter and
		// cancelarFiltros never removes it.
		vistasDeFiltrosAplicadosMap.put(Filtros.ESTADO.getValue(), view);
		if (aprobados){
			idMensaje = R.string.rt_detalle_btn_desautorizar;
		}else{
			idMensaje = R.string.rt_detalle_btn_aprobar;
		}
		int idFondo;
		if (aprobados){
			idFondo = R.drawable.rt_color_boton_desautorizar;
		}else{
			idFondo = R.drawable.rt_color_boton_login;
		}
		detalle_btnAprobar.setText(idMensaje);
		detalle_btnAprobar.setBackgroundResource(idFondo);
	}

	private void validarTipoDeEventoParaInactivarFiltroEvento(Integer tipoEvento){
		if (tipoEvento != TipoEvento.TODOS.getValor() && tipoEvento != TipoEvento.PROXIMOS_A_VENCER.getValor()){
			linearLayoutFiltroEvento.setClickable(false);
			imgFiltroEvento.setImageResource(R.mipmap.rt_icon_filtro_evento_verde);
			detalle_tvFiltroEvento.setTextColor(getResources().getColor(R.color.rt_color_texto_filtro_aplicado));
			View view = obtenerViewParaAnadirALosItemsFiltrados(null, tituloDelToolbar);
			View btnCancelar = view.findViewById(R.id.templateFiltros_ivCancelar);
			btnCancelar.setVisibility(View.GONE);
			detalle_llContenedorDeFiltrosAplicados.addView(view);
			vistasDeFiltrosAplicadosMap.put(Filtros.EVENTO.getValue(), view);
		}
	}

	private void crearYMostrarALertDialogParaActualizarListaDeEventosPorFuncionario(final String mensaje) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(DetalleEventoActivity.this);
		alertDialog.setCancelable(false);
		alertDialog.setTitle(R.string.rt_titulo_informacion);
		alertDialog.setMessage(mensaje);
		// The dialog cannot be cancelled, so Accept, which starts a new load through the
		// presenter, is the only way to close it.
		alertDialog.setPositiveButton(R.string.rt_accion_aceptar, (dialog, which) -> detalleEventoPresentador.crearHiloParaConsultarListadoDeEventos());
		AlertDialog dialog = alertDialog.create();
		dialog.show();
	}

	private void cargarMapDeEventosPorFuncionario(ListaEventosPorFuncionarios listaEventos) {
		// A LinkedHashMap keeps the list's order for obtenerListaDeEventosParaFiltrar.
		eventosPorFuncionarioMap = new LinkedHashMap<>();
		for(EventosPorFuncionario eventosPorFuncionario : listaEventos) {
			// The key joins name, event type and concept id with no separator: name X, type 3 and
			// concept 12 give X312.
			String clave = eventosPorFuncionario.getNombreFuncionario()
						   				  .concat(String.valueOf(eventosPorFuncionario.getTipoEvento()))
						   				  .concat(String.valueOf(eventosPorFuncionario.getIdConcepto()));
			// On a duplicate key the first entry stays and later ones are left out of the map.
			if (!eventosPorFuncionarioMap.containsKey(clave)){
				eventosPorFuncionarioMap.put(clave, eventosPorFuncionario);
			}
		}
	}

	private void cambiarEstadoDeChequeoDeLosEventosPor(boolean seleccionado){
		ListaEventosPorFuncionarios listaEventosPorFuncionarios = detalleEventosExpandibleListViewAdapter.getListaEventosPorFuncionarios();
		// Keeps the list returned by cambiarEstadoDeChequeoA, then notifyDataSetChanged redraws
		// the checkboxes.
		listaEventosPorFuncionarios = listaEventosPorFuncionarios.cambiarEstadoDeChequeoA(seleccionado);
		detalleEventosExpandibleListViewAdapter.setListaEventosPorFuncionarios(listaEventosPorFuncionarios);
		detalleEventosExpandibleListViewAdapter.notifyDataSetChanged();
	}

	/**
	 * Se carga el título en el toolbar y el botón de regreso
	 * */
	private void creacionToolbar(){
		cargarTituloDelToolbar();
		// colorEventoSeleccionado is a resource id passed by the caller, used here as the toolbar
		// background.
		template_toolbar.setBackgroundResource(colorEventoSeleccionado);
		template_toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_36px);
		setSupportActionBar(template_toolbar);
		// The navigation arrow goes through onBackPressed, so it returns the same result code as
		// the system back key.
		template_toolbar.setNavigationOnClickListener(view -> onBackPressed());
	}

	@Override
	public void onBackPressed() {
		// Result code 9 differs from the RESULT_OK set by the log-out item, so the caller can tell
		// the two exits apart.
		setResult(9);
		super.onBackPressed();
	}

	private void crearYMostrarAlertDIalogParaConsultarListadoDeEventosNuevamente(String mensaje) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(DetalleEventoActivity.this);
		alertDialog.setCancelable(false);
		alertDialog.setTitle(R.string.rt_titulo_informacion);
		alertDialog.setMessage(mensaje);
		// Reload starts the presenter's load again, and Cancel closes the screen; the dialog
		// cannot be dismissed otherwise.
		alertDialog.setPositiveButton(R.string.rt_accion_cargar_de_nuevo, (dialog, which) -> {
			detalleEventoPresentador.crearHiloParaConsultarListadoDeEventos();
		});
		alertDialog.setNegativeButton(R.string.rt_accion_cancelar, (dialog, which) -> finalizarActividad());
		AlertDialog dialog = alertDialog.create();
		dialog.show();
	}

	/**
	 * Se controla el movimiento (Visibilidad) del botón con el movimiento del teclado
	 * */
	private void cargarGlobalLayoutListenerDelRelativeLayoutDeLaListaDesplegableParaControlarElTamanioDeLaPantalla() {
		// Runs on every layout pass of the view tree, including when the soft keyboard opens or
		// closes.
		detalle_rlListaDesplegable.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
			Rect area = new Rect();
			detalle_rlListaDesplegable.getWindowVisibleDisplayFrame(area);
			int alturaDelRootView = detalle_rlListaDesplegable.getRootView().getHeight();
			// If more than 15% of the root height lies below the visible frame, the keyboard
			// counts as open and the button is hidden. With a root of 2000 px and a visible bottom
			// of 1400, 600 > 300 hides it.
			if (alturaDelRootView - area.bottom > alturaDelRootView * 0.15) {
				detalle_btnAprobar.setVisibility(View.GONE);
			} else {
				// Showing the button again is delayed 40 ms through a Handler on the main thread's
				// looper.
				new Handler().postDelayed(() -> detalle_btnAprobar.setVisibility(View.VISIBLE), 40);
			}
		} );
	}

	/**
	 * Se organizan las tareas para mostrar el Dialog con los filtros
	 * */
	private void mostrarAlertDialogDeFiltros(int idTitulo, ListAdapter adapter, DialogInterface.OnClickListener listener){
		// Each call overwrites the shared builder's title, adapter and click listener, then
		// creates a new dialog from it.
		builderDeFiltros.setTitle(idTitulo);
		builderDeFiltros.setAdapter(adapter, listener);
		builderDeFiltros.setNegativeButton(R.string.rt_accion_cancelar, (dialog, which) -> dialog.dismiss());
		builderDeFiltros.create().show();
	}

	/**
	 * Se llama esta función por cada cambio de letra sobre el EditText, se obtiene
	 * el texto ingresado y se crea una instancia de Filtro con el predicado correspondiente al tipo de filtro
	 * */
	private void cargarDatosParaFiltrarPorFuncionario(String valorParaFiltrar) {
		// Clearing the text while a name chip exists removes the chip view, and eliminarFiltroDe
		// drops the filter and filters again.
		if (valorParaFiltrar.isEmpty() && vistasDeFiltrosAplicadosMap.containsKey(Filtros.NOMBRE_FUNCIONARIO.getValue())){
			View view = vistasDeFiltrosAplicadosMap.get(Filtros.NOMBRE_FUNCIONARIO.getValue());
			detalle_llContenedorDeFiltrosAplicados.removeView(view);
			eliminarFiltroDe(Filtros.NOMBRE_FUNCIONARIO.getValue());
		}else{
			// Otherwise the name filter is replaced on each keystroke, and the list is filtered
			// before the chip is relabelled or created.
			Filtro<EventosPorFuncionario> filtroNombre = new Filtro<>(PredicadosParaFiltros.obtenerPredicadoParaFiltrarPorNombreDeFuncionario(valorParaFiltrar));
			filtrosMap.put(Filtros.NOMBRE_FUNCIONARIO.getValue(), filtroNombre);
			detalleEventoPresentador.realizarFiltros();
			if (vistasDeFiltrosAplicadosMap.containsKey(Filtros.NOMBRE_FUNCIONARIO.getValue())){
				View view = vistasDeFiltrosAplicadosMap.get(Filtros.NOMBRE_FUNCIONARIO.getValue());
				CustomTextViewNormal textViewNormal = view.findViewById( R.id.templateFiltros_tvFiltro );
				textViewNormal.setText(valorParaFiltrar);
			}else{
				// Tapping the chip removes it, clears the search box and drops the filter.
				// Clearing the box also reaches onQueryTextChange with an empty string.
				View view = obtenerViewParaAnadirALosItemsFiltrados( vistaFiltro -> {
					detalle_llContenedorDeFiltrosAplicados.removeView(vistaFiltro );
					cancelarFiltroDeNombreFuncionario();
					eliminarFiltroDe(Filtros.NOMBRE_FUNCIONARIO.getValue());
				}, valorParaFiltrar);
				detalle_llContenedorDeFiltrosAplicados.addView(view);
				vistasDeFiltrosAplicadosMap.put(Filtros.NOMBRE_FUNCIONARIO.getValue(), view);
			}
		}
	}

	private void cancelarFiltroDeNombreFuncionario(){
		// Clearing the text goes through onQueryTextChange with an empty string. While the chip is
		// still mapped, that call removes the name chip and its filter, which is how
		// cancelarFiltros clears this filter.
		searchEditText.setText("");
		searchView.setQuery("", false);
		searchView.onActionViewCollapsed();
	}

	private void cargarDatosParaFiltrarPorEquipo(int posicionElementoSeleccionado) {
		// The position must follow the order of getEquiposValidador(); a position outside the list
		// throws IndexOutOfBoundsException.
		List<EquipoValidador> listaEquipos = equiposValidador.getEquiposValidador();
		String descripcion = listaEquipos.get(posicionElementoSeleccionado).getValor();
		Filtro<EventosPorFuncionario> filtroDeEventosPorFuncionarioPorNombreDeEquipo = new Filtro<>(PredicadosParaFiltros.obtenerPredicadoParaFiltrarPorNombreDeEquipo(descripcion));
		// put replaces an earlier team filter, so only one team applies at a time.
		filtrosMap.put(Filtros.EQUIPOS.getValue(), filtroDeEventosPorFuncionarioPorNombreDeEquipo);
		detalleEventoPresentador.realizarFiltros();
		// An existing chip is only relabelled; a new chip also turns the team control green.
		if (vistasDeFiltrosAplicadosMap.containsKey(Filtros.EQUIPOS.getValue())){
			View view = vistasDeFiltrosAplicadosMap.get(Filtros.EQUIPOS.getValue());
			CustomTextViewNormal textViewNormal = view.findViewById( R.id.templateFiltros_tvFiltro );
			textViewNormal.setText(descripcion);
		}else{
			// The chip's listener greys the team control and removes the filter, which filters the
			// list again.
			View view = obtenerViewParaAnadirALosItemsFiltrados( vistaFiltro -> {
				detalle_llContenedorDeFiltrosAplicados.removeView(vistaFiltro );
				imgFiltroEquipo.setImageResource(R.mipmap.rt_icon_filtro_equipo_gris);
				detalle_tvFiltroEquipo.setTextColor(getResources().getColor(R.color.rt_color_texto_filtro_desactivado));
				eliminarFiltroDe(Filtros.EQUIPOS.getValue());
			}, descripcion);
			detalle_llContenedorDeFiltrosAplicados.addView(view);
			vistasDeFiltrosAplicadosMap.put(Filtros.EQUIPOS.getValue(), view);
			imgFiltroEquipo.setImageResource(R.mipmap.rt_icon_filtro_equipo_verde);
			detalle_tvFiltroEquipo.setTextColor(getResources().getColor(R.color.rt_color_texto_filtro_aplicado));
		}
	}

	private void prepararDatosParaFiltrarPorFecha(Date fechaInicioFiltrado, Date fechaFinFiltrado) {
		Filtro<EventosPorFuncionario> filtroEventosPorFuncionarioPorRangoDeFecha = new Filtro<>(PredicadosParaFiltros.obtenerPredicadoParaFiltrarEnUnRangoDeFecha( fechaInicioFiltrado, fechaFinFiltrado));
		// The chip label joins both formatted dates with " / ".
		String rangoFecha = Formatos.convertirDateAString(fechaInicioFiltrado).concat(" / ").concat(Formatos.convertirDateAString(fechaFinFiltrado));
		filtrosMap.put(Filtros.FECHA.getValue(), filtroEventosPorFuncionarioPorRangoDeFecha);
		detalleEventoPresentador.realizarFiltros();
		// As with the other filters, an existing chip is relabelled, and a new one marks the date
		// control as applied.
		if (vistasDeFiltrosAplicadosMap.containsKey(Filtros.FECHA.getValue())){
			View view = vistasDeFiltrosAplicadosMap.get(Filtros.FECHA.getValue());
			CustomTextViewNormal textViewNormal = view.findViewById(R.id.templateFiltros_tvFiltro);
			textViewNormal.setText(rangoFecha);
		}else {
			View view = obtenerViewParaAnadirALosItemsFiltrados( vistaFiltro -> {
				detalle_llContenedorDeFiltrosAplicados.removeView(vistaFiltro );
				imgFiltroFecha.setImageResource(R.mipmap.rt_icon_filtro_fecha_gris);
				detalle_tvFiltroFecha.setTextColor(getResources().getColor(R.color.rt_color_texto_filtro_desactivado));
				eliminarFiltroDe(Filtros.FECHA.getValue());
			}, rangoFecha);
			detalle_tvFiltroFecha.setTextColor(getResources().getColor(R.color.rt_color_texto_filtro_aplicado));
			detalle_llContenedorDeFiltrosAplicados.addView(view);
			vistasDeFiltrosAplicadosMap.put(Filtros.FECHA.getValue(), view);
			imgFiltroFecha.setImageResource(R.mipmap.rt_icon_filtro_fecha_verde);
		}
	}

	private void cargardatosParaFiltrarPorTipoDeEvento( int tipoDeEvento ) {
		// The label uses the type name with an upper-case first letter, the same format as the
		// toolbar title.
		String descripcionTipoEvento = Formatos.obtenerStringConPrimeraLetraMayuscula(TipoEvento.obtenerStringEnumTipoEvento(tipoDeEvento));
		Filtro<EventosPorFuncionario> filtroEventosPorFuncionarioPorTipoDeEvento = new Filtro<>(PredicadosParaFiltros.obtenerPredicadParaFiltrarPorTipoDeEvento(tipoDeEvento));
		filtrosMap.put(Filtros.EVENTO.getValue(), filtroEventosPorFuncionarioPorTipoDeEvento);
		detalleEventoPresentador.realizarFiltros();
		if (vistasDeFiltrosAplicadosMap.containsKey(Filtros.EVENTO.getValue())){
			View view = vistasDeFiltrosAplicadosMap.get(Filtros.EVENTO.getValue());
			CustomTextViewNormal textViewNormal = view.findViewById(R.id.templateFiltros_tvFiltro);
			textViewNormal.setText(descripcionTipoEvento);
		}else{
			// Removing this chip greys the event control again and drops the filter.
			View view = obtenerViewParaAnadirALosItemsFiltrados( vistaFiltro -> {
				detalle_llContenedorDeFiltrosAplicados.removeView(vistaFiltro );
				imgFiltroEvento.setImageResource(R.mipmap.rt_icon_filtro_evento_gris);
				detalle_tvFiltroEvento.setTextColor(getResources().getColor(R.color.rt_color_texto_filtro_desactivado));
				eliminarFiltroDe(Filtros.EVENTO.getValue());
			}, descripcionTipoEvento);
			detalle_llContenedorDeFiltrosAplicados.addView(view);
			vistasDeFiltrosAplicadosMap.put(Filtros.EVENTO.getValue(), view);
			imgFiltroEvento.setImageResource(R.mipmap.rt_icon_filtro_evento_verde);
			detalle_tvFiltroEvento.setTextColor(getResources().getColor(R.color.rt_color_texto_filtro_aplicado));
		}
	}

	/**
	 * Para organizar el codgo se creo este método el cual nos ensambla la vista para los items
	 * filtrados y asignación del evento por clic si fuera el caso
	 * @param eventoParaAsignar View.OnClickListener
	 * @param texto String es el texto para asignar al TextView
	 * @return View
	 * */
	private View obtenerViewParaAnadirALosItemsFiltrados(View.OnClickListener eventoParaAsignar, String texto) {
		// Inflated with no parent, so the caller adds it to the applied-filters bar. The fixed
		// chips pass a null listener and so have no click action.
		View view = getLayoutInflater().inflate(R.layout.rt_tempate_para_filtros, null);
		view.setOnClickListener(eventoParaAsignar);
		CustomTextViewNormal textViewNormal = view.findViewById(R.id.templateFiltros_tvFiltro);
		textViewNormal.setText(texto);
		return view;
	}

	/**
	 * Cuando se hace clic en un item filtrado para eliminarlo de los filtros, este se elimina
	 * del listado de filtros aplicados y del mapeo de vistas
	 * @param llaveDeFiltro int llave del filtro a eliminar
	 * */
	private void eliminarFiltroDe(int llaveDeFiltro) {
		// Removes the filter and the chip reference but not the view; callers take the view out of
		// the bar first.
		filtrosMap.remove(llaveDeFiltro);
		vistasDeFiltrosAplicadosMap.remove(llaveDeFiltro);
		detalleEventoPresentador.realizarFiltros();
	}

	/**
	 * Se cancelan únicamente los filtros que realmente haya aplicado el usuario
	 * */
	private void cancelarFiltros() {
		boolean condicionEventoDiferenteATodosYAProximosAVencer = eventoSeleccionado == TipoEvento.TODOS.getValor()
																  || eventoSeleccionado == TipoEvento.PROXIMOS_A_VENCER.getValor();
		if(condicionEventoDiferenteATodosYAProximosAVencer && filtrosMap.containsKey(Filtros.EVENTO.getValue())){
			imgFiltroEvento.setImageResource(R.mipmap.rt_icon_filtro_evento_gris);
			detalle_tvFiltroEvento.setTextColor(getResources().getColor(R.color.rt_color_texto_filtro_desactivado));
			// Each block greys its control, removes the chip view and deletes both map entries.
			View view = vistasDeFiltrosAplicadosMap.remove(Filtros.EVENTO.getValue());
			filtrosMap.remove(Filtros.EVENTO.getValue());
			detalle_llContenedorDeFiltrosAplicados.removeView(view);
		}
		if (filtrosMap.containsKey(Filtros.EQUIPOS.getValue())){
			imgFiltroEquipo.setImageResource(R.mipmap.rt_icon_filtro_equipo_gris);
			detalle_tvFiltroEquipo.setTextColor(getResources().getColor(R.color.rt_color_texto_filtro_desactivado));
			View view = vistasDeFiltrosAplicadosMap.remove(Filtros.EQUIPOS.getValue());
			filtrosMap.remove(Filtros.EQUIPOS.getValue());
			detalle_llContenedorDeFiltrosAplicados.removeView(view);
		}
		if (filtrosMap.containsKey(Filtros.FECHA.getValue())){
			imgFiltroFecha.setImageResource(R.mipmap.rt_icon_filtro_fecha_gris);
			detalle_tvFiltroFecha.setTextColor(getResources().getColor(R.color.rt_color_texto_filtro_desactivado));
			View view = vistasDeFiltrosAplicadosMap.remove(Filtros.FECHA.getValue());
			filtrosMap.remove(Filtros.FECHA.getValue());
			detalle_llContenedorDeFiltrosAplicados.removeView(view);
		}
		// The name filter is cleared through the search box, whose empty-text callback removes the
		// chip and the filter.
		if (filtrosMap.containsKey(Filtros.NOMBRE_FUNCIONARIO.getValue())){
			cancelarFiltroDeNombreFuncionario();
		}
		// Filters once more after all removals, so the list reflects whatever is left in
		// filtrosMap.
		detalleEventoPresentador.realizarFiltros();
	}

	/**
	 * Cuando se va a aplicar los filtros se eliminan todos los items del listView
	 * */
	private void colapsarItemsDelListViewParaFiltrar(){
		// Clears the adapter's list in place; eventosPorFuncionarioMap is separate and keeps every
		// entry.
		detalleEventosExpandibleListViewAdapter.getListaEventosPorFuncionarios().clear();
		detalleEventosExpandibleListViewAdapter.notifyDataSetChanged();
	}

	private void validarCantidadDeFiltrosAplicadosParaMostrarUOcultarBotonDeCancelarFiltros() {
		// Fixed chips are not in filtrosMap, so with only those chips the link stays hidden.
		// INVISIBLE keeps its space in the layout.
		int cantidadFiltrosAplicados = filtrosMap.size();
		if (cantidadFiltrosAplicados == 0){
			detalle_tvCancelarFiltros.setVisibility(View.INVISIBLE);
		}else{
			detalle_tvCancelarFiltros.setVisibility(View.VISIBLE);
		}
	}

	private void cargarListenerSwipeRefresh() {
		detalle_srlContenedor.setOnRefreshListener(() -> {
			// Set before the request, so isSwipeRefreshActivo reports true while the load runs;
			// desactivarSwipeRefresh clears it.
			swipeRefreshLayoutActivo = true;
			detalleEventoPresentador.crearHiloParaConsultarListadoDeEventos();
		});
	}
}
