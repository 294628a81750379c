/*
 * Checks that EnterateBL rejects null or incomplete requests with IllegalArgumentException before
 * any repository call, and that it passes a complete request through. The repository is a dynamic
 * proxy that records each invoked method's name in llamadas and returns null, so an empty llamadas
 * proves nothing got past validation.
 */
package com.bravilio.mibitacora.domain.enterate;

import com.bravilio.mibitacora.domain.businessModule.ComentarioEnterateRequest;
import com.bravilio.mibitacora.domain.businessModule.EnterateParametrosRequest;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarComentario;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/**
 * Las validaciones de parámetros de la regla de negocio: lo incompleto no llega al repositorio.
 */
public class EnterateBLTest {

    private final List<String> llamadas = new ArrayList<>();
    private final EnterateBL enterateBL = new EnterateBL((IEnterateRepository) Proxy.newProxyInstance(
            IEnterateRepository.class.getClassLoader(), new Class<?>[]{IEnterateRepository.class},
            (proxy, method, args) -> {
                llamadas.add(method.getName());
                return null;
            }));

    @Test
    public void rechazaParametrosNulosOVacios() {
        // Each fixture lacks exactly one thing: a category, a non-blank category, a list element
        // to comment on, or comment text.
        EnterateParametrosRequest sinCategoria = new EnterateParametrosRequest();
        EnterateParametrosRequest categoriaEnBlanco = new EnterateParametrosRequest();
        categoriaEnBlanco.setNombreCategoria("  ");
        ComentarioEnterateRequest sinElemento = new ComentarioEnterateRequest();
        sinElemento.setNombreLista("Noticias");
        ParametrosAdministrarComentario comentarioVacio = new ParametrosAdministrarComentario();
        comentarioVacio.setNombreLista("Noticias");
        comentarioVacio.setComentario("");

        // Null, a missing category and a whitespace-only category are each rejected for the item
        // list.
        assertThrows(IllegalArgumentException.class, () -> enterateBL.getEnterateItemsList(null));
        assertThrows(IllegalArgumentException.class, () -> enterateBL.getEnterateItemsList(sinCategoria));
        assertThrows(IllegalArgumentException.class, () -> enterateBL.getEnterateItemsList(categoriaEnBlanco));
        assertThrows(IllegalArgumentException.class, () -> enterateBL.getCommentsList(sinElemento));
        assertThrows(IllegalArgumentException.class, () -> enterateBL.saveComment(comentarioVacio));
        // Zero recorded calls show that every rejection happened before the repository was
        // reached.
        assertEquals(0, llamadas.size());
    }

    @Test
    public void conParametrosCompletosConsultaElRepositorio() throws Exception {
        EnterateParametrosRequest request = new EnterateParametrosRequest();
        // Setting only the category name is enough for the item list query to get through.
        request.setNombreCategoria("Noticias");

        enterateBL.getEnterateItemsList(request);

        // The proxy returns null, so the test checks only that the call reached the repository
        // under this method name.
        assertEquals("getEnterateItemsList", llamadas.get(0));
    }
}
