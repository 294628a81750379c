/*
 * Shows thumbnails of the attachments picked for a classified, each with a delete button, and
 * keeps AttachFilesView informed of the count. addItem and removeItem both change the list, redraw
 * every row and then report the new size, so the view's count follows each change made here. One
 * doubleclick flag is shared by all rows. A delete on any row blocks further deletes on every row
 * until the timer clears the flag a second later.
 */
package com.bravilio.mibitacora.view.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.bravilio.mibitacora.view.activities_views.AttachFilesView;

import java.util.List;

public class AdjuntarArchivosAUnClasificadoRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Context context;
  private List<Adjunto> adjuntos;
  private AttachFilesView attachFilesView;
  /**
   * Starts false, and is true between a delete tap and the end of the one-second countdown.
   */
  private boolean doubleclick;

  public AdjuntarArchivosAUnClasificadoRecyclerViewAdapter(Context context, AttachFilesView attachFilesView, List<Adjunto> adjuntos) {
    this.context = context;
    this.attachFilesView = attachFilesView;
    this.adjuntos = adjuntos;
  }

  public void addItem(Adjunto adjunto) {
    adjuntos.add(adjunto);
    notifyDataSetChanged();
    attachFilesView.setCountItemsAdjuntos(adjuntos.size());
  }


  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(
        R.layout.template_agregar_adjunto_clasificado, parent, false);
    return new CustomViewHolder(view);
  }


  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    CustomViewHolder customViewHolder = (CustomViewHolder) holder;

    Adjunto adjunto = adjuntos.get(position);

    loadImage(customViewHolder.templateAgregarAdjuntoClasificado_ivFile, adjunto);

    // The lambda captures this row's Adjunto, not its position, so the right entry is removed even
    // after other rows have shifted.
    customViewHolder.templateAgregarAdjuntoClasificado_ivEliminar.setOnClickListener(v -> {
      if(!doubleclick){
        doubleclick = true;
        removeItem(adjunto);
        timer();
      }
    });
  }

  // Re-enables clicks after one second to ignore double taps
  private void timer(){
    CountDownTimer countDownTimer = new CountDownTimer(1000, 1000) {
      public void onTick(long millisUntilFinished) {}
      public void onFinish() {
        doubleclick = false;
      }
    };

    countDownTimer.start();
  }


  /**
   * List.remove(Object) drops only the first element equal to adjunto. If none is in the list,
   * nothing is removed, yet the rows are still redrawn and the count reported.
   */
  private void removeItem(Adjunto adjunto) {
    adjuntos.remove(adjunto);
    notifyDataSetChanged();
    attachFilesView.setCountItemsAdjuntos(adjuntos.size());
  }


  /**
   * Loads through the application context, so the request is not bound to the lifecycle of the
   * current screen. DiskCacheStrategy.ALL keeps both the source and the resized image on disk.
   */
  private void loadImage(ImageView imageView, Adjunto adjunto) {
    Glide
        .with(context.getApplicationContext())
        .load(adjunto.getUri())
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .priority(Priority.HIGH)
        .listener(new RequestListener<Drawable>() {
          @Override public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            return isFirstResource;
          }

          // The drawable is set by hand before returning, so the thumbnail shows whether or not
          // Glide then applies the resource to the target itself.
          @Override public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            imageView.setImageDrawable(resource);
            return isFirstResource;
          }
        })
        .into(imageView);
  }


  @Override public int getItemCount() {
    return adjuntos.size();
  }


  private class CustomViewHolder extends RecyclerView.ViewHolder {

    private ImageView templateAgregarAdjuntoClasificado_ivFile;
    private ImageView templateAgregarAdjuntoClasificado_ivEliminar;



    CustomViewHolder(View view) {
      super(view);
      templateAgregarAdjuntoClasificado_ivFile = view.findViewById(R.id.templateAgregarAdjuntoClasificado_ivFile);
      templateAgregarAdjuntoClasificado_ivEliminar = view.findViewById(R.id.templateAgregarAdjuntoClasificado_ivEliminar);
    }
  }
}
