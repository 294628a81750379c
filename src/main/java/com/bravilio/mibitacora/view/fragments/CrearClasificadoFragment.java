/*
 * Builds the screen for composing a new classified ad: the user types a subject, description,
 * phone and price, picks a category from a dialog, and attaches files through a bottom sheet
 * before publishing. onCreate reads the category list from the arguments and connects the
 * presenter and the attachment sheet to this fragment. onCreateView then inflates the layout,
 * wires the listeners and builds the progress and category dialogs. Every edit to the five inputs
 * re-checks whether Publicar can be enabled. Publishing packs the fields into a
 * ParametrosCrearClasificado for the presenter, which calls back through the view interface for
 * upload progress, the result dialog or a not-found alert, several of them hopping onto the UI
 * thread. The adjuntos list is shared: it is handed to the adapter, counted for the label and
 * converted by getArchivosToUpload.
 */
package com.bravilio.mibitacora.view.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.Adjunto;
import com.bravilio.mibitacora.domain.businessModule.Archivo;
import com.bravilio.mibitacora.domain.businessModule.CategoriaDeClasificados;
import com.bravilio.mibitacora.domain.businessModule.ParametrosCrearClasificado;
import com.bravilio.mibitacora.helpers.FilesConfiguration;
import com.bravilio.mibitacora.pesenters.CrearClasificadoFragmentPresenter;
import com.bravilio.mibitacora.utilities.helpers.FilesFactory;
import com.bravilio.mibitacora.utilities.helpers.Permissions;
import com.bravilio.mibitacora.view.activities.AvisosClasificadosActivity;
import com.bravilio.mibitacora.view.activities_views.CrearClasificadoFragmentView;
import com.bravilio.mibitacora.view.adapters.AdjuntarArchivosAUnClasificadoRecyclerViewAdapter;
import com.bravilio.mibitacora.view.adapters.TextWatcherCurrency;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the TextWatcher for all five inputs, so one onTextChanged handles every
 * field.
 */
public class CrearClasificadoFragment extends BaseFragment<CrearClasificadoFragmentPresenter> implements CrearClasificadoFragmentView, TextWatcher {

    /**
     * Bundle key under which newInstance stores the category list and onCreate reads it back.
     */
    private static final String CATEGORIAS = "categorias";
    private EditText crearClasificados_etAsunto;
    private EditText crearClasificados_etDescripcion;
    private EditText crearClasificados_etTelefono;
    private EditText crearClasificados_etPrecio;
    private TextView crearClasificados_tvFiltroCategoria;
    private TextView crearClasificados_tvNumeroAdjuntos;
    private TextView crearClasificados_tvAdjuntarMas;
    private RecyclerView crearClasificados_rvAdjuntar;
    private Button crearClasificados_btnPublicar;
    private AdjuntarArchivosAUnClasificadoRecyclerViewAdapter crearAdjuntosClasificadosRecyclerViewAdapter;
    private AdjuntarArchivosFragment bottomSheetDialogFragment;
    /**
     * Digits-only price text, filled by replaceCharactersTypeStringToPrecio just before
     * prepareDataToCreateClasificado parses it.
     */
    private String precio;
    private List<CategoriaDeClasificados> categoriaDeClasificadosList;
    /**
     * Category picked in the dialog; it stays null until the user taps an item.
     */
    private CategoriaDeClasificados categoriaDeClasificados;
    private FilesFactory filesFactory;
    /**
     * Attachments chosen so far, capped at ten by validateSizeFilesForShowGalleryOrCamera; the
     * same list object is given to the adapter and returned by getAdjuntos.
     */
    private List<Adjunto> adjuntos;
    private FilesConfiguration filesConfiguration;
    private ProgressDialog progressDialogAdjuntos;
    private AlertDialog alertDialogCategorias;
    private LinearLayout crearClasificados_llArchivosAdjuntos;
    /**
     * Starts false and is set by goToFirstTab; once true, onTextChanged stops re-evaluating
     * Publicar, so the button stays disabled.
     */
    private boolean permission;

    /**
     * The list is copied into an ArrayList because putSerializable needs a Serializable value and
     * the List interface is not one; the caller must pass a non-null list, since new
     * ArrayList<>(null) throws.
     */
    public static Fragment newInstance(List<CategoriaDeClasificados> categoriaDeClasificadosList) {
        CrearClasificadoFragment crearClasificadoFragment = new CrearClasificadoFragment();
        Bundle args = new Bundle();
        args.putSerializable(CATEGORIAS, new ArrayList<>(categoriaDeClasificadosList));
        crearClasificadoFragment.setArguments(args);
        return crearClasificadoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createProgressDialog();
        // Without arguments the category list stays null, and loadCategorias, which reads its
        // size, needs it to be set.
        if (getArguments() != null) {
            categoriaDeClasificadosList = (List<CategoriaDeClasificados>) getArguments().getSerializable(CATEGORIAS);
            // The first category is not offered for new classifieds
            if (categoriaDeClasificadosList != null && !categoriaDeClasificadosList.isEmpty()) {
                // Removing from a copy leaves the stored argument list untouched, so the first
                // entry is not dropped again each time the fragment is recreated; for example, A,
                // B, C becomes B, C, and dialog row 0 then means B.
                categoriaDeClasificadosList = new ArrayList<>(categoriaDeClasificadosList);
                categoriaDeClasificadosList.remove(0);
            }
        }
        filesFactory = new FilesFactory(getBaseActivity());
        // Injection has to come before getPresenter is used on the next line.
        getDependency().getBuilder().build().inject(this);
        getPresenter().injectView(this, getValidateInternet());
        adjuntos = new ArrayList<>();
        // A fresh attachment sheet is created and pointed back at this fragment so it can deliver
        // the chosen files.
        bottomSheetDialogFragment = new AdjuntarArchivosFragment();
        bottomSheetDialogFragment.injectView(this);
        // Any AdjuntarArchivosFragment already held by the activity's fragment manager, such as
        // one restored after recreation, is a different instance from the new field, so it is
        // pointed at this fragment as well.
        for (Fragment fragment : getBaseActivity().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AdjuntarArchivosFragment) {
                ((AdjuntarArchivosFragment) fragment).injectView(this);
            }
        }
        // Depends on filesFactory, which is built earlier in this method.
        filesConfiguration = new FilesConfiguration(filesFactory);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_crear_clasificado, container, false);
        loadViews(rootView);
        // Both dialogs are built here, after loadViews has attached the click handlers that later
        // show them; the handlers only run on a click, by which time the dialogs exist.
        prepareProgressDialogAduntos();
        loadCategorias();
        return rootView;
    }

    private void prepareProgressDialogAduntos() {
        // Determinate horizontal bar whose maximum comes later from setMaxToTheProgressDialog; it
        // is not cancelable, so the user cannot dismiss it while files upload.
        progressDialogAdjuntos = new ProgressDialog(getBaseActivity());
        progressDialogAdjuntos.setMessage(getBaseActivity().getString(R.string.text_cargando_archivos));
        progressDialogAdjuntos.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialogAdjuntos.setIndeterminate(false);
        progressDialogAdjuntos.setProgress(0);
        progressDialogAdjuntos.setCancelable(false);
    }

    private void loadCategorias() {
        AlertDialog.Builder categoriasDialog = new AlertDialog.Builder(getBaseActivity());
        categoriasDialog.setTitle(R.string.text_seleccione_categoria);
        categoriasDialog.setCancelable(true);
        // which is the row index in the array built from the same list, so tapping the second row
        // gives which = 1 and selects categoriaDeClasificadosList.get(1).
        categoriasDialog.setItems(getCharSequenceFromCategorias(categoriaDeClasificadosList), (dialog, which) -> {
            categoriaDeClasificados = categoriaDeClasificadosList.get(which);
            loadTextItemCategoria();
        });
        categoriasDialog.setNegativeButton(R.string.text_cancel, (dialogInterface, i) -> alertDialogCategorias.dismiss());
        alertDialogCategorias = categoriasDialog.create();
    }

    private CharSequence[] getCharSequenceFromCategorias(List<CategoriaDeClasificados> categoriasList) {
        // One entry per category, in list order, so array positions match list indexes.
        CharSequence[] categorias = new CharSequence[categoriasList.size()];
        for (int i = 0; i < categoriasList.size(); i++) {
            categorias[i] = categoriasList.get(i).getNombreDeLaCategoria();
        }
        return categorias;
    }

    private void loadTextItemCategoria() {
        // Setting the label text fires this fragment's TextWatcher, which re-checks the Publicar
        // button.
        crearClasificados_tvFiltroCategoria.setText(categoriaDeClasificados.getNombreDeLaCategoria());
    }

    private void loadViews(View rootView) {
        crearClasificados_etAsunto = rootView.findViewById(R.id.crearClasificados_etAsunto);
        // Each input, including the category label, gets this fragment as watcher, so filling or
        // clearing any of them re-checks Publicar.
        crearClasificados_etAsunto.addTextChangedListener(this);
        crearClasificados_etDescripcion = rootView.findViewById(R.id.crearClasificados_etDescripcion);
        crearClasificados_etDescripcion.addTextChangedListener(this);
        crearClasificados_etTelefono = rootView.findViewById(R.id.crearClasificados_etTelefono);
        crearClasificados_etTelefono.addTextChangedListener(this);
        crearClasificados_etPrecio = rootView.findViewById(R.id.crearClasificados_etPrecio);
        crearClasificados_etPrecio.addTextChangedListener(this);
        crearClasificados_tvFiltroCategoria = rootView.findViewById(R.id.crearClasificados_tvFiltroCategoria);
        // The category label counts as a required field: it is only non-empty after a pick.
        crearClasificados_tvFiltroCategoria.addTextChangedListener(this);
        crearClasificados_tvNumeroAdjuntos = rootView.findViewById(R.id.crearClasificados_tvNumeroAdjuntos);
        crearClasificados_tvAdjuntarMas = rootView.findViewById(R.id.crearClasificados_tvAdjuntarMas);
        crearClasificados_rvAdjuntar = rootView.findViewById(R.id.crearClasificados_rvAdjuntar);
        crearClasificados_btnPublicar = rootView.findViewById(R.id.crearClasificados_btnPublicar);
        crearClasificados_llArchivosAdjuntos = rootView.findViewById(R.id.crearClasificados_llArchivosAdjuntos);
        // The adapter is attached before the listeners, so the list is ready before any attachment
        // can arrive.
        getTemplateAdjuntoItem();
        loadListeners();
    }

    private void getTemplateAdjuntoItem() {
        crearAdjuntosClasificadosRecyclerViewAdapter = new AdjuntarArchivosAUnClasificadoRecyclerViewAdapter(getContext(), this, adjuntos);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        crearClasificados_rvAdjuntar.setLayoutManager(linearLayoutManager);
        crearClasificados_rvAdjuntar.setAdapter(crearAdjuntosClasificadosRecyclerViewAdapter);
    }

    private void loadListeners() {
        loadOnclickListenerToTheControlCrearClasificadosTvFiltroCategoria();
        loadOnClickListenerToTheControlCrearClasificadosBtnPublicar();
        loadOnClickListenerToTheControlCrearClasificadosTvAdjuntarMas();
        loadOnTextChangedToTheControlCrearClasificadosEtPrecio();
        loadVisibilityToTheControlCrearClasificadosLlArchivosAdjuntos();
    }

    private void loadVisibilityToTheControlCrearClasificadosLlArchivosAdjuntos() {
        // The attachments section starts hidden.
        crearClasificados_llArchivosAdjuntos.setVisibility(LinearLayout.GONE);
    }

    private void loadOnclickListenerToTheControlCrearClasificadosTvFiltroCategoria() {
        // Shows the dialog built in loadCategorias.
        crearClasificados_tvFiltroCategoria.setOnClickListener(view -> alertDialogCategorias.show());
    }

    private void loadOnClickListenerToTheControlCrearClasificadosBtnPublicar() {
        crearClasificados_btnPublicar.setOnClickListener(view -> prepareDataToCreateClasificado());
    }

    private void loadOnClickListenerToTheControlCrearClasificadosTvAdjuntarMas() {
        crearClasificados_tvAdjuntarMas.setOnClickListener(view -> validatePermissionsToTheFilesForShowGalleryOrCamera());
    }

    private void goToFirstTab() {
        // Besides disabling Publicar now, this flag stops later edits from enabling it again; the
        // cast requires the host to be an AvisosClasificadosActivity.
        permission = true;
        crearClasificados_btnPublicar.setEnabled(false);
        crearClasificados_btnPublicar.setBackgroundResource(R.color.gray_background_clasificado_detail);
        ((AvisosClasificadosActivity) getBaseActivity()).updatePosition(0);
    }

    private void loadOnTextChangedToTheControlCrearClasificadosEtPrecio() {
        // Adds a second watcher on the price field for currency formatting, alongside this
        // fragment's own watcher.
        crearClasificados_etPrecio.addTextChangedListener(new TextWatcherCurrency(crearClasificados_etPrecio));
    }

    private void validatePermissionsToTheFilesForShowGalleryOrCamera() {
        // The sheet opens only when storage permission is already granted; otherwise permission is
        // requested and nothing else happens on this tap.
        if (Permissions.isPermissionGrantedStoragePermissions(getBaseActivity())) {
            validateSizeFilesForShowGalleryOrCamera();
        } else {
            Permissions.verifyStoragePermissions(getBaseActivity());
        }
    }

    private void validateSizeFilesForShowGalleryOrCamera() {
        // Ten is the cap, matching the "/10" label; at ten or more attachments an information
        // dialog appears instead of the sheet.
        if (adjuntos.size() >= 10) {
            showAlertDialogGeneralInformation(R.string.title_information, R.string.text_size_files);
        } else {
            showAlertForShowGalleryOrCamera();
        }
    }

    private void showAlertForShowGalleryOrCamera() {
        bottomSheetDialogFragment.show(getBaseActivity().getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    @Override
    public void addItemToRecyclerView(Adjunto adjunto) {
        // Only the adapter is updated here; the count label changes through setCountItemsAdjuntos.
        crearAdjuntosClasificadosRecyclerViewAdapter.addItem(adjunto);
    }

    @Override
    public void setCountItemsAdjuntos(int size) {
        // For example, a size of 3 shows "3/10" and reveals the list, while 0 shows "0/10" and
        // hides it.
        crearClasificados_tvNumeroAdjuntos.setText(size + "/10");
        if (size != 0) {
            crearClasificados_rvAdjuntar.setVisibility(RecyclerView.VISIBLE);
        } else {
            crearClasificados_rvAdjuntar.setVisibility(RecyclerView.GONE);
        }
    }

    @Override
    public void showAlertDialogClasificadoEliminadoOnUiThread() {

    }

    @Override
    public void clearFieldsToCreateClasificadoOnUiThread() {
        // May be called from a worker thread, so the view changes are posted to the UI thread.
        getBaseActivity().runOnUiThread(this::clearFieldsToCreateClasificado);
    }

    private void clearFieldsToCreateClasificado() {
        crearClasificados_etAsunto.setText("");
        crearClasificados_etDescripcion.setText("");
        crearClasificados_etTelefono.setText("");
        crearClasificados_etPrecio.setText("");
        // Only the label is cleared; categoriaDeClasificados keeps the last pick, but the empty
        // label keeps Publicar disabled until a new category is picked.
        crearClasificados_tvFiltroCategoria.setText("");
        adjuntos.clear();
        setCountItemsAdjuntos(adjuntos.size());
    }

    /**
     * Not cancelable, so the only way out is Accept, which moves on to the user's own classifieds.
     */
    private void showAlertDialogClasificadoPublicado(int title, int msg) {
        AlertDialog.Builder publicado = new AlertDialog.Builder(getBaseActivity());
        publicado.setTitle(title);
        publicado.setMessage(msg);
        publicado.setCancelable(false);
        publicado.setPositiveButton(R.string.text_accept, (dialogInterface, i) -> startMisClasificadosFragment());
        publicado.show();
    }

    private void startMisClasificadosFragment() {
        ((AvisosClasificadosActivity) getBaseActivity()).showProgresAndMisClasificadosAgainAndRateApp();
    }

    private void prepareDataToCreateClasificado() {
        // Stripping the price must come before it is parsed below.
        replaceCharactersTypeStringToPrecio();
        ParametrosCrearClasificado parametrosCrearClasificado = new ParametrosCrearClasificado();
        parametrosCrearClasificado.setAsunto(crearClasificados_etAsunto.getText().toString());
        parametrosCrearClasificado.setDescripcion(crearClasificados_etDescripcion.getText().toString());
        parametrosCrearClasificado.setTelefono(crearClasificados_etTelefono.getText().toString());
        // For example, a field showing "$1,250" becomes "1250" and then 1250L.
        parametrosCrearClasificado.setPrecio(Long.parseLong(precio));
        // Depends on a category having been picked; Publicar only enables while the category label
        // has text.
        parametrosCrearClasificado.setIdentificadorDeLaCategoria(categoriaDeClasificados.getIdentificadorDeLaCategoria());
        getPresenter().validateInternetToCreateClasificado(parametrosCrearClasificado);
    }

    private void replaceCharactersTypeStringToPrecio() {
        precio = crearClasificados_etPrecio.getText().toString();
        // Strip the currency formatting so only digits remain
        precio = precio.replaceAll("[$,.]", "");
    }

    private void changeStateBtnPublicar() {
        // All five must be non-empty; whitespace counts as content, because nothing trims the
        // text.
        if (!crearClasificados_etAsunto.getText().toString().isEmpty() &&
                !crearClasificados_etDescripcion.getText().toString().isEmpty() &&
                !crearClasificados_etTelefono.getText().toString().isEmpty() &&
                !crearClasificados_etPrecio.getText().toString().isEmpty() &&
                !crearClasificados_tvFiltroCategoria.getText().toString().isEmpty()) {
            crearClasificados_btnPublicar.setEnabled(true);
            crearClasificados_btnPublicar.setBackgroundResource(R.drawable.color_button_login);
        } else {
            crearClasificados_btnPublicar.setEnabled(false);
            crearClasificados_btnPublicar.setBackgroundResource(R.color.gray_background_clasificado_detail);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Once goToFirstTab has run, edits no longer change the button state.
        if (!permission) {
            changeStateBtnPublicar();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public List<Archivo> getArchivosToUpload() {
        // Turns each attachment into an Archivo carrying its bytes and name, using
        // FilesConfiguration.
        return filesConfiguration.getArchivoListWithBytesArrayAndName(adjuntos);
    }

    @Override
    public void setMaxToTheProgressDialog(int maxProgress) {
        // Must be set before progress values arrive, since setProgress is measured against this
        // maximum.
        progressDialogAdjuntos.setMax(maxProgress);
    }

    @Override
    public void showAttachProgressDialog() {
        // Posted to the UI thread because the presenter may report from a background thread.
        getBaseActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialogAdjuntos.show();
            }
        });
    }

    @Override
    public void setProgressToTheAttachProgressDialog(int progress) {
        // Each progress value is posted separately to the UI thread.
        getBaseActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialogAdjuntos.setProgress(progress);
            }
        });
    }

    @Override
    public void showAlertDialogClasificadoCreatedOnUiThread(int title, int msg) {
        getBaseActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAlertDialogClasificadoPublicado(title, msg);
            }
        });
    }

    @Override
    public void hideAttachProgressDialog() {
        // Unlike the show and progress calls, this dismiss is not posted, so the caller must
        // already be on the UI thread.
        progressDialogAdjuntos.dismiss();
    }

    @Override
    public void showAlertNotFound(String msg) {
        // Built and shown on the UI thread; Accept runs goToFirstTab, which disables Publicar and
        // switches to tab 0.
        getBaseActivity().runOnUiThread(() -> {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getBaseActivity());
            alertDialog.setTitle(R.string.title_information);
            alertDialog.setMessage(msg);
            alertDialog.setCancelable(true);
            alertDialog.setPositiveButton(R.string.text_accept, (dialogInterface, i) -> goToFirstTab());
            alertDialog.show();
        });
    }

    @Override
    public List<Adjunto> getAdjuntos() {
        // Returns the live list itself, not a copy, so changes made through it affect this
        // fragment's attachments.
        return adjuntos;
    }

    @Override
    public boolean isCreatingClassifiendAds() {
        // Always reports true for this fragment.
        return true;
    }
}
