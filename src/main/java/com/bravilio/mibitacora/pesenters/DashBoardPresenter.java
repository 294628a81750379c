/*
 * Runs the dashboard screen's three network tasks through DashBoardBL: loading the device
 * configuration, sending users-per-device data, and fetching the promotional space. Each task
 * follows the same chain. A validateInternet... method checks connectivity and either shows an
 * offline dialog or calls a createThread... method. That method shows the progress dialog and
 * starts a new thread running a worker that calls the business layer. Workers turn a
 * RepositoryError into a dialog: id 401 always gives the unauthorized dialog, and other ids are
 * handled per task. The view and connectivity checker are read from AbstractBasePresenter, so they
 * must be set before any entry point runs.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.ConfiguredDevice;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.businessModule.UsuariosPorDispositivo;
import com.bravilio.mibitacora.domain.dashboard.DashBoardBL;
import com.bravilio.mibitacora.view.activities_views.DashBoardView;

import javax.inject.Inject;

public class DashBoardPresenter extends AbstractBasePresenter<DashBoardView> {

    private DashBoardBL dashBoardBL;

    @Inject
    public DashBoardPresenter(DashBoardBL dashBoardBL) {
        this.dashBoardBL = dashBoardBL;
    }

    /**
     * Entry point for the device-configuration task. When offline it only shows the reload dialog
     * with the internet-off text, and no thread is started.
     */
    public void validateInternetToDeviceConfigured() {
        if (getValidateInternet().isConnected()) {
            createThreadToDeviceConfigure();
        } else {
            getView().showAlertDialogToLoadAgainDeviceConfigureOnUiThread(R.string.title_information, R.string.text_internet_off);
        }
    }

    /**
     * Shows the progress dialog on the calling thread before work begins. The blocking repository
     * call then runs in getDeviceConfigure on a new thread.
     */
    public void createThreadToDeviceConfigure() {
        getView().showCustomProgressDialog();
        new Thread(() -> getDeviceConfigure()).start();
    }

    /**
     * Entry point for sending users-per-device data. When offline it shows the
     * reload-notifications dialog, which lets the user retry this same step.
     */
    public void validateInternetToDashBoard(UsuariosPorDispositivo usuariosPorDispositivo) {
        if (getValidateInternet().isConnected()) {
            createThreadToAlertNotification(usuariosPorDispositivo);
        } else {
            getView().showAlertDialogToLoadAgainNotificationsOnUiThread(R.string.title_information, R.string.text_internet_off);
        }
    }

    public void createThreadToAlertNotification(UsuariosPorDispositivo usuariosPorDispositivo) {
        getView().showCustomProgressDialog();
        new Thread(() -> getUsuarioPorDispositivo(usuariosPorDispositivo)).start();
    }

    /**
     * Worker that runs on the background thread. On success the view starts the promotional-space
     * process, which continues the dashboard flow.
     */
    public void getUsuarioPorDispositivo(UsuariosPorDispositivo usuariosPorDispositivo) {
        try {
            this.dashBoardBL.getUsuariosPorDispositivo(usuariosPorDispositivo);
            getView().startProcessToOpenEspacioPromocionalOnUiThread();
        } catch (RepositoryError repositoryError) {

            // A 401 shows the unauthorized dialog. Any other error id reuses the
            // reload-notifications dialog, with the repository message in place of a string
            // resource.
            if (repositoryError.getId() == 401) {
                getView().showAlertDialogUnauthorized();
            } else {
                getView().showAlertDialogToLoadAgainNotificationsOnUiThread(R.string.title_information, repositoryError.getMessage());
            }
        } finally {
            // Runs after both success and failure, so the progress dialog shown by
            // createThreadToAlertNotification is always hidden.
            getView().hideCustomProgressDialog();
        }
    }

    /**
     * Unlike the other two entry points, the offline case here shows a plain information dialog
     * rather than a reload dialog.
     */
    public void validateInternetToGetEspacioPromocional() {
        if (getValidateInternet().isConnected()) {
            createThreadToGetEspacioPromocional();
        } else {
            getView().showAlertDialogGeneralInformation(R.string.title_information, R.string.text_internet_off);
        }
    }

    public void createThreadToGetEspacioPromocional() {
        getView().showCustomProgressDialog();
        new Thread(() -> getEspacioPromocional()).start();
    }

    /**
     * The fetched data goes directly to startEspacioPromocionalOnUiThread. The progress dialog is
     * hidden only in the catch branch below.
     */
    public void getEspacioPromocional() {
        try {
            getView().startEspacioPromocionalOnUiThread(this.dashBoardBL.getInformacionEspacioPromocional());
        } catch (RepositoryError repositoryError) {

            // Three outcomes: 401 shows the unauthorized dialog; 404 shows nothing; any other id
            // shows the repository message. For example, an error with id 404 only hides the
            // progress dialog.
            if (repositoryError.getId() == 401) {
                getView().showAlertDialogUnauthorized();
            } else if (repositoryError.getId() != 404) {
                getView().showAlertDialogGeneralInformation(R.string.title_information, repositoryError.getMessage());
            }
            getView().hideCustomProgressDialog();
        }
    }

    public void getDeviceConfigure() {
        try {
            // The id returned by the view's getIdOneSignal is the key the business layer uses to
            // look up this device's configuration. Only the device part of the result is shown.
            ConfiguredDevice configuredDevice = this.dashBoardBL.getDeviceConfigure(getView().getIdOneSignal());
            getView().showAlertDialogToDeviceConfigureOnUiThread(configuredDevice.getDevice());
        } catch (RepositoryError repositoryError) {
            if (repositoryError.getId() == 401) {
                getView().showAlertDialogUnauthorized();
            } else {
                getView().showAlertDialogGeneralInformation(R.string.title_information, repositoryError.getMessage());
            }
            getView().hideCustomProgressDialog();
        }
    }
}
