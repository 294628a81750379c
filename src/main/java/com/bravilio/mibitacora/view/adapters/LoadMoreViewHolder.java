package com.bravilio.mibitacora.view.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravilio.mibitacora.R;

/**
 * Fila final de las listas paginadas: muestra el progreso de carga o un mensaje con la opción de reintentar.
 */
public class LoadMoreViewHolder extends RecyclerView.ViewHolder {

    private ProgressBar templateLoadMore_progressBar;
    private LinearLayout templateLoadMore_llTryAgain;
    private TextView templateLoadMore_tvMessage;
    private TextView templateLoadMore_tvTryAgain;

    public LoadMoreViewHolder(View itemView) {
        super(itemView);
        templateLoadMore_progressBar = itemView.findViewById(R.id.templateLoadMore_progressBar);
        templateLoadMore_llTryAgain = itemView.findViewById(R.id.templateLoadMore_llTryAgain);
        templateLoadMore_tvMessage = itemView.findViewById(R.id.templateLoadMore_tvMessage);
        templateLoadMore_tvTryAgain = itemView.findViewById(R.id.templateLoadMore_tvTryAgain);
    }

    /**
     * Muestra la barra de progreso mientras se cargan más elementos.
     */
    public void showProgressBar() {
        templateLoadMore_progressBar.setVisibility(View.VISIBLE);
        templateLoadMore_llTryAgain.setVisibility(View.GONE);
    }

    /**
     * Muestra el mensaje y, si la lista no se terminó, la opción de volver a intentar.
     *
     * @param message     mensaje a mostrar
     * @param isEmptyList true si ya no hay más elementos (se oculta el reintento)
     * @param tryAgain    acción de volver a intentar
     */
    public void showLlTrayAgain(String message, boolean isEmptyList, View.OnClickListener tryAgain) {
        templateLoadMore_progressBar.setVisibility(View.GONE);
        templateLoadMore_llTryAgain.setVisibility(View.VISIBLE);
        templateLoadMore_tvMessage.setText(message);
        if (isEmptyList) {
            templateLoadMore_tvTryAgain.setVisibility(View.GONE);
            templateLoadMore_tvTryAgain.setOnClickListener(null);
        } else {
            templateLoadMore_tvTryAgain.setVisibility(View.VISIBLE);
            templateLoadMore_tvTryAgain.setOnClickListener(tryAgain);
        }
    }
}
