package com.bravilio.mibitacora.view.activities_views;

import com.bravilio.mibitacora.domain.businessModule.InformacionVacaciones;
import com.bravilio.mibitacora.domain.businessModule.ParametrosConsultarVacaciones;

/**
 *
 * Clase que contiene los métodos necesarios para mostrar información de las vacaciones en la vista
 */

public interface VacacionesView extends BaseView {

    /**
     * This result decides whether the first-time variant or the regular variant of the information
     * display is used.
     */
    boolean isTheFirstTime();

    ParametrosConsultarVacaciones getParametrosConsultarVacaciones();

    void showTheFirstTimeInformacionVacaciones(InformacionVacaciones vacacionesUsuario);

    void showInformacionVacaciones(InformacionVacaciones vacacionesUsuario);

    /**
     * There are two overloads: one takes the message as text and the other takes it as an int.
     */
    void showViewToLoadAgain(String message);

    void showViewToLoadAgain(int message);
}
