package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.clasificados.ClasificadosBL;
import com.bravilio.mibitacora.view.activities_views.AvisosClasificadosView;

import javax.inject.Inject;

/**
 * Clase presenter para la vista de avisos clasificados
 */
public class AvisosClasificadosPresenter extends AbstractBasePresenter<AvisosClasificadosView> {

    private ClasificadosBL clasificadosBL;//clase bussiness layer de clasificados

    @Inject
    public AvisosClasificadosPresenter(ClasificadosBL clasificadosBL) {
        this.clasificadosBL = clasificadosBL;
    }

    /**
     * Válida si hay acceso a internet para traer desde el servicio las categorías que tiene clasificados
     */
    public void validateInternetToGetCategoriasDeClasificados() {
        // Connectivity is checked on the calling thread. When offline, no thread is started and
        // the message is shown on the UI thread.
        if (getValidateInternet().isConnected()) {
            createThreadToExecuteAction(this::getCategoriasDeClasificados);
        } else {
            getView().showGeneralMessageViewOnUiThread(R.string.text_internet_off);
        }
    }

    /**
     * Crea un hilo para trabajar la conexion con el servidor
     *
     * @param runnable: es la acción que se va a ejecutar en el hilo
     */
    public void createThreadToExecuteAction(Runnable runnable) {
        // Every call starts a new thread. Nothing here prevents two requests for the same data
        // from running at the same time.
        new Thread(runnable).start();
    }

    /**
     * Pide al servicio la lista de las categorías disponibles en clasificados
     */
    public void getCategoriasDeClasificados() {
        // This runs on the worker thread. Results and non-401 errors reach the view through its
        // OnUiThread methods.
        try {
            //almacena la respuesta del servicio en memoria
            getView().saveCategoriasDeClasificadosOnUiThread(clasificadosBL.getCategoriasDeClasificados());
        } catch (RepositoryError e) {
            if (e.getId() == 401) {//el token caducó
                getView().showAlertDialogUnauthorized();
            } else {
                getView().showGeneralMessageViewOnUiThread(e.getMessage());
            }
        }
    }

    /**
     * Válida si hay acceso a internet para traer desde el servicio los clasificados
     */
    public void validateInternetToGetClasificados() {
        if (getValidateInternet().isConnected()) {
            createThreadToExecuteAction(this::getClasificados);
        } else {
            getView().showGeneralMessageViewOnUiThread(R.string.text_internet_off);
        }
    }

    /**
     * Pide al servicio los clasificados
     */
    public void getClasificados() {
        // The query parameters are read from the view on the worker thread, at the moment the
        // request is made.
        try {
            //carga las pestañas con la respuesta del servicio
            getView().loadTabsOnUiThread(clasificadosBL.getClasificados(getView().getParametrosConsultarClasificados()));
        } catch (RepositoryError e) {
            if (e.getId() == 401) {//el token caducó
                getView().showAlertDialogUnauthorized();
            } else {
                getView().showGeneralMessageViewOnUiThread(e.getMessage());
            }
        }
    }
}
