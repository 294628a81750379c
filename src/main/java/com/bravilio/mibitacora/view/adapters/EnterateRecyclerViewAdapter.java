/*
 * Backs a news-style list in which each non-null EnterateItem becomes a card and each null entry
 * becomes a load-more footer, with getItemViewType telling the two apart. The paging caller
 * appends the footer with addLoadMore, removes it with removeProgress, then appends the next page
 * with setEnterateItemsListToLoadMore, and it can swap single rows in place by position. Binding a
 * card fills the text, date, category, author, attachment, comment and like rows and loads the
 * image through Glide. Taps and the footer's loading or error state are delegated to the
 * EnterateAndBeneficiosCategoryFragmentView. The adapter owns its own copy of the item list, and
 * all of these methods mutate that copy.
 */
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

public class EnterateRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing rows, where a null element marks the load-more footer; positions in this list are
     * the adapter positions handed to the fragment view callbacks.
     */
    private List<EnterateItem> enterateItemsList;
    private Context context;
    /**
     * View type ids returned by getItemViewType; onCreateViewHolder treats every value other than
     * VIEW_ENTERATE as the footer.
     */
    private static final int VIEW_ENTERATE = 1;
    private static final int VIEW_ENTERATE_LOAD_MORE = 0;
    private EnterateAndBeneficiosCategoryFragmentView enterateAndBeneficiosCategoryFragmentView;

    /**
     * Appends the null placeholder at the end, so the last row becomes a footer holder; with 10
     * cards the footer lands at position 10.
     */
    public void addLoadMore() {
        enterateItemsList.add(null);
        notifyItemInserted(enterateItemsList.size() - 1);
    }

    /**
     * Precondition: the list is non-empty and its last element is the footer placeholder,
     * otherwise a real card is removed, or an empty list throws. After removal, size() equals the
     * old index of the footer, which is why size() is what gets passed to notifyItemRemoved.
     */
    public void removeProgress(){
        enterateItemsList.remove(enterateItemsList.size() - 1);
        notifyItemRemoved(enterateItemsList.size());
    }

    /**
     * Replaces the item at an existing position and rebinds only that row; position must be in
     * 0..size()-1.
     */
    public void notifyItemChanged(EnterateItem enterateItem, int position) {
        enterateItemsList.set(position, enterateItem);
        notifyItemChanged(position);
    }

    /**
     * Rebinds the last row; when that row is the footer, onBindViewHolder reads the fragment
     * view's current loading and error state again and switches between the progress bar and the
     * retry layout.
     */
    public void notifyTheLasItem() {
        notifyItemChanged(enterateItemsList.size() - 1);
    }

    /**
     * Inserts the new page after the current last row. With 11 rows and a page of 5, position is
     * 11 and rows 11..15 are announced; the count comes from the page's size, not the new total.
     * Call removeProgress first when a footer is present, or the footer stays between the old rows
     * and the new page.
     */
    public void setEnterateItemsListToLoadMore(List<EnterateItem> enterateItemsList) {
        int position = this.enterateItemsList.size();
        this.enterateItemsList.addAll(enterateItemsList);
        notifyItemRangeInserted(position, enterateItemsList.size());
    }

    public void changeEnterateItem(EnterateItem enterateItem, int position) {
        this.enterateItemsList.set(position, enterateItem);
        notifyItemChanged(position);
    }

    /**
     * Copies the incoming list, so later footer and page changes do not touch the caller's list.
     */
    public EnterateRecyclerViewAdapter(List<EnterateItem> enterateItemsList, Context context, EnterateAndBeneficiosCategoryFragmentView enterateAndBeneficiosCategoryFragmentView) {
        this.enterateItemsList = new ArrayList<>(enterateItemsList);
        this.context = context;
        this.enterateAndBeneficiosCategoryFragmentView = enterateAndBeneficiosCategoryFragmentView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == VIEW_ENTERATE) {
            View view = LayoutInflater.from(context).inflate(R.layout.template_enterate_item, parent, false);
            viewHolder = new CustomViewHolder(view);
        } else {// VIEW_ENTERATE_LOAD_MORE
            View view = LayoutInflater.from(context).inflate(R.layout.template_load_more, parent, false);
            viewHolder = new LoadMoreViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Footer rows ask the fragment view whether a load is running. If one is, a spinner shows;
     * otherwise the retry layout shows the error message and an empty-list flag, and its click
     * calls tryAgainLoadEnterateItems. Card rows are fully rebound because holders are recycled
     * between items.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
            if (enterateAndBeneficiosCategoryFragmentView.isLoadMoreItems())
                loadMoreViewHolder.showProgressBar();
            else {
                View.OnClickListener onClickListener = view -> enterateAndBeneficiosCategoryFragmentView.tryAgainLoadEnterateItems();
                loadMoreViewHolder.showLlTrayAgain(enterateAndBeneficiosCategoryFragmentView.getErrorMessage(), enterateAndBeneficiosCategoryFragmentView.isEmptyTheEnterateItemsList(), onClickListener);
            }
        } else {
            CustomViewHolder customViewHolder = (CustomViewHolder) holder;
            EnterateItem enterateItem = enterateItemsList.get(position);
            // The spinner is shown on every bind and is hidden only by the Glide listener in
            // loadImage, once the image loads or fails.
            customViewHolder.templateEnterate_ProgressBar.setVisibility(View.VISIBLE);
            customViewHolder.templateEnterate_tvTitle.setText(enterateItem.getEncabezado());
            // The description is rendered as HTML; a null description clears the field, so text
            // from a recycled item does not remain.
            if (enterateItem.getDescripcion() != null)
                customViewHolder.templateEnterate_tvSummary.setText(Html.fromHtml(enterateItem.getDescripcion()));
            else
                customViewHolder.templateEnterate_tvSummary.setText("");
            // Calendar.MONTH is zero-based, so EMonths.getMonthString receives 0..11; day 5 of the
            // third month yields "5 de " + getMonthString(2) + " de " followed by the year.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(enterateItem.getFecha());
            String date = calendar.get(Calendar.DAY_OF_MONTH) + " de " + EMonths.getMonthString(calendar.get(Calendar.MONTH)) + " de " + calendar.get(Calendar.YEAR);
            customViewHolder.templateEnterate_tvDate.setText(date);

            setCategoryToControl(customViewHolder, enterateItem.getCategoria());
            setAutorToControl(customViewHolder, enterateItem.getAutor());

            // A tap on the card opens the detail with isOpenedByComment false, and a tap on the
            // comment row opens it with true; both lambdas use the position captured at bind time.
            customViewHolder.templateEnterate_CardView.setOnClickListener(v -> {
                openNewsDetailActivity(enterateItem, position, false);
            });
            customViewHolder.templateEnterate_llComentario.setOnClickListener(v -> {
                openNewsDetailActivity(enterateItem, position, true);
            });

            // Requests the opposite of the current like state, so an item that is already liked
            // asks for false; nothing in this adapter changes the item's like state at this point.
            customViewHolder.templateEnterate_llLike.setOnClickListener(v -> {
                startProccessToChangeStateLike(enterateItem.getId(), position, !enterateItem.meGusta());
            });

            loadImage(customViewHolder, enterateItem.getUrlImagen());
            loadAdjunto(enterateItem, customViewHolder);
            loadComentario(enterateItem, customViewHolder);
            loadLikes(enterateItem, customViewHolder);
        }
    }

    /**
     * Delegates to the fragment view, passing the item id, its row position and the requested new
     * like state.
     */
    private void startProccessToChangeStateLike(String id, int position, boolean isGusta) {
        enterateAndBeneficiosCategoryFragmentView.startProcessToChangeStateLike(id, position, isGusta);
    }

    /**
     * A null like count hides the whole like row, which also removes its click target; otherwise
     * the icon reflects meGusta, using the hover variant when it is true.
     */
    private void loadLikes(EnterateItem enterateItem, CustomViewHolder customViewHolder) {
        if (enterateItem.getCantidadLikes() != null) {
            customViewHolder.templateEnterate_llLike.setVisibility(View.VISIBLE);
            customViewHolder.templateEnterate_tvLike.setText(enterateItem.getCantidadLikes());
            if (enterateItem.meGusta()) {
                customViewHolder.templateEnterate_ivLike.setImageResource(R.mipmap.megusta_small_hover);
            } else {
                customViewHolder.templateEnterate_ivLike.setImageResource(R.mipmap.megusta_small);
            }
        } else {
            customViewHolder.templateEnterate_llLike.setVisibility(View.GONE);
        }
    }

    /**
     * A null comment count hides the comment row and, with it, the comment tap target set in
     * onBindViewHolder.
     */
    private void loadComentario(EnterateItem enterateItem, CustomViewHolder customViewHolder) {
        if (enterateItem.getCantidadComentarios() != null) {
            customViewHolder.templateEnterate_llComentario.setVisibility(View.VISIBLE);
            customViewHolder.templateEnterate_tvComentario.setText(enterateItem.getCantidadComentarios());
        } else {
            customViewHolder.templateEnterate_llComentario.setVisibility(View.GONE);
        }
    }

    /**
     * When isAplicaAdjunto is true the badge shows the size of getAdjuntoList, so that list must
     * then be non-null.
     */
    private void loadAdjunto(EnterateItem enterateItem, CustomViewHolder customViewHolder) {
        if (enterateItem.isAplicaAdjunto()) {
            customViewHolder.templateEnterate_llAdjuntos.setVisibility(View.VISIBLE);
            customViewHolder.templateEnterate_tvAdjuntos.setText(String.valueOf(enterateItem.getAdjuntoList().size()));
        } else {
            customViewHolder.templateEnterate_llAdjuntos.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty category hides the whole category container.
     */
    private void setCategoryToControl(CustomViewHolder customViewHolder, String categoryName) {
        if (categoryName != null && !categoryName.isEmpty()) {
            customViewHolder.templateEnterate_llCategoryContainer.setVisibility(View.VISIBLE);
            customViewHolder.templateEnterate_tvCategory.setText(categoryName);
        } else {
            customViewHolder.templateEnterate_llCategoryContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Only null hides the author row; an empty string still shows the container, with blank text.
     */
    private void setAutorToControl(CustomViewHolder customViewHolder, String autor) {
        if (autor == null) {
            customViewHolder.templateEnterate_llAuthorContainer.setVisibility(View.GONE);
        } else {
            customViewHolder.templateEnterate_llAuthorContainer.setVisibility(View.VISIBLE);
            customViewHolder.templateEnterate_tvAuthor.setText(autor);
        }
    }

    /**
     * Clears the background left by a recycled item first, because a loaded image ends up as the
     * view's background.
     */
    private void loadImage(CustomViewHolder customViewHolder, String url) {
        customViewHolder.templateEnterate_ivNews.setBackground(null);
        if (url != null && !url.isEmpty()) {
            customViewHolder.templateEnterate_rlImage.setVisibility(View.VISIBLE);
            // Glide is bound to the application context, so requests are not tied to an activity
            // or fragment lifecycle; ALL caches both the source data and the decoded result on
            // disk.
            Glide.with(context.getApplicationContext())
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .listener(new RequestListener<Drawable>() {
                        // Both callbacks hide the spinner. Returning isFirstResource tells Glide
                        // the listener has handled a first result, so Glide then does not set that
                        // drawable or error on the ImageView itself; the image appears through the
                        // background set in onResourceReady.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            customViewHolder.templateEnterate_ProgressBar.setVisibility(View.GONE);
                            return isFirstResource;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            customViewHolder.templateEnterate_ivNews.setBackground(resource);
                            customViewHolder.templateEnterate_ProgressBar.setVisibility(View.GONE);
                            return isFirstResource;
                        }
                    })
                    .into(customViewHolder.templateEnterate_ivNews);
        } else {
            // Without a URL the whole image block is hidden.
            customViewHolder.templateEnterate_rlImage.setVisibility(View.GONE);
        }
    }

    /**
     * Null entries are footers and every other entry is a card.
     */
    @Override
    public int getItemViewType(int position) {
        return (enterateItemsList.get(position) != null) ? VIEW_ENTERATE : VIEW_ENTERATE_LOAD_MORE;
    }

    @Override
    public int getItemCount() {
        return enterateItemsList.size();
    }

    /**
     * Forwards to the fragment view with the item, its bind-time position and whether the comment
     * row triggered the call.
     */
    private void openNewsDetailActivity(EnterateItem enterateItem, int position, boolean isOpenedByComment) {
        enterateAndBeneficiosCategoryFragmentView.openNewsDetailActivity(enterateItem, position, isOpenedByComment);
    }

    /**
     * Holds the card's views, which are looked up once per inflated view and reused on every
     * rebind.
     */
    private static class CustomViewHolder extends RecyclerView.ViewHolder {
        private CardView templateEnterate_CardView;
        private TextView templateEnterate_tvTitle;
        private TextView templateEnterate_tvSummary;
        private TextView templateEnterate_tvDate;
        private TextView templateEnterate_tvCategory;
        private TextView templateEnterate_tvAuthor;
        private TextView templateEnterate_tvAdjuntos;
        private TextView templateEnterate_tvComentario;
        private TextView templateEnterate_tvLike;
        private ImageView templateEnterate_ivNews;
        private ImageView templateEnterate_ivLike;
        private ProgressBar templateEnterate_ProgressBar;
        private RelativeLayout templateEnterate_rlImage;
        private LinearLayout templateEnterate_llAuthorContainer;
        private LinearLayout templateEnterate_llCategoryContainer;
        private LinearLayout templateEnterate_llAdjuntos;
        private LinearLayout templateEnterate_llComentario;
        private LinearLayout templateEnterate_llLike;
        private ProgressBar templateEnterate_ProgressBarLike;

        CustomViewHolder(View parent) {
            super(parent);
            // The root view itself is treated as the card, so the template's root element must be
            // a CardView or this cast throws.
            templateEnterate_CardView = (CardView) parent;
            templateEnterate_tvTitle = parent.findViewById(R.id.templateEnterate_tvTitle);
            templateEnterate_tvSummary = parent.findViewById(R.id.templateEnterate_tvSummary);
            templateEnterate_tvDate = parent.findViewById(R.id.templateEnterate_tvDate);
            templateEnterate_tvCategory = parent.findViewById(R.id.templateEnterate_tvCategory);
            templateEnterate_tvAuthor = parent.findViewById(R.id.templateEnterate_tvAuthor);
            templateEnterate_tvAdjuntos = parent.findViewById(R.id.templateEnterate_tvAdjuntos);
            templateEnterate_tvComentario = parent.findViewById(R.id.templateEnterate_tvComentario);
            templateEnterate_tvLike = parent.findViewById(R.id.templateEnterate_tvLike);
            templateEnterate_ivNews = parent.findViewById(R.id.templateEnterate_ivNews);
            templateEnterate_ivLike = parent.findViewById(R.id.templateEnterate_ivLike);
            templateEnterate_ProgressBar = parent.findViewById(R.id.templateEnterate_ProgressBar);
            templateEnterate_rlImage = parent.findViewById(R.id.templateEnterate_rlImage);
            templateEnterate_llAuthorContainer = parent.findViewById(R.id.templateEnterate_llAuthorContainer);
            templateEnterate_llCategoryContainer = parent.findViewById(R.id.templateEnterate_llCategoryContainer);
            templateEnterate_llAdjuntos = parent.findViewById(R.id.templateEnterate_llAdjuntos);
            templateEnterate_llComentario = parent.findViewById(R.id.templateEnterate_llComentario);
            templateEnterate_llLike = parent.findViewById(R.id.templateEnterate_llLike);
            templateEnterate_ProgressBarLike = parent.findViewById(R.id.templateEnterate_ProgressBarLike);
        }
    }
}
