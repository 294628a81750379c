/*
 * Shows the details of one classified ad passed in the launching Intent: header image, publication
 * date, price, category, title, HTML description, author contact data and a horizontal list of its
 * attachments. onCreate injects dependencies, gives the view to the presenter, binds the widgets
 * and their listeners, and only then reads the Intent and fills the screen, because filling needs
 * the bound widgets. An edit/delete row is shown only when the screen was opened from the user's
 * own ads and the stored user matches the ad's account. Deletion is delegated to the presenter.
 * The success and not-found dialogs, like a result code 4 coming back from a child screen, close
 * this activity with result code 4.
 */
package com.bravilio.mibitacora.view.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.Adjunto;
import com.bravilio.mibitacora.domain.businessModule.Archivo;
import com.bravilio.mibitacora.domain.businessModule.CategoriaDeClasificados;
import com.bravilio.mibitacora.domain.businessModule.Clasificado;
import com.bravilio.mibitacora.pesenters.ClasificadoItemDetailPresenterPresenter;
import com.bravilio.mibitacora.utilities.controls.FactoryControls;
import com.bravilio.mibitacora.utilities.helpers.CustomAnimation;
import com.bravilio.mibitacora.utilities.helpers.CustomSharedPreferences;
import com.bravilio.mibitacora.utilities.helpers.FilesFactory;
import com.bravilio.mibitacora.utilities.helpers.Permissions;
import com.bravilio.mibitacora.utilities.utilities.EMonths;
import com.bravilio.mibitacora.view.activities_views.ClasificadoItemDetailView;
import com.bravilio.mibitacora.view.adapters.AdjuntosClasificadosRecyclerViewAdapter;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ClasificadoItemDetailActivity extends BaseActivity<ClasificadoItemDetailPresenterPresenter> implements ClasificadoItemDetailView {

    /**
     * Intent extra key for the flag telling whether the screen was opened from the user's own ads.
     */
    private static final String MIS_CLASIFICADOS = "misClasificados";
    private CollapsingToolbarLayout clasificadoItemDetailCollapsingToolbar;
    private ImageView clasificadoItemDetailIvNews;
    private ProgressBar clasificadoItemDetailProgressBar;
    private RecyclerView clasificadoItemDetailRecyclerView;
    private CheckBox clasificadoItemDetailCheckBoxAdjunto;
    private TextView clasificadoItemDetailTvAdjunto;
    private TextView clasificadoItemDetailTvDate;
    private TextView clasificadoItemDetailTvPrecio;
    private TextView clasificadoItemDetailTvCategoria;
    private TextView clasificadoItemDetailTvTitle;
    private TextView clasificadoItemDetailTvDescripcion;
    private TextView clasificadoItemDetailTvAutor;
    private TextView clasificadoItemDetailTvCorreo;
    private TextView clasificadoItemDetailTvTelefono;
    private FrameLayout clasificadoItemDetailFlArchivosAdjuntos;
    private LinearLayout clasificadoItemDetailLlEditDelete;
    private TextView clasificadoItemDetailTvEditar;
    private TextView clasificadoItemDetailTvEliminar;
    /**
     * Received from the Intent and used only to forward the same list to the edit screen.
     */
    private List<CategoriaDeClasificados> categoriaDeClasificadosList;

    /**
     * Set in loadData; the click listeners are attached earlier but read this field only when
     * clicked, so it is filled by then.
     */
    private Clasificado clasificado;
    /**
     * Stays false when the launching Intent has no such extra, because the current value is passed
     * as the default.
     */
    private boolean misClasificados;
    /**
     * Logged-in user read from shared preferences under the key "user", compared with the ad's
     * account.
     */
    private String user;
    private FilesFactory filesFactory;
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clasificado_item_detail);
        filesFactory = new FilesFactory(this);

        // Injection must come before getPresenter() so the presenter exists when the view is
        // handed to it.
        getDependency()
                .getBuilder()
                .build()
                .inject(this);

        getPresenter()
                .injectView(this, getiValidateInternet());

        // Widgets must be bound before loadData writes into them, and before the progress dialog
        // and data are set up.
        loadViews();
        createProgressDialog();
        loadData();
    }

    private void loadData() {
        Intent intent = getIntent();
        clasificado = (Clasificado) intent.getSerializableExtra("clasificadoItem");
        // The field's own value, false at this point, serves as the default when the extra is
        // missing.
        misClasificados = intent.getBooleanExtra(MIS_CLASIFICADOS, misClasificados);
        // Unchecked cast of a Serializable extra; the list is only passed on, never read here.
        categoriaDeClasificadosList = (List<CategoriaDeClasificados>) intent.getSerializableExtra("categorias");
        user = new CustomSharedPreferences(getContext())
                .getString("user");

        loadToolbar();

        loadImage(clasificadoItemDetailIvNews, clasificado.getImagen());

        loadFecha(this.clasificadoItemDetailTvDate, clasificado.getFechaDePublicacion());
        // Shows the attachment count as text, for example a list of 3 attachments gives "3"; the
        // ad must carry a non-null attachment list.
        clasificadoItemDetailTvAdjunto.setText(String.valueOf(clasificado.getAdjuntoList().size()));
        clasificadoItemDetailTvPrecio.setText(clasificado.getPrecio());
        clasificadoItemDetailTvCategoria.setText(clasificado.getCategoria().getNombreDeLaCategoria());
        clasificadoItemDetailTvTitle.setText(clasificado.getTitulo());
        // Html.fromHtml turns the HTML markup of the description into styled text instead of
        // showing raw tags.
        clasificadoItemDetailTvDescripcion.setText(Html.fromHtml(clasificado.getDescripcion()));
        clasificadoItemDetailTvAutor.setText(clasificado.getNombreDelAutor());
        clasificadoItemDetailTvCorreo.setText(clasificado.getCorreoDelAutor());
        clasificadoItemDetailTvTelefono.setText(clasificado.getTelefono());
        // Runs before the attachment list is built; it decides whether the edit/delete row is
        // visible.
        verifyUserLoginAndUserClasificado(clasificado.getCuentaDeUsuario());
        getTemplateAdjuntoItem();
    }

    private void loadToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        String title = "Clasificados";
        toolbar.setTitle(title);

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The collapsing toolbar draws its title in white when collapsed and in a translucent
        // white when expanded, with the same typeface in both states.
        clasificadoItemDetailCollapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        clasificadoItemDetailCollapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.whiteTransparent));
        clasificadoItemDetailCollapsingToolbar.setExpandedTitleTypeface(FactoryControls.getTypefaceNormal());
        clasificadoItemDetailCollapsingToolbar.setCollapsedTitleTypeface(FactoryControls.getTypefaceNormal());
    }

    /**
     * Builds the attachment adapter from the ad's list, passing this activity both as context and
     * as the view that receives attachment callbacks.
     */
    private void getTemplateAdjuntoItem() {
        AdjuntosClasificadosRecyclerViewAdapter adjuntosClasificadosRecyclerViewAdapter =
                new AdjuntosClasificadosRecyclerViewAdapter(this, this, clasificado.getAdjuntoList());
        // Horizontal and not reversed, so attachments scroll left to right in list order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        clasificadoItemDetailRecyclerView.setLayoutManager(linearLayoutManager);
        clasificadoItemDetailRecyclerView.setAdapter(adjuntosClasificadosRecyclerViewAdapter);
    }

    private void verifyUserLoginAndUserClasificado(String userClasificado) {
        // Only the own-ads case changes visibility; otherwise the row keeps whatever visibility
        // the layout gives it.
        if (Boolean.valueOf(misClasificados)) {
            // The comparison is made on the stored user, so a null account on the ad gives false
            // and hides the row.
            if (user.equals(userClasificado)) {
                this.clasificadoItemDetailLlEditDelete.setVisibility(View.VISIBLE);
            } else {
                this.clasificadoItemDetailLlEditDelete.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ends by attaching the listeners, which read the ad only when clicked, so this can run before
     * loadData.
     */
    private void loadViews() {
        this.clasificadoItemDetailCollapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.clasificadoItemDetail_collapsingToolbar);
        this.clasificadoItemDetailIvNews = (ImageView) findViewById(R.id.clasificadoItemDetail_ivNews);
        this.clasificadoItemDetailProgressBar = (ProgressBar) findViewById(R.id.clasificadoItemDetail_ProgressBar);
        this.clasificadoItemDetailRecyclerView = (RecyclerView) findViewById(R.id.clasificadoItemDetail_recyclerView);
        this.clasificadoItemDetailCheckBoxAdjunto = (CheckBox) findViewById(R.id.clasificadoItemDetail_CheckBoxAdjunto);
        this.clasificadoItemDetailTvAdjunto = (TextView) findViewById(R.id.clasificadoItemDetail_tvAdjunto);
        this.clasificadoItemDetailTvDate = (TextView) findViewById(R.id.clasificadoItemDetail_tvDate);
        this.clasificadoItemDetailTvPrecio = (TextView) findViewById(R.id.clasificadoItemDetail_tvPrecio);
        this.clasificadoItemDetailTvCategoria = (TextView) findViewById(R.id.clasificadoItemDetail_tvCategoria);
        this.clasificadoItemDetailTvTitle = (TextView) findViewById(R.id.clasificadoItemDetail_tvTitle);
        this.clasificadoItemDetailTvDescripcion = (TextView) findViewById(R.id.clasificadoItemDetail_tvDescripcion);
        this.clasificadoItemDetailTvAutor = (TextView) findViewById(R.id.clasificadoItemDetail_tvAutor);
        this.clasificadoItemDetailTvCorreo = (TextView) findViewById(R.id.clasificadoItemDetail_tvCorreo);
        this.clasificadoItemDetailTvTelefono = (TextView) findViewById(R.id.clasificadoItemDetail_tvTelefono);
        this.clasificadoItemDetailFlArchivosAdjuntos = (FrameLayout) findViewById(R.id.clasificadoItemDetail_flArchivosAdjuntos);
        this.clasificadoItemDetailLlEditDelete = (LinearLayout) findViewById(R.id.clasificadoItemDetail_llEditDelete);
        this.clasificadoItemDetailTvEditar = (TextView) findViewById(R.id.clasificadoItemDetail_tvEditar);
        this.clasificadoItemDetailTvEliminar = (TextView) findViewById(R.id.clasificadoItemDetail_tvEliminar);
        loadListenerToTheControl();
    }

    private void loadImage(final ImageView ivImagen, final String url) {
        // The spinner is shown and the previous image cleared before the request, so no stale
        // picture appears while loading.
        clasificadoItemDetailProgressBar.setVisibility(View.VISIBLE);
        ivImagen.setImageDrawable(null);

        // Using the application context ties the request to the application lifecycle rather than
        // to this activity. DiskCacheStrategy.ALL keeps both the original and the decoded data on
        // disk.
        Glide.with(getApplicationContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The spinner is hidden on failure as well, so it never stays visible
                        // after a failed load.
                        clasificadoItemDetailProgressBar.setVisibility(View.GONE);
                        return isFirstResource;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The drawable is set by hand. When isFirstResource is true the listener
                        // returns true, which tells Glide the event is handled and the target is
                        // not updated by it.
                        ivImagen.setImageDrawable(resource);
                        clasificadoItemDetailProgressBar.setVisibility(View.GONE);
                        return isFirstResource;
                    }
                })
                .into(ivImagen);
    }

    /**
     * Calendar.MONTH is zero-based, so EMonths receives 0 for the first month. For example, day 7
     * with month index 2 yields "7 de ", then the EMonths text for 2, then " de " and the year.
     */
    private void loadFecha(TextView textView, Date fecha) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(fecha);
        textView.setText(String.format("%1$s de %2$s de %3$s",
                String.valueOf(cal.get(Calendar.DAY_OF_MONTH)),
                EMonths.getMonthString(cal.get(Calendar.MONTH)),
                String.valueOf(cal.get(Calendar.YEAR))));
    }

    private void loadListenerToTheControl() {
        onCheckedChangedListenerCheckBoxAdjuntos();

        loadOnClickListenerToTheControlClasificadoItemDetailTvEditar();
        loadOnClickListenerToTheControlClasificadoItemDetailTvEliminar();
        loadOnClickListenerToTheControlClasificadoItemDetailIvNews();
    }

    private void loadOnClickListenerToTheControlClasificadoItemDetailIvNews() {
        this.clasificadoItemDetailIvNews
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startImageDetailActivity();
                    }
                });
    }

    /**
     * Uses request code 1, the same as the edit screen, so onActivityResult treats a result from
     * either one alike.
     */
    private void startImageDetailActivity() {
        Intent intent = new Intent(this, ImageDetailActivity.class);
        intent.putExtra("urlImage", clasificado.getImagen());
        startActivityForResult(intent, 1);
    }

    /**
     * With an empty attachment list the toggle changes nothing but the checkbox state. Otherwise
     * checking swaps to the hover icon and expands the attachments panel, and unchecking restores
     * the icon and collapses it.
     */
    private void onCheckedChangedListenerCheckBoxAdjuntos() {
        this.clasificadoItemDetailCheckBoxAdjunto
                .setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (clasificado.getAdjuntoList().size() > 0) {
                        if (isChecked) {
                            clasificadoItemDetailCheckBoxAdjunto.setButtonDrawable(R.mipmap.adjunto_hover);
                            CustomAnimation.expandView(clasificadoItemDetailFlArchivosAdjuntos);
                        } else {
                            clasificadoItemDetailCheckBoxAdjunto.setButtonDrawable(R.mipmap.adjunto);
                            CustomAnimation.collapseView(clasificadoItemDetailFlArchivosAdjuntos);
                        }
                    }
                });
    }

    private void loadOnClickListenerToTheControlClasificadoItemDetailTvEditar() {
        this.clasificadoItemDetailTvEditar.setOnClickListener(view -> openEditarClasificadoActivity(clasificado));
    }

    private void loadOnClickListenerToTheControlClasificadoItemDetailTvEliminar() {
        this.clasificadoItemDetailTvEliminar.setOnClickListener(view -> deleteClasificado(clasificado));
    }

    /**
     * Sends the same extra keys this activity reads, so the edit screen receives the ad and the
     * category list in the same form.
     */
    private void openEditarClasificadoActivity(Clasificado clasificado) {
        Intent intent = new Intent(this, EditarClasificadoActivity.class);
        intent.putExtra("clasificadoItem", clasificado);
        intent.putExtra("categorias", (Serializable) categoriaDeClasificadosList);
        startActivityForResult(intent, 1);
    }

    private void deleteClasificado(Clasificado clasificado) {
        showAlertDialogDeleteClasificado(clasificado);
    }

    /**
     * Cancelable, so back or an outside tap closes the dialog without deleting; only the positive
     * button reaches the presenter.
     */
    private void showAlertDialogDeleteClasificado(Clasificado clasificado) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_information);
        builder.setMessage(R.string.text_delete_clasificado);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.text_delete, (dialog, which) -> sendDataToDeleteClasificado(clasificado));
        builder.setNegativeButton(R.string.text_cancel, (dialog, which) -> alertDialog.dismiss());
        builder.show();
        alertDialog = builder.create();
    }

    private void sendDataToDeleteClasificado(Clasificado clasificado) {
        // The identifier is stored as a string and parsed here; a non-numeric value throws
        // NumberFormatException before the presenter is called.
        int identificadorDelClasificado = Integer.valueOf(clasificado.getIdentificadorDelClasificado());
        // The presenter handles the request; the on-UI-thread callbacks below are the ways a
        // result can reach this screen.
        presenter.validateInternetToDeleteClasificado(identificadorDelClasificado);
    }

    @Override
    public void setCountItemsAdjuntos(int count) {

    }

    @Override
    public void addItemToRecyclerView(Adjunto adjunto) {

    }

    @Override
    public List<Archivo> getArchivosToUpload() {
        // Returns null, not an empty list, to any caller.
        return null;
    }

    @Override
    public List<Adjunto> getAdjuntos() {
        // Returns a new empty list on each call.
        return new ArrayList<>();
    }

    @Override
    public void showAlertDialogClasificadoCreatedOnUiThread(int numberOfClasificadosPerDay, int countMaxClasficadosXDay) {

    }

    @Override
    public void clearFieldsToCreateClasificadoOnUiThread() {

    }

    @Override
    public void startProcessToGetFile(Adjunto adjunto) {
        // When storage permission is already granted, the presenter checks whether the file exists
        // and opens it. Otherwise only the permission request is made and nothing retries, so the
        // user has to tap the attachment again.
        if (Permissions.isPermissionGrantedStoragePermissions(this)) {
            presenter.validateFilesExistShouldOpenFile(adjunto, filesFactory);
        } else {
            Permissions.verifyStoragePermissions(this);
        }
    }

    @Override
    public void showAlertDialogClasificadoEliminadoOnUiThread() {
        // Wrapped in runOnUiThread so the call can come from a background thread while the dialog
        // is still built on the UI thread.
        runOnUiThread(() -> showAlertDialogClasificadoEliminado());
    }

    @Override
    public void showAlertNotFound(String message) {
        // Not cancelable, so the only way out is the accept button, which finishes this screen
        // with result 4.
        runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.title_information);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.text_accept, (dialog, which) -> startMisClasificadosFragment());
            builder.show();
        });
    }

    /**
     * Not cancelable, so confirming is the only path, and it leaves the screen with result 4.
     */
    private void showAlertDialogClasificadoEliminado() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_information);
        builder.setMessage(R.string.text_correct_delete_clasificado);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.text_accept, (dialog, which) -> startMisClasificadosFragment());
        builder.show();
    }

    /**
     * Sets result code 4 and finishes; no fragment is started here, and the caller decides what
     * result 4 leads to.
     */
    private void startMisClasificadosFragment() {
        setResult(4);
        finish();
    }

    @Override
    public void setProgressToTheAttachProgressDialog(int progress) {

    }

    @Override
    public void showAttachProgressDialog() {

    }

    @Override
    public void hideAttachProgressDialog() {

    }

    @Override
    public boolean isCreatingClassifiendAds() {
        // Always false for this screen.
        return false;
    }

    @Override
    public void setMaxToTheProgressDialog(int max) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result of 4 from either child started with request code 1 (image detail or edit) is
        // passed up by setting the same result and finishing. Any other result leaves this screen
        // open. super is still called in both cases.
        if (resultCode == 4 && requestCode == 1) {
            setResult(4);
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
