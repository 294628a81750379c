package com.bravilio.mibitacora.repository.access;

import com.bravilio.mibitacora.App;
import com.bravilio.mibitacora.domain.access.ILoginRepository;
import com.bravilio.mibitacora.domain.businessModule.ConfiguredDevice;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.businessModule.TokenResponse;
import com.bravilio.mibitacora.helpers.Mapper;
import com.bravilio.mibitacora.repository.BaseRepository;
import com.bravilio.mibitacora.services.ILoginService;
import com.bravilio.mibitacora.services.ServicesFactory;
import com.bravilio.mibitacora.utilities.helpers.JWTUtils;
import com.google.gson.Gson;

import retrofit.RetrofitError;

/**
 * Repositorio de inicio de sesión del sistema.
 */
public class LoginRepository extends BaseRepository<ILoginService> implements ILoginRepository {

    //Atributos.
    private ILoginService iLoginService;

    public LoginRepository(App context) {

        setServicesFactory(new ServicesFactory<>(context));
        // The service proxy is built once here and reused by every call of this repository.
        iLoginService = getServicesFactory().getInstance(ILoginService.class);
    }

    /**
     * Validar usuario que se loguea en administración de aplicación móviles.
     * @param deviceConfigure dispósitivo el cual se va a configurar en el sistema
     * @return ConfiguredDevice
     * @throws RepositoryError
     */
    @Override
    public ConfiguredDevice validateConfiguredDevice(String deviceConfigure) throws RepositoryError {

        try{
            return Mapper.convertConfigureDeviceDTODomain(iLoginService.validateDeviceConfigure(deviceConfigure));
        }catch (RetrofitError retrofitError){
            // Only RetrofitError is translated, so callers see network and HTTP failures as
            // RepositoryError. Exceptions thrown inside the mapper pass through unchanged.
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }
    }

    /**
     * Decodificar información del usuario luego de logear al usuario.
     * @param accessToken token de acceso
     * @return TokenResponse: Información decodificada del token de acceso
     */
    @Override
    public TokenResponse getUser(String accessToken) {

        String decoded = JWTUtils.decoded(accessToken);

        Gson gson = new Gson();
        // Gson matches JSON keys to TokenResponse field names. Keys with no matching field are
        // ignored, and absent ones keep their defaults. Malformed JSON throws an unchecked
        // JsonSyntaxException, which this method does not declare or catch.
        TokenResponse user = gson.fromJson(decoded, TokenResponse.class);
        return user;
    }
}
