/*
 * Wraps the remote access service for user lookups and approval-module access checks. Each method
 * builds a request DTO, calls the service created in the constructor, maps the returned DTO to a
 * domain object, and rethrows any RetrofitError as RepositoryError. The approvals check alone
 * serializes its request to JSON with Gson and encrypts it before sending it with an access token.
 */
package com.bravilio.mibitacora.repository.access;

import android.util.Log;

import com.bravilio.dominio.modelonegocio.DatosUsuario;
import com.bravilio.mibitacora.App;
import com.bravilio.mibitacora.domain.access.IUserRepository;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.businessModule.RequestUsuarioAprobaciones;
import com.bravilio.mibitacora.domain.businessModule.UsuarioAprobaciones;
import com.bravilio.mibitacora.dto.OtpDTO;
import com.bravilio.mibitacora.helpers.Mapper;
import com.bravilio.mibitacora.repository.BaseRepository;
import com.bravilio.mibitacora.services.IAccessService;
import com.bravilio.mibitacora.services.ServicesFactory;
import com.bravilio.mibitacora.utilities.helpers.CryptLib;
import com.bravilio.presentacion.dto.DataDTO;
import com.bravilio.presentacion.dto.DatosUsuarioDTO;
import com.bravilio.presentacion.helpers.Mapeador;
import com.google.gson.Gson;

import retrofit.RetrofitError;

/**
 * Repository de usuarios.
 */
public class UserRepository extends BaseRepository<IAccessService> implements IUserRepository{

    private final IAccessService iAccessService;

    public UserRepository(App context) {
        // The factory must be set before getServicesFactory() is called on the next line, since
        // that call reads it back to create the service.
        setServicesFactory(new ServicesFactory<>(context));
        iAccessService = getServicesFactory().getInstance(IAccessService.class);
    }

    /**
     * Traer equipos validadores.
     * @param cedula otp
     * @return DatosUsuario: Contiene objeto con los equipos del usuario.
     * @throws RepositoryError
     */
    @Override
    public DatosUsuario getEquiposValidador(String cedula) throws RepositoryError {
        OtpDTO otpDTO = new OtpDTO();
        // The cedula argument is sent as the OTP value of the request.
        otpDTO.setOtp(cedula);
        try {
            return Mapeador.convertirDatosUsuarioDTOADominio(iAccessService.autenticarUsuarioReporteTiempos(otpDTO));

        }catch (RetrofitError retrofitError) {
            // Retrofit failures are rethrown as RepositoryError so callers deal with a single
            // exception type.
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }
    }

    /**
     * Serializes the request to JSON, wraps it encrypted in a DataDTO, and posts it with the
     * access token; the response DTO is mapped to UsuarioAprobaciones.
     */
    @Override
    public UsuarioAprobaciones validateAccessAprobaciones(RequestUsuarioAprobaciones requestUsuarioAprobaciones, String accessToken) throws RepositoryError {

        try {
            Gson gson = new Gson();
            String json = gson.toJson(requestUsuarioAprobaciones);

            return Mapper.convertUsuarioAprobacionesDTOToDomain(iAccessService.autenticarUsarioAprobaciones(getDataDTOWithModelCrypt(json), accessToken));

        }catch (RetrofitError retrofitError) {
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }
    }

    /**
     * Traer usuario autenticado.
     * @return DatosUsuario: Contiene información y datos de el usuario.
     * @throws RepositoryError
     */
    @Override
    public DatosUsuario getUsuarioValidador() throws RepositoryError {

        try {
            // Unlike getEquiposValidador, the OTP is never set, so the same endpoint receives a
            // request without an OTP value.
            OtpDTO otpDTO = new OtpDTO();
            DatosUsuarioDTO datosUsuario = iAccessService.autenticarUsuarioReporteTiempos(otpDTO);
            Log.e("TAG", "getUsuarioValidador: "+datosUsuario );

            return Mapeador.convertirDatosUsuarioDTOADominio(datosUsuario);

        }catch (RetrofitError retrofitError) {
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }
    }

    private static DataDTO getDataDTOWithModelCrypt(String requestUsuario) {
        DataDTO dataDTO = new DataDTO();
        try{
            dataDTO.setData(new CryptLib().encrypt(requestUsuario, "YOUR_CRYPT_KEY", "YOUR_CRYPT_IV"));
        }catch (Exception e){
            // If encryption throws, the error is only logged and the DataDTO is still returned
            // with no data set.
            Log.e(e.getMessage(), "encrypt called");
        }
        return dataDTO;
    }
}
