package com.bravilio.mibitacora.helpers;

import com.bravilio.mibitacora.domain.businessModule.Categoria;

import java.util.ArrayList;
import java.util.List;

/**
 * Listas fijas usadas en las pantallas de Tu idea exprés.
 */
public final class LoadList {

    private LoadList() {
    }

    /**
     * Tipos de idea o mejora que se pueden publicar.
     *
     * @return lista de categorías (1 = ideas, 2 = mejoras)
     */
    public static List<Categoria> loadListCategoria() {
        List<Categoria> categorias = new ArrayList<>();
        categorias.add(createCategoria(1, "Ideas servicios nuevos"));
        categorias.add(createCategoria(2, "Mejoras servicios existentes"));
        return categorias;
    }

    private static Categoria createCategoria(int id, String nombre) {
        Categoria categoria = new Categoria();
        categoria.setId(id);
        categoria.setNombre(nombre);
        return categoria;
    }

    /**
     * Convierte la lista de categorías en los textos de un AlertDialog.setItems().
     *
     * @param categorias lista de categorías
     * @return nombres de las categorías
     */
    public static CharSequence[] getCharSequenceFromCategorias(List<Categoria> categorias) {
        CharSequence[] charSequence = new CharSequence[categorias.size()];
        for (int item = 0; item < categorias.size(); item++) {
            charSequence[item] = categorias.get(item).getNombre();
        }
        return charSequence;
    }
}
