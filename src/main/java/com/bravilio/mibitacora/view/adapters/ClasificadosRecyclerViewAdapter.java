/*
 * Shows classified ads as rows in a RecyclerView, one inflated template row per Clasificado, with
 * its image, category icon, price, date and title. Row taps are not handled here: opening detail,
 * editing and deleting are all passed to the ClasificadosFragmentView given to the constructor.
 * The edit and delete controls are shown or hidden by comparing the logged-in user with the ad's
 * account, but only when the adapter was built with misClasificados true. Images load
 * asynchronously through Glide and icons through Picasso, and each row is reset before each load
 * because RecyclerView reuses rows.
 */
package com.bravilio.mibitacora.view.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.Clasificado;
import com.bravilio.mibitacora.domain.businessModule.ListaAvisosClasificados;
import com.bravilio.mibitacora.utilities.utilities.EMonths;
import com.bravilio.mibitacora.view.activities_views.ClasificadosFragmentView;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ClasificadosRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows; Glide is given its application context so image requests are not tied
     * to one screen's lifecycle.
     */
    private Context context;
    private List<Clasificado> clasificadoList;
    /**
     * Receives every user action from a row: open, edit and delete.
     */
    private ClasificadosFragmentView clasificadosFragmentView;
    /**
     * Account of the logged-in user, compared with each ad's account to decide whether its edit
     * and delete controls show.
     */
    private String user;
    /**
     * When true, edit and delete visibility is decided per row; when false,
     * verifyUserLoginAndUserClasificado changes nothing.
     */
    private boolean misClasificados;

    public ClasificadosRecyclerViewAdapter(Context context, List<Clasificado> clasificadoList
            , ClasificadosFragmentView clasificadosFragmentView, String user, boolean misClasificados) {
        this.context = context;
        this.clasificadoList = clasificadoList;
        this.clasificadosFragmentView = clasificadosFragmentView;
        this.user = user;
        this.misClasificados = misClasificados;
    }

    /**
     * Swaps in the list behind the adapter without telling the RecyclerView, so the caller must
     * trigger a notify call afterwards for the rows to change. ListaAvisosClasificados can be
     * stored here because it is a List of Clasificado.
     */
    public void setItems(ListaAvisosClasificados clasificadoList) {
        this.clasificadoList = clasificadoList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewtype) {
        // Every row uses the same template, so viewtype is ignored and only CustomViewHolder is
        // created.
        View view = LayoutInflater.from(context).inflate(R.layout.template_clasificado, parent, false);
        return new ClasificadosRecyclerViewAdapter.CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        ClasificadosRecyclerViewAdapter.CustomViewHolder customViewHolder
                = (ClasificadosRecyclerViewAdapter.CustomViewHolder) viewHolder;

        // The listeners set below capture this item and the bind-time position, so a later tap
        // acts on the ad that was bound here.
        final Clasificado clasificado = this.clasificadoList.get(position);

        customViewHolder.templateClasificado_llClasificado.setOnClickListener(view
                -> openClasificadosItemDetailActivity(clasificado));

        loadImageClassified(customViewHolder, clasificado.getImagen());

        // Reads the category without a null check, so every Clasificado bound here needs a
        // category.
        loadIconCategory(customViewHolder, clasificado.getCategoria().getUrlIconoDeLaCategoria());

        customViewHolder.templateClasificado_tvPrecio.setText(clasificado.getPrecio());

        loadFecha(customViewHolder.templateClasificado_tvFecha, clasificado.getFechaDePublicacion());

        customViewHolder.templateClasificado_tvTitulo.setText(clasificado.getTitulo());

        verifyUserLoginAndUserClasificado(customViewHolder.templateClasificado_llEditDelete
                , clasificado.getCuentaDeUsuario());

        customViewHolder.templateClasificado_tvEditar.setOnClickListener(view
                -> openEditarClasificadoActivity(clasificado));

        customViewHolder.templateClasificado_tvEliminar.setOnClickListener(view
                -> deleteClasificado(clasificado, position));
    }

    /**
     * Shows the edit and delete bar only when the ad belongs to the logged-in user. Both branches
     * set visibility, so a reused row never keeps the other ad's state.
     */
    private void verifyUserLoginAndUserClasificado(LinearLayout templateClasificado_llEditDelete
            , String cuentaDeUsuario) {
        if(misClasificados) {
            if (user.equals(cuentaDeUsuario))
                templateClasificado_llEditDelete.setVisibility(View.VISIBLE);
            else
                templateClasificado_llEditDelete.setVisibility(View.GONE);
        }
    }

    private void openClasificadosItemDetailActivity(Clasificado clasificado) {
        // Detail and edit use the same fragment-view call; the boolean tells it which one. true
        // here means detail.
        clasificadosFragmentView.getAttachmentsOfTheOneClassified(clasificado, true);
    }

    private void openEditarClasificadoActivity(Clasificado clasificado) {
        // Same call as opening detail, with false to choose the edit path.
        clasificadosFragmentView.getAttachmentsOfTheOneClassified(clasificado, false);
    }

    private void deleteClasificado(Clasificado clasificado, int position) {
        clasificadosFragmentView.deleteClasificado(clasificado, position);
    }

    /**
     * Builds the date text from Calendar fields. Calendar.MONTH counts from 0, so day 5 of March
     * gives "5 de " + EMonths.getMonthString(2) + " de " followed by the year. Reads the month
     * index directly, so the fechaDePublicacion given must not be null.
     */
    private void loadFecha(TextView templateClasificado_tvFecha, Date fechaDePublicacion) {
        Calendar c = Calendar.getInstance();
        c.setTime(fechaDePublicacion);
        String date =  c.get(Calendar.DAY_OF_MONTH)
                + " de " + EMonths.getMonthString(c.get(Calendar.MONTH))
                + " de " + c.get(Calendar.YEAR);

        templateClasificado_tvFecha.setText(date);
    }

    /**
     * Clears the previous image and shows the spinner before starting the request, so a reused row
     * does not show another ad's picture while loading.
     */
    private void loadImageClassified(final ClasificadosRecyclerViewAdapter.CustomViewHolder customViewHolder, String imageUrl) {
        customViewHolder.templateClasificado_rlImagen.setVisibility(View.VISIBLE);
        customViewHolder.templateClasificado_progressBarImagen.setVisibility(View.VISIBLE);
        customViewHolder.templateClasificado_ivImagen.setImageDrawable(null);
        Glide
                .with(context.getApplicationContext())
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        customViewHolder.templateClasificado_progressBarImagen.setVisibility(View.GONE);
                        return isFirstResource;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        customViewHolder.templateClasificado_ivImagen.setImageDrawable(resource);
                        customViewHolder.templateClasificado_progressBarImagen.setVisibility(View.GONE);
                        return isFirstResource;
                    }
                })
                .into(customViewHolder.templateClasificado_ivImagen);
    }

    /**
     * Clears the old icon first so a reused row shows nothing until Picasso delivers the new one.
     */
    private void loadIconCategory(CustomViewHolder customViewHolder, String urlIconoDeLaCategoria) {
        customViewHolder.templateClasificado_ivIconoCategoria.setVisibility(View.VISIBLE);
        customViewHolder.templateClasificado_ivIconoCategoria.setImageDrawable(null);
        Picasso.get().load(urlIconoDeLaCategoria).into(customViewHolder.templateClasificado_ivIconoCategoria);
    }

    @Override
    public int getItemCount() {
        return clasificadoList.size();
    }

    /**
     * Looks up every row view once when the row is inflated, so binding only sets content and does
     * not search the view tree again.
     */
    private class CustomViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout templateClasificado_llClasificado;
        private RelativeLayout templateClasificado_rlImagen;
        private ImageView templateClasificado_ivImagen;
        private ImageView templateClasificado_ivIconoCategoria;
        private ProgressBar templateClasificado_progressBarImagen;
        private TextView templateClasificado_tvPrecio;
        private TextView templateClasificado_tvFecha;
        private TextView templateClasificado_tvTitulo;
        private LinearLayout templateClasificado_llEditDelete;
        private TextView templateClasificado_tvEditar;
        private TextView templateClasificado_tvEliminar;

        CustomViewHolder(View itemView) {
            super(itemView);
            this.templateClasificado_llClasificado = itemView.findViewById(R.id.templateClasificado_llClasificado);
            this.templateClasificado_rlImagen = itemView.findViewById(R.id.templateClasificado_rlImagen);
            this.templateClasificado_ivImagen = itemView.findViewById(R.id.templateClasificado_ivImagen);
            this.templateClasificado_ivIconoCategoria = itemView.findViewById(R.id.templateClasificado_ivIconoCategoria);
            this.templateClasificado_progressBarImagen = itemView.findViewById(R.id.templateClasificado_progressBarImagen);
            this.templateClasificado_tvPrecio = itemView.findViewById(R.id.templateClasificado_tvPrecio);
            this.templateClasificado_tvFecha = itemView.findViewById(R.id.templateClasificado_tvFecha);
            this.templateClasificado_tvTitulo = itemView.findViewById(R.id.templateClasificado_tvTitulo);
            this.templateClasificado_llEditDelete = itemView.findViewById(R.id.templateClasificado_llEditDelete);
            this.templateClasificado_tvEditar = itemView.findViewById(R.id.templateClasificado_tvEditar);
            this.templateClasificado_tvEliminar = itemView.findViewById(R.id.templateClasificado_tvEliminar);
        }
    }
}
