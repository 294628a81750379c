package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.busquedaPersonas.BusquedaPersonasBusinessLogic;
import com.bravilio.mibitacora.view.activities_views.BusquedaPersonasView;

import javax.inject.Inject;

public class BusquedaPersonasPresenter extends AbstractBasePresenter<BusquedaPersonasView> {
    /**
     * Variable para manejar la comunicación con la lógica de negocio
     */
    private BusquedaPersonasBusinessLogic busquedaPersonasBusinessLogic;

    @Inject
    public BusquedaPersonasPresenter(BusquedaPersonasBusinessLogic busquedaPersonasBusinessLogic) {
        this.busquedaPersonasBusinessLogic = busquedaPersonasBusinessLogic;
    }

    /**
     * Método para validar que la aplicación tenga acceso a internet
     */
    public void validateInterneToGetFiliales() {
        // The filiales load starts only with a connection; offline the reload view is shown with
        // the internet-off text and no thread is started.
        if (getValidateInternet().isConnected()) {
            createThreadToGetFiliales();
        } else {
            getView().showViewToLoadAgainGetFiliales(R.string.text_internet_off);
        }
    }

    /**
     * Método para crear el hilo que consumirá los web services
     */
    public void createThreadToGetFiliales() {
        // An anonymous Runnable; it has the same effect as the lambdas used in the other
        // presenters.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getFiliales();
            }
        }).start();
    }

    /**
     * Método que comunica la vista con el repositorio para cargar las filiales
     */
    public void getFiliales() {
        // The result goes straight to the view. A 401 shows the unauthorized dialog, other errors
        // offer a reload with the message, and finally hides the progress bar in every case.
        try {
            getView().loadFiliales(busquedaPersonasBusinessLogic.getFiliales());
        } catch (RepositoryError ex) {
            if(ex.getId() == 401){
                getView().showAlertDialogUnauthorized();
            }else {
                getView().showViewToLoadAgainGetFiliales(ex.getMessage());
            }
        } finally {
            getView().hideProgressBarBusquedaPersonas();
        }
    }
}
