/*
 * Handles pending purchase orders: loading them, approving one, and rejecting one with comments,
 * all through DetalleDeOrdenBL. Each action follows the same chain. A validarInternet... check
 * shows withoutInternetCompra when offline; otherwise a crearHilo... method shows the progress
 * dialog and starts a thread running the worker. Each worker hides the progress dialog in a
 * finally block. Errors are sorted by id: 401 goes to validateUnauthorized401, which picks an ADFS
 * or ERP dialog from the message. For approve and reject, 404 carries a two-part message split on
 * '|'. Other ids offer a retry. injectView must run first, because every method reads the view and
 * connectivity checker.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.access.UserBL;
import com.bravilio.mibitacora.domain.businessModule.CompraPendienteRequest;
import com.bravilio.mibitacora.domain.businessModule.Mensaje;
import com.bravilio.mibitacora.domain.businessModule.OrdenDeCompra;
import com.bravilio.mibitacora.domain.businessModule.OrdenesDeCompra;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.detalleDeCompra.DetalleDeOrdenBL;
import com.bravilio.mibitacora.utilities.helpers.ICustomSharedPreferences;
import com.bravilio.mibitacora.utilities.helpers.IValidateInternet;
import com.bravilio.mibitacora.view.activities_views.DetalleDeCompraView;

import javax.inject.Inject;

public class DetalleDeCompraPresenter extends AbstractBasePresenter<DetalleDeCompraView> {
    private final UserBL userBL;
    private final DetalleDeOrdenBL detalleDeOrdenBL;
    private ICustomSharedPreferences customSharedPreferences;

    @Inject
    public DetalleDeCompraPresenter(UserBL userBL, DetalleDeOrdenBL detalleDeOrdenBL) {
        this.userBL = userBL;
        this.detalleDeOrdenBL = detalleDeOrdenBL;
    }

    /**
     * Sets the view and connectivity checker on the base presenter and stores the shared
     * preferences. It must be called before any validarInternet... method.
     */
    public void injectView(DetalleDeCompraView view, IValidateInternet validateInternet, ICustomSharedPreferences sharedPreferences) {
        setView(view);
        setValidateInternet(validateInternet);
        this.customSharedPreferences = sharedPreferences;
    }

    /**
     * requestadfs and tokenerp are passed unchanged through the thread to the business layer. This
     * check only decides whether the thread is started at all.
     */
    public void validarInternetObtenerOrdenesPendienteAprobacion(CompraPendienteRequest requestadfs, String tokenerp){
        if(getValidateInternet().isConnected()){
            crearHiloObtenerOrdenes(requestadfs,tokenerp);
        }else{
            getView().withoutInternetCompra();
        }
    }

    public void crearHiloObtenerOrdenes(CompraPendienteRequest requestadfs, String tokenerp){
        getView().showProgressDialog();
        new Thread(()-> getOrdenesPendientesAprobacion(requestadfs,tokenerp)).start();
    }

    /**
     * Worker that runs on the background thread. On success the view receives the OrdenDeCompra
     * list to display.
     */
    public void getOrdenesPendientesAprobacion(CompraPendienteRequest requestadfs, String tokenerp){
        try{
            OrdenDeCompra ordenDeCompra= detalleDeOrdenBL.getOrdenesDeCompraPendientes(requestadfs,tokenerp);
                getView().cargarOrdenesDeCompra(ordenDeCompra);
            }catch (RepositoryError repositoryError){
            if(repositoryError.getId()==401){
                validateUnauthorized401(repositoryError);
            }else{
                // The load failure uses showTryAgain, while approve and reject use
                // showTryAgainCompra. Each one offers a retry of its own action.
                getView().showTryAgain(R.string.title_information, repositoryError.getMessage());
            }
        }finally {
            getView().hideProgressDialog();
        }
    }

    public void validateUnauthorized401(RepositoryError repositoryError) {
        // The ADFS dialog is chosen only when the id is 401 and the message exactly equals this
        // fixed text, case-sensitively. Any other 401 shows the ERP dialog. A non-401 error shows
        // nothing.
        if(repositoryError.getId()==401 && repositoryError.getMessage().equals("El usuario no se encuentra autorizado en la aplicación")) {
            getView().showAlertDialogUnauthorizedADFS();
        }else if(repositoryError.getId()==401 ){
            getView().showAlertDialogUnauthorizedERP();
        }
    }

    /**
     * Entry point for approving one purchase order with the ERP token. When offline it reuses the
     * same withoutInternetCompra view call as loading.
     */
    public void validarInternetAprobarCompra(OrdenesDeCompra ordenesDeCompra, String tokenerp) {
        if(getValidateInternet().isConnected()){
            crearHilosAprobarCompra(ordenesDeCompra,tokenerp);
        }else{
            getView().withoutInternetCompra();
        }
    }

    public void crearHilosAprobarCompra(OrdenesDeCompra ordenesDeCompra, String tokenerp) {
        getView().showProgressDialog();
        new Thread(()-> aprobarCompra(ordenesDeCompra,tokenerp)).start();
    }

    /**
     * Worker that runs on the background thread. The Mensaje returned by the business layer is
     * shown as the request result dialog.
     */
    public void aprobarCompra(OrdenesDeCompra ordenesDeCompra, String tokenerp) {
        try{
            Mensaje mensaje= detalleDeOrdenBL.aprobarOrdenDeCompra(ordenesDeCompra, tokenerp);
            getView().mostrarDialogoSolicitud(mensaje);
        }catch (RepositoryError repositoryError){
            if(repositoryError.getId()==401){
                validateUnauthorized401(repositoryError);
            }else if(repositoryError.getId()==404){
                String mensaje=repositoryError.getMessage();
                // The 404 message holds two fields separated by '|'. The pipe is escaped because
                // split takes a regular expression. For example, "X|Y" gives ["X","Y"], which
                // become the two arguments of showErrorServiceNotFound.
                String[] errores=mensaje.split("\\|");
                getView().showErrorServiceNotFound(errores[0],errores[1]);
            } else {
                getView().showTryAgainCompra(R.string.title_information, repositoryError.getMessage());
            }
        }finally {
            getView().hideProgressDialog();
        }
    }

    /**
     * Entry point for rejecting a purchase order. The comments string is carried through to the
     * business layer along with the token.
     */
    public void validarInternetRechazarCompra(OrdenesDeCompra ordenesDeCompra, String tokenerp, String comentarios) {
        if(getValidateInternet().isConnected()){
            crearHiloRechazarCompra(ordenesDeCompra,tokenerp,comentarios);
        }else{
            getView().withoutInternetCompra();
        }
    }

    public void crearHiloRechazarCompra(OrdenesDeCompra ordenesDeCompra, String tokenerp, String comentarios) {
        getView().showProgressDialog();
        new Thread(()-> rechazarCompra(ordenesDeCompra,tokenerp,comentarios)).start();
    }

    /**
     * Error handling is the same as in aprobarCompra, so both actions lead to the same dialogs. On
     * success the result goes to the same mostrarDialogoSolicitud view call.
     */
    public void rechazarCompra(OrdenesDeCompra ordenesDeCompra, String tokenerp, String comentarios) {
        try{
            Mensaje mensaje= detalleDeOrdenBL.rechazarOrdenDeCompra(ordenesDeCompra, tokenerp,comentarios);
            getView().mostrarDialogoSolicitud(mensaje);
        }catch (RepositoryError repositoryError){
            if(repositoryError.getId()==401){
                validateUnauthorized401(repositoryError);
            }else if(repositoryError.getId()==404){
                String mensaje=repositoryError.getMessage();
                String[] errores=mensaje.split("\\|");
                getView().showErrorServiceNotFound(errores[0],errores[1]);
            }else {
                getView().showTryAgainCompra(R.string.title_information, repositoryError.getMessage());
            }
        }finally {
            getView().hideProgressDialog();
        }
    }
}
