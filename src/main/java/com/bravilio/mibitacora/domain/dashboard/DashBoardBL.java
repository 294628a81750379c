/*
 * Thin business layer for the dashboard that forwards each call to IDashBoardRepository with no
 * argument checks and returns its result as is.
 */
package com.bravilio.mibitacora.domain.dashboard;

import com.bravilio.mibitacora.domain.businessModule.ConfiguredDevice;
import com.bravilio.mibitacora.domain.businessModule.InformacionEspacioPromocional;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.businessModule.UsuariosPorDispositivo;

public class DashBoardBL {

    private IDashBoardRepository dashBoardRepository;

    public DashBoardBL(IDashBoardRepository dashBoardRepository) {
        this.dashBoardRepository = dashBoardRepository;
    }

    /**
     * Returns nothing; the only outcome is what the repository does with the passed object, or a
     * RepositoryError.
     */
    public void getUsuariosPorDispositivo(UsuariosPorDispositivo dispositivo) throws RepositoryError {
        dashBoardRepository.getUsuarioPorDispositivo(dispositivo);
    }

    public InformacionEspacioPromocional getInformacionEspacioPromocional() throws RepositoryError {
        return dashBoardRepository.getInformacionEspacioPromocional();
    }

    /**
     * The public name differs from the repository method it calls, validateConfiguredDevice, and
     * the URL is not checked for null or empty first.
     */
    public ConfiguredDevice getDeviceConfigure(String urlDispositivo) throws RepositoryError {
        return dashBoardRepository.validateConfiguredDevice(urlDispositivo);
    }
}
