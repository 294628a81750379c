/*
 * Drives the approvals screen. The entry points named validateInternet… or validarInternet… check
 * connectivity on the calling thread. When online, they start a new Thread that runs the matching
 * worker; when offline, they tell the view there is no connection. Each worker calls
 * AprobacionesBL, UserBL or DetalleDeOrdenBL synchronously and passes the result to a view
 * callback. A RepositoryError is routed by its id: 401 goes to an authorization helper, 404 goes
 * to a not-found or title|message dialog, and any other id goes to a retry or error dialog. The
 * view and the internet checker come from the base class; the preferences used by the login flow
 * are set only by this class's three-argument injectView.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.access.UserBL;
import com.bravilio.mibitacora.domain.aprobaciones.AprobacionesBL;
import com.bravilio.mibitacora.domain.businessModule.AprobacionCompra;
import com.bravilio.mibitacora.domain.businessModule.CompraPendienteRequest;
import com.bravilio.mibitacora.domain.businessModule.Filial;
import com.bravilio.mibitacora.domain.businessModule.OrdenDeCompra;
import com.bravilio.mibitacora.domain.businessModule.OrdenDeCuenta;
import com.bravilio.mibitacora.domain.businessModule.OrdenDePresupuesto;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.businessModule.RequestUsuarioAprobaciones;
import com.bravilio.mibitacora.domain.businessModule.UsuarioAprobaciones;
import com.bravilio.mibitacora.domain.detalleDeCompra.DetalleDeOrdenBL;
import com.bravilio.mibitacora.utilities.helpers.ICustomSharedPreferences;
import com.bravilio.mibitacora.utilities.helpers.IValidateInternet;
import com.bravilio.mibitacora.view.activities_views.AprobacionesView;

import java.util.List;

import javax.inject.Inject;

/**
 * Presentador del módulo de aprobaciones: empresas (filiales), listas de compras, presupuestos y cuentas por pagar
 * pendientes de aprobación, ingreso a otra empresa, cierre de sesión y consulta previa del detalle de una orden.
 * Los parámetros "empresa" llevan el código de la empresa que se envía en el encabezado Empresa.
 */
public class AprobacionesPresenter extends AbstractBasePresenter<AprobacionesView> {

    /**
     * validateUnauthorized401 compares against this exact text to separate an application-session
     * rejection from an ERP one. A 401 whose message differs by even one character goes to the ERP
     * dialog.
     */
    private static final String ADFS_NO_AUTORIZADO = "El usuario no se encuentra autorizado en la aplicación";
    /**
     * A login 401 carrying exactly this text always gets the generic unauthorized dialog, however
     * it splits.
     */
    private static final String ERROR_GENERAL_LOGIN = "Ha ocurrido un error, inténtalo en unos minutos.";

    private final AprobacionesBL aprobacionesBL;
    private final UserBL userBL;
    private final DetalleDeOrdenBL detalleDeOrdenBL;
    /**
     * Not final and not injected through the constructor. It is set only by the three-argument
     * injectView and read by loadLogin and validateMessageError401, so those methods need that
     * overload to have run first.
     */
    private ICustomSharedPreferences customSharedPreferences;

    @Inject
    public AprobacionesPresenter(AprobacionesBL aprobacionesBL, UserBL userBL, DetalleDeOrdenBL detalleDeOrdenBL) {
        this.aprobacionesBL = aprobacionesBL;
        this.userBL = userBL;
        this.detalleDeOrdenBL = detalleDeOrdenBL;
    }

    /**
     * Sets the same two base fields as the inherited injectView, plus the preferences that
     * loadLogin writes the approvals user and the JDE token into.
     */
    public void injectView(AprobacionesView view, IValidateInternet validateInternet, ICustomSharedPreferences customSharedPreferences) {
        setView(view);
        setValidateInternet(validateInternet);
        this.customSharedPreferences = customSharedPreferences;
    }

    /******************************************************************************************************************
     * Empresas (filiales)
     ******************************************************************************************************************/

    /**
     * Valida internet y consulta las empresas; al terminar se carga la tarjeta actual.
     *
     * @param currentCard tarjeta seleccionada (COMPRA, PRESUPUESTO o CUENTAS)
     */
    public void validateInternetToAffiliates(String currentCard) {
        // When offline, no thread starts and the view gets a retry dialog built from fixed string
        // resources rather than from a service message.
        if (getValidateInternet().isConnected()) {
            getView().showProgressDialog();
            // A new thread is created on every call, and getAffiliates reports back to the view
            // from that thread, so the view callbacks run on it.
            new Thread(() -> getAffiliates(currentCard)).start();
        } else {
            getView().showTryAgain(R.string.title_information, R.string.text_internet_off);
        }
    }

    /**
     * El progreso se oculta antes de entregar las empresas porque la vista inicia enseguida la carga de la lista.
     */
    public void getAffiliates(String currentCard) {
        try {
            // Progress stays up until the call returns. There is no finally here, so on error the
            // catch hides the dialog itself.
            List<Filial> filiales = aprobacionesBL.getAffiliates().getFiliales();
            getView().hideProgressDialog();
            getView().loadFiliales(filiales, currentCard);
        } catch (RepositoryError repositoryError) {
            getView().hideProgressDialog();
            // Same id routing as the list workers, except that errors other than 401 and 404 get
            // showErrorServices instead of a retry dialog.
            if (repositoryError.getId() == 401) {
                validateUnauthorized401(repositoryError);
            } else if (repositoryError.getId() == 404) {
                getView().showNotFound();
            } else {
                getView().showErrorServices(R.string.title_information, repositoryError.getMessage());
            }
        }
    }

    /******************************************************************************************************************
     * Listas pendientes de aprobación
     ******************************************************************************************************************/

    public void validateInternetToBuyApprover(String empresa, int codigoAprobador, boolean showProgressDialog) {
        if (getValidateInternet().isConnected()) {
            // Passing false refreshes the list without a blocking dialog; the finally in
            // getBuyApprover still calls hideProgressDialog either way.
            if (showProgressDialog) {
                getView().showProgressDialog();
            }
            new Thread(() -> getBuyApprover(empresa, codigoAprobador)).start();
        } else {
            // Unlike the affiliates load, every list, login, logout and detail entry point reports
            // being offline through withoutInternetApprover.
            getView().withoutInternetApprover();
        }
    }

    public void getBuyApprover(String empresa, int codigoAprobador) {
        try {
            // Runs on the thread started above. The finally hides progress after success and after
            // every RepositoryError branch, even when no dialog was shown.
            AprobacionCompra aprobacionCompra = aprobacionesBL.getAprobacionesCompra(empresa, codigoAprobador);
            getView().loadBuyApprover(aprobacionCompra);
        } catch (RepositoryError repositoryError) {
            if (repositoryError.getId() == 401) {
                validateUnauthorized401(repositoryError);
            } else if (repositoryError.getId() == 404) {
                getView().showNotFound();
            } else {
                // Purchase lists retry through showTryAgain, while budgets and accounts use their
                // own retry callbacks, so each list has a separate retry path.
                getView().showTryAgain(R.string.title_information, repositoryError.getMessage());
            }
        } finally {
            getView().hideProgressDialog();
        }
    }

    public void validarInternetPresupuestosAprobaciones(String empresa, int codigoAprobador) {
        if (getValidateInternet().isConnected()) {
            getView().showProgressDialog();
            new Thread(() -> getPresupuestosAprobaciones(empresa, codigoAprobador)).start();
        } else {
            getView().withoutInternetApprover();
        }
    }

    public void getPresupuestosAprobaciones(String empresa, int codigoAprobador) {
        try {
            // Same pattern as getBuyApprover but for budgets; the result is also an
            // AprobacionCompra and goes to cargarPresupuestos.
            AprobacionCompra aprobacionCompra = aprobacionesBL.getAprobacionesPresupuestos(empresa, codigoAprobador);
            getView().cargarPresupuestos(aprobacionCompra);
        } catch (RepositoryError repositoryError) {
            if (repositoryError.getId() == 401) {
                validateUnauthorized401(repositoryError);
            } else if (repositoryError.getId() == 404) {
                getView().showNotFound();
            } else {
                getView().showTryAgainPresupuestos(R.string.title_information, repositoryError.getMessage());
            }
        } finally {
            getView().hideProgressDialog();
        }
    }

    public void validarInternetCuentasPorPagarAprobaciones(String empresa, int codigoAprobador) {
        if (getValidateInternet().isConnected()) {
            getView().showProgressDialog();
            new Thread(() -> getCuentasPorPagarAprobaciones(empresa, codigoAprobador)).start();
        } else {
            getView().withoutInternetApprover();
        }
    }

    public void getCuentasPorPagarAprobaciones(String empresa, int codigoAprobador) {
        try {
            // Accounts-payable list, fetched through getCuentasPorPagarPresupuestos and delivered
            // to cargarCuentasPorPagar; errors other than 401 and 404 go to showTryAgainCuentas.
            AprobacionCompra aprobacionCompra = aprobacionesBL.getCuentasPorPagarPresupuestos(empresa, codigoAprobador);
            getView().cargarCuentasPorPagar(aprobacionCompra);
        } catch (RepositoryError repositoryError) {
            if (repositoryError.getId() == 401) {
                validateUnauthorized401(repositoryError);
            } else if (repositoryError.getId() == 404) {
                getView().showNotFound();
            } else {
                getView().showTryAgainCuentas(R.string.title_information, repositoryError.getMessage());
            }
        } finally {
            getView().hideProgressDialog();
        }
    }

    /******************************************************************************************************************
     * Ingreso a otra empresa y cierre de sesión
     ******************************************************************************************************************/

    /**
     * Valida internet e ingresa al módulo de aprobaciones con la empresa seleccionada.
     */
    public void validateInternetToLogin(RequestUsuarioAprobaciones requestUsuarioAprobaciones, String codeBusiness,
                                        String nameBusiness, int indexFilial) {
        if (getValidateInternet().isConnected()) {
            getView().showProgressDialog();
            // indexFilial is not used here; it is passed unchanged to loadTextItemCompany.
            new Thread(() -> loadLogin(requestUsuarioAprobaciones, codeBusiness, nameBusiness, indexFilial)).start();
        } else {
            getView().withoutInternetApprover();
        }
    }

    /**
     * Ingresa a la empresa, guarda los datos del usuario de aprobaciones y carga la empresa en la vista
     * con el código de aprobador que le corresponde (la vista carga enseguida la lista de compras, por eso el
     * progreso se oculta antes).
     */
    public void loadLogin(RequestUsuarioAprobaciones requestUsuarioAprobaciones, String codeBusiness,
                          String nameBusiness, int indexFilial) {
        try {
            // codeBusiness selects the company being logged into; the returned user supplies the
            // stored user name, the JDE token and the approver code handed to the view.
            UsuarioAprobaciones usuarioAprobaciones = userBL.getUserLoginAprobaciones(requestUsuarioAprobaciones, codeBusiness);
            // Both keys are written before hideProgressDialog and loadTextItemCompany. If the call
            // throws, neither key is touched and the earlier values stay.
            customSharedPreferences.addString("UsuarioAprobaciones", usuarioAprobaciones.getUsuario());
            customSharedPreferences.addString("TokenJDE", usuarioAprobaciones.getTokenJde());
            getView().hideProgressDialog();
            getView().loadTextItemCompany(codeBusiness, nameBusiness, usuarioAprobaciones.getCodigoAprobador(), indexFilial);
        } catch (RepositoryError repositoryError) {
            getView().hideProgressDialog();
            // Login 401s go to validateMessageError401 rather than validateUnauthorized401. A
            // login 404 has no branch of its own and gets the generic error dialog.
            if (repositoryError.getId() == 401) {
                validateMessageError401(repositoryError, requestUsuarioAprobaciones);
            } else {
                getView().showErrorServices(R.string.title_information, repositoryError.getMessage());
            }
        }
    }

    /**
     * El 401 del ingreso puede traer "título|mensaje" del ERP; si no, la sesión no está autorizada.
     */
    private void validateMessageError401(RepositoryError repositoryError, RequestUsuarioAprobaciones requestUsuarioAprobaciones) {
        String message = repositoryError.getMessage();
        // A null message gives an empty array, so the length check fails and the generic dialog
        // shows. Example: "Acceso|Sin permiso" splits into two parts and shows the title Acceso
        // with the message Sin permiso, while "Sin permiso" alone gives one part and the generic
        // dialog.
        String[] textos = message == null ? new String[0] : message.split("\\|");
        if (!ERROR_GENERAL_LOGIN.equals(message) && textos.length > 1) {
            // Also passes the user name from the request and the approvals user saved by the last
            // successful loadLogin.
            getView().showAlertDialogUnauthorizedUser(textos[0], textos[1], requestUsuarioAprobaciones.getUsuario(),
                    customSharedPreferences.getString("UsuarioAprobaciones"));
        } else {
            getView().showAlertDialogUnauthorized();
        }
    }

    public void validateInternetToLogOut(String empresa) {
        if (getValidateInternet().isConnected()) {
            getView().showProgressDialog();
            new Thread(() -> logOut(empresa)).start();
        } else {
            getView().withoutInternetApprover();
        }
    }

    public void logOut(String empresa) {
        try {
            aprobacionesBL.logOut(empresa);
            // goToLogOut runs on success before the finally hides progress. A 404 has no branch of
            // its own and falls into showErrorServices.
            getView().goToLogOut();
        } catch (RepositoryError repositoryError) {
            if (repositoryError.getId() == 401) {
                validateUnauthorized401(repositoryError);
            } else {
                getView().showErrorServices(R.string.title_information, repositoryError.getMessage());
            }
        } finally {
            getView().hideProgressDialog();
        }
    }

    /******************************************************************************************************************
     * Consulta previa del detalle de una orden
     ******************************************************************************************************************/

    public void validarInternetObtenerOrdenesPendienteAprobacion(CompraPendienteRequest compraPendienteRequest, String empresa) {
        if (getValidateInternet().isConnected()) {
            getView().showProgressDialog();
            new Thread(() -> getOrdenesPendienteAprobacion(compraPendienteRequest, empresa)).start();
        } else {
            getView().withoutInternetApprover();
        }
    }

    public void getOrdenesPendienteAprobacion(CompraPendienteRequest compraPendienteRequest, String empresa) {
        try {
            // The pending purchase-order detail goes to validarOrdenesDeCompra. Unlike the budget
            // and account details, a generic failure here offers a retry through
            // showTryAgainGetDetailApprover.
            OrdenDeCompra ordenDeCompra = detalleDeOrdenBL.getOrdenesDeCompraPendientes(compraPendienteRequest, empresa);
            getView().validarOrdenesDeCompra(ordenDeCompra);
        } catch (RepositoryError repositoryError) {
            if (repositoryError.getId() == 401) {
                validateUnauthorized401(repositoryError);
            } else if (repositoryError.getId() == 404) {
                // The 404 message is split into a title and a message by
                // showErrorServiceGetDetail.
                showErrorServiceGetDetail(repositoryError);
            } else {
                getView().showTryAgainGetDetailApprover(R.string.title_information, repositoryError.getMessage());
            }
        } finally {
            getView().hideProgressDialog();
        }
    }

    public void validarInternetObtenerOrdenesPendienteAprobacionPresupuesto(CompraPendienteRequest compraPendienteRequest, String empresa) {
        if (getValidateInternet().isConnected()) {
            getView().showProgressDialog();
            new Thread(() -> getOrdenesPendienteAprobacionPresupuesto(compraPendienteRequest, empresa)).start();
        } else {
            getView().withoutInternetApprover();
        }
    }

    public void getOrdenesPendienteAprobacionPresupuesto(CompraPendienteRequest compraPendienteRequest, String empresa) {
        try {
            // Same as the purchase-order detail but through getOrdenesDePresupuestosPendientes;
            // generic failures go to showErrorServices with no retry.
            OrdenDePresupuesto ordenDePresupuesto = detalleDeOrdenBL.getOrdenesDePresupuestosPendientes(compraPendienteRequest, empresa);
            getView().validarOrdenesDePresupuesto(ordenDePresupuesto);
        } catch (RepositoryError repositoryError) {
            if (repositoryError.getId() == 401) {
                validateUnauthorized401(repositoryError);
            } else if (repositoryError.getId() == 404) {
                showErrorServiceGetDetail(repositoryError);
            } else {
                getView().showErrorServices(R.string.title_information, repositoryError.getMessage());
            }
        } finally {
            getView().hideProgressDialog();
        }
    }

    public void validarInternetObtenerOrdenesPendienteAprobacionCuenta(CompraPendienteRequest compraPendienteRequest, String empresa) {
        if (getValidateInternet().isConnected()) {
            getView().showProgressDialog();
            new Thread(() -> getOrdenesPendienteAprobacionCuenta(compraPendienteRequest, empresa)).start();
        } else {
            getView().withoutInternetApprover();
        }
    }

    public void getOrdenesPendienteAprobacionCuenta(CompraPendienteRequest compraPendienteRequest, String empresa) {
        try {
            // Account detail through getOrdenesDeCuentaPendientes, with the same 401, 404 and
            // generic routing as the budget detail.
            OrdenDeCuenta ordenDeCuenta = detalleDeOrdenBL.getOrdenesDeCuentaPendientes(compraPendienteRequest, empresa);
            getView().validarOrdenesDeCuenta(ordenDeCuenta);
        } catch (RepositoryError repositoryError) {
            if (repositoryError.getId() == 401) {
                validateUnauthorized401(repositoryError);
            } else if (repositoryError.getId() == 404) {
                showErrorServiceGetDetail(repositoryError);
            } else {
                getView().showErrorServices(R.string.title_information, repositoryError.getMessage());
            }
        } finally {
            getView().hideProgressDialog();
        }
    }

    /**
     * El 404 de aprobaciones trae "título|mensaje".
     */
    private void showErrorServiceGetDetail(RepositoryError repositoryError) {
        // Example: "Orden|Ya fue aprobada" shows the title Orden and the message Ya fue aprobada.
        // Only the first two parts are used, so any text after a second pipe is dropped.
        String[] errores = repositoryError.getMessage().split("\\|");
        getView().showErrorServiceGetDetail(errores[0], errores[1]);
    }

    /**
     * 401 con el mensaje de ADFS: la sesión de la aplicación no está autorizada; otro 401: la empresa (ERP)
     * no autoriza al usuario.
     */
    public void validateUnauthorized401(RepositoryError repositoryError) {
        // Calling equals on the constant means a null message does not match and shows the ERP
        // dialog.
        if (ADFS_NO_AUTORIZADO.equals(repositoryError.getMessage())) {
            getView().showAlertDialogUnauthorized();
        } else {
            getView().showAlertDialogUnauthorizedERP();
        }
    }
}
