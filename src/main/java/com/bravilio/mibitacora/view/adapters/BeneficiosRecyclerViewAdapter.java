package com.bravilio.mibitacora.view.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.EnterateItem;
import com.bravilio.mibitacora.utilities.utilities.EMonths;
import com.bravilio.mibitacora.view.activities_views.EnterateAndBeneficiosCategoryFragmentView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Esta clase configura el recyclerView de <i>Beneficios</i>.
 */
public class BeneficiosRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Constantes.
    private static final int VIEW_BENEFICIOS = 1;

    // Variables.
    private List<EnterateItem> beneficiosItemsList;
    private Context context;
    private EnterateAndBeneficiosCategoryFragmentView enterateAndBeneficiosCategoryFragmentView;

    // Constructor.
    public BeneficiosRecyclerViewAdapter(List<EnterateItem> beneficiosItemsList, Context context, EnterateAndBeneficiosCategoryFragmentView enterateAndBeneficiosCategoryFragmentView) {
        // The list is copied so the footer markers and appends below never touch the caller's
        // list. A null entry is the load-more footer; every other entry must be a real item.
        this.beneficiosItemsList = new ArrayList<>(beneficiosItemsList);
        this.context = context;
        this.enterateAndBeneficiosCategoryFragmentView = enterateAndBeneficiosCategoryFragmentView;
    }

    /**
     * Establece el layout que se debe inflar de acuerdo con el tipo de vista.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Resultado.
        RecyclerView.ViewHolder result;
        // Any other view type, which is 0 for a null entry, gets the load-more footer.
        if (viewType == VIEW_BENEFICIOS) {
            // Layout que se va a inflar.
            View convertView = LayoutInflater.from(context).inflate(R.layout.template_beneficios_item, parent, false);
            // Se crea el customViewHolder para la vista.
            result = new CustomViewHolder(convertView);
        } else {
            // Layout que se va a inflar.
            View convertView = LayoutInflater.from(context).inflate(R.layout.template_load_more, parent, false);
            // Se crea el loadMoreViewHolder para la vista.
            result = new LoadMoreViewHolder(convertView);
        }
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // While a page is loading the footer shows a spinner. Otherwise it offers a retry with the
        // view's error message and whether the list is empty.
        if (holder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            if (enterateAndBeneficiosCategoryFragmentView.isLoadMoreItems()) {
                loadMoreViewHolder.showProgressBar();
            } else {
                View.OnClickListener onClickListener = v -> enterateAndBeneficiosCategoryFragmentView.tryAgainLoadEnterateItems();
                loadMoreViewHolder.showLlTrayAgain(enterateAndBeneficiosCategoryFragmentView.getErrorMessage(), enterateAndBeneficiosCategoryFragmentView.isEmptyTheEnterateItemsList(), onClickListener);
            }
        } else {
            // Rows are recycled, so every view an item can hide or fill is set on both branches
            // below. A stale value from the previous item must not survive.
            CustomViewHolder customViewHolder = (CustomViewHolder) holder;
            // Item que se va a mostrar de acuerdo con la posición.
            EnterateItem beneficiosItem = beneficiosItemsList.get(position);
            // Mostrar el progressBar del beneficio.
            customViewHolder.templateEnterate_ProgressBarBeneficios.setVisibility(View.VISIBLE);
            // Se setea el título.
            customViewHolder.templateEnterate_tvTitleBeneficios.setText(beneficiosItem.getEncabezado());
            // Se valida que la descripción no sea nula.
            if (beneficiosItem.getDescripcion() != null) {
                // Se setea el resumen.
                customViewHolder.templateEnterate_tvSummaryBeneficios.setText(Html.fromHtml(beneficiosItem.getDescripcion()));
            } else {
                // Cleared explicitly so a reused row does not keep the previous item's summary.
                customViewHolder.templateEnterate_tvSummaryBeneficios.setText(null);
            }
            // Se obtiene una instancia de Calendar.
            Calendar calendar = Calendar.getInstance();
            // Se hace un set de la fecha inicial de inscripción.
            calendar.setTime(beneficiosItem.getFechaInicioInscripcion());
            // Se crea el StringBuilder.
            StringBuilder sbDate = new StringBuilder();
            // Se añade el resultado.
            sbDate.append(calendar.get(Calendar.DAY_OF_MONTH)).append(" de ").append(EMonths.getMonthString(calendar.get(Calendar.MONTH))).append(" de ").append(calendar.get(Calendar.YEAR));
            // Se setea la fecha.
            customViewHolder.templateEnterate_tvDateBeneficios.setText(sbDate.toString());
            // Se setea la categoría.
            setCategoryToControl(customViewHolder, beneficiosItem.getCategoria());
            // Se setea el autor.
            setAutorToControl(customViewHolder, beneficiosItem.getAutor());
            // Se establece el listener al cardView que aloja la información del beneficio.
            customViewHolder.templateEnterate_CardViewBeneficios.setOnClickListener(v -> openNewsDetailActivity(beneficiosItem, position, false));
            // Se establece el listener al layout que tiene los comentarios del beneficio.
            customViewHolder.templateEnterate_llComentarioBeneficios.setOnClickListener(v -> openNewsDetailActivity(beneficiosItem, position, true));
            // Se establece el listener al layout que tiene los likes del beneficio.
            customViewHolder.templateEnterate_llLikeBeneficios.setOnClickListener(v -> startProccessToChangeStateLike(beneficiosItem.getId(), position, !beneficiosItem.meGusta()));
            // Se carga la imagen.
            loadImage(customViewHolder, beneficiosItem.getUrlImagen());
            // En caso de que tenga adjuntos, se muestra el layout, si no es así, no se muestra.
            loadAdjunto(beneficiosItem, customViewHolder);
            // En caso de que tenga comentarios, se muestra el layout, si no, no se muestra.
            loadComentario(beneficiosItem, customViewHolder);
            // En caso de que tenga likes, el layout se muestra, si no, no se muestra.
            loadLikes(beneficiosItem, customViewHolder);
        }
    }

    /**
     * Método para cambiar el estado del like.
     */
    private void startProccessToChangeStateLike(String id_tipoAviso, int position, boolean likes) {
        // The like click passes the negation of the current meGusta, meaning the state the user is
        // asking for, along with the bound position.
        enterateAndBeneficiosCategoryFragmentView.startProcessToChangeStateLike(id_tipoAviso, position, likes);
    }

    /**
     * En caso de que tenga likes, el layout se muestra y se setea, si no, no se muestra.
     */
    private void loadLikes(EnterateItem item, CustomViewHolder customViewHolder) {
        // Si cantidad de likes está nulo, los likes están desactivados.
        if (item.getCantidadLikes() == null) {
            // A null count hides the like block. When shown, the icon is set in both branches
            // because the ImageView may carry the previous item's state.
            customViewHolder.templateEnterate_llLikeBeneficios.setVisibility(View.GONE);
        } else {
            // Se muestra el like.
            customViewHolder.templateEnterate_llLikeBeneficios.setVisibility(View.VISIBLE);
            // Se setea la cantidad de like.
            customViewHolder.templateEnterate_tvLikeBeneficios.setText(item.getCantidadLikes());
            // Si el usuario selecciono el like, el icono lo indica.
            if (item.meGusta()) {
                // Se setea la imagen de like activo.
                customViewHolder.templateEnterate_ivLikeBeneficios.setImageResource(R.mipmap.megusta_small_hover);
            } else {
                // Se setea la imagen de like inactivo.
                customViewHolder.templateEnterate_ivLikeBeneficios.setImageResource(R.mipmap.megusta_small);
            }
        }
    }

    /**
     * En caso de que tenga comentarios, el layout se muestra y se setea, si no, no se muestra.
     */
    private void loadComentario(EnterateItem item, CustomViewHolder customViewHolder) {
        // Si cantidad de comentarios está nulo, los comentarios están desactivados.
        if (item.getCantidadComentarios() == null) {
            // A null count means comments are off, and the block is hidden.
            customViewHolder.templateEnterate_llComentarioBeneficios.setVisibility(View.GONE);
        } else {
            // Se muestra el comentario.
            customViewHolder.templateEnterate_llComentarioBeneficios.setVisibility(View.VISIBLE);
            // Se setea la cantidad de comentarios.
            customViewHolder.templateEnterate_tvComentarioBeneficios.setText(item.getCantidadComentarios());
        }
    }

    /**
     * En caso de que tenga adjuntos, el layout se muestra y se setea, si no, no se muestra.
     */
    private void loadAdjunto(EnterateItem item, CustomViewHolder customViewHolder) {
        // Si tiene adjuntos.
        if (item.isAplicaAdjunto()) {
            // Se muestra el layout.
            customViewHolder.templateEnterate_llAdjuntosBeneficios.setVisibility(View.VISIBLE);
            // Se setea con la cantidad.
            customViewHolder.templateEnterate_tvAdjuntosBeneficios.setText(String.valueOf(item.getAdjuntoList().size()));
        } else {
            // No se muestra el layout.
            customViewHolder.templateEnterate_llAdjuntosBeneficios.setVisibility(View.GONE);
        }
    }

    /**
     * En caso de que la categoría no sea nula ni vacía, el layout se muestra y se setea, si no, el layout no se muestra.
     */
    private void setCategoryToControl(CustomViewHolder customViewHolder, String categoryToControl) {
        // Se valida que la categoría no sea nula ni vacía.
        if (categoryToControl == null || categoryToControl.isEmpty()) {
            // Se oculta el layout de la categoría.
            customViewHolder.templateEnterate_llCategoryContainerBeneficios.setVisibility(View.GONE);
        } else {
            // Se muestra el layout.
            customViewHolder.templateEnterate_llCategoryContainerBeneficios.setVisibility(View.VISIBLE);
            // Se setea la categoría.
            customViewHolder.templateEnterate_tvCategoryBeneficios.setText(categoryToControl);
        }
    }

    /**
     * En caso de que el autor sea distinto a null, el layout se muestra y se setea, si no, no se muestra.
     */
    private void setAutorToControl(CustomViewHolder customViewHolder, String autorToControl) {
        // Se valida que el autor no sea nulo.
        if (autorToControl == null) {
            // Only null hides the author. An empty string still shows the container, unlike the
            // category, which is hidden when empty.
            customViewHolder.templateEnterate_llAuthorContainerBeneficios.setVisibility(View.GONE);
        } else {
            customViewHolder.templateEnterate_llAuthorContainerBeneficios.setVisibility(View.VISIBLE);
            customViewHolder.templateEnterate_tvAuthorBeneficios.setText(autorToControl);
        }
    }

    /**
     * Este método carga la imagen de acuerdo con la  URL correspondiente.
     */
    private void loadImage(CustomViewHolder customViewHolder, String urlImagen) {
        // Se limpia el fondo de la imagen.
        customViewHolder.templateEnterate_ivNewsBeneficios.setBackground(null);
        // Válida que el URL no sea null ni vacío.
        if (urlImagen != null && !urlImagen.isEmpty()) {
            // Se muestra la imagen.
            customViewHolder.templateEnterate_rlImageBeneficios.setVisibility(View.VISIBLE);
            // Se carga la imagen.
            Glide.with(context).load(urlImagen).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Se oculta el progressBar.
                    customViewHolder.templateEnterate_ProgressBarBeneficios.setVisibility(View.GONE);
                    // Returning true for the first resource tells Glide the failure was handled,
                    // so it does not set an error drawable on the view.
                    return isFirstResource;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Se setea la imagen en el control.
                    customViewHolder.templateEnterate_ivNewsBeneficios.setBackground(resource);
                    // Se oculta el progressBar.
                    customViewHolder.templateEnterate_ProgressBarBeneficios.setVisibility(View.GONE);
                    // Returning true for the first resource tells Glide the target is already
                    // handled, so the full image appears only through the background set above.
                    // Thumbnails return false and are drawn by Glide.
                    return isFirstResource;
                }
            }).into(customViewHolder.templateEnterate_ivNewsBeneficios);
        } else {
            // Se oculta la imagen.
            customViewHolder.templateEnterate_rlImageBeneficios.setVisibility(View.GONE);
        }
    }

    /**
     * Método para añadir un elemento "Nulo" en este momento el Adapter mostrará
     * un layout de carga y se podrá cargar más contenido y reemplazar el item "Nulo" con el contenido.
     */
    public void addLoadMore() {
        // Only one footer may be present, and always at the end: removeProgress assumes the last
        // entry is the footer.
        beneficiosItemsList.add(null);
        notifyItemInserted(beneficiosItemsList.size() - 1);
    }

    /**
     * Método para eliminar el último item ProgressBar.
     */
    public void removeProgress() {
        // Removes the last entry, whatever it is. On an empty list remove(-1) throws. After the
        // removal, size() equals the old last index; for example, 10 items plus the footer is 11
        // entries, and index 10 is removed and then notified.
        beneficiosItemsList.remove(beneficiosItemsList.size() - 1);
        notifyItemRemoved(beneficiosItemsList.size());
    }

    /**
     * Este método indica que se terminó de actualizar un item en específico.
     */
    public void notifyItemChanged(EnterateItem newEnterateItem, int position) {
        // Same effect as changeEnterateItem. The position must be a valid index, or set throws.
        beneficiosItemsList.set(position, newEnterateItem);
        notifyItemChanged(position);
    }

    /**
     * Este método indica que se terminó de actualizar el último item.
     */
    public void notifyTheLasItem() {
        // Rebinds the last entry, normally the footer, so it switches between the spinner and
        // retry based on the view's current state.
        notifyItemChanged(beneficiosItemsList.size() - 1);
    }

    /**
     * Método para setear los elementos a cargar de forma diferida.
     */
    public void setEnterateItemsListToLoadMore(List<EnterateItem> enterateItemsList) {
        int actualSize = beneficiosItemsList.size();
        // New items go after whatever is last. If the footer is still present, call removeProgress
        // first, or the footer stays between the old and new items. Example: 10 entries plus 5 new
        // gives a range starting at 10 with 5 items.
        beneficiosItemsList.addAll(enterateItemsList);
        notifyItemRangeInserted(actualSize, enterateItemsList.size());
    }

    /**
     * El método cambia un único enterateItem de la lista.
     */
    public void changeEnterateItem(EnterateItem newEnterateItem, int position) {
        beneficiosItemsList.set(position, newEnterateItem);
        notifyItemChanged(position);
    }

    /**
     * Retorna el tipo de vista de acuerdo con la posición.
     * @param position Posición del item.
     * @return         int que indica el tipo de vista.
     */
    @Override
    public int getItemViewType(int position) {
        if (beneficiosItemsList.get(position) != null) {
            return VIEW_BENEFICIOS;
        } else {
            // 0 selects the load-more footer layout in onCreateViewHolder.
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return beneficiosItemsList.size();
    }

    /**
     * Se solicita a la vista abrir el detalle del beneficio.
     */
    private void openNewsDetailActivity(EnterateItem item, int position, boolean onlyComentario) {
        enterateAndBeneficiosCategoryFragmentView.openNewsDetailActivity(item, position, onlyComentario);
    }

    /**
     * Esta clase personalizada permite almacenar las vistas durante
     * el ciclo de vida del <i>RecyclerView</i>.
     */
    @SuppressWarnings("CanBeFinal")
    private static class CustomViewHolder extends RecyclerView.ViewHolder {
        private CardView templateEnterate_CardViewBeneficios;
        private TextView templateEnterate_tvTitleBeneficios;
        private TextView templateEnterate_tvSummaryBeneficios;
        private TextView templateEnterate_tvDateBeneficios;
        private TextView templateEnterate_tvCategoryBeneficios;
        private TextView templateEnterate_tvAuthorBeneficios;
        private TextView templateEnterate_tvAdjuntosBeneficios;
        private TextView templateEnterate_tvComentarioBeneficios;
        private TextView templateEnterate_tvLikeBeneficios;
        private ImageView templateEnterate_ivNewsBeneficios;
        private ImageView templateEnterate_ivLikeBeneficios;
        private ProgressBar templateEnterate_ProgressBarBeneficios;
        private RelativeLayout templateEnterate_rlImageBeneficios;
        private LinearLayout templateEnterate_llAuthorContainerBeneficios;
        private LinearLayout templateEnterate_llCategoryContainerBeneficios;
        private LinearLayout templateEnterate_llAdjuntosBeneficios;
        private LinearLayout templateEnterate_llComentarioBeneficios;
        private LinearLayout templateEnterate_llLikeBeneficios;
        private ProgressBar templateEnterate_ProgressBarLikeBeneficios;

        CustomViewHolder(View convertView) {
            super(convertView);
            // The root of template_beneficios_item must be a CardView, or this cast throws
            // ClassCastException. The click listener for opening the detail is set on this root.
            templateEnterate_CardViewBeneficios = (CardView) convertView;
            templateEnterate_tvTitleBeneficios = convertView.findViewById(R.id.templateEnterate_tvTitle);
            templateEnterate_tvSummaryBeneficios = convertView.findViewById(R.id.templateEnterate_tvSummaryBeneficios);
            templateEnterate_tvDateBeneficios = convertView.findViewById(R.id.templateBeneficios_tvDate);
            templateEnterate_tvCategoryBeneficios = convertView.findViewById(R.id.templateEnterate_tvCategory);
            templateEnterate_tvAuthorBeneficios = convertView.findViewById(R.id.templateEnterate_tvAuthor);
            templateEnterate_tvAdjuntosBeneficios = convertView.findViewById(R.id.templateEnterate_tvAdjuntos);
            templateEnterate_tvComentarioBeneficios = convertView.findViewById(R.id.templateEnterate_tvComentario);
            templateEnterate_tvLikeBeneficios = convertView.findViewById(R.id.templateEnterate_tvLike);
            templateEnterate_ivNewsBeneficios = convertView.findViewById(R.id.templateEnterate_ivNews);
            templateEnterate_ivLikeBeneficios = convertView.findViewById(R.id.templateEnterate_ivLike);
            templateEnterate_ProgressBarBeneficios = convertView.findViewById(R.id.templateEnterate_ProgressBar);
            templateEnterate_rlImageBeneficios = convertView.findViewById(R.id.templateEnterate_rlImage);
            templateEnterate_llAuthorContainerBeneficios = convertView.findViewById(R.id.templateEnterate_llAuthorContainer);
            templateEnterate_llCategoryContainerBeneficios = convertView.findViewById(R.id.templateEnterate_llCategoryContainer);
            templateEnterate_llAdjuntosBeneficios = convertView.findViewById(R.id.templateEnterate_llAdjuntos);
            templateEnterate_llComentarioBeneficios = convertView.findViewById(R.id.templateEnterate_llComentario);
            templateEnterate_llLikeBeneficios = convertView.findViewById(R.id.templateEnterate_llLike);
            templateEnterate_ProgressBarLikeBeneficios = convertView.findViewById(R.id.templateEnterate_ProgressBarLike);
        }
    }
}
