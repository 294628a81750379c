/*
 * Handles pending budget orders: loading them, approving one, and rejecting one with comments,
 * through DetalleDeOrdenBL. Each action follows the same chain. A validarInternet... check calls
 * withoutInternet when offline; otherwise a crearHilo... method shows progress and starts a thread
 * running the worker. Each worker always hides progress in finally. A 401 goes to
 * validateUnauthorized401, which chooses a budget-specific ADFS or ERP dialog. For approve and
 * reject, a 404 carries a '|'-separated pair. Other errors offer a budget retry dialog. injectView
 * must run before any action.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.CompraPendienteRequest;
import com.bravilio.mibitacora.domain.businessModule.Mensaje;
import com.bravilio.mibitacora.domain.businessModule.OrdenDePresupuesto;
import com.bravilio.mibitacora.domain.businessModule.OrdenesDeCompra;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.detalleDeCompra.DetalleDeOrdenBL;
import com.bravilio.mibitacora.utilities.helpers.IValidateInternet;
import com.bravilio.mibitacora.view.activities_views.DetalleDePresupuestoView;

import javax.inject.Inject;

public class DetallePresupuestoPresenter extends AbstractBasePresenter<DetalleDePresupuestoView> {
    private final DetalleDeOrdenBL detalleDeOrdenBL;

    @Inject
    public DetallePresupuestoPresenter(DetalleDeOrdenBL detalleDeOrdenBL) {
        this.detalleDeOrdenBL = detalleDeOrdenBL;
    }

    @Override
    public void injectView(DetalleDePresupuestoView view, IValidateInternet validateInternet) {
        setView(view);
        setValidateInternet(validateInternet);
    }

    /**
     * Entry point for loading pending budgets. When offline, only withoutInternet is called and no
     * request is made.
     */
    public void validarInternetObtenerPresupuestoPendienteAprobacion(CompraPendienteRequest requestadfs, String tokenerp){
        if(getValidateInternet().isConnected()){
            crearHiloObtenerPresupuesto(requestadfs,tokenerp);
        }else{
            getView().withoutInternet();
        }
    }

    /**
     * Shows progress before starting the thread. getPresupuestoPendientesAprobacion always hides
     * it again.
     */
    public void crearHiloObtenerPresupuesto(CompraPendienteRequest requestadfs, String tokenerp){
        getView().showProgressDialog();
        new Thread(()-> getPresupuestoPendientesAprobacion(requestadfs,tokenerp)).start();
    }

    /**
     * Worker that runs on the background thread. The OrdenDePresupuesto it fetches goes to
     * cargarPresupuestos.
     */
    public void getPresupuestoPendientesAprobacion(CompraPendienteRequest requestadfs, String tokenerp){
        try{
            OrdenDePresupuesto ordenDeCuenta= detalleDeOrdenBL.getOrdenesDePresupuestosPendientes(requestadfs,tokenerp);
            getView().cargarPresupuestos(ordenDeCuenta);
        }catch (RepositoryError repositoryError){
            if(repositoryError.getId()==401){
                validateUnauthorized401(repositoryError);
            }else{
                // Load failures other than 401 use the generic showTryAgain dialog. Approve and
                // reject use showTryAgainPresupuesto instead.
                getView().showTryAgain(R.string.title_information, repositoryError.getMessage());
            }
        }finally {
            getView().hideProgressDialog();
        }
    }

    public void validateUnauthorized401(RepositoryError repositoryError) {
        // Exact, case-sensitive message match with a 401 selects the budget ADFS dialog. Any other
        // 401 selects the budget ERP dialog. Other ids show nothing.
        if(repositoryError.getId()==401 && repositoryError.getMessage().equals("El usuario no se encuentra autorizado en la aplicación")) {
            getView().showAlertDialogUnauthorizedPresupuestoADFS();
        }else if(repositoryError.getId()==401 ){
            getView().showAlertDialogUnauthorizedPresupuestoERP();
        }
    }

    /**
     * Entry point for approving a budget order, which is passed as an OrdenesDeCompra together
     * with the ERP token.
     */
    public void validarInternetAprobarPresupuesto(OrdenesDeCompra ordenesDeCompra, String tokenerp) {
        if(getValidateInternet().isConnected()){
            crearHilosAprobarPresupuesto(ordenesDeCompra,tokenerp);
        }else{
            getView().withoutInternet();
        }
    }

    public void crearHilosAprobarPresupuesto(OrdenesDeCompra ordenesDeCompra, String tokenerp) {
        getView().showProgressDialog();
        new Thread(()-> aprobarPresupuestos(ordenesDeCompra,tokenerp)).start();
    }

    /**
     * On success the Mensaje is shown through mostrarDialogoSolicitudDetallePresupuesto, which the
     * reject flow also uses.
     */
    public void aprobarPresupuestos(OrdenesDeCompra ordenesDeCompra, String tokenerp) {
        try{
            Mensaje mensaje= detalleDeOrdenBL.aprobarOrdenDePresupuesto(ordenesDeCompra, tokenerp);
            getView().mostrarDialogoSolicitudDetallePresupuesto(mensaje);
        }catch (RepositoryError repositoryError){
            if(repositoryError.getId()==401){
                validateUnauthorized401(repositoryError);
            }else if(repositoryError.getId()==404){
                String mensaje=repositoryError.getMessage();
                // The escaped pipe makes split break on a literal '|'. For example, "A|B" gives
                // ["A","B"], and these become the two arguments of
                // showErrorServiceNotFoundPresupuesto.
                String[] errores=mensaje.split("\\|");
                getView().showErrorServiceNotFoundPresupuesto(errores[0],errores[1]);
            }else {
                getView().showTryAgainPresupuesto(R.string.title_information, repositoryError.getMessage());
            }
        }finally {
            getView().hideProgressDialog();
        }
    }

    /**
     * Entry point for rejecting a budget order. The comments are forwarded along with the token.
     */
    public void validarInternetRechazarPresupuesto(OrdenesDeCompra ordenesDeCompra, String tokenerp, String comentarios) {
        if(getValidateInternet().isConnected()){
            crearHiloRechazarPresupuesto(ordenesDeCompra,tokenerp,comentarios);
        }else{
            getView().withoutInternet();
        }
    }

    public void crearHiloRechazarPresupuesto(OrdenesDeCompra ordenesDeCompra, String tokenerp, String comentarios) {
        getView().showProgressDialog();
        new Thread(()-> rechazarPresupuesto(ordenesDeCompra,tokenerp,comentarios)).start();
    }

    /**
     * Error handling is the same as in aprobarPresupuestos, so approving and rejecting show the
     * same dialogs.
     */
    public void rechazarPresupuesto(OrdenesDeCompra ordenesDeCompra, String tokenerp, String comentarios) {
        try{
            Mensaje mensaje= detalleDeOrdenBL.rechazarOrdenDePresupuesto(ordenesDeCompra, tokenerp,comentarios);
            getView().mostrarDialogoSolicitudDetallePresupuesto(mensaje);
        }catch (RepositoryError repositoryError){
            if(repositoryError.getId()==401){
                validateUnauthorized401(repositoryError);
            }else if(repositoryError.getId()==404){
                String mensaje=repositoryError.getMessage();
                String[] errores=mensaje.split("\\|");
                getView().showErrorServiceNotFoundPresupuesto(errores[0],errores[1]);
            }else {
                getView().showTryAgainPresupuesto(R.string.title_information, repositoryError.getMessage());
            }
        }finally {
            getView().hideProgressDialog();
        }
    }
}
