package com.bravilio.mibitacora.view.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.Recorrido;
import com.bravilio.mibitacora.domain.businessModule.CategoriaEnterate;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Entérate desde la casa, contra el backend de reemplazo: pestañas por lista, noticias, detalle, "me gusta" y
 * comentarios.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterateActivityTest {

    @Rule
    public final Recorrido recorrido = new Recorrido();

    @Test
    public void navegaLasNoticiasPorPestaniaPaginaRefrescaYBusca() throws Exception {
        EnterateActivity enterate = recorrido.abrirModulo(recorrido.abrirCasa(), R.id.miEpm_cvPasaLaVoz, EnterateActivity.class).get();
        TabLayout pestanias = enterate.findViewById(R.id.enterate_TabLayout);
        assertTrue(recorrido.esperar(() -> pestanias.getTabCount() == 3));
        assertEquals("Noticias", pestanias.getTabAt(0).getText().toString());
        assertEquals("Convocatorias", pestanias.getTabAt(2).getText().toString());

        RecyclerView noticias = lista(enterate, "Noticias");
        assertTrue(recorrido.esperar(() -> cuenta(noticias) == 5));
        assertEquals("Campaña de vacunación", titulo(noticias, 0));
        assertEquals("Nueva sede de atención al cliente", titulo(noticias, 1));

        noticias.scrollBy(0, 20000);
        assertTrue(recorrido.esperar(() -> cuenta(noticias) == 7));
        noticias.scrollBy(0, 20000);
        assertTrue(recorrido.esperar(() -> cuenta(noticias) == 8));
        noticias.scrollBy(0, 20000);
        assertTrue(recorrido.esperar(() -> mensajeAlFinal(noticias) != null));
        assertEquals(enterate.getString(R.string.text_no_more_data), mensajeAlFinal(noticias));

        SwipeRefreshLayout refresco = (SwipeRefreshLayout) noticias.getParent();
        Field oyente = SwipeRefreshLayout.class.getDeclaredField("mListener");
        oyente.setAccessible(true);
        RecyclerView.Adapter<?> paginada = noticias.getAdapter();
        ((SwipeRefreshLayout.OnRefreshListener) oyente.get(refresco)).onRefresh();
        assertTrue(recorrido.esperar(() -> noticias.getAdapter() != paginada && cuenta(noticias) == 5));

        SearchView busqueda = (SearchView) ((Toolbar) enterate.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        busqueda.setQuery("VACUNACIÓN", true);
        assertTrue(recorrido.esperar(() -> cuenta(lista(enterate, "Noticias")) == 1));
        assertEquals("Campaña de vacunación", titulo(lista(enterate, "Noticias"), 0));

        ((ViewPager) enterate.findViewById(R.id.enterate_ViewPager)).setCurrentItem(2);
        View convocatorias = vista(enterate, "Convocatorias");
        TextView mensaje = convocatorias.findViewById(R.id.category_tvErrorMessage);
        assertTrue(recorrido.esperar(() -> mensaje.isShown()));
        assertEquals(enterate.getString(R.string.text_empty_list), mensaje.getText().toString());
    }

    /** La vista de la pestaña de la lista dada, esperando a que se cree. */
    private View vista(FragmentActivity activity, String lista) {
        View[] vista = new View[1];
        recorrido.esperar(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                CategoriaEnterate categoria = (CategoriaEnterate) fragment.getArguments().getSerializable("categoriaEnterate");
                if (categoria.getDescripcion().equals(lista) && fragment.getView() != null) {
                    vista[0] = fragment.getView();
                }
            }
            return vista[0] != null;
        });
        return vista[0];
    }

    private RecyclerView lista(FragmentActivity activity, String lista) {
        return vista(activity, lista).findViewById(R.id.category_RecyclerVie);
    }

    static int cuenta(RecyclerView lista) {
        return lista.getAdapter() == null ? -1 : lista.getAdapter().getItemCount();
    }

    static String titulo(RecyclerView lista, int posicion) {
        RecyclerView.ViewHolder fila = lista.findViewHolderForAdapterPosition(posicion);
        return ((TextView) fila.itemView.findViewById(R.id.templateEnterate_tvTitle)).getText().toString();
    }

    /** El mensaje de la fila final de la lista, si está a la vista. */
    static String mensajeAlFinal(RecyclerView lista) {
        RecyclerView.ViewHolder fila = lista.findViewHolderForAdapterPosition(lista.getAdapter().getItemCount() - 1);
        TextView mensaje = fila == null ? null : fila.itemView.findViewById(R.id.templateLoadMore_tvMessage);
        return mensaje == null || !mensaje.isShown() ? null : mensaje.getText().toString();
    }
}
