package com.bravilio.mibitacora.pesenters;

import android.util.Log;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.PagosDeducciones;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.consultaPersonal.ConsultaPersonalBL;
import com.bravilio.mibitacora.view.activities_views.PagosYDeduccionesView;

import javax.inject.Inject;

/**
 * Clase que realiza la lógica del fragmento PagosYDeduccionesFragmentView. En este se carga la información de
 * pagos y deducciones. Las validaciones
 * de la vistas se validan antes de hacer el llamado del servicio contrario se muestra en la vista el error.
 */
public class PagosYDeduccionesFragmentPresenter extends AbstractBasePresenter<PagosYDeduccionesView> {

    private ConsultaPersonalBL consultaPersonalBL;

    @Inject
    public PagosYDeduccionesFragmentPresenter(ConsultaPersonalBL consultaPersonalBL) {
        this.consultaPersonalBL = consultaPersonalBL;
    }

    /**
     * Método en el que se valida si existe conexión a internet para decidir si traer los pagos del servicio o se muestra
     * un mensaje que no cuenta con conexión a internet
     */
    public void validateInternetToGetPagosYDeducciones(){
        // The loading state is reset here because no worker thread will run the finally that
        // normally does it.
        if(getValidateInternet().isConnected()){
            createThreadToGetPaymentsDeductions();
        }else{
            getView().hideProgressBar();
            getView().setLoading(false);
            getView().showViewLoadAgain(R.string.text_internet_off);
        }
    }

    /**
     * Método que crea un hilo secundario que permite llamar el método de ejecución de los pagos y los
     * deducciones, la funcionalidad de la consulta de los pagos y deducciones viene por parte de la lógica
     * del negocio: getPaymentsDeductions
     */
    public void createThreadToGetPaymentsDeductions(){
        // No progress is shown here. The finally in getPaymentsDeductions hides the progress bar
        // and clears the loading flag.
        new Thread(this::getPaymentsDeductions).start();
    }

    /**
     * Método que llama el servicio de pagos y deducciones y carga el resultado o el error en la vista
     */
    public void getPaymentsDeductions(){
        try {
            PagosDeducciones pagosDeducciones = consultaPersonalBL.getPaymentsDeductions(getView().getPagosDeduccionesRequest());
            getView().loadDataInControls(pagosDeducciones);
        }catch (IllegalArgumentException ex){
            Log.e("getPaymentsDeductions", ex.getMessage());
        }catch (RepositoryError ex) {
            if (ex.getId() == 401) {
                getView().showAlertDialogUnauthorized();
            } else {
                getView().showViewLoadAgain(ex.getMessage());
            }
        }finally {
            getView().hideProgressBar();
            getView().setLoading(false);
        }
    }

    /**
     * Método que valida que el año y la semana no estén vacíos, de lo contrario se muestra un Toast
     * con el error.
     */
    public void validateFieldsToGetPagosYDeducciones(String anio, String semana){
        if(anio.isEmpty() || semana.isEmpty()){
            getView().showMessageInToast(R.string.text_anio_or_week_empty);
        }else{
            validateDateRange(anio, semana);
        }
    }

    /**
     * Método que valida que el año sea igual o mayor a 1998 y que la semana se encuentre entre 1 y 53
     */
    public void validateDateRange(String anioStr, String semanaStr){
        // Both strings must be numeric, since parseInt throws NumberFormatException on other text
        // and it is not caught here. For example, "2023" and "7" pass, while "1997" or week "54"
        // show a toast.
        int anio = Integer.parseInt(anioStr);
        int semana = Integer.parseInt(semanaStr);

        if(anio < 1998){
            getView().showMessageInToast(R.string.text_anio_incorrect);
            return;
        }

        if(semana < 1 || semana > 53){
            getView().showMessageInToast(R.string.text_semana_incorrect);
            return;
        }

        getView().prepareViewsToGetPagosYDeducciones(anioStr, semanaStr);
    }

    /**
     * "%" is appended only when the text parses as a number: "12.5" becomes "12.5%". Non-numeric
     * or null input is returned unchanged.
     */
    public String getParsePorcentajeEndeudamiento(String porcentajeEndeudamiento){
        try {
            Double.parseDouble(porcentajeEndeudamiento);
            porcentajeEndeudamiento = porcentajeEndeudamiento + "%";
            return porcentajeEndeudamiento;
        }catch (Exception ex){
            return porcentajeEndeudamiento;
        }
    }
}
