/*
 * Shows the comments of an idea as a list of rows, each with the author title, the body text and a
 * spelled-out creation date. The comment list is held by reference from the constructor, so
 * getItemCount, onBindViewHolder and removeComment all work on the same list. A row's delete icon
 * removes nothing itself. It passes the comment and its bound position to the detail view, which
 * can call back into removeComment. Only comments flagged as the reader's own show the
 * update/delete area.
 */
package com.bravilio.mibitacora.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.ComentariosIdeasOMejoras;
import com.bravilio.mibitacora.utilities.utilities.EMonths;
import com.bravilio.mibitacora.view.activities_views.TuIdeaExpresDetailView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TuIdeaExpresComentarioRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private TuIdeaExpresDetailView tuIdeaExpresDetailView;
    private ArrayList<ComentariosIdeasOMejoras> comentariosIdeasOMejoras;

    private Context context;
    /**
     * Caches the row's child views once per inflated row, so binding does not repeat the
     * findViewById lookups on every scroll.
     */
    private static class CustomViewHolder extends RecyclerView.ViewHolder {

        private TextView templateIdeaComentario_textViewAutor;
        private TextView templateIdeaComentario_textViewComentario;
        private TextView templateIdeaComentario_textViewFechaCreacion;
        private ImageView templateIdeaComentario_imageViewEliminar;
        private LinearLayout templateIdeaComentario_linearLayoutActualizarEliminar;

        CustomViewHolder(View itemView) {
            super(itemView);
            this.templateIdeaComentario_textViewAutor = (TextView) itemView.findViewById(R.id.templateIdeaComentario_textViewAutor);
            this.templateIdeaComentario_textViewComentario = (TextView) itemView.findViewById(R.id.templateIdeaComentario_textViewComentario);
            this.templateIdeaComentario_textViewFechaCreacion = (TextView) itemView.findViewById(R.id.templateIdeaComentario_textViewFechaCreacion);
            this.templateIdeaComentario_imageViewEliminar = (ImageView) itemView.findViewById(R.id.templateIdeaComentario_imageViewEliminar);
            this.templateIdeaComentario_linearLayoutActualizarEliminar = (LinearLayout) itemView.findViewById(R.id.templateIdeaComentario_linearLayoutActualizarEliminar);
        }
    }

    public TuIdeaExpresComentarioRecyclerViewAdapter(Context context,
                                                     TuIdeaExpresDetailView tuIdeaExpresDetailView,
                                                     ArrayList<ComentariosIdeasOMejoras> comentariosIdeasOMejoras) {
        this.context = context;
        this.tuIdeaExpresDetailView = tuIdeaExpresDetailView;
        this.comentariosIdeasOMejoras = comentariosIdeasOMejoras;
    }

    /**
     * Removes by index from the shared list and then redraws every row. The full refresh rebinds
     * each row, so click listeners pick up the shifted positions.
     */
    public void removeComment(int position) {
        comentariosIdeasOMejoras.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return comentariosIdeasOMejoras.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the RecyclerView as parent but not attached, so the row gets layout params
        // from the template while the RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.template_idea_comentario, viewGroup, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        CustomViewHolder customViewHolder = (CustomViewHolder) holder;
        final ComentariosIdeasOMejoras dataComentario = comentariosIdeasOMejoras.get(i);
        customViewHolder.templateIdeaComentario_textViewAutor.setText(dataComentario.getAuthor().getTitle());
        customViewHolder.templateIdeaComentario_textViewComentario.setText(dataComentario.getBody());

        loadFecha(customViewHolder.templateIdeaComentario_textViewFechaCreacion, dataComentario.getCreated());
        // Visibility is set in both branches because rows are recycled. Setting only VISIBLE would
        // leave a reused row showing controls for another person's comment.
        validateCommentToDelete(customViewHolder.templateIdeaComentario_linearLayoutActualizarEliminar, dataComentario);


        // The listener is replaced on each bind and captures this row's comment and the position
        // it was bound at.
        customViewHolder.templateIdeaComentario_imageViewEliminar.setOnClickListener(view -> deleteComment(dataComentario, i));
    }

    private void deleteComment(ComentariosIdeasOMejoras data, int i) {
        tuIdeaExpresDetailView.deleteCommentToIdea(data, i);
    }

    /**
     * Chooses from the comment's own-comment flag whether the update/delete container is shown.
     * GONE also removes the container's space from the row.
     */
    private void validateCommentToDelete(LinearLayout linearLayout, ComentariosIdeasOMejoras data) {
        if (data.isComnetarioPropio()) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Formats the date in the device's default time zone as "day de month de year". Calendar.MONTH
     * is zero-based, so a date on the 5th of the third month gives "5 de " followed by whatever
     * EMonths returns for index 2.
     */
    private void loadFecha(TextView textView, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        String arg1 = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        String arg2 = EMonths.getMonthString((calendar.get(Calendar.MONTH)));
        String arg3 = String.valueOf(calendar.get(Calendar.YEAR));

        textView.setText(String.format("%1$s de %2$s de %3$s", arg1, arg2, arg3));
    }

}
