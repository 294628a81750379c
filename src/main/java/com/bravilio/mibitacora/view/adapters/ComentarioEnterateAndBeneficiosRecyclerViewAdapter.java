/*
 * Shows the comments on an item as a RecyclerView list that can hold a trailing "load more" row,
 * marked by a null entry in the list. The adapter keeps its own copy of the comments. The owning
 * EnterateAndBeneficiosItemDetailView adds and removes that placeholder and appends pages through
 * the public methods, and each method sends the matching fine-grained notify call. When bound, the
 * placeholder asks the view whether a load is running, and shows either a spinner or a retry
 * prompt. Comment rows send update and delete requests back to the same view.
 */
package com.bravilio.mibitacora.view.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.ComentarioEnterate;
import com.bravilio.mibitacora.utilities.utilities.EMonths;
import com.bravilio.mibitacora.view.activities_views.EnterateAndBeneficiosItemDetailView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ComentarioEnterateAndBeneficiosRecyclerViewAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private List<ComentarioEnterate> comentarioEnterateList;
    /**
     * View type for a real comment row, chosen when the list entry is not null.
     */
    private static final int VIEW_COMMENT = 1;
    /**
     * View type for the trailing row, chosen when the entry is null.
     */
    private static final int VIEW_LOAD_MORE = 0;
    private EnterateAndBeneficiosItemDetailView enterateAndBeneficiosItemDetailView;

    public ComentarioEnterateAndBeneficiosRecyclerViewAdapter(Activity activity
            , List<ComentarioEnterate> comentarioEnterateList
            , EnterateAndBeneficiosItemDetailView enterateAndBeneficiosItemDetailView) {
        this.activity = activity;
        // Copies the list given, so the placeholder and later pages change this adapter's own list
        // and not the caller's.
        this.comentarioEnterateList = new ArrayList<>(comentarioEnterateList);
        this.enterateAndBeneficiosItemDetailView = enterateAndBeneficiosItemDetailView;
    }

    /**
     * Appends a null placeholder and reports it at the new last index. With 10 comments it goes at
     * index 10.
     */
    public void addLoadMore() {
        this.comentarioEnterateList.add(null);
        notifyItemInserted(this.comentarioEnterateList.size() - 1);
    }

    /**
     * Rebinds the last row, normally the placeholder, so it can switch between spinner and retry
     * prompt after the view's load state changes.
     */
    public void notifyTheLasItem() {
        notifyItemChanged(this.comentarioEnterateList.size() - 1);
    }

    /**
     * Assumes the last entry is the placeholder. After removal the size equals its old index: with
     * 11 entries, index 10 is removed and 10 is reported.
     */
    public void removeProgress() {
        this.comentarioEnterateList.remove(this.comentarioEnterateList.size() - 1);
        notifyItemRemoved(this.comentarioEnterateList.size());
    }

    /**
     * Appends a page after the current entries. With 10 stored and 5 received, rows 10 through 14
     * are reported as inserted.
     */
    public void setMoreComentarioEnterateList(List<ComentarioEnterate> comentarioEnterateList) {
        int previousSize = this.comentarioEnterateList.size();

        this.comentarioEnterateList.addAll(comentarioEnterateList);

        notifyItemRangeInserted(previousSize, comentarioEnterateList.size());
    }

    /**
     * Removes everything, placeholder included, and reports the full old range from 0 as removed.
     */
    public void removeListItems() {
        int previousSize = this.comentarioEnterateList.size();

        this.comentarioEnterateList.clear();

        notifyItemRangeRemoved(0, previousSize);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent
            , int viewType) {
        RecyclerView.ViewHolder viewHolder;

        if (viewType == VIEW_COMMENT) {
            View view = LayoutInflater.from(activity).inflate(R.layout.template_comentario_item
                    , parent, false);
            viewHolder = new CustomViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.template_load_more, parent, false);
            viewHolder = new LoadMoreViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The holder's type follows getItemViewType, so anything that is not a comment holder is
        // the load-more holder.
        if (holder instanceof CustomViewHolder) {
            onBindCustomViewHolder((CustomViewHolder) holder, position);
        } else {
            onBindLoadMoreViewHolder((LoadMoreViewHolder) holder);
        }
    }

    /**
     * A running load shows the spinner. Otherwise the row shows the view's error message, whether
     * the list is still empty, and a retry action that asks the view to fetch comments again.
     */
    private void onBindLoadMoreViewHolder(LoadMoreViewHolder holder) {
        if (this.enterateAndBeneficiosItemDetailView.isLoadMoreItems()) {
            holder.showProgressBar();
        } else {
            View.OnClickListener onClickListenerTryAgain
                    = view -> enterateAndBeneficiosItemDetailView.tryAgainGetCommentsList();

            holder.showLlTrayAgain(enterateAndBeneficiosItemDetailView.getErrorMessage()
                    , enterateAndBeneficiosItemDetailView.isEmptyTheCommentsList()
                    , onClickListenerTryAgain);
        }
    }

    private void onBindCustomViewHolder(CustomViewHolder holder, int position) {
        final ComentarioEnterate comentarioEnterate = comentarioEnterateList.get(position);

        holder.templateComentario_tvAutor.setText(comentarioEnterate.getAutor().getNombre());
        holder.templateComentario_tvComentario.setText(comentarioEnterate.getTexto());
        // Formats the date as day, month name and year. Calendar.MONTH counts from 0, so March is
        // passed to EMonths as 2.
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(comentarioEnterate.getFechaCreacion());

        String date =  calendar.get(Calendar.DAY_OF_MONTH)
                + " de " + EMonths.getMonthString(calendar.get(Calendar.MONTH))
                + " de " + calendar.get(Calendar.YEAR);

        holder.templateComentario_tvFechaCreacion.setText(date);

        loadOnClickListenerToImageView(holder.templateComentario_ivActualizar
                , getOnClickListenerUpdateComment(comentarioEnterate.getId(), comentarioEnterate.getTexto()));

        loadOnClickListenerToImageView(holder.templateComentario_ivEliminar
                , getOnClickListenerDeleteComment(comentarioEnterate.getId()));

        // Only the user's own comments show update and delete. Both branches set visibility, so a
        // reused row never keeps another comment's state.
        if (comentarioEnterate.isPropio())
            holder.templateComentario_llActualizarEliminar.setVisibility(View.VISIBLE);
        else
            holder.templateComentario_llActualizarEliminar.setVisibility(View.GONE);

    }

    private void prepareDataToUpdateComment(String comentarioId, String texto) {
        this.enterateAndBeneficiosItemDetailView
                .startComentarioActivityToUpdateComment(comentarioId, texto);
    }

    private void prepareDataToDeleteComment(String comentarioId) {
        this.enterateAndBeneficiosItemDetailView
                .showAlertDialogToConfirmDeleteComment(comentarioId);
    }

    private void loadOnClickListenerToImageView(ImageView imageView, View.OnClickListener onClickListener) {
        imageView.setOnClickListener(onClickListener);
    }

    /**
     * Each listener captures only the comment id (and text, for update) at bind time, not the row
     * position.
     */
    private View.OnClickListener getOnClickListenerDeleteComment(String comentarioId) {
        return view -> prepareDataToDeleteComment(comentarioId);
    }

    private View.OnClickListener getOnClickListenerUpdateComment(String comentarioId, String texto) {
        return view -> prepareDataToUpdateComment(comentarioId, texto);
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the load-more row; any other entry is a comment.
        return comentarioEnterateList.get(position) != null ? VIEW_COMMENT : VIEW_LOAD_MORE;
    }

    @Override
    public int getItemCount() {
        return comentarioEnterateList.size();
    }

    /**
     * Holds the views of one comment row, looked up once when the row is inflated.
     */
    private static class CustomViewHolder extends RecyclerView.ViewHolder {

        private TextView templateComentario_tvAutor;
        private TextView templateComentario_tvComentario;
        private TextView templateComentario_tvFechaCreacion;
        private ImageView templateComentario_ivActualizar;
        private ImageView templateComentario_ivEliminar;
        private LinearLayout templateComentario_llActualizarEliminar;

        CustomViewHolder(View itemView) {
            super(itemView);
            templateComentario_tvAutor = itemView.findViewById(R.id.templateComentario_tvAutor);
            templateComentario_tvComentario = itemView.findViewById(R.id.templateComentario_tvComentario);
            templateComentario_tvFechaCreacion = itemView.findViewById(R.id.templateComentario_tvFechaCreacion);
            templateComentario_ivActualizar = itemView.findViewById(R.id.templateComentario_ivActualizar);
            templateComentario_ivEliminar = itemView.findViewById(R.id.templateComentario_ivEliminar);
            templateComentario_llActualizarEliminar = itemView.findViewById(R.id.templateComentario_llActualizarEliminar);
        }
    }
}
