/*
 * Callbacks for an expandable events list: expansion state per entry id, the select-all check and
 * showing a justification.
 */
package com.bravilio.presentacion.view;

public interface DetalleEventoExpandibleAdapterView {

    boolean estaExpandidoElEventoPorFuncionarioConId(String id);

    void modificarEstadoDeExpandidoEnELMapConId(String id, boolean expandido);

    void cambiarEstadoDelCheckTodos(boolean seleccionado);

    void mostrarAlertDialogConStringDeJustificacion(String justificacion);
}
