package com.bravilio.mibitacora.repository.aprobaciones;

import com.bravilio.mibitacora.App;
import com.bravilio.mibitacora.domain.aprobaciones.IAprobacionesRepository;
import com.bravilio.mibitacora.domain.businessModule.Affiliates;
import com.bravilio.mibitacora.domain.businessModule.AprobacionCompra;
import com.bravilio.mibitacora.domain.businessModule.LogOut;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.dto.AprobadorCompraRequestDTO;
import com.bravilio.mibitacora.dto.CategoriasRequestDTO;
import com.bravilio.mibitacora.helpers.Mapper;
import com.bravilio.mibitacora.repository.BaseRepositoryAprobaciones;
import com.bravilio.mibitacora.services.IAprobacionesServices;
import com.bravilio.mibitacora.services.ServicesFactoryAprobaciones;

import retrofit.RetrofitError;

/**
 * Repositorio: ApprovalsRepository.
 * Managager data to Controller
 */
public class AprobacionesRepository extends BaseRepositoryAprobaciones<IAprobacionesServices> implements IAprobacionesRepository {

    private final IAprobacionesServices aprobacionesServices;

    /**
     * Constructor instancia de AprobacionesServices y se encarga de
     * administrar información de la logica de negocio del repositorio y servicios.
     * @param context contexto
     */
    public AprobacionesRepository(App context){

        // Uses ServicesFactoryAprobaciones instead of the ServicesFactory used by the other
        // repositories. The proxy therefore comes from the approvals module's own factory and base
        // class.
        setServicesFactory(new ServicesFactoryAprobaciones<>(context));
        aprobacionesServices = getServicesFactory().getInstance(IAprobacionesServices.class);
    }

    /**
     * Desloguearme del sistema. Este log out es exclusivo para el modulo de aprobaciones.
     * @param accessToken tokens de acceso.
     * @return LogOut
     * @throws RepositoryError
     */
    @Override
    public LogOut logOut(String accessToken) throws RepositoryError {
        try {
            // The body is an empty CategoriasRequestDTO, and the access token is the only
            // caller-supplied value. This logout belongs to the approvals module only.
            return Mapper.convertLogOutDTOToDomain(aprobacionesServices.logOut(new CategoriasRequestDTO(), accessToken));
        }catch (RetrofitError retrofitError){
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }
    }



    /**
     * Obtiene lista de afiliados.
     * @return Affiliates Lista de objetos de afiliados.
     * @throws RepositoryError
     */
    @Override
    public Affiliates getAffiliates() throws RepositoryError{
        try {
            // Unlike the other calls in this class, this one sends no access token.
            return Mapper.convertAffiliatesDTOToDomain(aprobacionesServices.getAffiliates());
        }catch (RetrofitError retrofitError){
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }
    }


    /**
     * Obtiene lista de aprobador Compra y aprobador SES
     * @param accessToken tokens de acceso.
     * @param documento documento de identificación del usuario.
     * @return AprobacionCompra
     * @throws RepositoryError
     */
    @Override
    public AprobacionCompra getAprobacionesCompra(String accessToken, int documento) throws RepositoryError{
        try {
            AprobadorCompraRequestDTO requestDTO = new AprobadorCompraRequestDTO();
            // The int document is sent as codigoAprobador. The same AprobadorCompraRequestDTO
            // serves the compra, presupuesto and cuentas lookups. Only the service method and the
            // mapper differ.
            requestDTO.setCodigoAprobador(documento);

            return Mapper.convertApproverDTOToDomain(aprobacionesServices.getAprobadorCompra(requestDTO, accessToken));
        }catch (RetrofitError retrofitError){
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }
    }


    /**
     * Obtiene lista de aprobador de presupuesto
     * @param accessToken tokens de acceso.
     * @param codigoAprobador documento de identificación del usuario.
     * @return AprobacionCompra
     * @throws RepositoryError
     */
    @Override
    public AprobacionCompra getAprobacionesPresupuestos(String accessToken, int codigoAprobador) throws RepositoryError {

        try {
            AprobadorCompraRequestDTO requestDTO = new AprobadorCompraRequestDTO();
            requestDTO.setCodigoAprobador(codigoAprobador);
            // The presupuesto mapper still yields AprobacionCompra, so all three lookups return
            // the same domain type.
            return Mapper.convertPresupuestoDTOToDomain(aprobacionesServices.getAprobadorPresupuesto(requestDTO, accessToken));
        }catch (RetrofitError retrofitError){
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }
    }

    /**
     * Obtiene lista de aprobador de ordenes de pago y Aprobador SES
     * @param accessToken tokens de acceso
     * @param documento documento de identificación del usuario.
     * @return AprobacionCompra
     * @throws RepositoryError
     */
    @Override
    public AprobacionCompra getCuentasPorPagarPresupuestos(String accessToken, int documento) throws RepositoryError {

        try {
            AprobadorCompraRequestDTO requestDTO = new AprobadorCompraRequestDTO();
            requestDTO.setCodigoAprobador(documento);
            // Same request shape as getAprobacionesCompra. Only the endpoint and the cuentas
            // mapper differ.
            return Mapper.convertirCeuntasDTOToDomain(aprobacionesServices.getAprobadorCuentas(requestDTO, accessToken));
        }catch (RetrofitError retrofitError){
            throw Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        }
    }
}
