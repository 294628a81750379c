/*
 * Shows one idea-or-improvement entry received through the intent, with its title, author,
 * category, date, HTML description, like state and comments, and lets the user like or unlike it,
 * list who liked it, add a comment or delete one. onCreate reads the extras into
 * parametrosIdeaOMejora, binds the widgets, then loadListenersToTheControls renders everything
 * from that field. Presenter callbacks and child activity results replace the field with a fresh
 * copy and re-render through validateLikeIfExists. On leaving, the caller gets result 5 with the
 * current entry and its position, or result 0 when the entry was not found.
 */
package com.bravilio.mibitacora.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.ComentariosIdeasOMejoras;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarComentario;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarLike;
import com.bravilio.mibitacora.domain.businessModule.ParametrosIdeaOMejora;
import com.bravilio.mibitacora.domain.businessModule.ResponseIdeaOMejora;
import com.bravilio.mibitacora.domain.businessModule.ResultsIdeasOMejoras;
import com.bravilio.mibitacora.pesenters.TuIdeaExpresDetailPresenter;
import com.bravilio.mibitacora.utilities.utilities.EMonths;
import com.bravilio.mibitacora.view.activities_views.TuIdeaExpresDetailView;
import com.bravilio.mibitacora.view.adapters.TuIdeaExpresComentarioRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TuIdeaExpresDetailActivity extends BaseActivity<TuIdeaExpresDetailPresenter> implements TuIdeaExpresDetailView {

    private NestedScrollView tuIdeaExpresDetail_nestedScrollView;
    private TextView tuIdeaExpresDetail_textViewTitulo;
    private TextView tuIdeaExpresDetail_textViewAutor;
    private TextView tuIdeaExpresDetail_textViewCategoria;
    private TextView tuIdeaExpresDetail_textViewFechaPublicacion;
    private TextView tuIdeaExpresDetail_textViewComment;
    private TextView tuIdeaExpresDetail_textViewLike;
    private TextView tuIdeaExpresDetail_textViewDescripcion;
    private TextView tuIdeaExpresDetail_textViewComentar;
    private TextView tuIdeaExpresDetail_textViewLoadLikes;
    private TextView tuIdeaExpresDetail_textViewNoComments;
    private RecyclerView tuIdeaExpresDetail_recyclerViewComentario;
    /**
     * The entry being shown; every render step reads it, so it must be set before loadViews, and
     * it is replaced with each server or child activity response.
     */
    private ParametrosIdeaOMejora parametrosIdeaOMejora;
    /**
     * When true, the first layout pass scrolls straight to the comments at the bottom.
     */
    private boolean goComments;
    private TuIdeaExpresComentarioRecyclerViewAdapter tuIdeaExpresComentarioRecyclerViewAdapter;
    /**
     * Index of this entry in the caller's list, returned unchanged so the caller can update the
     * matching row.
     */
    private int position;
    /**
     * Set by deleteCommentToIdea before the confirmation dialog and read by removeItemInAdapter
     * after the server replies, so it only tracks the most recent pending deletion.
     */
    private int positionComment;
    private AlertDialog alertDialogLike;
    private AlertDialog alertDialogDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tu_idea_expres_detail);
        createProgressDialog();
        // Injection runs before the presenter is handed this view and the connectivity checker.
        getDependency().getBuilder().build().inject(this);
        getPresenter().injectView(this, getiValidateInternet());
        parametrosIdeaOMejora = (ParametrosIdeaOMejora) getIntent().getSerializableExtra("parametrosCrearIdeaOMejora");
        // A missing extra falls back to the field's current value, which is false for goComments
        // and 0 for position at creation.
        goComments = getIntent().getBooleanExtra("goComments", goComments);
        position = getIntent().getIntExtra("position", position);
        // Order matters: the entry is read first, the views are filled from it, and the scroll
        // observer is attached only once the views are bound.
        loadToolbar();
        loadViews();
        loadViewTreeObserverNestedScrollView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 8: the idea was updated, 9: close this detail as well
        switch (resultCode) {
            case 8:
                // For code 8 the child activity must put the updated entry under
                // "responseIdeaOMejora"; the request code is not checked, so this applies to any
                // child.
                ResponseIdeaOMejora responseIdeaOMejora = (ResponseIdeaOMejora) data.getSerializableExtra("responseIdeaOMejora");
                updateIdeaOMejora(responseIdeaOMejora);
                break;
            case 9:
                onBackPressed();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Replaces the shown entry, then redraws either the comments alone or the whole screen,
     * depending on the response flag.
     */
    private void updateIdeaOMejora(ResponseIdeaOMejora responseIdeaOMejora) {
        parametrosIdeaOMejora = responseIdeaOMejora.getIdeaOMejora();
        validateLikeIfExists(responseIdeaOMejora);
    }

    private void loadToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        TuIdeaExpresDetailActivity.this.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_36px);
        toolbar.setNavigationOnClickListener(view -> {
           onBackPressed();
        });
    }

    private void loadViews() {
        tuIdeaExpresDetail_nestedScrollView = findViewById(R.id.tuIdeaExpresDetail_nestedScrollView);
        tuIdeaExpresDetail_textViewTitulo = findViewById(R.id.tuIdeaExpresDetail_textViewTitulo);
        tuIdeaExpresDetail_textViewAutor = findViewById(R.id.tuIdeaExpresDetail_textViewAutor);
        tuIdeaExpresDetail_textViewCategoria = findViewById(R.id.tuIdeaExpresDetail_textViewCategoria);
        tuIdeaExpresDetail_textViewFechaPublicacion = findViewById(R.id.tuIdeaExpresDetail_textViewFechaPublicacion);
        tuIdeaExpresDetail_textViewComment = findViewById(R.id.tuIdeaExpresDetail_textViewComment);
        tuIdeaExpresDetail_textViewLike = findViewById(R.id.tuIdeaExpresDetail_textViewLike);
        tuIdeaExpresDetail_textViewLoadLikes = findViewById(R.id.tuIdeaExpresDetail_textViewLoadLikes);
        tuIdeaExpresDetail_textViewDescripcion = findViewById(R.id.tuIdeaExpresDetail_textViewDescripcion);
        tuIdeaExpresDetail_textViewComentar = findViewById(R.id.tuIdeaExpresDetail_textViewComentar);
        tuIdeaExpresDetail_textViewNoComments = findViewById(R.id.tuIdeaExpresDetail_textViewNoComments);
        tuIdeaExpresDetail_recyclerViewComentario = findViewById(R.id.tuIdeaExpresDetail_recyclerViewComentario);
        loadListenersToTheControls();
    }

    /**
     * Runs on first load and again after each refresh; setting a click listener replaces the
     * previous one, so repeated calls do not stack listeners.
     */
    private void loadListenersToTheControls() {
        //load controles
        loadTextToTheControlTuIdeaExpresDetailTextViewTitulo();
        loadTextToTheControlTuIdeaExpresDetailTextViewAutor();
        loadTextToTheControlTuIdeaExpresDetailTextViewCategoria();
        loadTextToTheControlTuIdeaExpresDetailTextViewFechaPublicacion();
        loadTextToTheControlTuIdeaExpresDetailTextViewComentarios();
        loadTextToTheControlTuIdeaExpresDetailTextViewDescripcion();
        loadTextToTheControlTuIdeaExpresDetailTextViewLoadLikes();
        //load listeners
        loadOnClickListenerToTheControlTuIdeaExpresDetailTextViewComentarios();
        loadOnClickListenerToTheControlTuIdeaExpresDetailTextViewLoadLikes();
        loadOnCLickListenerToTheControlTuIdeaExpresDetailTextViewLike();
        loadOnClickListenerToTheControlTuIdeaExpresDetailTextViewComentar();
        loadLikes();
        loadComments();
    }


    /**
     * Builds the like summary from the user's own like and the total count; for example liked with
     * count 5 gives "A tí y a 4 personas más", not liked with count 3 gives "A 3 personas", and
     * any other case, such as a count of 0, falls through to the final branch, e.g. " 0 personas".
     */
    private void loadTextToTheControlTuIdeaExpresDetailTextViewLoadLikes() {
        if(parametrosIdeaOMejora.isMeGusta() && parametrosIdeaOMejora.getLikesCount()==1){
            tuIdeaExpresDetail_textViewLoadLikes.setText("A tí");
        } else
        if(parametrosIdeaOMejora.isMeGusta() && parametrosIdeaOMejora.getLikesCount()==2){
            tuIdeaExpresDetail_textViewLoadLikes.setText("A tí y a 1 persona más");
        } else
        if(parametrosIdeaOMejora.isMeGusta() && parametrosIdeaOMejora.getLikesCount()>2){
            String numberLikesTypeString = String.format("A tí y a %1$s personas más", String.valueOf(parametrosIdeaOMejora.getLikesCount() - 1));
            tuIdeaExpresDetail_textViewLoadLikes.setText(numberLikesTypeString);
        } else
        if(!parametrosIdeaOMejora.isMeGusta() && parametrosIdeaOMejora.getLikesCount()>1){
            String numberLikesTypeString = String.format("A %1$s personas", String.valueOf(parametrosIdeaOMejora.getLikesCount()));
            tuIdeaExpresDetail_textViewLoadLikes.setText(numberLikesTypeString);
        } else
        if(!parametrosIdeaOMejora.isMeGusta() && parametrosIdeaOMejora.getLikesCount()==1){
            tuIdeaExpresDetail_textViewLoadLikes.setText("A 1 persona");
        } else {
            String numberLikesTypeString = String.format(" %1$s personas", String.valueOf(parametrosIdeaOMejora.getLikesCount()));
            tuIdeaExpresDetail_textViewLoadLikes.setText(numberLikesTypeString);
        }
    }

    private void loadOnCLickListenerToTheControlTuIdeaExpresDetailTextViewLike() {
        tuIdeaExpresDetail_textViewLike.setOnClickListener(view -> {
            startChangeStateLike();
        });
    }

    private void loadOnClickListenerToTheControlTuIdeaExpresDetailTextViewLoadLikes() {
        tuIdeaExpresDetail_textViewLoadLikes.setOnClickListener(view -> {
            startListToLikes();
        });
    }

    private void loadOnClickListenerToTheControlTuIdeaExpresDetailTextViewComentarios() {
        tuIdeaExpresDetail_textViewComment.setOnClickListener(view -> {
            scrollInActivity(NestedScrollView.FOCUS_DOWN);
        });
    }

    /**
     * fullScroll with FOCUS_DOWN jumps to the bottom of the scroll view, where the comment list
     * sits.
     */
    private void scrollInActivity(int focusDown) {
        tuIdeaExpresDetail_nestedScrollView.fullScroll(focusDown);
    }

    private void loadTextToTheControlTuIdeaExpresDetailTextViewTitulo() {
        tuIdeaExpresDetail_textViewTitulo.setText(parametrosIdeaOMejora.getTitle());
    }

    private void loadTextToTheControlTuIdeaExpresDetailTextViewAutor() {
        tuIdeaExpresDetail_textViewAutor.setText(parametrosIdeaOMejora.getAuthor().getTitle());
    }

    private void loadTextToTheControlTuIdeaExpresDetailTextViewCategoria() {
        // Type id 1 shows the new-service label; every other id, including unexpected values,
        // shows the improvement label.
        if (parametrosIdeaOMejora.getIdTipoIdeaMejora() == 1) {
            tuIdeaExpresDetail_textViewCategoria.setText("Ideas servicios nuevos");
        } else {
            tuIdeaExpresDetail_textViewCategoria.setText("Mejoras servicios existentes");
        }
    }

    private void loadTextToTheControlTuIdeaExpresDetailTextViewFechaPublicacion() {
        loadFecha(tuIdeaExpresDetail_textViewFechaPublicacion, parametrosIdeaOMejora.getCreated());
    }

    private void loadTextToTheControlTuIdeaExpresDetailTextViewComentarios() {
        // The count comes from getNumCommentsId, so 3 shows "3 comentarios" whatever the loaded
        // list holds.
        tuIdeaExpresDetail_textViewComment.setText(String.valueOf(parametrosIdeaOMejora.getNumCommentsId()).concat(" comentarios"));
    }

    private void loadTextToTheControlTuIdeaExpresDetailTextViewDescripcion() {
        // The description is stored as HTML and rendered with its markup rather than as raw tags.
        tuIdeaExpresDetail_textViewDescripcion.setText(Html.fromHtml(parametrosIdeaOMejora.getDescripcionIdeaMejora()));
    }

    private void loadOnClickListenerToTheControlTuIdeaExpresDetailTextViewComentar() {
        tuIdeaExpresDetail_textViewComentar.setOnClickListener(view -> {
            startCreateComment();
        });
    }

    /**
     * Opens the comment editor with the current entry; the result comes back through
     * onActivityResult, where code 8 carries the updated entry.
     */
    private void startCreateComment() {
        Intent intent = new Intent(this, TuIdeaExpresCommentActivity.class);
        intent.putExtra("parametrosCrearIdeaOMejora" , parametrosIdeaOMejora);
        startActivityForResult(intent, 1);
    }

    /**
     * Formats the date as "day de month de year" using the device's default time zone; the day is
     * not zero-padded, and Calendar.MONTH is zero-based (January is 0) and is passed to
     * EMonths.getMonthString as is.
     */
    private void loadFecha(TextView textView, Date created) {

        Calendar myCalendar = Calendar.getInstance();
        myCalendar.setTime(created);
        String formattedDay = String.format("%1$s de %2$s de %3$s",
                String.valueOf(myCalendar.get(Calendar.DAY_OF_MONTH)),
                EMonths.getMonthString(myCalendar.get(Calendar.MONTH)),
                String.valueOf(myCalendar.get(Calendar.YEAR)));
        textView.setText(formattedDay);
    }

    /**
     * The like icon is set as the right-hand compound drawable, highlighted when the current user
     * already likes the entry.
     */
    private void loadLikes() {
        if(parametrosIdeaOMejora.isMeGusta()){
            tuIdeaExpresDetail_textViewLike.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.megusta_small_hover, 0 );
        } else {
            tuIdeaExpresDetail_textViewLike.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.megusta_small, 0 );
        }
    }

    /**
     * Zero comments shows the placeholder text; otherwise the placeholder is hidden and a fresh
     * adapter is built from the entry's comment list.
     */
    private void loadComments() {
        if(parametrosIdeaOMejora.getNumCommentsId() == 0){
            tuIdeaExpresDetail_textViewNoComments.setVisibility(View.VISIBLE);
        } else {
            tuIdeaExpresDetail_textViewNoComments.setVisibility(View.GONE);
            loadComentariosToIdeasOMejorasInAdapter();
        }
    }

    /**
     * The listener waits for the first layout so the content height is known and fullScroll
     * reaches the real bottom, then removes itself so the scroll happens only once.
     */
    private void loadViewTreeObserverNestedScrollView() {
        tuIdeaExpresDetail_nestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(goComments){
                    scrollInActivity(NestedScrollView.FOCUS_DOWN);
                }
                tuIdeaExpresDetail_nestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Shows the names of those who liked the entry; when the result list is null or empty nothing
     * is shown, while getLikedBy() itself is expected to be non-null.
     */
    private void startListToLikes() {
        if(parametrosIdeaOMejora.getLikedBy().getResult() != null &&
                parametrosIdeaOMejora.getLikedBy().getResult().size() > 0){

            AlertDialog.Builder builder = new AlertDialog.Builder(TuIdeaExpresDetailActivity.this);
            builder.setCancelable(true);
            builder.setItems(getCharSequenceFromResultsIdeasOMejoras(parametrosIdeaOMejora.getLikedBy().getResult()), (dialog, i) -> builder.show());
            builder.setPositiveButton(R.string.text_accept, (dialog, i) -> dialog.dismiss());
            builder.show();
        }
    }

    /**
     * Asks for the opposite of the current like state, using the entry's guid as list id, the
     * fixed list name and the numeric id as content id; the presenter checks connectivity and the
     * outcome arrives through loadLikeDetail or showAlertNotFound.
     */
    private void startChangeStateLike() {
        ParametrosAdministrarLike parametrosAdministrarLikeHome = new ParametrosAdministrarLike();
        parametrosAdministrarLikeHome.setIdLista(parametrosIdeaOMejora.getGuid());
        parametrosAdministrarLikeHome.setNombreLista("IdeasYMejoras");
        parametrosAdministrarLikeHome.setIdContenido(String.valueOf(parametrosIdeaOMejora.getId()));
        if(parametrosIdeaOMejora.isMeGusta()){
            parametrosAdministrarLikeHome.setMeGusta(false);
        } else {
            parametrosAdministrarLikeHome.setMeGusta(true);
        }
        getPresenter().validateInternetToChangeStateLikeToDetail(parametrosAdministrarLikeHome);
    }


    /**
     * Returns the title of each result in list order, one entry per element, for the dialog's item
     * list.
     */
    private CharSequence[] getCharSequenceFromResultsIdeasOMejoras(ArrayList<ResultsIdeasOMejoras> lst ) {
        CharSequence[] args = new CharSequence[lst.size()];
        for (int i = 0; i < lst.size(); i++) {
            args[i] = lst.get(i).getTitle();
        }
        return args;
    }

    /**
     * Posted with runOnUiThread because it changes views, so the presenter can call it from any
     * thread.
     */
    @Override
    public void loadLikeDetail(ResponseIdeaOMejora responseIdeaOMejora) {
        runOnUiThread(() -> {
            parametrosIdeaOMejora = responseIdeaOMejora.getIdeaOMejora();
            validateLikeIfExists(responseIdeaOMejora);
        });
    }

    /**
     * Saves the comment position for removal after the server replies; accepting sends the delete
     * request and cancelling just closes the dialog.
     */
    @Override
    public void deleteCommentToIdea(ComentariosIdeasOMejoras comentariosIdeasOMejoras, int positionComment) {
        this.positionComment = positionComment;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_information);
        builder.setCancelable(true);
        builder.setMessage(R.string.text_delete_comment);
        builder.setPositiveButton(R.string.text_accept, (dialog, i) -> {
            sendDataToDeleteComment(comentariosIdeasOMejoras);
        });
        builder.setNegativeButton(R.string.text_cancel, (dialog, i) -> {
            alertDialogDelete.dismiss();
        });
        alertDialogDelete = builder.create();
        alertDialogDelete.show();
    }

    /**
     * Both ids go out as strings; the content id is the comment's post title id, which ties it to
     * this entry.
     */
    private void sendDataToDeleteComment(ComentariosIdeasOMejoras comentariosIdeasOMejoras) {
        ParametrosAdministrarComentario parametrosAdministrarComentario = new ParametrosAdministrarComentario();
        parametrosAdministrarComentario.setIdComentario(String.valueOf(comentariosIdeasOMejoras.getId()));
        parametrosAdministrarComentario.setIdContenido(String.valueOf(comentariosIdeasOMejoras.getPostTitleId()));
        getPresenter().validateInternetToDeleteCommentIdeaOMejora(parametrosAdministrarComentario);
    }

    /**
     * Order matters: the field is replaced first, the comment at the saved position is removed
     * from the adapter, then the screen is redrawn from the new entry.
     */
    @Override
    public void loadResponseToDeleteComment(ResponseIdeaOMejora responseIdeaOMejora) {
        runOnUiThread(() -> {
            parametrosIdeaOMejora = responseIdeaOMejora.getIdeaOMejora();
            removeItemInAdapter();
            validateLikeIfExists(responseIdeaOMejora);
        });

    }

    /**
     * Not cancelable, so the user must accept, which leaves the screen with result 0.
     */
    @Override
    public void showAlertNotFound(int text_title_information, String mensajeProgress) {
        runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(TuIdeaExpresDetailActivity.this);
            builder.setTitle(text_title_information);
            builder.setCancelable(false);
            builder.setMessage(mensajeProgress);
            builder.setPositiveButton(R.string.text_accept, (dialog, i) -> {
                refreshList();
            });
            alertDialogLike = builder.create();
            alertDialogLike.show();
        });
    }

    /**
     * When the response flags an item removal only the comment section is rebuilt; otherwise every
     * text, icon, listener and the comment list are redrawn.
     */
    private void validateLikeIfExists(ResponseIdeaOMejora responseIdeaOMejora) {
        if(responseIdeaOMejora.isRemoverItem()){
            loadComments();
        } else {
            loadListenersToTheControls();
        }
    }

    /**
     * Calls super.onBackPressed directly so this class's override, which would set result 5, does
     * not overwrite result 0.
     */
    private void refreshList() {
        Intent intent = new Intent();
        setResult(0, intent);
        super.onBackPressed();
    }

    private void removeItemInAdapter() {
        tuIdeaExpresComentarioRecyclerViewAdapter.removeComment(positionComment);
    }

    private void removeIdeaOMejora() {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        setResult(4 , intent);
        super.onBackPressed();
    }

    /**
     * A new adapter and layout manager are created on every call, so the list always mirrors the
     * entry's current comments.
     */
    private void loadComentariosToIdeasOMejorasInAdapter() {
        tuIdeaExpresComentarioRecyclerViewAdapter = new TuIdeaExpresComentarioRecyclerViewAdapter(this, this, parametrosIdeaOMejora.getComentariosIdeasOMejoras());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        tuIdeaExpresDetail_recyclerViewComentario.setLayoutManager(mLayoutManager);
        tuIdeaExpresDetail_recyclerViewComentario.setAdapter(tuIdeaExpresComentarioRecyclerViewAdapter);
    }

    /**
     * Returns result 5 with the latest entry and its position so the caller can refresh that row;
     * the toolbar arrow and child result 9 also come through here.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("parametrosCrearIdeaOMejora", parametrosIdeaOMejora);
        intent.putExtra("position", position);
        setResult(5, intent);
        super.onBackPressed();
    }

}
