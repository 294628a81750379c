/*
 * Login-screen contract. After a login the presenter can store the UsuarioEPM token, clear the
 * password and open the main activity with the teams, user name and validator id; recordarDatos
 * and the name loader serve the remember-user checkbox.
 */
package com.bravilio.presentacion.view;

import com.bravilio.dominio.modelonegocio.EquipoValidador;
import com.bravilio.dominio.modelonegocio.UsuarioEPM;

import java.util.List;

public interface LoginView {

    void iniciarActividadPrincipal(List<EquipoValidador> equiposValidador, String nombreUsuario, int idValidador);

    void cargarNombreDeUsuarioYChekearElCheckBoxDeRecordarDatos(String nombreDeUsuarioRecordado);

    boolean recordarDatos();

    void limpiarEditTextDeContrasenia();

    String obtenerNombreUsuario();

    void guardarTokenDeAutenticacion(UsuarioEPM usuarioEPM);

    void mostrarMensajeEnToast(int idMensaje);

    void mostrarBarraProgreso();

    void esconderBarraDeProgreso();

    void mostrarAlertDialogDeInformacionGeneral(int idTitulo, int idMensaje);

    void mostrarAlertDialogDeInformacionGeneral(int idTitulo, String mensaje);
}
