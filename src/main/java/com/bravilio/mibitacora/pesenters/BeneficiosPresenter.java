package com.bravilio.mibitacora.pesenters;

import android.util.Log;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.beneficios.BeneficiosBL;
import com.bravilio.mibitacora.domain.businessModule.CategoriaEnterate;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.view.activities_views.BeneficiosView;

import java.util.List;

import javax.inject.Inject;

/**
 * Clase que gestiona la validacion y carga de la informeacion obtenida desde {@link BeneficiosBL}
 * para las categorias del modulo Beneficios.
 */
public class BeneficiosPresenter extends AbstractBasePresenter<BeneficiosView> {
    private BeneficiosBL beneficiosBL;

    @Inject
    public BeneficiosPresenter(BeneficiosBL beneficiosBL) {
        this.beneficiosBL = beneficiosBL;
    }
    /**
     * Método que valida si tiene conexión a internet por medio del presentador
     * y crea el hilo para llamar al método getCategoriesListBeneficios.
     * Sin conexión muestra la vista para volver a cargar.
     */
    public void validateInternetToGetCategoriesListBeneficios() {
        // The fetch starts on a background thread only with a connection; offline the view offers
        // a reload with the internet-off text, and the progress bar is not hidden here.
        if (getValidateInternet().isConnected()) {
            createThreadToGetCateogiresListBeneficios();
        } else {
            getView().showViewToLoadAgainBeneficios(R.string.text_internet_off);
        }
    }
    /**
     * Método que crea hilo para llamar al método getCategoriesListBeneficios
     */
    public void createThreadToGetCateogiresListBeneficios() {
        //manejamos los hilo con un lambda
        new Thread(this::getCategoriesListBeneficios).start();
    }
    /**
     * Método que obtiene la Lista de las Categorias de Beneficios desde {@link BeneficiosBL} y llama el
     * método validateCategoriesListSizeBeneficios para que
     * valide el tamaño de la lista para mostrar las Categorias de Beneficios por la vista
     * Maneja el error mostrando las diferentes alertas en la vista desde la excepción creada {@link RepositoryError}
     * que lanza los errores del repositorio o de servicios cuando se presenten fallos.
     * Al terminar oculta la barra de progreso.
     */
    //obtiene la lista de las categorias de beneficios desde modulo beneficios bl
    public void getCategoriesListBeneficios() {
        // This runs on the worker thread started above. Every path, including both catch blocks,
        // ends in finally by hiding the progress bar.
        try {

            List<CategoriaEnterate> categoriaEnterates = beneficiosBL.getCategoriesListBeneficios();
            validateCategoriesListSizeBeneficios(categoriaEnterates);


        }catch (IllegalArgumentException iae){

            // An IllegalArgumentException is only logged; the view shows no message beyond the
            // progress bar being hidden.
            Log.e(iae.getMessage(), "getCategoriesListBeneficios called");

        }  catch (RepositoryError ex) {
            // Id 401 opens the unauthorized dialog; any other repository error offers a reload
            // with the error message.
            if(ex.getId() == 401){
                getView().showAlertDialogUnauthorized();
            }else {
                getView().showViewToLoadAgainBeneficios(ex.getMessage());
            }

        } finally {
            getView().hideProgressBarBeneficios(); // oculta la barra de progreso
        }
    }

    /**
     * An empty list counts as nothing to show, so a snackbar appears and the activity is finished
     * instead of loading an empty screen.
     */
    public void validateCategoriesListSizeBeneficios(List<CategoriaEnterate> categoriaEnterateList) {
        if (categoriaEnterateList.size() > 0) {
            getView().loadCategoriesBeneficios(categoriaEnterateList);
        } else {
            getView().showMessageInSnackBar(R.string.without_categories);
            getView().finishActivity();
        }
    }
}
