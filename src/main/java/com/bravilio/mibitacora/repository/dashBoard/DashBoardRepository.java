/*
 * Reads dashboard data from a remote dashboard service and converts the requests and replies
 * between domain objects and DTOs. The constructor obtains the service once, and all three methods
 * use that instance. Each method makes one service call, maps its input or output with Mapper, and
 * rethrows any RetrofitError as the RepositoryError that Mapper builds from it. Callers therefore
 * see only domain types and RepositoryError.
 */
package com.bravilio.mibitacora.repository.dashBoard;

import com.bravilio.mibitacora.App;
import com.bravilio.mibitacora.domain.businessModule.ConfiguredDevice;
import com.bravilio.mibitacora.domain.businessModule.InformacionEspacioPromocional;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.businessModule.UsuariosPorDispositivo;
import com.bravilio.mibitacora.domain.dashboard.IDashBoardRepository;
import com.bravilio.mibitacora.helpers.Mapper;
import com.bravilio.mibitacora.repository.BaseRepository;
import com.bravilio.mibitacora.services.IDashBoardService;
import com.bravilio.mibitacora.services.ServicesFactory;
import com.bravilio.mibitacora.services.UsuariosPorDispositivoDTO;

import retrofit.RetrofitError;

public class DashBoardRepository extends BaseRepository<IDashBoardService> implements IDashBoardRepository {

    /**
     * Service proxy obtained once in the constructor and shared by all three methods below.
     */
    private IDashBoardService dashBoardService;

    public DashBoardRepository(App app) {
        setServicesFactory(new ServicesFactory<IDashBoardService>(app));

        // The service is taken from the factory set on the line above, so that call has to come
        // first.
        dashBoardService = getServicesFactory().getInstance(IDashBoardService.class);
    }

    @Override
    public void getUsuarioPorDispositivo(UsuariosPorDispositivo usuariosPorDispositivo) throws RepositoryError {
        try {
            UsuariosPorDispositivoDTO dto = Mapper.convertUsuariosPorDispositivoToDTO(usuariosPorDispositivo);

            // The service's reply is not returned or used here, so the caller learns only of
            // failure, through the RepositoryError below.
            dashBoardService.getUsuarioPorDispositivo(dto);
        } catch (RetrofitError e) {
            throw Mapper.convertRetrofitErrorToRepositoryError(e);
        }
    }

    @Override
    public InformacionEspacioPromocional getInformacionEspacioPromocional() throws RepositoryError {
        try {
            // No request object is built; the service reply is mapped straight to the domain type.
            return Mapper.convertInformacionEspacioPromocionalDTOToDomain(dashBoardService
                    .getInformacionEspacioPromocional());
        } catch (RetrofitError e) {
            throw Mapper.convertRetrofitErrorToRepositoryError(e);
        }
    }

    @Override
    public ConfiguredDevice validateConfiguredDevice(String UID) throws RepositoryError {
        try {
            // The UID goes to the service unchanged, and the reply is mapped to a
            // ConfiguredDevice.
            return Mapper.convertConfigureDeviceDTODomain(dashBoardService
                    .validateDeviceConfigure(UID));
        } catch(RetrofitError e) {
            throw Mapper.convertRetrofitErrorToRepositoryError(e);
        }
    }
}
