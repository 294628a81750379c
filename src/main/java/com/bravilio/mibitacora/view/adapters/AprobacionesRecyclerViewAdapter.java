/*
 * Shows purchase-approval orders in one of three layouts, chosen by the type code given to
 * setItems. Code 1 and code 3 fill type, date, number, company, requester and provider, while code
 * 2 hides company and provider. setItems sorts the incoming list by date text in descending order
 * before showing it, while setFilter swaps in a list as given. Labelled fields are built by
 * setSpannableString so label and value get separate colours. A tap on a card reports the row
 * position, the order and the current type code to the listener.
 */
package com.bravilio.mibitacora.view.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.OrdenesDeCompra;
import com.bravilio.mibitacora.helpers.CustomTypefaceSpan;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AprobacionesRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
 
  private Context context;
  private List<OrdenesDeCompra> items;
  private OnAprobacionesRecyclerListener onAprobacionesRecyclerListener;
  /**
   * Stays 0 until setItems is called. With 0, onBindViewHolder matches no mode, so rows created
   * from the constructor's list keep whatever the layout shows by default.
   */
  private int typeRecyclerView;

  /**
   * The list is stored unsorted, and ordering happens only in setItems.
   */
  public AprobacionesRecyclerViewAdapter(Context context, List<OrdenesDeCompra> items, OnAprobacionesRecyclerListener onAprobacionesRecyclerListener) {
    this.context = context;
    this.onAprobacionesRecyclerListener = onAprobacionesRecyclerListener;
    this.items = items;
  }

  public Context getContext(){
    return context;
  }

 /**
   *
   * Clase privada que contiene las vistas de cada item de la lista
   *
   */
  private static class CustomViewHolder extends RecyclerView.ViewHolder {

    private TextView templateTypeOrder, templateProvider, templateCompany, templateOfficial, templateDate, templateIdOrder;
    private ConstraintLayout itemCard;

    CustomViewHolder(View view) {
      super(view);

      templateTypeOrder = view.findViewById(R.id.typeTask);
      templateIdOrder = view.findViewById(R.id.idTask);
      templateOfficial = view.findViewById(R.id.subtitleOfficial);
      templateProvider = view.findViewById(R.id.subtitleProvider);
      templateCompany = view.findViewById(R.id.subtitleCompany);
      templateDate = view.findViewById(R.id.date);
      itemCard = view.findViewById(R.id.clItemcomnpra);

    }
  }

  /**
   * Implemented by the screen. The type argument repeats the mode code (1, 2 or 3), so one handler
   * can tell which approval kind was tapped.
   */
  public interface OnAprobacionesRecyclerListener {
    void onItemClick(int position, OrdenesDeCompra ordenCompraTemp, int type);
  }
 /**
   *
   * Crea la vista de cada item del recyclerView
   *
   */

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(
        R.layout.template_item_aprobaciones, parent, false);
    return new CustomViewHolder(view);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    CustomViewHolder customViewHolder = (CustomViewHolder) holder;

    // All rows use the same mode, since the code is held per adapter and not per item.
    OrdenesDeCompra ordenCompra = items.get(position);

    // 1: compras, 2: presupuestos, 3: cuentas por pagar
    if(typeRecyclerView == 1) mostrarDatosCompras(customViewHolder, ordenCompra, position);
   else if (typeRecyclerView == 2) mostrarDatosPresupuestos(customViewHolder, ordenCompra, position);
    else if(typeRecyclerView == 3) mostrarDatosCuentasPorPagar(customViewHolder, ordenCompra, position);

  }

  private void mostrarDatosPresupuestos(CustomViewHolder customViewHolder, OrdenesDeCompra ordenCompra, int position) {

    String subtiloOficial = getContext().getResources().getString(R.string.subtitle_official);

    customViewHolder.templateTypeOrder.setText(ordenCompra.getTipoOrden());
    customViewHolder.templateDate.setText(ordenCompra.getFechaOrden());
    customViewHolder.templateIdOrder.setText(ordenCompra.getNumeroOrden());
    customViewHolder.templateCompany.setVisibility(View.GONE);
    
    customViewHolder.templateOfficial.setText(setSpannableString(subtiloOficial, ordenCompra.getSolicitante()));

    customViewHolder.templateProvider.setVisibility(View.GONE);

    // The position is captured at bind time, so the listener gets the index the row had when it
    // was last bound.
    customViewHolder.itemCard.setOnClickListener(v -> onAprobacionesRecyclerListener.onItemClick(position, ordenCompra, 2));
  }

  private void mostrarDatosCompras(CustomViewHolder customViewHolder, OrdenesDeCompra ordenCompra, int position) {

    String subtiloOficial = getContext().getResources().getString(R.string.subtitle_official);
    String subtiloEmpresa = getContext().getResources().getString(R.string.subtitle_company);
    String subtiloProveedor = getContext().getResources().getString(R.string.subtitle_provider);

    // These are set visible explicitly because a holder may be reused from mode 2, which hides
    // these fields.
    customViewHolder.templateProvider.setVisibility(View.VISIBLE);
    customViewHolder.templateCompany.setVisibility(View.VISIBLE);
    customViewHolder.templateTypeOrder.setText(ordenCompra.getTipoOrden());
    customViewHolder.templateDate.setText(ordenCompra.getFechaOrden());
    customViewHolder.templateIdOrder.setText(ordenCompra.getNumeroOrden());
    customViewHolder.templateCompany.setText(setSpannableString(subtiloEmpresa, ordenCompra.getCompania()));
    customViewHolder.templateOfficial.setText(setSpannableString(subtiloOficial, ordenCompra.getSolicitante()));
    customViewHolder.templateProvider.setText(setSpannableString(subtiloProveedor, ordenCompra.getProveedor()));

    customViewHolder.itemCard.setOnClickListener(v -> onAprobacionesRecyclerListener.onItemClick(position, ordenCompra, 1));

  }

  private void mostrarDatosCuentasPorPagar(CustomViewHolder customViewHolder, OrdenesDeCompra ordenCompra, int position) {

    String subtiloOficial = getContext().getResources().getString(R.string.subtitle_official);
    String subtiloProveedor = getContext().getResources().getString(R.string.subtitle_provider);
    String subtiloEmpresa = getContext().getResources().getString(R.string.subtitle_company);

    customViewHolder.templateProvider.setVisibility(View.VISIBLE);
    customViewHolder.templateCompany.setVisibility(View.VISIBLE);
    customViewHolder.templateTypeOrder.setText(ordenCompra.getTipoOrden());
    customViewHolder.templateDate.setText(ordenCompra.getFechaOrden());
    customViewHolder.templateIdOrder.setText(ordenCompra.getNumeroOrden());
    customViewHolder.templateOfficial.setText(setSpannableString(subtiloOficial, ordenCompra.getSolicitante()));
    customViewHolder.templateProvider.setText(setSpannableString(subtiloProveedor, ordenCompra.getProveedor()));
    customViewHolder.templateCompany.setText(setSpannableString(subtiloEmpresa, ordenCompra.getCompania()));

    customViewHolder.itemCard.setOnClickListener(v -> onAprobacionesRecyclerListener.onItemClick(position, ordenCompra, 3));
  }

  /**
   * Joins label and value with one space and styles the two parts separately. Example: label
   * "Proveedor:" (10 characters) and value "X" give "Proveedor: X". Characters 0–9 take the first
   * colour, the space at index 10 is unstyled, and index 11 to the end takes the second colour and
   * the custom font. A null value is shown as the text "null".
   */
  private SpannableString setSpannableString(String messageFirst, String messageSecond) {

    SpannableString translatedText = new SpannableString(messageFirst + " " + messageSecond);

    ForegroundColorSpan colorBlackSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray_text_aprobaciones));
    ForegroundColorSpan colorGraySpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray_text_name_aprobaciones));

    // The font is loaded from assets on every call, once per labelled field per bind.
    Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/VAG-Rounded-BT.ttf");
    CustomTypefaceSpan fontBoldSpan = new CustomTypefaceSpan("", font);

    translatedText.setSpan(colorBlackSpan, 0, messageFirst.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    translatedText.setSpan(colorGraySpan, messageFirst.length() + 1, translatedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    translatedText.setSpan(fontBoldSpan, messageFirst.length() + 1, translatedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    return translatedText;
  }



  /**
   * Sorts the passed list in place, so the caller's list is reordered too. It then becomes the
   * adapter's list, and every row is redrawn with the new mode.
   */
  public void setItems(List<OrdenesDeCompra> ordenesCompra, int typeRecyclerView) {
    this.typeRecyclerView = typeRecyclerView;
    orderDates(ordenesCompra);
    notifyDataSetChanged();
  }


  /**
   * Unlike setItems, this neither sorts nor changes the mode, so the list is shown in the order
   * given.
   */
  public void setFilter(List<OrdenesDeCompra> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    return items.size();
  }





  /**
   * An ascending sort followed by reverse gives descending order: dates "a", "c", "b" sort to a,
   * b, c and reverse to c, b, a. Entries with equal dates end up in the opposite of their incoming
   * order, because the stable sort keeps them in place and the reverse flips them.
   */
  private void orderDates(List<OrdenesDeCompra> items) {
    Collections.sort(items, new SortByDate());
    //Ordenamiento descendente
    Collections.reverse(items);
    this.items = items;
  }

 /**
   *
   * Comparador que ordena las ordenes de compra por fecha
   *
   */

  public static class SortByDate implements Comparator<OrdenesDeCompra> {

    @Override public int compare(OrdenesDeCompra t1, OrdenesDeCompra t2) {
        // A plain String comparison, character by character, so the order is chronological only if
        // the date text sorts that way. A null date throws NullPointerException.
        return t1.getFechaOrden().compareTo(t2.getFechaOrden());
    }

  }


}
