package com.bravilio.mibitacora.pesenters;

import android.util.Log;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.businessModule.RespuestaConsultarFoto;
import com.bravilio.mibitacora.domain.busquedaPersonas.BusquedaPersonasBusinessLogic;
import com.bravilio.mibitacora.view.activities_views.BusquedaPersonasDetailView;

import javax.inject.Inject;

/**
 * Loads the photo of a person. Every failure except 401 falls back to the default user image.
 */
public class BusquedaPersonasDetailPresenter extends AbstractBasePresenter<BusquedaPersonasDetailView> {
    /**
     * Variable para manejar la comunicación con la lógica de negocio
     */
    private BusquedaPersonasBusinessLogic busquedaPersonasBusinessLogic;

    @Inject
    public BusquedaPersonasDetailPresenter(BusquedaPersonasBusinessLogic busquedaPersonasBusinessLogic) {
        this.busquedaPersonasBusinessLogic = busquedaPersonasBusinessLogic;
    }

    /**
     * Método para validar que la aplicación tenga acceso a internet
     * @param idPersona Código ENIA para mostrar el link de la foto de la persona
     */
    public void validateInternetToGetFotoPersona(String idPersona) {
        // Offline, the default image and the hidden progress bar are also done from a new thread,
        // so both paths reach the view off the calling thread.
        if (getValidateInternet().isConnected()) {
            createThreadToGetFotoPersona(idPersona);
        } else {
            new Thread(() -> {
                getView().showImageViewForDefault(R.mipmap.user);
                getView().hideProgressBarFotoPersona();
            }).start();
        }
    }

    /**
     * Método para crear el hilo que consumirá los web services
     * @param idPersona Código ENIA para mostrar el link de la foto de la persona
     */
    public void createThreadToGetFotoPersona(final String idPersona) {
        new Thread(() -> getFotoPersona(idPersona)).start();
    }

    /**
     * Método que comunica la vista con el repositorio, indicando el codigo ENIA para mostrar el la foto de la persona
     * @param idPersona Código ENIA para mostrar el link de la foto de la persona
     */
    public void getFotoPersona(String idPersona) {
        try {
            RespuestaConsultarFoto fotoPersona = busquedaPersonasBusinessLogic.getFotoPersona(idPersona);
            getView().loadFotoPersona(fotoPersona);
        } catch (RepositoryError ex) {
            // On 401 only the unauthorized dialog is shown and no default image is set; other
            // errors show the default user image and only log the message.
            if(ex.getId() == 401){
                getView().showAlertDialogUnauthorized();
            }else {
                getView().showImageViewForDefault(R.mipmap.user);
                Log.e(ex.getMessage(), "getFotoPersona called");
            }
        } finally {
            // Runs after success and after any RepositoryError, so the progress bar is hidden
            // either way.
            getView().hideProgressBarFotoPersona();
        }
    }
}
