/*
 * Fetches vacation information for the view and picks how to show it. A connectivity check leads
 * to a worker thread, which asks the personnel business logic for data using parameters read from
 * the view. The result then goes to a first-time or a regular display, depending on the view's
 * isTheFirstTime answer. The presenter also chooses the format pattern for a date sentence.
 */
package com.bravilio.mibitacora.pesenters;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.domain.businessModule.InformacionVacaciones;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.consultaPersonal.ConsultaPersonalBL;
import com.bravilio.mibitacora.utilities.helpers.Validations;
import com.bravilio.mibitacora.view.activities_views.VacacionesView;

import java.util.Calendar;

import javax.inject.Inject;

public class VacacionesPresenter extends AbstractBasePresenter<VacacionesView> {

    private ConsultaPersonalBL consultaPersonalBL;

    @Inject
    public VacacionesPresenter(ConsultaPersonalBL consultaPersonalBL) {
        this.consultaPersonalBL = consultaPersonalBL;
    }

    public void validateInternetToGetInformacionVacaciones() {
        if (getValidateInternet().isConnected()) {
            createThreadToGetInformacionVacaciones();
        } else {
            getView().showViewToLoadAgain(R.string.text_internet_off);
        }
    }

    public void createThreadToGetInformacionVacaciones() {
        new Thread(this::getInformacionVacaciones).start();
    }

    public void getInformacionVacaciones() {
        try {
            // The query parameters are read from the view on the worker thread at call time, so
            // they reflect the view's state when the thread runs.
            validateIfIsTheFirstTime(consultaPersonalBL.getInformacionVacaciones(getView().getParametrosConsultarVacaciones()));
        } catch (RepositoryError exception) {
            // A 401 opens the unauthorized dialog; any other error shows the reload view with the
            // exception message.
            if (exception.getId() == 401) {
                getView().showAlertDialogUnauthorized();
            } else {
                getView().showViewToLoadAgain(exception.getMessage());
            }
        }
    }

    public void validateIfIsTheFirstTime(InformacionVacaciones informacionVacaciones) {
        if (getView().isTheFirstTime()) {
            getView().showTheFirstTimeInformacionVacaciones(informacionVacaciones);
        } else {
            getView().showInformacionVacaciones(informacionVacaciones);
        }
    }

    /**
     * Returns a pattern with three positional string placeholders that the caller fills in. It
     * uses the present-tense "Hoy … tienes" wording when Validations.areEqualsDates reports the
     * two dates as equal, and the future-tense "El … tendrás" wording otherwise.
     */
    public String getTextToShowInTextViewDateWithDescription(Calendar startDateToTookVacation, Calendar currentDate) {
        if (Validations.areEqualsDates(startDateToTookVacation, currentDate)) {
            return "Hoy %1$s de %2$s de %3$s, tienes";
        } else {
            return "El %1$s de %2$s de %3$s, tendrás";
        }
    }
}
