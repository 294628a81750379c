/*
 * Handles pending account orders: loading them, approving one, and rejecting one with comments,
 * through DetalleDeOrdenBL. Each action follows the same chain. A validarInternet... check calls
 * withoutInternetCuenta when offline; otherwise a crearHilo... method shows progress and starts a
 * thread running the worker. Each worker hides progress in a finally block. A 401 is passed to
 * validateUnauthorized401, which chooses an ADFS or ERP dialog. For approve and reject, a 404
 * gives a '|'-separated pair for showErrorServiceNotFoundAccount. Other errors show a retry
 * dialog. inject must be called before any action.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.CompraPendienteRequest;
import com.bravilio.mibitacora.domain.businessModule.Mensaje;
import com.bravilio.mibitacora.domain.businessModule.OrdenDeCuenta;
import com.bravilio.mibitacora.domain.businessModule.OrdenesDeCompra;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.detalleDeCompra.DetalleDeOrdenBL;
import com.bravilio.mibitacora.utilities.helpers.IValidateInternet;
import com.bravilio.mibitacora.view.activities_views.DetalleDeCuentaView;

import javax.inject.Inject;

public class DetalleDeCuentaPresenter extends AbstractBasePresenter<DetalleDeCuentaView> {
    private final DetalleDeOrdenBL detalleDeOrdenBL;

    @Inject
    public DetalleDeCuentaPresenter(DetalleDeOrdenBL detalleDeOrdenBL) {
        this.detalleDeOrdenBL = detalleDeOrdenBL;
    }

    /**
     * Sets the view and connectivity checker on the base presenter. Every method below reads both
     * of them.
     */
    public void inject(DetalleDeCuentaView view, IValidateInternet validateInternet) {
        setView(view);
        setValidateInternet(validateInternet);
    }

    /**
     * requestadfs and tokenerp pass unchanged to the background worker. When offline, nothing is
     * requested.
     */
    public void validarInternetObtenerCuentasPendienteAprobacion(CompraPendienteRequest requestadfs, String tokenerp){
        if(getValidateInternet().isConnected()){
            crearHiloObtenerOrdenes(requestadfs,tokenerp);
        }else{
            getView().withoutInternetCuenta();
        }
    }

    /**
     * The progress dialog is shown before the thread starts, and getOrdenesPendientesAprobacion
     * hides it.
     */
    public void crearHiloObtenerOrdenes(CompraPendienteRequest requestadfs, String tokenerp){
        getView().showProgressDialog();
        new Thread(()-> getOrdenesPendientesAprobacion(requestadfs,tokenerp)).start();
    }

    /**
     * Worker that runs on the background thread. The OrdenDeCuenta it fetches goes to
     * cargarOrdenesDeCuenta.
     */
    public void getOrdenesPendientesAprobacion(CompraPendienteRequest requestadfs, String tokenerp){
        try{
            OrdenDeCuenta ordenDeCuenta= detalleDeOrdenBL.getOrdenesDeCuentaPendientes(requestadfs,tokenerp);
            getView().cargarOrdenesDeCuenta(ordenDeCuenta);
        }catch (RepositoryError repositoryError){
            if(repositoryError.getId()==401){
                validateUnauthorized401(repositoryError);
            }else{
                // Failures other than 401 offer the generic retry dialog with the repository
                // message.
                getView().showTryAgain(R.string.title_information, repositoryError.getMessage());
            }
        }finally {
            getView().hideProgressDialog();
        }
    }

    /**
     * The account order is passed as an OrdenesDeCompra, the same type the purchase and budget
     * presenters use.
     */
    public void validarInternetAprobarCuenta(OrdenesDeCompra ordenesDeCompra, String tokenerp) {
        if(getValidateInternet().isConnected()){
            crearHilosAprobarCuenta(ordenesDeCompra,tokenerp);
        }else{
            getView().withoutInternetCuenta();
        }
    }

    public void crearHilosAprobarCuenta(OrdenesDeCompra ordenesDeCompra, String tokenerp) {
        getView().showProgressDialog();
        new Thread(()-> aprobarCuenta(ordenesDeCompra,tokenerp)).start();
    }

    /**
     * On success the Mensaje goes to mostrarDialogoSolicitudCuenta, which rechazarCuenta also
     * uses.
     */
    public void aprobarCuenta(OrdenesDeCompra ordenesDeCompra, String tokenerp) {
        try{
            Mensaje mensaje= detalleDeOrdenBL.aprobarOrdenDeCuenta(ordenesDeCompra, tokenerp);
            getView().mostrarDialogoSolicitudCuenta(mensaje);
        }catch (RepositoryError repositoryError){
            if(repositoryError.getId()==401){
                validateUnauthorized401(repositoryError);
            }else if(repositoryError.getId()==404){
                String mensaje=repositoryError.getMessage();
                // Splits the 404 message on a literal '|', which is escaped because split takes a
                // regex. For example, "A|B" becomes ["A","B"], and the two parts go to
                // showErrorServiceNotFoundAccount in that order.
                String[] errores=mensaje.split("\\|");
                getView().showErrorServiceNotFoundAccount(errores[0],errores[1]);
            } else {
                // Any id other than 401 or 404 uses the account-specific retry dialog.
                getView().showTryAgainCuenta(R.string.title_information, repositoryError.getMessage());
            }
        } finally {
            getView().hideProgressDialog();
        }
    }

    /**
     * Entry point for rejecting an account order. The comments travel with the token to the
     * business layer.
     */
    public void validarInternetRechazarCuenta(OrdenesDeCompra ordenesDeCompra, String tokenerp, String comentarios) {
        if(getValidateInternet().isConnected()){
            crearHiloRechazarCuenta(ordenesDeCompra,tokenerp,comentarios);
        }else{
            getView().withoutInternetCuenta();
        }
    }

    public void crearHiloRechazarCuenta(OrdenesDeCompra ordenesDeCompra, String tokenerp, String comentarios) {
        getView().showProgressDialog();
        new Thread(()-> rechazarCuenta(ordenesDeCompra,tokenerp,comentarios)).start();
    }

    /**
     * Error handling is the same as in aprobarCuenta, so both actions lead to the same dialogs.
     */
    public void rechazarCuenta(OrdenesDeCompra ordenesDeCompra, String tokenerp, String comentarios) {
        try{
            Mensaje mensaje= detalleDeOrdenBL.rechazarOrdenDeCuenta(ordenesDeCompra, tokenerp,comentarios);
            getView().mostrarDialogoSolicitudCuenta(mensaje);
        }catch (RepositoryError repositoryError){
            if(repositoryError.getId()==401){
                validateUnauthorized401(repositoryError);
            }else if(repositoryError.getId()==404){
                String mensaje=repositoryError.getMessage();
                String[] errores=mensaje.split("\\|");
                getView().showErrorServiceNotFoundAccount(errores[0],errores[1]);
            }else {
                getView().showTryAgainCuenta(R.string.title_information, repositoryError.getMessage());
            }
        }finally {
            getView().hideProgressDialog();
        }
    }

    public void validateUnauthorized401(RepositoryError repositoryError) {
        // Only a 401 whose message exactly equals this fixed text shows the ADFS dialog. Any other
        // 401 shows the ERP dialog, and any non-401 error shows nothing.
        if(repositoryError.getId()==401 && repositoryError.getMessage().equals("El usuario no se encuentra autorizado en la aplicación")) {
            getView().showAlertDialogUnauthorizedADFS();
        }else if(repositoryError.getId()==401 ){
            getView().showAlertDialogUnauthorizedERP();
        }
    }
}
