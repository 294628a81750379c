/*
 * Lists a classified ad's attachments for editing, each row showing the file size with an icon for
 * the file type and a delete checkbox. Tapping the size asks EditarClasificadoView to get the
 * file. Checking or unchecking the box stores the flag on the Adjunto and, only when the flag
 * actually changes, adds or removes the file name in the view's set of attachments to delete,
 * while switching the checkbox icon and a dimming overlay.
 */
package com.bravilio.mibitacora.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.Adjunto;
import com.bravilio.mibitacora.utilities.utilities.EFileType;
import com.bravilio.mibitacora.view.activities_views.EditarClasificadoView;

import java.util.List;

public class EditarAdjuntosClasificadosRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private List<Adjunto> adjuntos;
    private EditarClasificadoView editarClasificadoView;

    public EditarAdjuntosClasificadosRecyclerViewAdapter(Context context, List<Adjunto> adjuntos, EditarClasificadoView editarClasificadoView) {
        this.context = context;
        this.adjuntos = adjuntos;
        this.editarClasificadoView = editarClasificadoView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.template_adjunto_clasificado, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        CustomViewHolder customViewHolder = (CustomViewHolder)holder;

        Adjunto adjunto = adjuntos.get(position);

        // Made visible on every bind, since this adapter always allows deletion.
        customViewHolder.templateAdjuntoClasificado_checkBoxEliminar.setVisibility(View.VISIBLE);

        customViewHolder.templateAdjuntoClasificado_tvTamanioArchivo.setText(adjunto.getTamanioArchivo());
        // The icon is drawn above the size text and chosen from the attachment's file type.
        customViewHolder.templateAdjuntoClasificado_tvTamanioArchivo.setCompoundDrawablesWithIntrinsicBounds( 0, EFileType.getIdImageVector(adjunto.getTipoArchivo()), 0, 0);

        customViewHolder.templateAdjuntoClasificado_tvTamanioArchivo.setOnClickListener(view -> {
            editarClasificadoView.startProcessToGetFile(adjunto);
        });

        // Set before setChecked so that, on a recycled row, the old row's listener is replaced
        // first and the state change below updates this attachment, not the one the row showed
        // before.
        customViewHolder.templateAdjuntoClasificado_checkBoxEliminar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                deleteItemAdjuntoClasificado(adjunto,b);

                // A checked box uses the check icon and shows the overlay; an unchecked box uses
                // the delete icon and hides it.
                if(b){
                    customViewHolder.templateAdjuntoClasificado_checkBoxEliminar.setButtonDrawable(R.mipmap.check);
                    customViewHolder.templateAdjuntoClasificado_viewOpacity.setVisibility(View.VISIBLE);
                }else{
                    customViewHolder.templateAdjuntoClasificado_checkBoxEliminar.setButtonDrawable(R.mipmap.eliminar_clasificado);
                    customViewHolder.templateAdjuntoClasificado_viewOpacity.setVisibility(View.GONE);
                }
            }
        });

        // Restores the saved flag; if this changes the box's state the listener runs, but the flag
        // is already equal to it, so only the icon and overlay are updated and the view is not
        // notified.
        customViewHolder.templateAdjuntoClasificado_checkBoxEliminar.setChecked(adjunto.isEliminar());
    }

    /**
     * Stores the new flag and notifies the view only on a real change: with a flag of false,
     * checking adds the file name and unchecking later removes it, while a repeated true does
     * nothing.
     */
    private void deleteItemAdjuntoClasificado(Adjunto adjunto, boolean isChecked){

        boolean oldEliminarState = adjunto.isEliminar();
        adjunto.setEliminar(isChecked);

        if(oldEliminarState!=isChecked){

            if(isChecked){
                editarClasificadoView.setAdjuntoToDelete(adjunto.getNombreArchivo());
            }else{
                editarClasificadoView.removeAdjuntoToDelete(adjunto.getNombreArchivo());
            }
        }
    }

    @Override
    public int getItemCount() {
        return adjuntos.size();
    }

    /**
     * Inner class holding the size text, the overlay and the checkbox, each looked up once when
     * the row is inflated.
     */
    private class CustomViewHolder extends RecyclerView.ViewHolder{

        private TextView templateAdjuntoClasificado_tvTamanioArchivo;
        private View templateAdjuntoClasificado_viewOpacity;
        private CheckBox templateAdjuntoClasificado_checkBoxEliminar;

        CustomViewHolder(@NonNull View itemView) {
            super(itemView);

            templateAdjuntoClasificado_tvTamanioArchivo = itemView.findViewById(R.id.templateAdjuntoClasificado_tvTamanioArchivo);
            templateAdjuntoClasificado_viewOpacity = itemView.findViewById(R.id.templateAdjuntoClasificado_viewOpacity);
            templateAdjuntoClasificado_checkBoxEliminar = itemView.findViewById(R.id.templateAdjuntoClasificado_checkBoxEliminar);
        }
    }
}
