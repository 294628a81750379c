/*
 * Shows one benefit item received through the launching intent, with its date, category, HTML
 * content, author, header image, attachments, like count and a paged list of comments. onCreate
 * injects dependencies, binds the views, reads the intent extras, renders the item through
 * loadData and then requests the first page of comments. Each page request goes through
 * prepareDataToGetCommentsList, which writes the page number into the shared
 * ComentarioEnterateRequest and hands off to the presenter. The public callbacks wrap their UI
 * work in runOnUiThread and update the flags that the comment adapter reads back through the
 * getters. Writing a comment happens in ComentarioBeneficiosActivity under request code 1, and an
 * item replaced here is returned to the caller with result code 2.
 */
package com.bravilio.mibitacora.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.Adjunto;
import com.bravilio.mibitacora.domain.businessModule.CategoriaEnterate;
import com.bravilio.mibitacora.domain.businessModule.ComentarioEnterate;
import com.bravilio.mibitacora.domain.businessModule.ComentarioEnterateRequest;
import com.bravilio.mibitacora.domain.businessModule.EnterateItem;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarComentario;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarLike;
import com.bravilio.mibitacora.pesenters.BeneficiosItemDetailPresenter;
import com.bravilio.mibitacora.utilities.controls.FactoryControls;
import com.bravilio.mibitacora.utilities.helpers.CustomAnimation;
import com.bravilio.mibitacora.utilities.helpers.FilesFactory;
import com.bravilio.mibitacora.utilities.helpers.Permissions;
import com.bravilio.mibitacora.utilities.utilities.EFileType;
import com.bravilio.mibitacora.utilities.utilities.EMonths;
import com.bravilio.mibitacora.view.activities_views.EnterateAndBeneficiosItemDetailView;
import com.bravilio.mibitacora.view.adapters.AbstractEndlessRecyclerOnScrollListener;
import com.bravilio.mibitacora.view.adapters.ComentarioEnterateAndBeneficiosRecyclerViewAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BeneficiosItemDetailActivity extends BaseActivity<BeneficiosItemDetailPresenter> implements EnterateAndBeneficiosItemDetailView {

    /**
     * Item on screen. loadEnterateItemGeneral replaces it, and its id keys the comment, like and
     * delete parameters.
     */
    private EnterateItem beneficiosItem;
    private TextView beneficiosItemDetail_tvDate;
    private TextView beneficiosItemDetail_tvCategory;
    private TextView beneficiosItemDetail_ivTitle;
    private TextView beneficiosItemDetail_ivSummary;
    private TextView beneficiosItemDetail_tvAuthor;
    private TextView beneficiosItemDetail_tvAdjunto;
    private TextView beneficiosItemDetail_tvComentario;
    private TextView beneficiosItemDetail_tvComentar;
    private TextView beneficiosItemDetail_tvLike;
    /**
     * Comes from the "categoryName" extra. Supplies the toolbar title, the list name used in every
     * request and the guid used for likes.
     */
    private CategoriaEnterate categoriaBeneficios;

    private ImageView beneficiosItemDetail_ivNews;
    private ImageView beneficiosItemDetail_ivLike;
    private LinearLayout beneficiosItemDetail_llAutorContainer;
    private LinearLayout beneficiosItemDetail_llCategoryContainer;
    private LinearLayout beneficiosItemDetail_llAdjunto;
    private LinearLayout beneficiosItemDetail_llComentario;
    private LinearLayout beneficiosItemDetail_llLike;
    private ProgressBar beneficiosItemDetail_ProgressBar;
    /**
     * Comes from the "goComments" extra and defaults to false. When true, the first layout pass
     * scrolls down to the comments.
     */
    private boolean goCommentsBeneficios;
    private CollapsingToolbarLayout beneficiosItemDetail_CollapsingToolbar;
    private CardView beneficiosItemDetail_CardViewAdjunto;
    private CardView beneficiosItemDetail_CardViewComentarios;
    private LinearLayout beneficiosItemDetail_LinearLayoutAdjuntos;
    private RecyclerView beneficiosItemDetail_RecyclerViewComentario;
    private CheckBox beneficiosItemDetail_CheckBoxAdjunto;
    private LayoutInflater layoutInflater;
    /**
     * One request object serves every page of the current comment list. It is rebuilt only when
     * loading restarts, and between scroll loads only its page number changes.
     */
    private ComentarioEnterateRequest comentarioBeneficiosRequest;
    private NestedScrollView beneficiosItemDetail_NestedScrollView;
    private LinearLayoutManager linearLayoutManager;
    private ComentarioEnterateAndBeneficiosRecyclerViewAdapter comentarioRecyclerViewAdapterBeneficios;
    private AbstractEndlessRecyclerOnScrollListener abstractEndlessRecyclerOnScrollListener;
    /**
     * True while a comment page is being fetched. prepareDataToGetCommentsList and
     * tryAgainGetCommentsList set it, and the two message callbacks clear it.
     */
    private boolean loadingBeneficios;
    /**
     * Set when the comment list has no more data, and cleared again by a retry.
     */
    private boolean commentListEmptyBeneficios;
    private String errorMessageBeneficios;
    private Toolbar toolbar;
    private AppBarLayout app_bar;
    /**
     * Id of the comment the user confirmed for deletion. It is stored before the presenter is
     * called so that getParametrosAdministrarComentio can include it.
     */
    private String idCommentBeneficios;
    /**
     * Becomes true once the item is replaced, so that onBackPressed returns the new item to the
     * caller.
     */
    private boolean changeBeneficiosItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beneficios_item_detail);

        // Injection must come first, because the next line already uses getPresenter().
        getDependency().getBuilder().build().inject(this);

        getPresenter().injectView(this, getiValidateInternet(), new FilesFactory(this));

        // The view fields must be bound before loadToolbar and loadData touch them. loadViews also
        // attaches the click listeners.
        loadViews();
        createProgressDialog();

        layoutInflater = LayoutInflater.from(this);

        Intent intent = getIntent();
        // Both extras must be present, since the following lines dereference them without null
        // checks. The key "entarateItem" is also the one used when returning a result.
        this.beneficiosItem = (EnterateItem) intent.getSerializableExtra("entarateItem");
        categoriaBeneficios = (CategoriaEnterate) intent.getSerializableExtra("categoryName");
        this.goCommentsBeneficios = intent.getBooleanExtra("goComments", false);

        sendReportToGoogleAnalytics("Se visualiza " + categoriaBeneficios.getDescripcion() + " - " + beneficiosItem.getEncabezado());

        // The toolbar must be loaded before loadData, because loadImage may move the toolbar field
        // into the app bar.
        loadToolbar();
        loadData();

        loadViewTreeObserverNestedScrollView();

        // Starts comment paging at page 1, but only when the item reports a comment count.
        startProcessToGetCommentsListBeneficios();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 is the request code used by startComentarioActivity, and results for any other
        // code are ignored.
        if (requestCode == 1) {
            validateActivityResult(resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void validateActivityResult(int resultCode, Intent data) {
        // Result 2 carries an updated item, which is redrawn with the app bar collapsed and no
        // animation. Result 0, which is also what Android reports when the comment screen closes
        // without setting a result, reloads the comments from page 1.
        if (resultCode == 2) {
            // With result 2, data must be non-null and must hold the item under "entarateItem".
            EnterateItem enterateItem = (EnterateItem) data.getExtras().getSerializable("entarateItem");
            this.loadEnterateItemGeneral(enterateItem, false, false);
        } else if (resultCode == 0) {
            this.startProcessToGetCommentsListBeneficios();
        }
    }

    /**
     * Resolves the string resource and delegates to the String overload.
     */
    public void showMessageInRecyclerComments(int idResourceMessage) {
        this.showMessageInRecyclerComments(this.getResources().getString(idResourceMessage));
    }

    public void showMessageInRecyclerComments(final String errorMessage) {
        // Stops the loading state and stores the message, then calls notifyTheLasItem on the
        // adapter so it redraws with the new state.
        this.runOnUiThread(() -> {
            loadingBeneficios = false;
            errorMessageBeneficios = errorMessage;
            comentarioRecyclerViewAdapterBeneficios.notifyTheLasItem();
        });
    }

    public ComentarioEnterateRequest getComentarioEnterateRequest() {
        return comentarioBeneficiosRequest;
    }

    /**
     * True only for the first page. This lets a caller tell an initial load apart from a load-more
     * request.
     */
    public boolean isTheFirstPageInRecyclerComments() {
        return comentarioBeneficiosRequest.getPagina() == 1;
    }

    /**
     * Like showMessageInRecyclerComments, but it also marks the list as having no more data.
     */
    public void showMessageInRecyclerCommentsNoMoreData(int idRecourseMessage) {
        this.runOnUiThread(() -> {
            loadingBeneficios = false;
            commentListEmptyBeneficios = true;
            errorMessageBeneficios = getResources().getString(idRecourseMessage);
            comentarioRecyclerViewAdapterBeneficios.notifyTheLasItem();
        });
    }

    /**
     * The loading placeholder is removed before the new comments are appended, so the placeholder
     * does not stay in the middle of the list.
     */
    public void loadComentarioBeneficiosListInRecycler(final List<ComentarioEnterate> comentarioEnterateList) {

        this.runOnUiThread(() -> {
            comentarioRecyclerViewAdapterBeneficios.removeProgress();
            comentarioRecyclerViewAdapterBeneficios.setMoreComentarioEnterateList(comentarioEnterateList);
        });
    }

    public boolean isLoadMoreItems() {
        return loadingBeneficios;
    }

    /**
     * Retries the page already stored in the request, because the page number is not changed here.
     */
    public void tryAgainGetCommentsList() {
        loadingBeneficios = true;
        commentListEmptyBeneficios = false;
        comentarioRecyclerViewAdapterBeneficios.notifyTheLasItem();
        this.presenter.validateInternetToGetCommentsListBeneficios();
    }

    public String getErrorMessage() {
        return errorMessageBeneficios;
    }

    public boolean isEmptyTheCommentsList() {
        return commentListEmptyBeneficios;
    }

    /**
     * Passing the existing id and text opens the comment screen on that comment. The comment
     * counter and write button pass null for both instead.
     */
    public void startComentarioActivityToUpdateComment(String idComentario, String comentario) {
        startComentarioActivity(idComentario, comentario);
    }

    /**
     * Built fresh on each call from the current item and idCommentBeneficios. The comment id stays
     * null until a delete has been confirmed.
     */
    public ParametrosAdministrarComentario getParametrosAdministrarComentio() {
        ParametrosAdministrarComentario parametrosAdministrarComentario = new ParametrosAdministrarComentario();
        parametrosAdministrarComentario.setIdContenido(beneficiosItem.getId());
        parametrosAdministrarComentario.setIdComentario(this.idCommentBeneficios);
        parametrosAdministrarComentario.setNombreLista(this.categoriaBeneficios.getNombreCategoria());
        return parametrosAdministrarComentario;
    }

    /**
     * Accepting dismisses the dialog and then starts the delete, while cancelling only closes it.
     */
    public void showAlertDialogToConfirmDeleteComment(final String idCommentBeneficios) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(R.string.text_confirm_delete_comment);
        builder.setPositiveButton(R.string.text_accept, (dialog, which) -> {
            dialog.dismiss();
            startProccessToDeleteCommentBeneficios(idCommentBeneficios);
        });
        builder.setNegativeButton(R.string.text_cancel, (dialog, which) -> dialog.cancel());
        builder.show();
    }

    /**
     * Asks for the opposite of the current state. For example, if meGusta() is true, the request
     * carries false.
     */
    public ParametrosAdministrarLike getParametrosAdministrarLike() {
        ParametrosAdministrarLike parametrosAdministrarLike = new ParametrosAdministrarLike();
        parametrosAdministrarLike.setIdLista(this.categoriaBeneficios.getGuid());
        parametrosAdministrarLike.setIdContenido(this.beneficiosItem.getId());
        parametrosAdministrarLike.setNombreLista(this.categoriaBeneficios.getNombreCategoria());
        parametrosAdministrarLike.setMeGusta(!this.beneficiosItem.meGusta());
        return parametrosAdministrarLike;
    }

    /**
     * Requires that startProcessToGetCommentsListBeneficios has already created the adapter and
     * the request. The list is cleared and a fresh scroll listener is attached before page 1 is
     * requested again with the existing request object.
     */
    public void loadEnterateItemGeneral(final EnterateItem enterateItem) {
        this.runOnUiThread(() -> {
            beneficiosItem = enterateItem;
            changeBeneficiosItem = true;
            loadData();
            comentarioRecyclerViewAdapterBeneficios.removeListItems();
            loadEndlessRecyclerOnScrollListenerInRecyclerView();
            beneficiosItemDetail_RecyclerViewComentario.scrollToPosition(0);
            prepareDataToGetCommentsList(1);
        });
    }

    /**
     * Does nothing in this screen.
     */
    public void loadEnterateItemInRecycler(EnterateItem enterateItem) {

    }

    /**
     * Inside runOnUiThread, the nested runOnUiThread in the single-argument overload runs at once.
     * The app bar is therefore set after the item has been redrawn.
     */
    @Override
    public void loadEnterateItemGeneral(final EnterateItem enterateItem, final boolean expande, final boolean animate) {
        this.runOnUiThread(() -> {
            loadEnterateItemGeneral(enterateItem);
            app_bar.setExpanded(expande, animate);
        });
    }

    /**
     * Accepting the dialog restarts comment loading from page 1, which rebuilds both the request
     * and the adapter.
     */
    public void showAlertNotFoundComment(final int titleId, final String message) {
        this.runOnUiThread(() -> {
            final AlertDialog.Builder builder = new AlertDialog.Builder(BeneficiosItemDetailActivity.this);

            builder.setTitle(titleId);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.text_accept, (dialog, which) -> startProcessToGetCommentsListBeneficios());
            builder.show();
        });
    }

    @Override
    public void onBackPressed() {
        // Returns the replaced item with result code 2, the same code this screen accepts from the
        // comment screen. If nothing changed, no result is set.
        if (changeBeneficiosItem) {
            Intent intent = new Intent();
            intent.putExtra("entarateItem", beneficiosItem);
            this.setResult(2, intent);
        }
        super.onBackPressed();
    }

    /**
     * The id is stored before the presenter call so that the delete parameters can read it.
     */
    private void startProccessToDeleteCommentBeneficios(String idCommentBeneficios) {
        this.idCommentBeneficios = idCommentBeneficios;
        this.getPresenter().validateInternetToDeleteCommentBeneficios();
    }

    /**
     * The page number is not set here. prepareDataToGetCommentsList sets it right after.
     */
    private void loadComentarioBeneficiosRequest() {
        comentarioBeneficiosRequest = new ComentarioEnterateRequest();
        comentarioBeneficiosRequest.setNombreLista(categoriaBeneficios.getNombreCategoria());
        comentarioBeneficiosRequest.setIdElemento(beneficiosItem.getId());
    }

    /**
     * The title comes from the category, and the collapsing toolbar gets white colours and the
     * normal typeface in both of its states.
     */
    private void loadToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(categoriaBeneficios.getDescripcion());
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        beneficiosItemDetail_CollapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        beneficiosItemDetail_CollapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.whiteTransparent));

        beneficiosItemDetail_CollapsingToolbar.setExpandedTitleTypeface(FactoryControls.getTypefaceNormal());
        beneficiosItemDetail_CollapsingToolbar.setCollapsedTitleTypeface(FactoryControls.getTypefaceNormal());
    }

    /**
     * Listeners are attached before app_bar is looked up. That works because the listeners read
     * app_bar only when they fire.
     */
    private void loadViews() {
        beneficiosItemDetail_tvDate = findViewById(R.id.beneficiosItemDetail_tvDate);
        beneficiosItemDetail_tvCategory = findViewById(R.id.beneficiosItemDetail_tvCategory);
        beneficiosItemDetail_ivTitle = findViewById(R.id.beneficiosItemDetail_ivTitle);
        beneficiosItemDetail_ivSummary = findViewById(R.id.beneficiosItemDetail_ivSummary);
        beneficiosItemDetail_tvAuthor = findViewById(R.id.beneficiosItemDetail_tvAuthor);
        beneficiosItemDetail_tvAdjunto = findViewById(R.id.beneficiosItemDetail_tvAdjunto);
        beneficiosItemDetail_tvComentario = findViewById(R.id.beneficiosItemDetail_tvComentario);
        beneficiosItemDetail_tvLike = findViewById(R.id.beneficiosItemDetail_tvLike);
        beneficiosItemDetail_tvComentar = findViewById(R.id.beneficiosItemDetail_tvComentar);

        beneficiosItemDetail_ivNews = findViewById(R.id.beneficiosItemDetail_ivNews);
        beneficiosItemDetail_ivLike = findViewById(R.id.beneficiosItemDetail_ivLike);
        beneficiosItemDetail_llAutorContainer = findViewById(R.id.beneficiosItemDetail_llAutorContainer);
        beneficiosItemDetail_llCategoryContainer = findViewById(R.id.beneficiosItemDetail_llCategoryContainer);
        beneficiosItemDetail_llAdjunto = findViewById(R.id.beneficiosItemDetail_llAdjunto);
        beneficiosItemDetail_llComentario = findViewById(R.id.beneficiosItemDetail_llComentario);
        beneficiosItemDetail_llLike = findViewById(R.id.beneficiosItemDetail_llLike);
        beneficiosItemDetail_ProgressBar = findViewById(R.id.beneficiosItemDetail_ProgressBar);
        beneficiosItemDetail_CollapsingToolbar = findViewById(R.id.beneficiosItemDetail_CollapsingToolbar);
        beneficiosItemDetail_CardViewAdjunto = findViewById(R.id.beneficiosItemDetail_CardViewAdjunto);
        beneficiosItemDetail_CardViewComentarios = findViewById(R.id.beneficiosItemDetail_CardViewComentarios);
        beneficiosItemDetail_LinearLayoutAdjuntos = findViewById(R.id.beneficiosItemDetail_LinearLayoutAdjuntos);
        beneficiosItemDetail_RecyclerViewComentario = findViewById(R.id.beneficiosItemDetail_RecyclerViewComentario);
        beneficiosItemDetail_CheckBoxAdjunto = findViewById(R.id.beneficiosItemDetail_CheckBoxAdjunto);
        beneficiosItemDetail_NestedScrollView = findViewById(R.id.beneficiosItemDetail_NestedScrollView);

        loadListenerToTheControls();

        app_bar = findViewById(R.id.app_bar);
    }

    /**
     * A null id and null content mean a new comment. Request code 1 routes the result to
     * validateActivityResult.
     */
    private void startComentarioActivity(String idComentario, String contenido) {
        final Intent intent = new Intent(this, ComentarioBeneficiosActivity.class);
        intent.putExtra("idEnterateItem", beneficiosItem.getId());
        intent.putExtra("categoryName", categoriaBeneficios);
        intent.putExtra("idComment", idComentario);
        intent.putExtra("comment", contenido);
        startActivityForResult(intent, 1);
    }

    private void loadListenerToTheControls() {
        onCheckedChangeListenerCheckBoxAdjunto();
        onClickListenerBeneficiosItemDetailTvComentar();
        onClickListenerBeneficiosItemDetailLlComentario();
        onClickListenerBeneficiosItemDetailLlLike();
    }

    private void onClickListenerBeneficiosItemDetailLlLike() {
        beneficiosItemDetail_llLike.setOnClickListener(v -> getPresenter().validateInternetToChangeStateLikeBeneficios(true));
    }

    private void onClickListenerBeneficiosItemDetailLlComentario() {
        // Tapping the comment counter scrolls to the bottom and collapses the app bar with an
        // animation.
        beneficiosItemDetail_llComentario.setOnClickListener(v -> scrollInActivity(NestedScrollView.FOCUS_DOWN, false, true));
    }

    /**
     * fullScroll jumps in the given direction, and expande=false collapses the app bar.
     */
    private void scrollInActivity(int focusDown, boolean expande, boolean animate) {
        beneficiosItemDetail_NestedScrollView.fullScroll(focusDown);
        app_bar.setExpanded(expande, animate);
    }

    private void onClickListenerBeneficiosItemDetailTvComentar() {
        beneficiosItemDetail_tvComentar.setOnClickListener(v -> startComentarioActivity(null, null));
    }

    private void onCheckedChangeListenerCheckBoxAdjunto() {
        // Checking the box swaps in the hover icon and expands the attachment card, and unchecking
        // reverses both.
        beneficiosItemDetail_CheckBoxAdjunto.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                beneficiosItemDetail_CheckBoxAdjunto.setButtonDrawable(R.mipmap.adjunto_hover);
                CustomAnimation.expandView(beneficiosItemDetail_CardViewAdjunto);
            } else {
                beneficiosItemDetail_CheckBoxAdjunto.setButtonDrawable(R.mipmap.adjunto);
                CustomAnimation.collapseView(beneficiosItemDetail_CardViewAdjunto);
            }
        });
    }

    /**
     * The date is formatted as "day de month de year". Calendar.MONTH is zero-based, so March
     * arrives as 2 and gives "5 de " + getMonthString(2) + " de " + year for day 5.
     */
    private void loadData() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(beneficiosItem.getFechaInicioInscripcion());
        String date = calendar.get(Calendar.DAY_OF_MONTH) + " de " + EMonths.getMonthString(calendar.get(Calendar.MONTH)) + " de " + calendar.get(Calendar.YEAR);
        beneficiosItemDetail_tvDate.setText(date);
        beneficiosItemDetail_tvCategory.setText(beneficiosItem.getCategoria() == null || beneficiosItem.getCategoria().isEmpty() ? "Otros" : beneficiosItem.getCategoria());
        beneficiosItemDetail_ivTitle.setText(beneficiosItem.getEncabezado());

        // Content is rendered as HTML, and the summary is made visible only when content is
        // present.
        if (beneficiosItem.getContenido() != null && !beneficiosItem.getContenido().isEmpty()) {
            beneficiosItemDetail_ivSummary.setText(Html.fromHtml(beneficiosItem.getContenido()));
            beneficiosItemDetail_ivSummary.setVisibility(View.VISIBLE);
        }

        setCategoryInControls();
        setAutorInControls();
        loadImage();
        loadAdjuntos();
        loadComentarios();
        loadLikes();
    }

    /**
     * A null like count hides the like control. Otherwise the icon reflects whether the current
     * user already likes the item.
     */
    private void loadLikes() {
        if (beneficiosItem.getCantidadLikes() == null) {
            beneficiosItemDetail_llLike.setVisibility(View.GONE);
        } else {
            beneficiosItemDetail_tvLike.setText(beneficiosItem.getCantidadLikes());

            if (beneficiosItem.meGusta()) {
                beneficiosItemDetail_ivLike.setImageResource(R.mipmap.megusta_hover);
            } else {
                beneficiosItemDetail_ivLike.setImageResource(R.mipmap.megusta);
            }
        }
    }

    /**
     * A null comment count hides both the counter and the comments card. In that case
     * startProcessToGetCommentsListBeneficios never builds the list either.
     */
    private void loadComentarios() {
        if (beneficiosItem.getCantidadComentarios() == null) {
            beneficiosItemDetail_llComentario.setVisibility(View.GONE);
            beneficiosItemDetail_CardViewComentarios.setVisibility(View.GONE);
        } else {
            beneficiosItemDetail_tvComentario.setText(beneficiosItem.getCantidadComentarios());
        }
    }

    /**
     * The counter shows the size of the attachment list only when attachments apply.
     */
    private void loadAdjuntos() {
        if (!beneficiosItem.isAplicaAdjunto()) {
            beneficiosItemDetail_llAdjunto.setVisibility(View.GONE);
        } else {
            beneficiosItemDetail_tvAdjunto.setText(String.valueOf(beneficiosItem.getAdjuntoList().size()));
        }

        if (beneficiosItem.getAdjuntoList() != null) {
            // Clearing first keeps attachments from being duplicated when loadData runs again for
            // a replaced item.
            beneficiosItemDetail_LinearLayoutAdjuntos.removeAllViews();
            for (Adjunto adjunto : beneficiosItem.getAdjuntoList()) {
                beneficiosItemDetail_LinearLayoutAdjuntos.addView(getTemplateAdjuntoItem(adjunto));
            }
        }
    }

    private View getTemplateAdjuntoItem(final Adjunto adjunto) {
        // Each row is inflated without a parent and filled with the name, size and file-type icon.
        // Tapping a row requests that file.
        final View view = layoutInflater.inflate(R.layout.template_adjunto_item, null, false);
        ((TextView) view.findViewById(R.id.templateAdjunto_tvNombreArchivo)).setText(adjunto.getNombreArchivo());
        ((TextView) view.findViewById(R.id.templateAdjunto_tvTamanioArchivo)).setText(adjunto.getTamanioArchivo());
        ((ImageView) view.findViewById(R.id.templateAdjunto_ivImage)).setImageResource(EFileType.getIdImage(adjunto.getTipoArchivo()));
        view.setOnClickListener(v -> startProcessToGetFileBeneficios(adjunto));
        return view;
    }

    /**
     * Without storage permission, the tap only asks for the permission and opens nothing, so the
     * user must tap again once it is granted.
     */
    private void startProcessToGetFileBeneficios(Adjunto adjunto) {
        if (Permissions.isPermissionGrantedStoragePermissions(this)) {
            this.presenter.validateFileExistToOpenOrGetFromURLBeneficios(adjunto);
        } else {
            Permissions.verifyStoragePermissions(this);
        }
    }

    /**
     * A null or empty category hides the category row. Otherwise the row shows it and overwrites
     * the "Otros" text set earlier.
     */
    private void setCategoryInControls() {
        if (beneficiosItem.getCategoria() == null || beneficiosItem.getCategoria().isEmpty()) {
            beneficiosItemDetail_llCategoryContainer.setVisibility(View.GONE);
        } else {
            beneficiosItemDetail_llCategoryContainer.setVisibility(View.VISIBLE);
            beneficiosItemDetail_tvCategory.setText(beneficiosItem.getCategoria());
        }
    }

    private void setAutorInControls() {
        if (beneficiosItem.getAutor() == null) {
            beneficiosItemDetail_llAutorContainer.setVisibility(View.GONE);
        } else {
            beneficiosItemDetail_llAutorContainer.setVisibility(View.VISIBLE);
            beneficiosItemDetail_tvAuthor.setText(beneficiosItem.getAutor());
        }
    }

    /**
     * With no image URL, the image and spinner are hidden and the toolbar is moved out of the
     * collapsing layout into the app bar with a section background. Otherwise the image loads from
     * the URL while the progress bar shows.
     */
    private void loadImage() {
        String urlImageNews = beneficiosItem.getUrlImagen();

        if (urlImageNews == null || urlImageNews.isEmpty()) {
            beneficiosItemDetail_ivNews.setVisibility(View.GONE);
            beneficiosItemDetail_CollapsingToolbar.removeView(toolbar);
            beneficiosItemDetail_ProgressBar.setVisibility(View.GONE);
            toolbar.setBackgroundResource(R.mipmap.bgr_seccion);

            addToolbarToAppBar(app_bar, toolbar);
        } else {
            loadImageURL(beneficiosItemDetail_ProgressBar, beneficiosItemDetail_ivNews, urlImageNews);
        }
    }

    /**
     * A new, empty adapter replaces any previous one on each restart, while the layout manager is
     * created once and reused.
     */
    private void loadComentarioRecyclerViewAdapter() {
        comentarioRecyclerViewAdapterBeneficios = new ComentarioEnterateAndBeneficiosRecyclerViewAdapter(this, new ArrayList<>(), this);
        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(this);
        }
        beneficiosItemDetail_RecyclerViewComentario.setLayoutManager(linearLayoutManager);
        beneficiosItemDetail_RecyclerViewComentario.setAdapter(comentarioRecyclerViewAdapterBeneficios);

        loadEndlessRecyclerOnScrollListenerInRecyclerView();
    }

    /**
     * The previous listener is removed first so that only one listener triggers page loads, and
     * the new instance starts from its own initial state.
     */
    private void loadEndlessRecyclerOnScrollListenerInRecyclerView() {
        if (abstractEndlessRecyclerOnScrollListener != null) {
            beneficiosItemDetail_RecyclerViewComentario.removeOnScrollListener(abstractEndlessRecyclerOnScrollListener);
        }
        abstractEndlessRecyclerOnScrollListener = getEndlessRecyclerOnScrollListenerInstance(linearLayoutManager);
        beneficiosItemDetail_RecyclerViewComentario.addOnScrollListener(abstractEndlessRecyclerOnScrollListener);
    }

    /**
     * The listener forwards the page number it computes straight to prepareDataToGetCommentsList.
     */
    private AbstractEndlessRecyclerOnScrollListener getEndlessRecyclerOnScrollListenerInstance(final LinearLayoutManager layoutManager) {
        return new AbstractEndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                BeneficiosItemDetailActivity.this.prepareDataToGetCommentsList(current_page);
            }
        };
    }

    /**
     * For example, page 3 marks loading, adds the loading row, sets page 3 on the shared request
     * and asks the presenter to fetch it.
     */
    private void prepareDataToGetCommentsList(int current_page) {
        loadingBeneficios = true;
        comentarioRecyclerViewAdapterBeneficios.addLoadMore();
        comentarioBeneficiosRequest.setPagina(current_page);
        this.presenter.validateInternetToGetCommentsListBeneficios();
    }

    /**
     * A one-shot global layout listener. After the first layout it scrolls to the comments if
     * requested, then removes itself so that later layouts do not scroll again.
     */
    private void loadViewTreeObserverNestedScrollView() {
        beneficiosItemDetail_NestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (goCommentsBeneficios) {
                    scrollInActivity(NestedScrollView.FOCUS_DOWN, false, true);
                }
                beneficiosItemDetail_NestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Rebuilds the request and the adapter, then asks for page 1. If the comment count is null,
     * nothing happens and the adapter stays unset.
     */
    private void startProcessToGetCommentsListBeneficios() {
        if (beneficiosItem.getCantidadComentarios() != null) {
            loadComentarioBeneficiosRequest();
            loadComentarioRecyclerViewAdapter();
            prepareDataToGetCommentsList(1);
        }
    }
}
