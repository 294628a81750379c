package com.bravilio.mibitacora.view.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.ListaIdeasOMejoras;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarLike;
import com.bravilio.mibitacora.domain.businessModule.ParametrosIdeaOMejora;
import com.bravilio.mibitacora.domain.businessModule.ResponseIdeaOMejora;
import com.bravilio.mibitacora.domain.businessModule.ResultsIdeasOMejoras;
import com.bravilio.mibitacora.pesenters.TuIdeaExpresLikePresenter;
import com.bravilio.mibitacora.utilities.utilities.Filtro;
import com.bravilio.mibitacora.view.activities.TuIdeaExpresDetailActivity;
import com.bravilio.mibitacora.view.activities.TuIdeaExpresEditActivity;
import com.bravilio.mibitacora.view.activities.TuIdeaExpresResponseActivity;
import com.bravilio.mibitacora.view.activities_views.TuIdeaExpresFragmentView;
import com.bravilio.mibitacora.view.adapters.IdeasOMejorasRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Fragmento que muestra una lista de ideas o mejoras y se registra
 * en TuIdeaExpresResponseActivity segun el tipo de lista.
 */
public class TuIdeaExpresFragment extends BaseFragment<TuIdeaExpresLikePresenter> implements TuIdeaExpresFragmentView {

    private SwipeRefreshLayout tuIdeaExpresFragmentSwipeRefresh;

    /** Recycler para renderizar la lista de ideas o mejoras. */
    private RecyclerView tuIdeaExpresFragmentRecyclerView;

    /** Referencia al LinearLayout que contendrá un error en la carga de datos */
    private LinearLayout tuIdeaExpresFragmentLinearLayoutErrorMessage;

    /** Referencia al TextView que contendrá el detalle del error en la carga de datos */
    private TextView tuIdeaExpresFragmentTextViewErrorMessage;

    /** Almacena una lista de ideas o mejoras con todos sus atributos */
    private ListaIdeasOMejoras listaIdeasOMejoras;

    /** Adapter del recyclerView. */
    private IdeasOMejorasRecyclerViewAdapter ideasOMejorasRecyclerViewAdapter;

    /** Mapa donde se almacenan los filtros que se deben aplicar en la clase ListaIdeasOMejoras */
    private Map<Integer, Filtro<ParametrosIdeaOMejora>> filtroMap;

    private final static String IDEAS_O_MEJORAS = "ideasOMejoras";
    private final static String LIST_TODAS = "listTodas";
    private final static String LIST_IDEAS = "listIdeas";
    private final static String LIST_MEJORAS = "listMejoras";
    private final static String LIST_MIS_IDEAS = "listMisIdeas";

    /** Variable que indica si la lista debe ser general o para /mis ideas. */
    private boolean listMisIdeas;

    /** Variable que indica si la lista es de tipo mejoras. */
    private boolean listMejoras;

    /** Variable que indica si la lista es de tipo ideas. */
    private boolean listIdeas;

    /** Variable que indica si desde la tabla se debe cargar todas las ideas o mejoras. */
    private boolean listTodas;

    private boolean isEdit;

    private boolean goComments;

    private int positionLike;

    private int positionEdit;

    private int positionDelete;

    private ParametrosIdeaOMejora parametrosIdeaOMejora;

    private ResponseIdeaOMejora responseIdeaOMejora;

    private AlertDialog alertDialogDelete;

    private AlertDialog alertDialogLike;

    private int positionDetail;

    public static TuIdeaExpresFragment newInstance(boolean listTodas, boolean listIdeas, boolean listMejoras, boolean listMisIdeas, ArrayList<ParametrosIdeaOMejora> results) {
        TuIdeaExpresFragment fragment = new TuIdeaExpresFragment();
        Bundle args = new Bundle();
        // The list is copied into the arguments, so later changes to the caller's list do not
        // reach this fragment.
        args.putSerializable(IDEAS_O_MEJORAS, new ArrayList<>(results));
        args.putBoolean(LIST_TODAS, listTodas);
        args.putBoolean(LIST_IDEAS, listIdeas);
        args.putBoolean(LIST_MEJORAS, listMejoras);
        args.putBoolean(LIST_MIS_IDEAS, listMisIdeas);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Arguments are expected from newInstance. The cast relies on IDEAS_O_MEJORAS holding
            // a collection of ParametrosIdeaOMejora.
            this.listaIdeasOMejoras = new ListaIdeasOMejoras((Collection<? extends ParametrosIdeaOMejora>) getArguments().getSerializable(IDEAS_O_MEJORAS));
            this.listIdeas = getArguments().getBoolean(LIST_IDEAS);
            this.listMejoras = getArguments().getBoolean(LIST_MEJORAS);
            this.listMisIdeas = getArguments().getBoolean(LIST_MIS_IDEAS);
            this.listTodas = getArguments().getBoolean(LIST_TODAS);
        }

        // Injection must run before getPresenter() is used on the next line.
        getDependency().getBuilder().build().inject(this);
        this.getPresenter().injectView(this, getValidateInternet());

        // Created here, before the activity can call refreshData, which hands this map to the
        // list.
        this.filtroMap = new HashMap<>();

        // The first true flag decides which activity slot this fragment fills. If none is true,
        // the fragment is never registered and the activity cannot call refreshData on it. The
        // cast requires the host to be TuIdeaExpresResponseActivity.
        if (listIdeas) {
            ((TuIdeaExpresResponseActivity) this.getBaseActivity()).setListIdeasFragmentView(this);
        }else
        if (listMejoras) {
            ((TuIdeaExpresResponseActivity) this.getBaseActivity()).setListMejorasFragmentView(this);
        }else
        if (listMisIdeas) {
            ((TuIdeaExpresResponseActivity) this.getBaseActivity()).setListMisIdeasFragmentView(this);
        }else if (listTodas) {
            ((TuIdeaExpresResponseActivity) this.getBaseActivity()).setTuIdeaExpresFragmentView(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tu_idea_expres, container, false);
        this.loadViews(view);
        // Must follow loadViews, which assigns the SwipeRefreshLayout this listener is set on.
        this.loadSwipeRefreshLayoutListenerTuIdeaExpres();
        return view;
    }

    /**
     * Only resultCode decides the branch, because the edit and detail screens are both started
     * with request code 1. 5 replaces the item at the returned position, 4 removes it, 6 applies
     * the edited idea from the response, and 0 (RESULT_CANCELED, as after a back press) only
     * reloads. Each branch then asks the activity to reload. A missing "position" extra falls back
     * to the last stored position.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 5) {
            this.parametrosIdeaOMejora = (ParametrosIdeaOMejora) data.getSerializableExtra("parametrosCrearIdeaOMejora");
            this.positionLike = data.getIntExtra("position", this.positionLike);
            this.ideasOMejorasRecyclerViewAdapter.changeIdeaOMejora(this.parametrosIdeaOMejora, this.positionLike);
            ((TuIdeaExpresResponseActivity) this.getBaseActivity()).showProgresToReloadIdeas();
        }else
        if (resultCode == 4) {
            this.positionLike = data.getIntExtra("position", this.positionLike);
            this.removeItemInAdapter(this.positionLike);
            ((TuIdeaExpresResponseActivity) this.getBaseActivity()).showProgresToReloadIdeas();
        }else
        if (resultCode == 6) {
            this.isEdit = data.getBooleanExtra("editIdeaOMejora", this.isEdit);
            this.responseIdeaOMejora = (ResponseIdeaOMejora) data.getSerializableExtra("responseEditarIdeaOMejora");
            this.positionEdit = data.getIntExtra("position", this.positionEdit);
            this.ideasOMejorasRecyclerViewAdapter.changeIdeaOMejora(responseIdeaOMejora.getIdeaOMejora(), positionEdit);
            ((TuIdeaExpresResponseActivity) this.getBaseActivity()).showProgresToReloadIdeas();
        }else
        if (resultCode == 0) {
            ((TuIdeaExpresResponseActivity) this.getBaseActivity()).showProgresToReloadIdeas();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Metodo encargado de poblar los elementos graficos definidos
     * para ser cargados desde el XML, dicho XML esta anclado al
     * fragmento TuIdeaExpresFragment.
     *
     * @param view
     */
    private void loadViews (View view) {
        this.tuIdeaExpresFragmentSwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.tuIdeaExpresFragment_swipeRefresh);
        this.tuIdeaExpresFragmentRecyclerView = (RecyclerView) view.findViewById(R.id.tuIdeaExpresFragment_recyclerView);
        this.tuIdeaExpresFragmentLinearLayoutErrorMessage = view.findViewById(R.id.tuIdeaExpresFragment_linearLayoutErrorMessage);
        this.tuIdeaExpresFragmentTextViewErrorMessage = view.findViewById(R.id.tuIdeaExpresFragment_textViewErrorMessage);
        // Tapping the message area, whether it shows the error or the empty list, asks the
        // activity to load the ideas again.
        this.tuIdeaExpresFragmentLinearLayoutErrorMessage.setOnClickListener(v -> ((TuIdeaExpresResponseActivity) this.getBaseActivity()).getIdeasOMejoras());
        // Must run after the views above are found, since the empty-list check writes to the
        // message layout.
        this.loadIdeasOrMejorasInAdapter();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the list reflects the activity's error state whenever the
        // fragment becomes visible.
        this.validateError();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super discards everything the superclass wrote, so a recreated fragment
        // gets no saved state and rebuilds from its arguments.
        outState.clear();
    }

    /**
     * Asigna al SwipeRefreshLayout el listener de refresco, el cual
     * vuelve a consultar las ideas o mejoras desde la actividad.
     */
    private void loadSwipeRefreshLayoutListenerTuIdeaExpres() {
        this.tuIdeaExpresFragmentSwipeRefresh.setOnRefreshListener(() -> ((TuIdeaExpresResponseActivity) this.getBaseActivity()).getIdeasOMejoras());
    }

    /**
     * Metodo encargado de cargar la lista de ideas o mejoras en el
     * RecyclerView por medio del Adapter y de verificar si la lista
     * esta vacia.
     */
    private void loadIdeasOrMejorasInAdapter() {
        // The adapter gets the listMisIdeas flag, so the same fragment serves both the general
        // list and the user's own ideas.
        this.ideasOMejorasRecyclerViewAdapter = new IdeasOMejorasRecyclerViewAdapter(this.getBaseActivity(), this, this.listaIdeasOMejoras, this.listMisIdeas);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        this.tuIdeaExpresFragmentRecyclerView.setLayoutManager(linearLayoutManager);
        this.tuIdeaExpresFragmentRecyclerView.setAdapter(this.ideasOMejorasRecyclerViewAdapter);
        // Shows the empty-list message right away when the initial arguments carry no items.
        this.verifySizeListaIdeasOMejorasIsEmpty(this.listaIdeasOMejoras);
    }

    @Override
    public void startDetailToIdeaOrMejora(ParametrosIdeaOMejora parametrosIdeaOMejora, boolean goComments, int position) {
        // Kept in fields because startTuIdeaExpresDetail reads them later, when the comments
        // response arrives. Only the id goes to the presenter.
        this.goComments = goComments;
        this.positionDetail = position;
        this.getPresenter().validateInternetToConsultCommentsIdeaOMejora(parametrosIdeaOMejora.getId());
    }

    /**
     * Este metodo es el encargado de refrescar la lista con los datos
     * recibidos, vuelve a aplicar los filtros y actualiza el Adapter
     * del RecyclerView. Ademas oculta el indicador de progreso del
     * SwipeRefreshLayout.
     *
     * @param results
     */
    @Override
    public void refreshData(ArrayList<ParametrosIdeaOMejora> results) {
        // A fresh list replaces the old one on every refresh. Filters are reapplied in the next
        // step, so they survive reloads.
        this.listaIdeasOMejoras = new ListaIdeasOMejoras(results);
        this.filterIdeasOMejoras();
        this.hideSwipeRefresh();
    }

    /**
     * Metodo encargado de cargar la lista de me gusta en un AlertDialog,
     * los items se cargan como CharSequence para ser pintados; el metodo
     * getCharSequenceFromResultsIdeasOMejoras construye el CharSequence[]
     * para AlertDialog.setItems(). El AlertDialog se muestra solo si la
     * lista trae informacion.
     *
     * @param results
     */
    @Override
    public void startListToLikes(ArrayList<ResultsIdeasOMejoras> results) {
        // Null or empty results show nothing.
        if (results != null && results.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.getBaseActivity());
            builder.setCancelable(true);
            builder.setItems(this.getCharSequenceFromResultsIdeasOMejoras(results), (builder1, which) -> builder.show());
            builder.setPositiveButton(R.string.text_accept, (dialog, which) -> dialog.dismiss());
            builder.show();
        }
    }

    /**
     * Metodo encargado de abrir la actividad TuIdeaExpresEditActivity,
     * enviando por medio de un Intent el objeto ParametrosIdeaOMejora
     * a editar y su posicion en la lista.
     *
     * @param parametrosIdeaOMejora
     * @param positionLike
     */
    @Override
    public void startEditToIdeaOMejora(ParametrosIdeaOMejora parametrosIdeaOMejora, int positionLike) {
        Intent intent= new Intent(getActivity(), TuIdeaExpresEditActivity.class);
        intent.putExtra("parametrosEditarIdeaOMejora", parametrosIdeaOMejora);
        intent.putExtra("position", positionLike);
        // Request code 1 is shared with the detail screen. The result is handled in
        // onActivityResult by result code alone.
        startActivityForResult(intent, 1);
    }

    /**
     * Este metodo es el encargado de recibir la respuesta del cambio
     * de me gusta y aplicarla en el Adapter desde el hilo de la interfaz.
     *
     * @param responseIdeaOMejora
     */
    @Override
    public void loadItemInAdapter(ResponseIdeaOMejora responseIdeaOMejora) {
        // Adapter and dialog work is posted to the UI thread, whatever thread the presenter calls
        // back on.
        this.getBaseActivity().runOnUiThread(() -> this.loadLikeInAdapter(responseIdeaOMejora));
    }

    /**
     * Metodo encargado de cargar el like en el Adapter del RecyclerView,
     * luego de haber ejecutado la operación con éxito.
     *
     * @param responseIdeaOMejora
     */
    private void loadLikeInAdapter(ResponseIdeaOMejora responseIdeaOMejora) {
        // When the server reports the item as removed, the message is shown first, and the item
        // leaves the adapter only after the user accepts.
        if (responseIdeaOMejora.isRemoverItem()) {
            this.showAlertDialogToLike(responseIdeaOMejora);
        }else {
            this.ideasOMejorasRecyclerViewAdapter.changeIdeaOMejora(responseIdeaOMejora.getIdeaOMejora(), positionLike);
            ((TuIdeaExpresResponseActivity) this.getBaseActivity()).showProgresToReloadIdeas();
        }
    }

    private void showAlertDialogToLike(ResponseIdeaOMejora responseIdeaOMejora) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.getBaseActivity());
        builder.setTitle(R.string.title_information);
        // Not cancelable, so the item can only be dropped through the accept button.
        builder.setCancelable(false);
        builder.setMessage(responseIdeaOMejora.getMensaje());
        // Removes at positionLike as it stands when the button is pressed, not when the dialog was
        // built.
        builder.setPositiveButton(R.string.text_accept, (dialog, which) -> removeItemInAdapter(positionLike));
        this.alertDialogLike = builder.create();
        this.alertDialogLike.show();
    }

    /**
     * Metodo encargado de remover la ideaOMejora del Adapter en la
     * posicion indicada, verificar si la lista quedo vacia y recargar
     * las ideas.
     *
     * @param positionLike
     */
    private void removeItemInAdapter(int positionLike) {
        this.ideasOMejorasRecyclerViewAdapter.deleteIdeaOMejora(positionLike);
        // Rechecks emptiness after each removal, so deleting the last item brings up the
        // empty-list message.
        this.verifySizeListaIdeasOMejorasIsEmpty(this.listaIdeasOMejoras);
        ((TuIdeaExpresResponseActivity) this.getBaseActivity()).showProgresToReloadIdeas();
    }

    /**
     * Este metodo es el encargado de realizar el cambio estado del me gusta
     * de la ideaOMejora, se crea un objeto nuevo con los parametros
     * correspondientes, si el estado inicial estaba presente 'true' este
     * se cambia al estado 'false', de lo contrario pasa el estado false a true
     * para ser enviado con el metodo validateInternetToChangeStateLike del
     * presenter.
     *
     * @param parametrosIdeaOMejora
     * @param positionLike
     */
    @Override
    public void startChangeStateLike(ParametrosIdeaOMejora parametrosIdeaOMejora, int positionLike) {
        // Stored before the request goes out, because loadLikeInAdapter reads this field when the
        // response arrives.
        this.positionLike = positionLike;
        ParametrosAdministrarLike parametrosAdministrarLike = new ParametrosAdministrarLike();
        parametrosAdministrarLike.setIdLista(parametrosIdeaOMejora.getGuid());
        parametrosAdministrarLike.setNombreLista("IdeasYMejoras");
        // The numeric id is sent as text. The list itself is identified by the item's guid and the
        // fixed name "IdeasYMejoras".
        parametrosAdministrarLike.setIdContenido(String.valueOf(parametrosIdeaOMejora.getId()));
        // Sends the opposite of the current state. An item already liked is sent false and an
        // unliked one true.
        if (parametrosIdeaOMejora.isMeGusta()) {
            parametrosAdministrarLike.setMeGusta(false);
        }else {
            parametrosAdministrarLike.setMeGusta(true);
        }
        this.getPresenter().validateInternetToChangeStateLike(parametrosAdministrarLike);
    }

    /**
     * Este metodo es el encargado de iniciar el proceso de borrado de
     * una ideaOMejora, este es solo invocado en su primer paso para ser
     * borrado esto gestiona un AlertDialog.Build el cual es usado para
     * evitar  el borrado por error de una ideaOMejora que nada tiene que
     * ver.
     *
     * @param guid
     * @param positionDelete
     */
    @Override
    public void startProcessToDeleteIdeaOMejora(int guid, int positionDelete) {
        this.getBaseActivity().runOnUiThread(() -> {
            // Confirmation comes before any request. positionDelete is set in the same UI-thread
            // task, before the user can press accept.
            this.showAlertDialogTheConfirmationToDelete(guid);
            this.positionDelete = positionDelete;
        });
    }

    /**
     * Este metodo es el encargado de procesar con la respuesta del método
     * deleteIdeaOMejora, en la cual nos notifica si el objecto fue removido
     * o no apartir de la variable booleana removerItem, en la cual en caso
     * de ser true el item será removido del Adapter, de lo contrario solo
     * se actualizan sus valores.
     *
     * @param responseIdeaOMejora
     */
    @Override
    public void loadResponseToDeleteOnUiThread(ResponseIdeaOMejora responseIdeaOMejora) {
        this.getBaseActivity().runOnUiThread(() -> this.loadResponseToDelete(responseIdeaOMejora));
    }

    /**
     * Metodo que repercute el callback del presenter, hace referencia
     * a la carga de la respuesta de los comentarios. Si el item debe ser
     * removido se elimina del adapter del RecyclerView, de lo contrario
     * se abre la actividad TuIdeaExpresDetailActivity con el detalle.
     *
     * @param responseIdeaOMejora
     */
    @Override
    public void loadResponseOfCommentsOnUiThread(ResponseIdeaOMejora responseIdeaOMejora) {
        this.getBaseActivity().runOnUiThread(() -> {
            // If the server says the item no longer exists, the row at positionDetail is removed
            // and the detail screen is not opened.
            if (responseIdeaOMejora.isRemoverItem()) {
                this.removeItemInAdapter(positionDetail);
            }else {
                this.startTuIdeaExpresDetail(responseIdeaOMejora);
            }
        });
    }

    /**
     * Metodo encargado de mostrar el indicador de progreso del
     * SwipeRefreshLayout mientras se ejecuta el servicio.
     */
    @Override
    public void showProgress () {
        // Stays visible until hideSwipeRefresh runs from refreshData or deleteList.
        this.tuIdeaExpresFragmentSwipeRefresh.setRefreshing(true);
    }

    /**
     * Este es un metodo implementa TuIdeaExpresFragmentView el cual es el encargado de borrar
     * la lista en caso de error.
     */
    @Override
    public void deleteList (String message) {
        this.hideSwipeRefresh();
        // The list is cleared in place and given back to the adapter, so the adapter and this
        // field keep referring to the same, now empty, list.
        this.listaIdeasOMejoras.clear();
        this.ideasOMejorasRecyclerViewAdapter.setItems(this.listaIdeasOMejoras);
        this.ideasOMejorasRecyclerViewAdapter.notifyDataSetChanged();
        // Hides the message layout, so after an error the screen shows an empty list with no text.
        this.tuIdeaExpresFragmentLinearLayoutErrorMessage.setVisibility(View.GONE);
    }

    /**
     * Metodo encargado de ver si hubo un error en la carga de datos,
     * que en el caso de ser positivo borra la lista.
     */
    @Override
    public void validateError() {
        // The null check covers a fragment detached from its activity. getStateList() is read from
        // the activity each time the fragment starts, so a failed load also empties fragments
        // started later.
        if((TuIdeaExpresResponseActivity) this.getBaseActivity() != null && ((TuIdeaExpresResponseActivity) this.getBaseActivity()).getStateList()) {
            this.deleteList("prueba");
        }
    }

    /**
     * Metodo encargado de visualizar el LinearLayout de error y un mensaje con el detalle,
     * ocultando el RecyclerView.
     *
     * @param message Mensaje de error.
     */
    private void showAlertError (String message) {
        this.tuIdeaExpresFragmentLinearLayoutErrorMessage.setVisibility(View.VISIBLE);
        this.tuIdeaExpresFragmentTextViewErrorMessage.setText(message);
        this.tuIdeaExpresFragmentRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showAlertNotFoundIdea(String message) {
        this.getBaseActivity().runOnUiThread(() -> alertNotFoundIdea(message));
    }

    private void alertNotFoundIdea(String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.getBaseActivity());
        builder.setTitle(R.string.title_information);
        builder.setCancelable(false);
        builder.setMessage(message);
        // Accepting triggers a full reload so the missing idea leaves the list.
        builder.setPositiveButton(R.string.text_accept, (dialog, which) -> ((TuIdeaExpresResponseActivity) getBaseActivity()).showProgresToReloadIdeas());
        this.alertDialogDelete = builder.create();
        this.alertDialogDelete.show();
    }

    /**
     * Este metodo es el encargado de abrir la actividad TuIdeaExpresDetailActivity,
     * enviando por medio del Intent la ideaOMejora, si se deben mostrar los
     * comentarios y la posicion del item en la lista.
     *
     * @param responseIdeaOMejora
     */
    private void startTuIdeaExpresDetail(ResponseIdeaOMejora responseIdeaOMejora) {
        Intent intent= new Intent(getActivity(), TuIdeaExpresDetailActivity.class);
        intent.putExtra("parametrosCrearIdeaOMejora", responseIdeaOMejora.getIdeaOMejora());
        intent.putExtra("goComments", goComments);
        intent.putExtra("position", positionDetail);
        // The position travels with the intent and comes back in the result, so onActivityResult
        // updates the right row.
        startActivityForResult(intent, 1);
    }

    /**
     * Metodo encargado de mostrar el mensaje de la respuesta del borrado
     * y, al aceptar, procesar si el item debe ser removido del Adapter
     * o solo actualizado.
     *
     * @param responseIdeaOMejora
     */
    private void loadResponseToDelete(ResponseIdeaOMejora responseIdeaOMejora) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.getBaseActivity());
        builder.setTitle(R.string.title_information);
        builder.setCancelable(false);
        builder.setMessage(responseIdeaOMejora.getMensaje());
        builder.setPositiveButton(R.string.text_accept, (dialog, which) -> deleteItemInAdapter(responseIdeaOMejora));
        this.alertDialogDelete = builder.create();
        this.alertDialogDelete.show();
    }

    /**
     * Metodo encargado de eliminar el item del Adapter, se revisa el
     * parametro removerItem que indica si el item ha sido removido o
     * actualizado, si es true se remueve el item, de lo contrario solo
     * se actualiza.
     *
     * @param responseIdeaOMejora
     */
    private void deleteItemInAdapter (ResponseIdeaOMejora responseIdeaOMejora) {
        // removerItem true drops the row at positionDelete. Otherwise the row is only replaced
        // with the idea the server returned.
        if (responseIdeaOMejora.isRemoverItem()){
            this.removeItemInAdapter(this.positionDelete);
        }else {
            this.ideasOMejorasRecyclerViewAdapter.changeIdeaOMejora(responseIdeaOMejora.getIdeaOMejora(), positionDelete);
        }
    }

    /**
     * Este metodo es el encargado de utilizar el AlertDialog.Build
     * el cual es usado para evitar  el borrado por error de una ideaOMejora
     * que nada tiene que ver.
     *
     * @param guid
     */
    private void showAlertDialogTheConfirmationToDelete (int guid) {
        AlertDialog.Builder a_builder = new AlertDialog.Builder(this.getBaseActivity());
        a_builder.setTitle(R.string.text_importante);
        a_builder.setMessage(R.string.text_confirmation_delete_idea);
        a_builder.setPositiveButton(R.string.text_accept, (dialog, which) -> startProcessToDeleteItemInAdapter(guid));
        a_builder.setNegativeButton(R.string.text_cancel, (dialog, which) -> alertDialogDelete.dismiss());
        this.alertDialogDelete = a_builder.create();
        this.alertDialogDelete.show();
    }

    /**
     * Este metodo es el encargado de solicitar al presenter el borrado
     * de la ideaOMejora una vez confirmado por el usuario.
     *
     * @param guid
     */
    private void startProcessToDeleteItemInAdapter(int guid) {
        // Reached only from the accept button of the confirmation dialog.
        this.getPresenter().validateInternetToDeleteIdeaOMejora(guid);
    }

    /**
     * Metodo encargado de retornar un CharSequence[] con la estructura necesaria para
     * ser poblado en el AlertDialog.Setitem, este metodo esperar recibir un objeto con
     * todos sus atributos poblados.
     *
     * @param resultsIdeasOMejorasArrayList
     * @return
     */
    private CharSequence[] getCharSequenceFromResultsIdeasOMejoras(ArrayList<ResultsIdeasOMejoras> resultsIdeasOMejorasArrayList) {
        // One title per like, in list order, so the index the dialog reports matches the list
        // index.
        CharSequence[] arrayCharSequence = new CharSequence[resultsIdeasOMejorasArrayList.size()];
        for (int i = 0; i < resultsIdeasOMejorasArrayList.size(); i++) {
            arrayCharSequence[i] = resultsIdeasOMejorasArrayList.get(i).getTitle();
        }
        return arrayCharSequence;
    }

    /**
     * Metodo encargado de aplicar los filtros almacenados en filtroMap.
     */
    private void filterIdeasOMejoras() {
        // The current filter map is set on the new list before applying, since each refresh builds
        // a new ListaIdeasOMejoras.
        this.listaIdeasOMejoras.setFilters(this.filtroMap);
        ListaIdeasOMejoras listaIdeasOMejorasTemp = this.listaIdeasOMejoras.applyFilters();
        this.updateListaIdeasOMejoras(listaIdeasOMejorasTemp);
        // Checks the filtered list, so the empty message matches what the adapter actually shows.
        this.verifySizeListaIdeasOMejorasIsEmpty(listaIdeasOMejorasTemp);
    }

    /**
     * Metodo que se encarga de ocultar el SwipeRefreshLayout luego opprimir el gesto
     * de refrescar por parte de cliente y que el circulo que refresca desaparezca.
     */
    private void hideSwipeRefresh() {
        this.tuIdeaExpresFragmentSwipeRefresh.setRefreshing(false);
    }

    /**
     * Metodo encargado de actualizar la lista del Adapter con la lista filtrada.
     *
     * @param listaIdeasOMejoras
     */
    private void updateListaIdeasOMejoras (ListaIdeasOMejoras listaIdeasOMejoras) {
        this.ideasOMejorasRecyclerViewAdapter.setItems(listaIdeasOMejoras);
        this.ideasOMejorasRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Muestra el mensaje de lista vacia si no hay items, de lo contrario lo oculta.
     */
    private void verifySizeListaIdeasOMejorasIsEmpty(ListaIdeasOMejoras listaIdeasOMejorasTemp) {
        // The same layout serves both errors and empty lists. Its text is overwritten here with
        // the empty-list message.
        if (listaIdeasOMejorasTemp.size() == 0){
            tuIdeaExpresFragmentLinearLayoutErrorMessage.setVisibility(View.VISIBLE);
            tuIdeaExpresFragmentTextViewErrorMessage.setText(R.string.text_empty_list);
        }else {
            tuIdeaExpresFragmentLinearLayoutErrorMessage.setVisibility(View.GONE);
        }
    }
}
