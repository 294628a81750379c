/*
 * Edits an existing classified ad that arrives through the launching Intent. The form starts with
 * the ad's current values, and the user can change the text fields, price and category. The user
 * can mark stored attachments for deletion and queue up to ten new files. The activity is the
 * presenter's view: it calls the presenter for updates and deletions, and the presenter calls back
 * to report progress, reloaded attachments and results, sometimes from a background thread. Every
 * outcome dialog ends the screen with result code 4. The five form fields share one TextWatcher,
 * which keeps the save button enabled only while all of them hold text.
 */
package com.bravilio.mibitacora.view.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.Adjunto;
import com.bravilio.mibitacora.domain.businessModule.Archivo;
import com.bravilio.mibitacora.domain.businessModule.ArchivosAdjuntosDeUnClaficiado;
import com.bravilio.mibitacora.domain.businessModule.CategoriaDeClasificados;
import com.bravilio.mibitacora.domain.businessModule.Clasificado;
import com.bravilio.mibitacora.domain.businessModule.ParametrosCrearClasificado;
import com.bravilio.mibitacora.helpers.FilesConfiguration;
import com.bravilio.mibitacora.pesenters.EditarClasificadoPresenter;
import com.bravilio.mibitacora.utilities.helpers.FilesFactory;
import com.bravilio.mibitacora.utilities.helpers.Permissions;
import com.bravilio.mibitacora.view.activities_views.EditarClasificadoView;
import com.bravilio.mibitacora.view.adapters.AdjuntarArchivosAUnClasificadoRecyclerViewAdapter;
import com.bravilio.mibitacora.view.adapters.EditarAdjuntosClasificadosRecyclerViewAdapter;
import com.bravilio.mibitacora.view.adapters.TextWatcherCurrency;
import com.bravilio.mibitacora.view.fragments.AdjuntarArchivosFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the TextWatcher on all five form fields, so any edit re-evaluates the save button.
 */
public class EditarClasificadoActivity extends BaseActivity<EditarClasificadoPresenter> implements EditarClasificadoView, TextWatcher {

    private EditText crearClasificados_etAsunto;
    private EditText crearClasificados_etDescripcion;
    private EditText crearClasificados_etTelefono;
    private EditText crearClasificados_etPrecio;
    private TextView crearClasificados_tvFiltroCategoria;
    private LinearLayout crearClasificados_llArchivosAdjuntos;
    private TextView crearClasificados_tvNumeroArchivosAdjuntos;
    private TextView crearClasificados_tvNumeroAdjuntos;
    private TextView crearClasificados_tvAdjuntarMas;
    private TextView crearClasificados_tvEliminarAdjuntos;
    private RecyclerView crearClasificados_rvArchivosAdjuntos;
    private RecyclerView crearClasificados_rvAdjuntar;
    private Button crearClasificados_btnPublicar;

    /**
     * Category choices without the Intent's first entry; the picker labels and the selected index
     * both come from this list, so they stay aligned.
     */
    private List<CategoriaDeClasificados> categoriaDeClasificadosList;
    private AlertDialog alertDialog;
    private AlertDialog alertDialogToDeleteAttachments;
    /**
     * Category sent on save; starts as the ad's own category and is replaced by a picker choice.
     */
    private CategoriaDeClasificados categoriaDeClasificados;
    /**
     * New attachments not yet uploaded; shared with the add adapter, the ten-item cap, getAdjuntos
     * and getArchivosToUpload.
     */
    private List<Adjunto> adjuntos;
    /**
     * Names of stored attachments the user has selected for deletion; the delete action and its
     * counter label read it.
     */
    private List<String> adjuntosToDelete;
    private Clasificado clasificado;
    private AdjuntarArchivosAUnClasificadoRecyclerViewAdapter crearAdjuntosClasificadosRecyclerViewAdapter;
    private AdjuntarArchivosFragment bottomSheetDialogFragment;
    /**
     * Price as digits only, refreshed from the price field right before each save.
     */
    private String precio;
    private FilesFactory filesFactory;
    private ProgressDialog progressDialogAdjuntos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editar_clasificado);
        createProgressDialog();
        Intent intent = getIntent();
        // Reads the edited ad; a missing extra makes the next line throw.
        clasificado= ((Clasificado)intent.getSerializableExtra("clasificadoItem"));
        categoriaDeClasificados=clasificado.getCategoria();
        adjuntosToDelete = new ArrayList<>();
        // Copies the category list so the removal below changes only the activity's list; an empty
        // list makes remove(0) throw IndexOutOfBoundsException.
        categoriaDeClasificadosList = new ArrayList<>((List<CategoriaDeClasificados>) intent.getSerializableExtra("categorias"));
        categoriaDeClasificadosList.remove(0);
        adjuntos = new ArrayList<>();
        filesFactory=new FilesFactory(this);
        // Runs dependency injection before the presenter is asked to bind this view.
        getDependency().getBuilder().build().inject(this);
        getPresenter().injectView(this, getiValidateInternet());
        loadToolbar();
        // Must run before the adapter setup below, because that setup updates these views.
        loadViews();
        loadCategorias();
        getTemplateTheEditarAdjuntoItem();
        getTemplateTheAddAdjuntoItem();
        bottomSheetDialogFragment = new AdjuntarArchivosFragment();
        bottomSheetDialogFragment.injectView(this);
        prepareProgressDialogAduntos();
        createAlertDialogToDeleteAttachments();
    }

    /**
     * Builds a horizontal, determinate, non-cancelable dialog for uploads; the presenter later
     * sets its max and progress through the view callbacks.
     */
    private void prepareProgressDialogAduntos(){
        progressDialogAdjuntos= new ProgressDialog(this);
        progressDialogAdjuntos.setMessage(getString(R.string.text_cargando_archivos));
        progressDialogAdjuntos.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialogAdjuntos.setIndeterminate(false);
        progressDialogAdjuntos.setProgress(0);
        progressDialogAdjuntos.setCancelable(false);
    }

    private void loadToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundResource(R.mipmap.bgr_seccion);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_36px);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * Attaches the shared text watcher before filling the fields, so loading the ad's data sets
     * the initial save-button state. The currency watcher is attached afterwards, so the loaded
     * price is not reformatted.
     */
    private void loadViews() {
        crearClasificados_etAsunto = findViewById(R.id.crearClasificados_etAsunto);
        crearClasificados_etDescripcion = findViewById(R.id.crearClasificados_etDescripcion);
        crearClasificados_etTelefono = findViewById(R.id.crearClasificados_etTelefono);
        crearClasificados_etPrecio = findViewById(R.id.crearClasificados_etPrecio);
        crearClasificados_tvFiltroCategoria = findViewById(R.id.crearClasificados_tvFiltroCategoria);
        crearClasificados_llArchivosAdjuntos=findViewById(R.id.crearClasificados_llArchivosAdjuntos);
        crearClasificados_tvNumeroArchivosAdjuntos = findViewById(R.id.crearClasificados_tvNumeroArchivosAdjuntos);
        crearClasificados_tvNumeroAdjuntos=findViewById(R.id.crearClasificados_tvNumeroAdjuntos);
        crearClasificados_tvAdjuntarMas = findViewById(R.id.crearClasificados_tvAdjuntarMas);
        crearClasificados_tvEliminarAdjuntos=findViewById(R.id.crearClasificados_tvEliminarAdjuntos);
        crearClasificados_rvArchivosAdjuntos=findViewById(R.id.crearClasificados_rvArchivosAdjuntos);
        crearClasificados_rvAdjuntar = findViewById(R.id.crearClasificados_rvAdjuntar);
        crearClasificados_btnPublicar = findViewById(R.id.crearClasificados_btnPublicar);
        loadTextChangeListenerToTheEditText();
        loadDataToEditarClasificado();
        loadListeners();
    }

    private void loadTextChangeListenerToTheEditText() {
        crearClasificados_etAsunto.addTextChangedListener(this);
        crearClasificados_etDescripcion.addTextChangedListener(this);
        crearClasificados_etTelefono.addTextChangedListener(this);
        crearClasificados_etPrecio.addTextChangedListener(this);
        crearClasificados_tvFiltroCategoria.addTextChangedListener(this);
    }

    private void loadListeners() {
        loadOnTextChangedToTheControlCrearClasificadosEtPrecio();
        loadOnClickListenerToTheControlCrearClasificadosTvFiltroCategoria();
        loadVisibilityToTheControlCrearClasificadosRvArchivosAdjuntos();
        loadOnClickListenerToTheControlCrearClasificadosTvAdjuntarMas();
        loadOnClickListenerToTheControlCrearClasificadosBtnPublicar();
        loadOnClickListenerToTheControlCrearClasificadosTvEliminarAdjuntos();
    }

    private void loadOnClickListenerToTheControlCrearClasificadosTvEliminarAdjuntos(){
        crearClasificados_tvEliminarAdjuntos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping with nothing selected does nothing, so an empty deletion is never sent.
                if(adjuntosToDelete.size()>0) {
                    showAlertDialogToDeleteAttachments();
                }
            }
        });
    }

    private void showAlertDialogToDeleteAttachments() {
        alertDialogToDeleteAttachments.show();
    }

    private void createAlertDialogToDeleteAttachments() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.title_information);
        alertDialogBuilder.setMessage(R.string.text_confirmation_delete_attachments);
        // Builds the deletion request at tap time, so it uses the selection current when the user
        // confirms. The request is passed through the presenter's internet check.
        alertDialogBuilder.setPositiveButton(R.string.text_delete, (dialog, which) -> {
            getPresenter().validateInternetToExecuteAnAction(getRunnableToDeleteAttachments());
        });
        alertDialogBuilder.setNegativeButton(R.string.text_cancel, (dialog, which) -> {
            alertDialogToDeleteAttachments.dismiss();
        });
        alertDialogToDeleteAttachments = alertDialogBuilder.create();
    }

    private Runnable getRunnableToDeleteAttachments(){
        ArchivosAdjuntosDeUnClaficiado archivosAdjuntosDeUnClaficiado=new ArchivosAdjuntosDeUnClaficiado();
        // Integer.parseInt throws NumberFormatException if the ad identifier is not a plain
        // integer.
        archivosAdjuntosDeUnClaficiado.setIdentificadorDelClasificado(Integer.parseInt(clasificado.getIdentificadorDelClasificado()));
        archivosAdjuntosDeUnClaficiado.setNombresDeLosArchivosAdjuntos(adjuntosToDelete);
        return new Runnable() {
            @Override
            public void run() {
                getPresenter().deleteAttachmentOfOneClassifiedAds(archivosAdjuntosDeUnClaficiado);
            }
        };
    }

    private void loadOnTextChangedToTheControlCrearClasificadosEtPrecio() {
        // Adds a second watcher only to the price field; the shared watcher still drives the
        // button state.
        crearClasificados_etPrecio.addTextChangedListener(new TextWatcherCurrency(crearClasificados_etPrecio));
    }

    private void loadOnClickListenerToTheControlCrearClasificadosTvFiltroCategoria() {
        crearClasificados_tvFiltroCategoria.setOnClickListener(v -> {
            alertDialog.show();
        });
    }

    private void loadVisibilityToTheControlCrearClasificadosRvArchivosAdjuntos() {
        // Hides the stored-attachments section when the ad has none; notifyTextViewDeleteAttach
        // calls this again after each change.
        if(clasificado.getAdjuntoList().size()>0) {
            crearClasificados_rvArchivosAdjuntos.setVisibility(View.VISIBLE);
            crearClasificados_llArchivosAdjuntos.setVisibility(View.VISIBLE);
        }else{
            crearClasificados_rvArchivosAdjuntos.setVisibility(View.GONE);
            crearClasificados_llArchivosAdjuntos.setVisibility(View.GONE);
        }
    }

    private void loadOnClickListenerToTheControlCrearClasificadosTvAdjuntarMas() {
        crearClasificados_tvAdjuntarMas.setOnClickListener(v -> {
            validatePermissionsToTheFilesForShowGalleryOrCamera();
        });
    }

    private void loadOnClickListenerToTheControlCrearClasificadosBtnPublicar() {
        crearClasificados_btnPublicar.setOnClickListener(v -> {
            sendDataToEditarClasifcado();
        });
    }

    /**
     * Gathers the form into update parameters. It keeps the ad's identifier so the presenter
     * updates this ad instead of creating one.
     */
    private void sendDataToEditarClasifcado() {
        replaceCharactersTypeStringToPrecio();
        ParametrosCrearClasificado parametrosCrearClasificado=new ParametrosCrearClasificado();
        parametrosCrearClasificado.setAsunto(crearClasificados_etAsunto.getText().toString());
        parametrosCrearClasificado.setDescripcion(crearClasificados_etDescripcion.getText().toString());
        parametrosCrearClasificado.setTelefono(crearClasificados_etTelefono.getText().toString());
        // Long.parseLong throws NumberFormatException if the cleaned price is empty or still holds
        // non-digits. The button requires a non-empty price field, which rules out only the empty
        // case.
        parametrosCrearClasificado.setPrecio(Long.parseLong(precio));
        parametrosCrearClasificado.setIdentificadorDeLaCategoria(categoriaDeClasificados.getIdentificadorDeLaCategoria());
        parametrosCrearClasificado.setIdentificadorDelClasificado(clasificado.getIdentificadorDelClasificado());
        // The update is passed through the presenter's internet check rather than being called
        // directly.
        presenter.validateInternetToExecuteAnAction(new Runnable() {
            @Override
            public void run() {
                getPresenter().updateClasificado(parametrosCrearClasificado);
            }
        });
    }

    // Strips the currency formatting from the price field, leaving only digits
    private void replaceCharactersTypeStringToPrecio() {
        precio=crearClasificados_etPrecio.getText().toString();
        // Example: "$1,250.00" becomes "$1,250" here, and then "1250" after the replaceAll below.
        // "$100.00" becomes "100".
        if(precio.contains(".00")) {
            precio = precio.replace(".00", "");
        }
        precio=precio.replaceAll("[$,.]", "");
    }

    private void loadDataToEditarClasificado() {
        crearClasificados_etAsunto.setText(clasificado.getTitulo());
        // Places the cursor after the loaded title.
        crearClasificados_etAsunto.setSelection(clasificado.getTitulo().length());
        // The stored description is parsed as HTML, so its markup appears as formatted text rather
        // than as tags.
        crearClasificados_etDescripcion.setText( Html.fromHtml(clasificado.getDescripcion()));
        crearClasificados_etTelefono.setText(clasificado.getTelefono());
        // The currency watcher is not attached yet, so this value is shown as stored.
        crearClasificados_etPrecio.setText(clasificado.getPrecio());
        crearClasificados_tvFiltroCategoria.setText(clasificado.getCategoria().getNombreDeLaCategoria());
        // Reuses the creation layout, so the button label is changed to the save-changes text.
        crearClasificados_btnPublicar.setText(R.string.text_save_changes);
        crearClasificados_tvNumeroArchivosAdjuntos.setText(String.valueOf(clasificado.getAdjuntoList().size()));
    }

    private void loadCategorias() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.text_seleccione_categoria);
        alertDialogBuilder.setCancelable(true);
        // The tapped index points into the same list that produced the labels. Updating the
        // category text also fires the shared watcher.
        alertDialogBuilder.setItems(getCharSequenceFromCategorias(categoriaDeClasificadosList), (dialog, which) -> {
            categoriaDeClasificados = categoriaDeClasificadosList.get(which);
            loadTextItemCategoria();
        });
        alertDialogBuilder.setNegativeButton(R.string.text_cancel, (dialog, which) -> {
            alertDialog.dismiss();
        });
        alertDialog = alertDialogBuilder.create();
    }

    /**
     * Builds one label per category, in list order; the picker's index mapping relies on that
     * order.
     */
    private CharSequence[] getCharSequenceFromCategorias(List<CategoriaDeClasificados> categoriaDeClasificadosList) {
        CharSequence[] charSequencesCategorias = new CharSequence[categoriaDeClasificadosList.size()];
        for (int i = 0; i < categoriaDeClasificadosList.size(); i++) {
            charSequencesCategorias[i] = categoriaDeClasificadosList.get(i).getNombreDeLaCategoria();
        }
        return charSequencesCategorias;
    }

    private void loadTextItemCategoria() {
        crearClasificados_tvFiltroCategoria.setText(categoriaDeClasificados.getNombreDeLaCategoria());
    }



    /**
     * Rebuilds the stored-attachments list from the ad's current list. It clears the deletion
     * selection first, so counters restart at zero after a reload. Runs at start-up and again in
     * loadAttachmentsOnUiThread.
     */
    private void getTemplateTheEditarAdjuntoItem() {
        adjuntosToDelete.clear();
        // The activity is passed twice, as the Context and as the view callback.
        EditarAdjuntosClasificadosRecyclerViewAdapter crearAdjuntosClasificadosRecyclerViewAdapter=new EditarAdjuntosClasificadosRecyclerViewAdapter(this, clasificado.getAdjuntoList(),this);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false);
        crearClasificados_rvArchivosAdjuntos.setLayoutManager(linearLayoutManager);
        crearClasificados_rvArchivosAdjuntos.setAdapter(crearAdjuntosClasificadosRecyclerViewAdapter);
        notifyTextViewDeleteAttach();
    }

    private void getTemplateTheAddAdjuntoItem() {
        // Binds the new-attachments list to the adapter that displays queued files.
        crearAdjuntosClasificadosRecyclerViewAdapter=new AdjuntarArchivosAUnClasificadoRecyclerViewAdapter(getContext(),this, adjuntos);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false);
        crearClasificados_rvAdjuntar.setLayoutManager(linearLayoutManager);
        crearClasificados_rvAdjuntar.setAdapter(crearAdjuntosClasificadosRecyclerViewAdapter);
    }

    private void validatePermissionsToTheFilesForShowGalleryOrCamera() {
        // Without storage permission it only asks for it, and this tap does not open the picker.
        if (Permissions.isPermissionGrantedStoragePermissions(this)) {
            validateSizeFilesForShowGalleryOrCamera();
        } else {
            Permissions.verifyStoragePermissions(this);
        }
    }

    private void validateSizeFilesForShowGalleryOrCamera() {
        // Caps new attachments at ten, matching the "/10" counter. With ten queued, an information
        // dialog appears instead of the picker.
        if (adjuntos.size() >= 10) {
            showAlertDialogGeneralInformation(R.string.title_information,R.string.text_size_files);
        } else {
            showAlertForShowGalleryOrCamera();
        }
    }

    private void showAlertForShowGalleryOrCamera() {
        bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    @Override
    public void addItemToRecyclerView(Adjunto adjunto) {
        crearAdjuntosClasificadosRecyclerViewAdapter.addItem(adjunto);
    }

    /**
     * Non-cancelable, so the accept button is the only exit, and it closes the screen with result
     * 4.
     */
    private void showAlertDialogClasificadoActualizado(int tittleMessage,int textMessage) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(tittleMessage);
        alertDialogBuilder.setMessage(textMessage);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(R.string.text_accept, (dialog, which) -> {
            startMisClasificadosFragment();
        });
        alertDialogBuilder.show();
    }

    @Override
    public void setCountItemsAdjuntos(int count) {
        // Example: count 3 shows "3/10" and reveals the list; count 0 hides it.
        String countText=count+"/10";
        crearClasificados_tvNumeroAdjuntos.setText(countText);
        if(count!=0){
            crearClasificados_rvAdjuntar.setVisibility(View.VISIBLE);
        }else{
            crearClasificados_rvAdjuntar.setVisibility(View.GONE);
        }

    }

    @Override
    public void setAdjuntoToDelete(String NombreArchivoAdjunto) {
        // Adds the name to the deletion set and refreshes the bin icon and counter.
        adjuntosToDelete.add(NombreArchivoAdjunto);
        notifyTextViewDeleteAttach();
    }

    @Override
    public void removeAdjuntoToDelete(String NombreArchivoAdjunto) {
        // List.remove(Object) drops only the first matching name; if a name had been added twice,
        // one copy remains.
        adjuntosToDelete.remove(NombreArchivoAdjunto);
        notifyTextViewDeleteAttach();
    }

    @Override
    public void loadAttachmentsOnUiThread(List<Adjunto> adjuntoList) {
        // The ad's list is replaced on the calling thread, and only the view rebuild is posted to
        // the UI thread. The copy gives the activity its own list.
        clasificado.setAdjuntoList(new ArrayList<>(adjuntoList));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getTemplateTheEditarAdjuntoItem();
            }
        });
    }

    /**
     * Shows a green bin when at least one attachment is selected and the plain bin otherwise. The
     * text pairs the selected count with the total; with 2 of 5 selected it reads "Eliminar 2/5".
     */
    private void notifyTextViewDeleteAttach(){
        int count=adjuntosToDelete.size();
        if(count>0){
            crearClasificados_tvEliminarAdjuntos.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.papelera_verde,0);
        }else{
            crearClasificados_tvEliminarAdjuntos.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.papelera,0);
        }
        String numeroDeAdjuntos=String.format("Eliminar %1$s/%2$s",String.valueOf(count),String.valueOf(clasificado.getAdjuntoList().size()));
        crearClasificados_tvEliminarAdjuntos.setText(numeroDeAdjuntos);
        crearClasificados_tvNumeroArchivosAdjuntos.setText(String.valueOf(clasificado.getAdjuntoList().size()));
        loadVisibilityToTheControlCrearClasificadosRvArchivosAdjuntos();
    }

    @Override
    public void startProcessToGetFile(Adjunto clasificadoAdjunto) {
        // Opening a stored attachment has the same storage-permission check as adding files.
        if (Permissions.isPermissionGrantedStoragePermissions(this)) {
           presenter.validateFilesExistShouldOpenFile(clasificadoAdjunto,filesFactory);
        } else {
            Permissions.verifyStoragePermissions(this);
        }
    }

    /**
     * Result code 4 tells the launching screen this editor finished, then closes it.
     */
    private void startMisClasificadosFragment() {
        setResult(4);
        finish();
    }

    @Override
    public List<Archivo> getArchivosToUpload() {
        // Converts the queued attachments into Archivo objects carrying file bytes and names for
        // upload.
        FilesConfiguration filesConfiguration=new FilesConfiguration(filesFactory);
        return filesConfiguration.getArchivoListWithBytesArrayAndName(adjuntos);
    }

    @Override
    public void setMaxToTheProgressDialog(int size) {
        progressDialogAdjuntos.setMax(size);
    }

    /**
     * Posted to the UI thread so the presenter may call it from a background thread. The same
     * holds for the progress and result callbacks below.
     */
    @Override
    public void showAttachProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialogAdjuntos.show();
            }
        });
    }

    @Override
    public void setProgressToTheAttachProgressDialog(int progreso) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialogAdjuntos.setProgress(progreso);
            }
        });
    }

    @Override
    public void showAlertDialogClasificadoCreatedOnUiThread(int subject, int message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAlertDialogClasificadoActualizado(subject,message);
            }
        });
    }

    @Override
    public void clearFieldsToCreateClasificadoOnUiThread() {

    }

    @Override
    public void hideAttachProgressDialog() {
        // Dismisses directly without posting to the UI thread.
        progressDialogAdjuntos.dismiss();
    }

    @Override
    public boolean isCreatingClassifiendAds() {
        // Always reports false, so callers treat this screen as editing an existing ad.
        return false;
    }

    private void changeStateBtnPublicar(){
        // Only the description is trimmed, so a description of spaces counts as empty while a
        // title or phone of spaces does not.
        if(!crearClasificados_etAsunto.getText().toString().isEmpty()&&!
                crearClasificados_etDescripcion.getText().toString().trim().isEmpty()&&!
                crearClasificados_etTelefono.getText().toString().isEmpty()&&!
                crearClasificados_etPrecio.getText().toString().isEmpty()&&!
                crearClasificados_tvFiltroCategoria.getText().toString().isEmpty()
        ) {
            crearClasificados_btnPublicar.setEnabled(true);
            crearClasificados_btnPublicar.setBackgroundResource(R.drawable.color_button_login);
        }else{
            crearClasificados_btnPublicar.setEnabled(false);
            crearClasificados_btnPublicar.setBackgroundResource(R.color.gray_background_clasificado_detail);
        }
    }

    @Override
    public void showAlertDialogClasificadoEliminadoOnUiThread() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Re-checks the button state on every change to any of the five watched fields.
        changeStateBtnPublicar();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void showAlertNotFound(String message) {
        // Built on the UI thread. Accepting finishes the screen with result 4, like the success
        // dialog.
        runOnUiThread(() -> {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(R.string.title_information);
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton(R.string.text_accept, (dialog, which) -> {
                startMisClasificadosFragment();
            });
            alertDialogBuilder.show();
        });
    }

    @Override
    public List<Adjunto> getAdjuntos() {
        // Returns the live queued list itself, so callers see and affect the same items as the
        // adapter.
        return adjuntos;
    }

}
