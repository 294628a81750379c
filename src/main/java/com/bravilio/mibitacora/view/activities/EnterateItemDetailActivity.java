/*
 * Shows one EnterateItem passed in through intent extras, together with its category, date,
 * author, image, attachments, like and comment counters, and a paged comments list. The activity
 * is the view for EnterateItemDetailPresenter. The presenter reads request objects from it through
 * getters and sends results back through the view methods, which switch to the UI thread before
 * touching views. The item, the comment request and the loading, errorMessage and commentListEmpty
 * flags are shared between these callbacks and the endless-scroll listener. Views must be bound
 * and the toolbar loaded before loadData, and the comment request and adapter must exist before
 * any page of comments is requested.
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
import com.bravilio.mibitacora.pesenters.EnterateItemDetailPresenter;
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

public class EnterateItemDetailActivity extends BaseActivity<EnterateItemDetailPresenter> implements EnterateAndBeneficiosItemDetailView {

    /**
     * The item on screen; it is replaced when the presenter or a child activity returns a newer
     * copy.
     */
    private EnterateItem enterateItem;
    private CategoriaEnterate categoriaEnterate;
    private LayoutInflater layoutInflater;
    private TextView enterateItemDetail_tvDate;
    private TextView enterateItemDetail_tvCategory;
    private TextView enterateItemDetail_ivTitle;
    private TextView enterateItemDetail_ivSummary;
    private ImageView enterateItemDetail_ivNews;
    private ImageView enterateItemDetail_ivLike;
    private AppBarLayout app_bar;
    private Toolbar toolbar;
    private LinearLayout enterateItemDetail_llAutorContainer;
    private LinearLayout enterateItemDetail_llCategoryContainer;
    private LinearLayout enterateItemDetail_llAdjunto;
    private LinearLayout enterateItemDetail_llComentario;
    private LinearLayout enterateItemDetail_llLike;
    private TextView enterateItemDetail_tvAuthor;
    private TextView enterateItemDetail_tvAdjunto;
    private TextView enterateItemDetail_tvComentario;
    private TextView enterateItemDetail_tvLike;
    private TextView enterateItemDetail_tvComentar;
    private ProgressBar enterateItemDetail_ProgressBar;
    private CollapsingToolbarLayout enterateItemDetail_CollapsingToolbar;
    private LinearLayout enterateItemDetail_LinearLayoutAdjuntos;
    private CardView enterateItemDetail_CardViewAdjunto;
    private CardView enterateItemDetail_CardViewComentarios;
    private RecyclerView enterateItemDetail_RecyclerViewComentario;
    private CheckBox enterateItemDetail_CheckBoxAdjunto;
    private NestedScrollView enterateItemDetail_NestedScrollView;
    private ComentarioEnterateAndBeneficiosRecyclerViewAdapter comentarioEnterateRecyclerViewAdapter;
    /**
     * Describes the comment page to fetch; the presenter reads it through
     * getComentarioEnterateRequest, and only its page number changes between fetches.
     */
    private ComentarioEnterateRequest comentarioEnterateRequest;
    private LinearLayoutManager linearLayoutManager;
    private AbstractEndlessRecyclerOnScrollListener abstractEndlessRecyclerOnScrollListener;
    /**
     * Id of the comment picked for deletion; it stays null until a deletion is confirmed and is
     * read back in getParametrosAdministrarComentio.
     */
    private String idComment;
    /**
     * True while a comment page is being fetched; it is exposed through isLoadMoreItems.
     */
    private boolean loading;
    private String errorMessage;
    /**
     * Set when the presenter reports there are no more comments and cleared again on retry.
     */
    private boolean commentListEmpty;
    /**
     * Set once the item has been replaced, so onBackPressed knows to return the new copy to the
     * caller.
     */
    private boolean changeEnterateItem;
    /**
     * Taken from the "goComments" extra; when true, the screen scrolls to the comments after its
     * first layout.
     */
    private boolean goComments;

    /**
     * Order matters here: injection must run before the presenter is used, loadViews before
     * loadToolbar (which styles the collapsing toolbar), and loadToolbar before loadData
     * (loadImage may move the toolbar).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterate_item_detail);
        getDependency().getBuilder().build().inject(this);
        getPresenter().injectView(this,getiValidateInternet(),new FilesFactory(this));
        loadViews();
        createProgressDialog();
        layoutInflater = LayoutInflater.from(this);
        Intent intent = getIntent();
        // Same extra key that onBackPressed writes and validateResultCode reads, so items pass
        // back and forth under one name.
        this.enterateItem = (EnterateItem) intent.getSerializableExtra("entarateItem");
        this.categoriaEnterate = (CategoriaEnterate) intent.getSerializableExtra("categoryName");
        this.goComments = intent.getBooleanExtra("goComments", false);
        // Dereferences both extras at once, so the activity cannot start without the item and the
        // category.
        sendReportToGoogleAnalytics("Se visualiza " + this.categoriaEnterate.getDescripcion() + " - " + this.enterateItem.getEncabezado());
        loadToolbar();
        loadData();
        loadViewTreeObserverNestedScrollView();
        startProcessToGetCommentsList();
    }

    /**
     * Request code 1 is the one startComentarioActivity uses, so only results from the comment
     * screen are handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 1)
            validateResultCode(resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Result code 2 carries a replacement item under "entarateItem", and the screen is reloaded
     * with the app bar collapsed and no animation. Result code 5 rebuilds the comment list from
     * page one. Any other code is ignored. With code 2 the data intent must not be null.
     */
    private void validateResultCode(int resultCode, Intent data) {
        if(resultCode == 2) {
            EnterateItem enterateItem = (EnterateItem) data.getExtras().getSerializable("entarateItem");
            this.loadEnterateItemGeneral(enterateItem,false,false);
        }
        else if (resultCode == 5)
            this.startProcessToGetCommentsList();
    }

    @Override
    public void showMessageInRecyclerComments(int resourceIdMessage) {
        this.showMessageInRecyclerComments(this.getResources().getString(resourceIdMessage));
    }

    /**
     * Posted with runOnUiThread so the presenter may call it from any thread. Clearing loading
     * lets the endless listener ask for a page again, and the message stays available through
     * getErrorMessage.
     */
    @Override
    public void showMessageInRecyclerComments(String message) {
        runOnUiThread(() -> {
            loading = false;
            errorMessage = message;
            comentarioEnterateRecyclerViewAdapter.notifyTheLasItem();
        });
    }

    @Override
    public ComentarioEnterateRequest getComentarioEnterateRequest() {
        return this.comentarioEnterateRequest;
    }

    /**
     * True only while the request is set to page 1; later pages count as loading more.
     */
    @Override
    public boolean isTheFirstPageInRecyclerComments() {
        return (this.comentarioEnterateRequest.getPagina() == 1);
    }

    /**
     * Like showMessageInRecyclerComments, except it also marks the list as exhausted through
     * isEmptyTheCommentsList.
     */
    @Override
    public void showMessageInRecyclerCommentsNoMoreData(int resourceIdMessage) {
        runOnUiThread(() -> {
            loading = false;
            commentListEmpty = true;
            errorMessage = getResources().getString(resourceIdMessage);
            comentarioEnterateRecyclerViewAdapter.notifyTheLasItem();
        });
    }

    /**
     * The loading row added by prepareDataToGetCommentsList is removed before the new page is
     * appended, so the spinner never stays between pages.
     */
    @Override
    public void loadComentarioBeneficiosListInRecycler(List<ComentarioEnterate> comentarioEnterates) {
        runOnUiThread(() -> {
            this.comentarioEnterateRecyclerViewAdapter.removeProgress();
            this.comentarioEnterateRecyclerViewAdapter.setMoreComentarioEnterateList(comentarioEnterates);
        });
    }

    @Override
    public boolean isLoadMoreItems() {
        return this.loading;
    }

    /**
     * Retries the page already stored in the request; the page number is not changed. The flags
     * are reset before the adapter is notified, so anything it reads through the getters already
     * reflects the retry.
     */
    @Override
    public void tryAgainGetCommentsList() {
        loading = true;
        commentListEmpty = false;
        comentarioEnterateRecyclerViewAdapter.notifyTheLasItem();
        presenter.validateInternetToGetCommentsList();
    }

    @Override
    public String getErrorMessage() {
        return this.errorMessage;
    }

    @Override
    public boolean isEmptyTheCommentsList() {
        return this.commentListEmpty;
    }

    @Override
    public void loadEnterateItemInRecycler(EnterateItem enterateItem) {
    }

    @Override
    public void startComentarioActivityToUpdateComment(String idComment, String commentToUpdate) {
        startComentarioActivity(idComment, commentToUpdate);
    }

    /**
     * Builds a new object on each call from the current item, the stashed idComment and the
     * category list name.
     */
    @Override
    public ParametrosAdministrarComentario getParametrosAdministrarComentio() {
        ParametrosAdministrarComentario parametrosAdministrarComentario = new ParametrosAdministrarComentario();
        parametrosAdministrarComentario.setIdContenido(this.enterateItem.getId());
        parametrosAdministrarComentario.setIdComentario(this.idComment);
        parametrosAdministrarComentario.setNombreLista(this.categoriaEnterate.getNombreCategoria());
        return parametrosAdministrarComentario;
    }

    /**
     * Deletion starts only from the accept button. Cancel just closes the dialog, and idComment is
     * left as it was.
     */
    @Override
    public void showAlertDialogToConfirmDeleteComment(String commentId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.text_confirm_delete_comment)
        .setPositiveButton(R.string.text_accept, (dialog, id) -> {
            dialog.dismiss();
            startProccessToDeleteComment(commentId);
        })
        .setNegativeButton(R.string.text_cancel, (dialog, id) -> dialog.cancel());
        builder.show();
    }

    /**
     * Asks for the opposite of the current like state, so the request toggles it: an item with
     * meGusta() true produces setMeGusta(false).
     */
    @Override
    public ParametrosAdministrarLike getParametrosAdministrarLike() {
        ParametrosAdministrarLike parametrosAdministrarLike = new ParametrosAdministrarLike();
        parametrosAdministrarLike.setIdLista(this.categoriaEnterate.getGuid());
        parametrosAdministrarLike.setIdContenido(this.enterateItem.getId());
        parametrosAdministrarLike.setNombreLista(this.categoriaEnterate.getNombreCategoria());
        parametrosAdministrarLike.setMeGusta(!this.enterateItem.meGusta());
        return parametrosAdministrarLike;
    }

    /**
     * Replaces the item and redraws every section, then clears the comments. A new scroll listener
     * is attached so its paging state starts over, the list is scrolled to the top, and page 1 is
     * fetched again. The request object is reused, with only its page reset.
     */
    @Override
    public void loadEnterateItemGeneral(EnterateItem enterateItem) {
        runOnUiThread(() -> {
            this.enterateItem = enterateItem;
            this.changeEnterateItem = true;
            loadData();
            this.comentarioEnterateRecyclerViewAdapter.removeListItems();
            loadEndlessRecyclerOnScrollListenerInRecyclerView();
            this.enterateItemDetail_RecyclerViewComentario.scrollToPosition(0);
            this.prepareDataToGetCommentsList(1);
        });
    }

    /**
     * When this is already on the UI thread, the inner runOnUiThread runs at once, so the app bar
     * is set after the reload has finished.
     */
    @Override
    public void loadEnterateItemGeneral(EnterateItem enterateItem, boolean isToExpandTheAppBar, boolean isWithAnimation) {
        runOnUiThread(() -> {
            loadEnterateItemGeneral(enterateItem);
            app_bar.setExpanded(isToExpandTheAppBar,isWithAnimation);
        });
    }

    /**
     * Closing the alert with accept rebuilds the comment request and adapter and reloads from page
     * 1.
     */
    @Override
    public void showAlertNotFoundComment(int titleResourceId, String messageError) {
        runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(titleResourceId);
            builder.setMessage(messageError);
            builder.setPositiveButton(R.string.text_accept, (dialog, whichButton) -> startProcessToGetCommentsList());
            builder.show();
        });
    }

    /**
     * Result code 2 plus the "entarateItem" extra is the same pair validateResultCode accepts, so
     * a caller can take in the changed item the same way. Without a change no result is set.
     */
    @Override
    public void onBackPressed() {
        if(this.changeEnterateItem) {
            Intent intent = new Intent();
            intent.putExtra("entarateItem", this.enterateItem);
            this.setResult(2, intent);
        }
        super.onBackPressed();
    }

    /**
     * The id is stored first because the presenter gets it later through
     * getParametrosAdministrarComentario, not as an argument.
     */
    private void startProccessToDeleteComment(String commentId) {
        this.idComment = commentId;
        this.getPresenter().validateInternetToDeleteComment();
    }

    /**
     * The page is left unset here; prepareDataToGetCommentsList sets it before every fetch.
     */
    private void loadComentarioEnterateRequest() {
        this.comentarioEnterateRequest = new ComentarioEnterateRequest();
        this.comentarioEnterateRequest.setNombreLista(this.categoriaEnterate.getNombreCategoria());
        this.comentarioEnterateRequest.setIdElemento(this.enterateItem.getId());
    }

    private void loadToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(this.categoriaEnterate.getDescripcion());
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // The navigation arrow goes through onBackPressed, so the changed item is returned here
        // just as with the system back button.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        this.enterateItemDetail_CollapsingToolbar.setCollapsedTitleTextColor(this.getResources().getColor(R.color.white));
        this.enterateItemDetail_CollapsingToolbar.setExpandedTitleColor(this.getResources().getColor(R.color.whiteTransparent));
        this.enterateItemDetail_CollapsingToolbar.setExpandedTitleTypeface(FactoryControls.getTypefaceNormal());
        this.enterateItemDetail_CollapsingToolbar.setCollapsedTitleTypeface(FactoryControls.getTypefaceNormal());
    }

    private void loadViews() {
        this.enterateItemDetail_tvDate = findViewById(R.id.enterateItemDetail_tvDate);
        this.enterateItemDetail_tvCategory = findViewById(R.id.enterateItemDetail_tvCategory);
        this.enterateItemDetail_ivTitle = findViewById(R.id.enterateItemDetail_ivTitle);
        this.enterateItemDetail_ivSummary = findViewById(R.id.enterateItemDetail_ivSummary);
        this.enterateItemDetail_tvAuthor = findViewById(R.id.enterateItemDetail_tvAuthor);
        this.enterateItemDetail_tvAdjunto = findViewById(R.id.enterateItemDetail_tvAdjunto);
        this.enterateItemDetail_tvComentario = findViewById(R.id.enterateItemDetail_tvComentario);
        this.enterateItemDetail_tvLike = findViewById(R.id.enterateItemDetail_tvLike);
        this.enterateItemDetail_tvComentar = findViewById(R.id.enterateItemDetail_tvComentar);
        this.enterateItemDetail_ivNews = findViewById(R.id.enterateItemDetail_ivNews);
        this.enterateItemDetail_ivLike = findViewById(R.id.enterateItemDetail_ivLike);
        this.enterateItemDetail_llAutorContainer = findViewById(R.id.enterateItemDetail_llAutorContainer);
        this.enterateItemDetail_llCategoryContainer = findViewById(R.id.enterateItemDetail_llCategoryContainer);
        this.enterateItemDetail_llAdjunto = findViewById(R.id.enterateItemDetail_llAdjunto);
        this.enterateItemDetail_llComentario = findViewById(R.id.enterateItemDetail_llComentario);
        this.enterateItemDetail_llLike = findViewById(R.id.enterateItemDetail_llLike);
        this.enterateItemDetail_ProgressBar = findViewById(R.id.enterateItemDetail_ProgressBar);
        this.enterateItemDetail_CollapsingToolbar = findViewById(R.id.enterateItemDetail_CollapsingToolbar);
        this.enterateItemDetail_CardViewAdjunto = findViewById(R.id.enterateItemDetail_CardViewAdjunto);
        this.enterateItemDetail_CardViewComentarios = findViewById(R.id.enterateItemDetail_CardViewComentarios);
        this.enterateItemDetail_LinearLayoutAdjuntos = findViewById(R.id.enterateItemDetail_LinearLayoutAdjuntos);
        this.enterateItemDetail_RecyclerViewComentario = findViewById(R.id.enterateItemDetail_RecyclerViewComentario);
        this.enterateItemDetail_CheckBoxAdjunto = findViewById(R.id.enterateItemDetail_CheckBoxAdjunto);
        this.enterateItemDetail_NestedScrollView = findViewById(R.id.enterateItemDetail_NestedScrollView);
        // Listeners are attached once, here. The click handlers look up their views only when
        // clicked, so app_bar being bound on the next line is still in time.
        this.loadListenerToTheControls();
        this.app_bar = findViewById(R.id.app_bar);
    }

    /**
     * Passing null for both values opens the screen to write a new comment, while an id and text
     * open it to edit that comment. Request code 1 sends the result back to onActivityResult.
     */
    private void startComentarioActivity(String commentId, String commentToUpdate) {
        Intent intent = new Intent(this, ComentarioEnterateActivity.class);
        intent.putExtra("idEnterateItem", this.enterateItem.getId());
        intent.putExtra("categoryName", this.categoriaEnterate);
        intent.putExtra("idComment", commentId);
        intent.putExtra("comment", commentToUpdate);
        this.startActivityForResult(intent, 1);
    }

    private void loadListenerToTheControls() {
        this.onCheckedChangeListenerCheckBoxAdjunto();
        this.onClickListenerEnterateItemDetailTvComentar();
        this.onClickListenerEnterateItemDetailLlComentario();
        this.onClickListenerEnterateItemDetailLlLike();
    }

    private void onClickListenerEnterateItemDetailLlLike() {
        this.enterateItemDetail_llLike.setOnClickListener(v -> ((EnterateItemDetailPresenter) getPresenter()).validateInternetToChangeStateLike(true));
    }

    private void onClickListenerEnterateItemDetailLlComentario() {
        this.enterateItemDetail_llComentario.setOnClickListener((view) -> scrollInActivity(View.FOCUS_DOWN, false ,true));
    }

    /**
     * fullScroll with FOCUS_DOWN moves the NestedScrollView to its bottom, where the comments card
     * sits. Passing false collapses the app bar so the list gets the space.
     */
    private void scrollInActivity(int focusDown, boolean isToExpandTheAppBar, boolean isWithAnimation) {
        this.enterateItemDetail_NestedScrollView.fullScroll(focusDown);
        this.app_bar.setExpanded(isToExpandTheAppBar, isWithAnimation);
    }

    private void onClickListenerEnterateItemDetailTvComentar() {
        this.enterateItemDetail_tvComentar.setOnClickListener(v -> startComentarioActivity(null, null));
    }

    /**
     * Checking the attachment box expands the attachment card and swaps in the highlighted icon;
     * unchecking collapses it and restores the normal icon.
     */
    private void onCheckedChangeListenerCheckBoxAdjunto() {
        this.enterateItemDetail_CheckBoxAdjunto.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                this.enterateItemDetail_CheckBoxAdjunto.setButtonDrawable(R.mipmap.adjunto_hover);
                CustomAnimation.expandView(this.enterateItemDetail_CardViewAdjunto);
            }
            else {
                this.enterateItemDetail_CheckBoxAdjunto.setButtonDrawable(R.mipmap.adjunto);
                CustomAnimation.collapseView(this.enterateItemDetail_CardViewAdjunto);
            }
        });
    }

    /**
     * Calendar.MONTH is zero-based, and that index goes straight to EMonths.getMonthString, so the
     * first month arrives as 0. The text is built as day, " de ", month, " de ", year.
     */
    private void loadData() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(this.enterateItem.getFecha());
        String strDate = calendar.get(Calendar.DATE)  + " de " + EMonths.getMonthString(calendar.get(Calendar.MONTH))  + " de " + calendar.get(Calendar.YEAR);
        this.enterateItemDetail_tvDate.setText(strDate);
        // An empty or missing category shows "Otros", but setCategoryInControls below then hides
        // the category container in exactly that case.
        String category = (this.enterateItem.getCategoria() != null && !this.enterateItem.getCategoria().isEmpty()) ? this.enterateItem.getCategoria() : "Otros";
        this.enterateItemDetail_tvCategory.setText(category);
        this.enterateItemDetail_ivTitle.setText(this.enterateItem.getEncabezado());
        this.enterateItemDetail_ivSummary.setText(Html.fromHtml(this.enterateItem.getContenido()));
        this.setCategoryInControls();
        this.setAutorInControls();
        this.loadImage();
        this.loadAdjuntos();
        this.loadComentarios();
        this.loadLikes();
    }

    /**
     * A null like count hides the whole like block. Otherwise the icon shows whether the user
     * already likes the item.
     */
    private void loadLikes() {
        if (this.enterateItem.getCantidadLikes() == null)
            this.enterateItemDetail_llLike.setVisibility(View.GONE);
        else {
            this.enterateItemDetail_tvLike.setText(this.enterateItem.getCantidadLikes());
            if (this.enterateItem.meGusta())
                this.enterateItemDetail_ivLike.setImageResource(R.mipmap.megusta_hover);
            else
                this.enterateItemDetail_ivLike.setImageResource(R.mipmap.megusta);
        }
    }

    /**
     * A null comment count hides both the counter and the comments card;
     * startProcessToGetCommentsList uses the same null check to skip loading comments.
     */
    private void loadComentarios() {
        if (this.enterateItem.getCantidadComentarios() == null) {
            this.enterateItemDetail_llComentario.setVisibility(View.GONE);
            this.enterateItemDetail_CardViewComentarios.setVisibility(View.GONE);
        }
        else
            this.enterateItemDetail_tvComentario.setText(this.enterateItem.getCantidadComentarios());
    }

    /**
     * The counter shows the list size only when the item says it has attachments, and in that case
     * getAdjuntoList must not be null. The rows are rebuilt separately whenever a list exists.
     * removeAllViews first stops duplicate rows when loadData runs again after the item is
     * replaced.
     */
    private void loadAdjuntos() {
        if (!this.enterateItem.isAplicaAdjunto())
            this.enterateItemDetail_llAdjunto.setVisibility(View.GONE);
        else
            this.enterateItemDetail_tvAdjunto.setText(String.valueOf(this.enterateItem.getAdjuntoList().size()));

        if (this.enterateItem.getAdjuntoList() != null) {
            this.enterateItemDetail_LinearLayoutAdjuntos.removeAllViews();
            for (Adjunto adjunto : this.enterateItem.getAdjuntoList())
                this.enterateItemDetail_LinearLayoutAdjuntos.addView(this.getTemplateAdjuntoItem(adjunto));
        }
    }

    /**
     * Inflating with a null parent means the template's root layout params are not applied, so
     * addView gives the row the container's defaults. Each row opens its own attachment when
     * tapped.
     */
    private View getTemplateAdjuntoItem(Adjunto adjunto) {
        View view = this.layoutInflater.inflate(R.layout.template_adjunto_item, null ,false);
        TextView templateAdjunto_tvNombreArchivo = view.findViewById(R.id.templateAdjunto_tvNombreArchivo);
        templateAdjunto_tvNombreArchivo.setText(adjunto.getNombreArchivo());
        TextView templateAdjunto_tvTamanioArchivo = view.findViewById(R.id.templateAdjunto_tvTamanioArchivo);
        templateAdjunto_tvTamanioArchivo.setText(adjunto.getTamanioArchivo());
        ImageView templateAdjunto_ivImage = view.findViewById(R.id.templateAdjunto_ivImage);
        templateAdjunto_ivImage.setImageResource(EFileType.getIdImage(adjunto.getTipoArchivo()));
        view.setOnClickListener(v -> startProcessToGetFile(adjunto));
        return view;
    }

    /**
     * Without storage permission this only asks for it and does not retry, so the user must tap
     * the attachment again once permission is granted.
     */
    private void startProcessToGetFile(Adjunto adjunto) {
        if (Permissions.isPermissionGrantedStoragePermissions(this))
            this.presenter.validateFileExistToOpenOrGetFromURL(adjunto);
        else
            Permissions.verifyStoragePermissions(this);
    }

    private void setCategoryInControls() {
        if (this.enterateItem.getCategoria() != null && !this.enterateItem.getCategoria().isEmpty()) {
            this.enterateItemDetail_llCategoryContainer.setVisibility(View.VISIBLE);
            this.enterateItemDetail_tvCategory.setText(this.enterateItem.getCategoria());
        }
        else {
            this.enterateItemDetail_llCategoryContainer.setVisibility(View.GONE);
        }
    }

    private void setAutorInControls() {
        if (this.enterateItem.getAutor() != null && !this.enterateItem.getAutor().isEmpty()) {
            this.enterateItemDetail_llAutorContainer.setVisibility(View.VISIBLE);
            this.enterateItemDetail_tvAuthor.setText(this.enterateItem.getAutor());
        }
        else {
            this.enterateItemDetail_llAutorContainer.setVisibility(View.GONE);
        }
    }

    /**
     * With no image URL, the image and its progress bar are hidden. The toolbar is then taken out
     * of the collapsing layout, given a fixed background and added straight to the app bar, so the
     * title bar still has a background.
     */
    private void loadImage() {
        String href = this.enterateItem.getUrlImagen();
        if (href != null && !href.isEmpty())
            loadImageURL(this.enterateItemDetail_ProgressBar, this.enterateItemDetail_ivNews, href);
        else {
            this.enterateItemDetail_ivNews.setVisibility(View.GONE);
            this.enterateItemDetail_CollapsingToolbar.removeView(toolbar);
            this.enterateItemDetail_ProgressBar.setVisibility(View.GONE);
            this.toolbar.setBackgroundResource(R.mipmap.bgr_seccion);
            this.addToolbarToAppBar(this.app_bar, toolbar);
        }
    }

    /**
     * A new adapter with an empty list is created on each call. The layout manager is created only
     * once and reused, so the scroll listener and the RecyclerView always share the same instance.
     */
    private void loadComentarioRecyclerViewAdapter() {
        this.comentarioEnterateRecyclerViewAdapter = new ComentarioEnterateAndBeneficiosRecyclerViewAdapter(this, new ArrayList<>(),this);
        if (this.linearLayoutManager == null)
            this.linearLayoutManager = new LinearLayoutManager(this);
        this.enterateItemDetail_RecyclerViewComentario.setLayoutManager(this.linearLayoutManager);
        this.enterateItemDetail_RecyclerViewComentario.setAdapter(this.comentarioEnterateRecyclerViewAdapter);
        this.loadEndlessRecyclerOnScrollListenerInRecyclerView();
    }

    /**
     * The previous listener is removed first. Otherwise two listeners would both call onLoadMore
     * and request each page twice.
     */
    private void loadEndlessRecyclerOnScrollListenerInRecyclerView() {
        if (this.abstractEndlessRecyclerOnScrollListener != null)
            this.enterateItemDetail_RecyclerViewComentario.removeOnScrollListener(abstractEndlessRecyclerOnScrollListener);
        this.abstractEndlessRecyclerOnScrollListener = getEndlessRecyclerOnScrollListenerInstance(this.linearLayoutManager);
        this.enterateItemDetail_RecyclerViewComentario.addOnScrollListener(this.abstractEndlessRecyclerOnScrollListener);
    }

    /**
     * Each call returns a new listener; its onLoadMore page number is passed straight into the
     * request.
     */
    private AbstractEndlessRecyclerOnScrollListener getEndlessRecyclerOnScrollListenerInstance(LinearLayoutManager linearLayoutManager) {
        return new AbstractEndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                prepareDataToGetCommentsList(currentPage);
            }
        };
    }

    /**
     * Sets loading before the presenter call so isLoadMoreItems blocks overlapping fetches. The
     * adapter and the request must already exist; startProcessToGetCommentsList creates them.
     */
    private void prepareDataToGetCommentsList(int currentPage) {
        loading = true;
        comentarioEnterateRecyclerViewAdapter.addLoadMore();
        comentarioEnterateRequest.setPagina(currentPage);
        presenter.validateInternetToGetCommentsList();
    }

    /**
     * A one-shot layout listener: it removes itself after the first layout pass. Scrolling to the
     * comments has to wait until then, because before layout the scroll view has no content
     * height.
     */
    private void loadViewTreeObserverNestedScrollView() {
        this.enterateItemDetail_NestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if(goComments)
                        scrollInActivity(View.FOCUS_DOWN,false, true);
                    enterateItemDetail_NestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
    }

    /**
     * Does nothing for items whose comment count is null, matching loadComentarios, which hides
     * the comments card in that case. Otherwise it builds a fresh request and adapter and fetches
     * page 1.
     */
    private void startProcessToGetCommentsList() {
        if(this.enterateItem.getCantidadComentarios() != null) {
            this.loadComentarioEnterateRequest();
            this.loadComentarioRecyclerViewAdapter();
            this.prepareDataToGetCommentsList(1);
        }
    }
}
