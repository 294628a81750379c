/*
 * Repository contract used by DashBoardBL, extending BaseRepository with three dashboard
 * operations that report failures as RepositoryError.
 */
package com.bravilio.mibitacora.domain.dashboard;

import com.bravilio.mibitacora.domain.BaseRepository;
import com.bravilio.mibitacora.domain.businessModule.ConfiguredDevice;
import com.bravilio.mibitacora.domain.businessModule.InformacionEspacioPromocional;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.businessModule.UsuariosPorDispositivo;

public interface IDashBoardRepository extends BaseRepository {

    /**
     * Declared void despite the get prefix; no value is returned to DashBoardBL.
     */
    void getUsuarioPorDispositivo(UsuariosPorDispositivo dispositivo) throws RepositoryError;

    InformacionEspacioPromocional getInformacionEspacioPromocional() throws RepositoryError;

    ConfiguredDevice validateConfiguredDevice(String url) throws RepositoryError;

}
