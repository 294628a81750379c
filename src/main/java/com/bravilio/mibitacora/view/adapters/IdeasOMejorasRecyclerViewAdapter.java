/*
 * Binds a ListaIdeasOMejoras into rows of the idea-or-improvement template and sends every tap
 * back to the TuIdeaExpresFragmentView, which opens detail, toggles likes, lists likers, edits and
 * deletes. The fragment view later pushes results back through changeIdeaOMejora and
 * deleteIdeaOMejora. Those methods change the shared list and notify RecyclerView so only the
 * affected rows rebind. The listMisIdeas flag, fixed at construction, decides together with each
 * item's ownership whether the edit and delete bar appears. Row positions handed to the fragment
 * are read at tap time, so they stay in step with those later updates.
 */
package com.bravilio.mibitacora.view.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.ListaIdeasOMejoras;
import com.bravilio.mibitacora.domain.businessModule.ParametrosIdeaOMejora;
import com.bravilio.mibitacora.utilities.utilities.EMonths;
import com.bravilio.mibitacora.view.activities.BaseActivity;
import com.bravilio.mibitacora.view.activities_views.TuIdeaExpresFragmentView;

import java.util.Calendar;
import java.util.Date;

/**
 * Lista de ideas o mejoras de Tu idea exprés. En "Mis ideas" el autor puede editar y eliminar las suyas.
 */
public class IdeasOMejorasRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only as the Context for inflating rows.
     */
    private BaseActivity baseActivity;
    /**
     * Receives every row tap; the adapter itself starts no screens or requests.
     */
    private TuIdeaExpresFragmentView tuIdeaExpresFragmentView;
    /**
     * Backing data read through get, size, set and remove. The constructor keeps the caller's
     * object, not a copy, so changes made here are visible to whoever passed it in.
     */
    private ListaIdeasOMejoras listaIdeasOMejoras;
    /**
     * True for the "Mis ideas" list; only then can owned items show edit and delete.
     */
    private boolean listMisIdeas;

    public IdeasOMejorasRecyclerViewAdapter(BaseActivity baseActivity, TuIdeaExpresFragmentView tuIdeaExpresFragmentView,
                                            ListaIdeasOMejoras listaIdeasOMejoras, boolean listMisIdeas) {
        this.baseActivity = baseActivity;
        this.tuIdeaExpresFragmentView = tuIdeaExpresFragmentView;
        this.listaIdeasOMejoras = listaIdeasOMejoras;
        this.listMisIdeas = listMisIdeas;
    }

    /**
     * Swaps the backing list without notifying RecyclerView, so the caller must trigger a refresh
     * (for example notifyDataSetChanged) for the rows to show the new items.
     */
    public void setItems(ListaIdeasOMejoras listaIdeasOMejoras) {
        this.listaIdeasOMejoras = listaIdeasOMejoras;
    }

    /**
     * Replaces the item and rebinds only that row. Rebinding also rebuilds its click listeners, so
     * they capture the new object instead of the old one.
     */
    public void changeIdeaOMejora(ParametrosIdeaOMejora ideaOMejora, int position) {
        listaIdeasOMejoras.set(position, ideaOMejora);
        notifyItemChanged(position);
    }

    public void deleteIdeaOMejora(int position) {
        listaIdeasOMejoras.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one shift up by one, so they are rebound. With 5 items and
        // position 1, the list drops to 4 and indices 1 to 3 (count 4 - 1 = 3) are refreshed.
        notifyItemRangeChanged(position, listaIdeasOMejoras.size() - position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the template's layout params are resolved against it.
        View view = LayoutInflater.from(baseActivity).inflate(R.layout.template_idea_o_mejora, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CustomViewHolder customViewHolder = (CustomViewHolder) holder;
        ParametrosIdeaOMejora ideaOMejora = listaIdeasOMejoras.get(position);

        customViewHolder.templateIdeaOMejora_textViewTitulo.setText(ideaOMejora.getTitle());
        customViewHolder.templateIdeaOMejora_textViewCategoria.setText(ideaOMejora.getTipoIdeaMejora());
        customViewHolder.templateIdeaOMejora_textViewAutor.setText(ideaOMejora.getAuthor().getTitle());
        loadFecha(customViewHolder.templateIdeaOMejora_textViewFecha, ideaOMejora.getCreated());
        loadLike(customViewHolder, ideaOMejora);
        customViewHolder.templateIdeaOMejora_textViewComentario.setText(String.valueOf(ideaOMejora.getNumCommentsId()));
        loadEditarEliminar(customViewHolder, ideaOMejora);

        // Listeners close over the bound item but ask the holder for its adapter position at tap
        // time, so a row that moved after a delete still reports its current index. Tapping the
        // body opens detail with false, and tapping the comment area opens it with true.
        customViewHolder.templateIdeaOMejora_linearLayoutIdea.setOnClickListener(view ->
                tuIdeaExpresFragmentView.startDetailToIdeaOrMejora(ideaOMejora, false, holder.getAdapterPosition()));
        customViewHolder.templateIdeaOMejora_linearLayoutComentario.setOnClickListener(view ->
                tuIdeaExpresFragmentView.startDetailToIdeaOrMejora(ideaOMejora, true, holder.getAdapterPosition()));
        customViewHolder.templateIdeaOMejora_imageViewLike.setOnClickListener(view ->
                tuIdeaExpresFragmentView.startChangeStateLike(ideaOMejora, holder.getAdapterPosition()));
        // The like count opens the list of likers from getLikedBy().getResult(), while the like
        // icon toggles the like state.
        customViewHolder.templateIdeaOMejora_textViewLike.setOnClickListener(view ->
                tuIdeaExpresFragmentView.startListToLikes(ideaOMejora.getLikedBy().getResult()));
        customViewHolder.templateIdeaOMejora_textViewEditar.setOnClickListener(view ->
                tuIdeaExpresFragmentView.startEditToIdeaOMejora(ideaOMejora, holder.getAdapterPosition()));
        customViewHolder.templateIdeaOMejora_textViewEliminar.setOnClickListener(view ->
                tuIdeaExpresFragmentView.startProcessToDeleteIdeaOMejora(ideaOMejora.getId(), holder.getAdapterPosition()));
    }

    /**
     * Sets the count and picks the highlighted icon when isMeGusta is true. Both branches set an
     * image because a recycled holder keeps whatever icon its previous row set.
     */
    private void loadLike(CustomViewHolder customViewHolder, ParametrosIdeaOMejora ideaOMejora) {
        customViewHolder.templateIdeaOMejora_textViewLike.setText(String.valueOf(ideaOMejora.getLikesCount()));
        if (ideaOMejora.isMeGusta()) {
            customViewHolder.templateIdeaOMejora_imageViewLike.setImageResource(R.mipmap.megusta_small_hover);
        } else {
            customViewHolder.templateIdeaOMejora_imageViewLike.setImageResource(R.mipmap.megusta_small);
        }
    }

    /**
     * Solo en la lista "Mis ideas" y para las ideas propias se muestran las opciones de editar y eliminar.
     */
    private void loadEditarEliminar(CustomViewHolder customViewHolder, ParametrosIdeaOMejora ideaOMejora) {
        // Both branches are needed because a recycled holder may still show the bar from an owned
        // item bound earlier.
        if (listMisIdeas && ideaOMejora.isPropietario()) {
            customViewHolder.templateIdeaOMejora_linearLayoutEditarEliminar.setVisibility(View.VISIBLE);
        } else {
            customViewHolder.templateIdeaOMejora_linearLayoutEditarEliminar.setVisibility(View.GONE);
        }
    }

    /**
     * Formats as day, month name and year joined by "de", using the device's default time zone.
     * Calendar.MONTH is zero-based (January is 0), and that index is passed unchanged to
     * EMonths.getMonthString.
     */
    private void loadFecha(TextView textView, Date created) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(created);
        textView.setText(String.format("%1$s de %2$s de %3$s",
                String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)),
                EMonths.getMonthString(calendar.get(Calendar.MONTH)),
                String.valueOf(calendar.get(Calendar.YEAR))));
    }

    @Override
    public int getItemCount() {
        return listaIdeasOMejoras.size();
    }

    /**
     * Looks up the template's views once per inflated row, so binding does not repeat
     * findViewById.
     */
    private static class CustomViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout templateIdeaOMejora_linearLayoutIdea;
        private TextView templateIdeaOMejora_textViewTitulo;
        private TextView templateIdeaOMejora_textViewCategoria;
        private TextView templateIdeaOMejora_textViewAutor;
        private TextView templateIdeaOMejora_textViewFecha;
        private ImageView templateIdeaOMejora_imageViewLike;
        private TextView templateIdeaOMejora_textViewLike;
        private LinearLayout templateIdeaOMejora_linearLayoutComentario;
        private TextView templateIdeaOMejora_textViewComentario;
        /**
         * Container for the edit and delete actions; loadEditarEliminar shows or hides it as a
         * unit.
         */
        private LinearLayout templateIdeaOMejora_linearLayoutEditarEliminar;
        private TextView templateIdeaOMejora_textViewEditar;
        private TextView templateIdeaOMejora_textViewEliminar;

        CustomViewHolder(View itemView) {
            super(itemView);
            templateIdeaOMejora_linearLayoutIdea = itemView.findViewById(R.id.templateIdeaOMejora_linearLayoutIdea);
            templateIdeaOMejora_textViewTitulo = itemView.findViewById(R.id.templateIdeaOMejora_textViewTitulo);
            templateIdeaOMejora_textViewCategoria = itemView.findViewById(R.id.templateIdeaOMejora_textViewCategoria);
            templateIdeaOMejora_textViewAutor = itemView.findViewById(R.id.templateIdeaOMejora_textViewAutor);
            templateIdeaOMejora_textViewFecha = itemView.findViewById(R.id.templateIdeaOMejora_textViewFecha);
            templateIdeaOMejora_imageViewLike = itemView.findViewById(R.id.templateIdeaOMejora_imageViewLike);
            templateIdeaOMejora_textViewLike = itemView.findViewById(R.id.templateIdeaOMejora_textViewLike);
            templateIdeaOMejora_linearLayoutComentario = itemView.findViewById(R.id.templateIdeaOMejora_linearLayoutComentario);
            templateIdeaOMejora_textViewComentario = itemView.findViewById(R.id.templateIdeaOMejora_textViewComentario);
            templateIdeaOMejora_linearLayoutEditarEliminar = itemView.findViewById(R.id.templateIdeaOMejora_linearLayoutEditarEliminar);
            templateIdeaOMejora_textViewEditar = itemView.findViewById(R.id.templateIdeaOMejora_textViewEditar);
            templateIdeaOMejora_textViewEliminar = itemView.findViewById(R.id.templateIdeaOMejora_textViewEliminar);
        }
    }
}
