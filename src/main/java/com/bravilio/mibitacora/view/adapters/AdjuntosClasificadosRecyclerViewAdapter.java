/*
 * Lists the attachments of a classified as text rows showing the file size, with an icon above it
 * chosen by file type. A tap asks ClasificadoItemDetailView to fetch that attachment. A
 * doubleclick flag shared by all rows ignores taps on any row until a one-second timer clears it,
 * so a quick second tap does not start a second fetch. The list is only read here.
 */
package com.bravilio.mibitacora.view.adapters;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.Adjunto;
import com.bravilio.mibitacora.utilities.utilities.EFileType;
import com.bravilio.mibitacora.view.activities_views.ClasificadoItemDetailView;

import java.util.List;

public class AdjuntosClasificadosRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Context context;
  private List<Adjunto> adjuntos;
  private ClasificadoItemDetailView clasificadoItemDetailView;
  private boolean doubleclick;

  public AdjuntosClasificadosRecyclerViewAdapter(Context context, ClasificadoItemDetailView clasificadoItemDetailView, List<Adjunto> adjuntos){
    this.context = context;
    this.clasificadoItemDetailView = clasificadoItemDetailView;
    this.adjuntos = adjuntos;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(
        R.layout.template_adjunto_clasificado, parent, false);
    return new CustomViewHolder(view);
  }


  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    CustomViewHolder customViewHolder = (CustomViewHolder) holder;

    Adjunto adjunto = adjuntos.get(position);

    customViewHolder.templateAdjuntoClasificado_tvTamanioArchivo.setText(adjunto.getTamanioArchivo());

    // The second argument is the top slot, and the zeros leave the left, right and bottom slots
    // without a drawable. The resource id comes from EFileType for the attachment's type.
    customViewHolder.templateAdjuntoClasificado_tvTamanioArchivo.setCompoundDrawablesWithIntrinsicBounds(0, EFileType.getIdImageVector(adjunto.getTipoArchivo()), 0, 0);

    // Binding replaces any listener left from the holder's previous row, so a recycled view only
    // fetches its current attachment.
    customViewHolder.templateAdjuntoClasificado_tvTamanioArchivo.setOnClickListener(v -> {
      if(!doubleclick){
        doubleclick = true;
        clasificadoItemDetailView.startProcessToGetFile(adjunto);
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


  @Override public int getItemCount() {
    return adjuntos.size();
  }


  private class CustomViewHolder extends RecyclerView.ViewHolder {

    private TextView templateAdjuntoClasificado_tvTamanioArchivo;

    CustomViewHolder(View view) {
      super(view);
      templateAdjuntoClasificado_tvTamanioArchivo = view.findViewById(R.id.templateAdjuntoClasificado_tvTamanioArchivo);
    }
  }
}
