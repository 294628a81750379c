/*
 * Checks that TuIdeaExpresBusinessLogic rejects incomplete ideas, comments and likes with
 * IllegalArgumentException and never reaches its repository for them. The repository is a dynamic
 * proxy that records each called method's name and returns null. The test then asserts that the
 * record stayed empty.
 */
package com.bravilio.mibitacora.domain.tuIdeaExpres;

import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarComentario;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarLike;
import com.bravilio.mibitacora.domain.businessModule.ParametrosIdeaOMejora;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/**
 * Las validaciones de la regla de negocio de Tu idea exprés: una idea, un comentario o un me gusta incompletos no
 * llegan al repositorio.
 */
public class TuIdeaExpresBusinessLogicTest {

    private final List<String> llamadas = new ArrayList<>();
    private final TuIdeaExpresBusinessLogic businessLogic = new TuIdeaExpresBusinessLogic((ITuIdeaExpresRepository) Proxy.newProxyInstance(
            ITuIdeaExpresRepository.class.getClassLoader(), new Class<?>[]{ITuIdeaExpresRepository.class},
            (proxy, method, args) -> {
                llamadas.add(method.getName());
                return null;
            }));

    @Test
    public void rechazaLoIncompleto() {
        // sinTitulo has a description but no title. descripcionEnBlanco has a title but only
        // spaces as its description, so blank text counts as missing.
        ParametrosIdeaOMejora sinTitulo = new ParametrosIdeaOMejora();
        sinTitulo.setDescripcionIdeaMejora("Descripción");
        ParametrosIdeaOMejora descripcionEnBlanco = new ParametrosIdeaOMejora();
        descripcionEnBlanco.setTitle("Título");
        descripcionEnBlanco.setDescripcionIdeaMejora("  ");
        // Both comment fixtures name content "1". One has empty comment text, and the other sets
        // nothing beyond the content id.
        ParametrosAdministrarComentario comentarioVacio = new ParametrosAdministrarComentario();
        comentarioVacio.setIdContenido("1");
        comentarioVacio.setComentario("");
        ParametrosAdministrarComentario sinComentarioAEliminar = new ParametrosAdministrarComentario();
        sinComentarioAEliminar.setIdContenido("1");
        // A like request with no fields set at all.
        ParametrosAdministrarLike sinIdea = new ParametrosAdministrarLike();

        // A null idea and a missing title are rejected on create, and a blank description on edit.
        assertThrows(IllegalArgumentException.class, () -> businessLogic.createIdeaOMejora(null));
        assertThrows(IllegalArgumentException.class, () -> businessLogic.createIdeaOMejora(sinTitulo));
        assertThrows(IllegalArgumentException.class, () -> businessLogic.editIdeaOMejora(descripcionEnBlanco));
        assertThrows(IllegalArgumentException.class, () -> businessLogic.createCommentToIdeaOMejora(comentarioVacio));
        assertThrows(IllegalArgumentException.class, () -> businessLogic.deleteCommentToIdeaOMejora(sinComentarioAEliminar));
        assertThrows(IllegalArgumentException.class, () -> businessLogic.changeStateLikeToIdeaOMejora(sinIdea));
        // Zero recorded calls show that each of the six rejections happened before the repository
        // was reached.
        assertEquals(0, llamadas.size());
    }
}
