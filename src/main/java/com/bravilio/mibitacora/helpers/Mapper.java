/*
 * Static conversions between the service DTOs and the business-module objects, in both directions:
 * incoming responses become domain objects, and outgoing domain parameters become request DTOs.
 * Most converters copy fields one by one. The helper convertList applies a per-item conversion to
 * a list and keeps a null list null, and convertStringToDate turns date text into a Date or null.
 * The nested objects these converters build are created only when the source holds them, so a
 * missing section leaves the matching domain field unset. Retrofit failures become a
 * RepositoryError carrying the HTTP status as id and a message for the user; the class holds no
 * state and is never instantiated.
 */
package com.bravilio.mibitacora.helpers;

import android.util.Log;

import com.bravilio.mibitacora.domain.businessModule.Adjunto;
import com.bravilio.mibitacora.domain.businessModule.Affiliates;
import com.bravilio.mibitacora.domain.businessModule.AprobacionCompra;
import com.bravilio.mibitacora.domain.businessModule.Archivo;
import com.bravilio.mibitacora.domain.businessModule.ArchivosAdjuntosDeUnClaficiado;
import com.bravilio.mibitacora.domain.businessModule.Autor;
import com.bravilio.mibitacora.domain.businessModule.CategoriaDeClasificados;
import com.bravilio.mibitacora.domain.businessModule.CategoriaEnterate;
import com.bravilio.mibitacora.domain.businessModule.Cesantias;
import com.bravilio.mibitacora.domain.businessModule.Clasificado;
import com.bravilio.mibitacora.domain.businessModule.ComentarioEnterate;
import com.bravilio.mibitacora.domain.businessModule.ComentarioEnterateRequest;
import com.bravilio.mibitacora.domain.businessModule.ComentariosIdeasOMejoras;
import com.bravilio.mibitacora.domain.businessModule.ConfiguredDevice;
import com.bravilio.mibitacora.domain.businessModule.Consulta;
import com.bravilio.mibitacora.domain.businessModule.ConsultaSigas;
import com.bravilio.mibitacora.domain.businessModule.DetalleDevengadoDeducciones;
import com.bravilio.mibitacora.domain.businessModule.EnterateItem;
import com.bravilio.mibitacora.domain.businessModule.EnterateParametrosRequest;
import com.bravilio.mibitacora.domain.businessModule.Error;
import com.bravilio.mibitacora.domain.businessModule.Filtro;
import com.bravilio.mibitacora.domain.businessModule.InformacionEspacioPromocional;
import com.bravilio.mibitacora.domain.businessModule.InformacionGeneral;
import com.bravilio.mibitacora.domain.businessModule.InformacionPersonal;
import com.bravilio.mibitacora.domain.businessModule.InformacionTributaria;
import com.bravilio.mibitacora.domain.businessModule.InformacionVacaciones;
import com.bravilio.mibitacora.domain.businessModule.IngresosYRentas;
import com.bravilio.mibitacora.domain.businessModule.LikedByIdeasOMejoras;
import com.bravilio.mibitacora.domain.businessModule.LogOut;
import com.bravilio.mibitacora.domain.businessModule.Mensaje;
import com.bravilio.mibitacora.domain.businessModule.OrdenDeCompra;
import com.bravilio.mibitacora.domain.businessModule.OrdenDeCuenta;
import com.bravilio.mibitacora.domain.businessModule.OrdenDePresupuesto;
import com.bravilio.mibitacora.domain.businessModule.Ordenamiento;
import com.bravilio.mibitacora.domain.businessModule.PagosDeducciones;
import com.bravilio.mibitacora.domain.businessModule.PagosDeduccionesRequest;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarComentario;
import com.bravilio.mibitacora.domain.businessModule.ParametrosAdministrarLike;
import com.bravilio.mibitacora.domain.businessModule.ParametrosArchivosAdjuntos;
import com.bravilio.mibitacora.domain.businessModule.ParametrosConsultaDeClasificados;
import com.bravilio.mibitacora.domain.businessModule.ParametrosConsultarVacaciones;
import com.bravilio.mibitacora.domain.businessModule.ParametrosCrearClasificado;
import com.bravilio.mibitacora.domain.businessModule.ParametrosIdeaOMejora;
import com.bravilio.mibitacora.domain.businessModule.PrimaAntiguedad;
import com.bravilio.mibitacora.domain.businessModule.PrimaAntiguedadPagada;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.businessModule.ResponseIdeaOMejora;
import com.bravilio.mibitacora.domain.businessModule.RespuestaConsultarFoto;
import com.bravilio.mibitacora.domain.businessModule.ResultsIdeasOMejoras;
import com.bravilio.mibitacora.domain.businessModule.SeguridadSocial;
import com.bravilio.mibitacora.domain.businessModule.SemanaPago;
import com.bravilio.mibitacora.domain.businessModule.UsuarioAprobaciones;
import com.bravilio.mibitacora.domain.businessModule.UsuariosPorDispositivo;
import com.bravilio.mibitacora.domain.businessModule.Vinculacion;
import com.bravilio.mibitacora.dto.AdjuntoDTO;
import com.bravilio.mibitacora.dto.AffiliatesDTO;
import com.bravilio.mibitacora.dto.AprobacionCompraDTO;
import com.bravilio.mibitacora.dto.AprobacionCuentasDTO;
import com.bravilio.mibitacora.dto.ArchivoDTO;
import com.bravilio.mibitacora.dto.ArchivosAdjuntosDeUnClaficiadoDTO;
import com.bravilio.mibitacora.dto.CategoriaDeClasificadosDTO;
import com.bravilio.mibitacora.dto.CesantiasDTO;
import com.bravilio.mibitacora.dto.ClasificadoDTO;
import com.bravilio.mibitacora.dto.ComentarioEnterateDTO;
import com.bravilio.mibitacora.dto.ComentarioEnterateRequestDTO;
import com.bravilio.mibitacora.dto.ComentariosIdeasOMejorasDTO;
import com.bravilio.mibitacora.dto.ConfiguredDeviceDTO;
import com.bravilio.mibitacora.dto.ConsultaDTO;
import com.bravilio.mibitacora.dto.ConsultaSigasDTO;
import com.bravilio.mibitacora.dto.DetalleDevengadoDeduccionesDTO;
import com.bravilio.mibitacora.dto.EnterateCategoryDTO;
import com.bravilio.mibitacora.dto.EnterateItemDTO;
import com.bravilio.mibitacora.dto.EnterateParametrosRequestDTO;
import com.bravilio.mibitacora.dto.FilterDTO;
import com.bravilio.mibitacora.dto.InformacionEspacioPromocionalDTO;
import com.bravilio.mibitacora.dto.InformacionGeneralDTO;
import com.bravilio.mibitacora.dto.InformacionPersonalDTO;
import com.bravilio.mibitacora.dto.InformacionTributariaDTO;
import com.bravilio.mibitacora.dto.InformacionVacacionesDTO;
import com.bravilio.mibitacora.dto.IngresosYRentasDTO;
import com.bravilio.mibitacora.dto.LogOutDTO;
import com.bravilio.mibitacora.dto.MensajeDTO;
import com.bravilio.mibitacora.dto.OrdenDeCompraDTO;
import com.bravilio.mibitacora.dto.OrdenDeCuentaDTO;
import com.bravilio.mibitacora.dto.OrdenDePresupuestoDTO;
import com.bravilio.mibitacora.dto.OrderDTO;
import com.bravilio.mibitacora.dto.PagosDeduccionesDTO;
import com.bravilio.mibitacora.dto.PagosDeduccionesRequestDTO;
import com.bravilio.mibitacora.dto.ParametrosAdministrarComentarioDTO;
import com.bravilio.mibitacora.dto.ParametrosAdministrarLikeDTO;
import com.bravilio.mibitacora.dto.ParametrosArchivosAdjuntosDTO;
import com.bravilio.mibitacora.dto.ParametrosConsultaDeClasificadosDTO;
import com.bravilio.mibitacora.dto.ParametrosConsultarVacacionesDTO;
import com.bravilio.mibitacora.dto.ParametrosCrearClasificadoDTO;
import com.bravilio.mibitacora.dto.ParametrosIdeaOMejoraDTO;
import com.bravilio.mibitacora.dto.PresupuestoCompraDTO;
import com.bravilio.mibitacora.dto.PrimaAntiguedadDTO;
import com.bravilio.mibitacora.dto.PrimaAntiguedadPagadaDTO;
import com.bravilio.mibitacora.dto.ResponseIdeaOMejoraDTO;
import com.bravilio.mibitacora.dto.RespuestaConsultarFotoDTO;
import com.bravilio.mibitacora.dto.ResultsIdeasOMejorasDTO;
import com.bravilio.mibitacora.dto.UsuarioAprobacionesDTO;
import com.bravilio.mibitacora.dto.VinculacionDTO;
import com.bravilio.mibitacora.services.ServicesFactory;
import com.bravilio.mibitacora.services.UsuariosPorDispositivoDTO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Conversiones entre los DTO de los servicios y el modelo de negocio de Mi Bitácora.
 */
public final class Mapper {

    /** Id del error cuando no hubo respuesta HTTP (sin conexión, tiempo agotado). */
    public static final int ID_ERROR_SIN_RESPUESTA = 0;
    /**
     * Fallback text used both when no HTTP response exists and when the error body gives no
     * message; callers tell those two cases apart only through the error id.
     */
    public static final String MENSAJE_ERROR_GENERAL = "Ha ocurrido un error, inténtalo en unos minutos.";

    /**
     * Private so the class stays a holder of static methods and is never instantiated.
     */
    private Mapper() {
    }

    /** Conversión de un elemento. */
    private interface Conversion<A, B> {
        /**
         * Single-method shape that lets lambdas and method references such as
         * Mapper::convertFiltroToDTO be passed to convertList.
         */
        B convert(A a);
    }

    /**
     * Convierte cada elemento de la lista; la lista nula queda nula.
     */
    private static <A, B> ArrayList<B> convertList(List<A> list, Conversion<A, B> conversion) {
        // A null source list yields null rather than an empty list, so the setter receiving the
        // result gets null and later readers must still check for it.
        if (list == null) {
            return null;
        }
        // Presized to the source length; elements keep their original order.
        ArrayList<B> result = new ArrayList<>(list.size());
        for (A item : list) {
            // A null element is passed to the conversion as it is: the converters with their own
            // null check return null for it, while the others dereference it.
            result.add(conversion.convert(item));
        }
        return result;
    }

    /**
     * Convierte una fecha del JSON (formato ServicesFactory.DATE_FORMAT) en Date; la fecha nula queda nula.
     */
    private static Date convertStringToDate(String fecha) {
        // A missing date stays null without touching the parser.
        if (fecha == null) {
            return null;
        }
        try {
            // A new SimpleDateFormat per call avoids sharing one instance, which is not
            // thread-safe, between threads; Locale.US keeps parsing independent of the device
            // language. DateFormat.parse reads from the start of the text and ignores trailing
            // characters, and the default lenient mode rolls out-of-range fields over instead of
            // rejecting them.
            return new SimpleDateFormat(ServicesFactory.DATE_FORMAT, Locale.US).parse(fecha);
        } catch (ParseException e) {
            // Unparseable text is logged and turned into null, so one bad date never fails the
            // whole conversion; the affected domain field simply stays empty.
            Log.e("convertStringToDate", e.getMessage());
            return null;
        }
    }

    // ---------------------------------------------------------------- Errores

    /**
     * Error del servicio a error del repositorio: el id es el código HTTP y el mensaje el "Message" del
     * cuerpo. Sin respuesta HTTP (sin red) el id es ID_ERROR_SIN_RESPUESTA; sin "Message", el mensaje general.
     */
    public static RepositoryError convertRetrofitErrorToRepositoryError(RetrofitError retrofitError) {
        // Retrofit gives no Response when the call never got an HTTP reply, such as with no
        // network or a timeout.
        Response response = retrofitError.getResponse();
        if (response == null) {
            // Id ID_ERROR_SIN_RESPUESTA with the general message; since no HTTP status is 0,
            // callers can use the id to show a connection-specific screen.
            return new RepositoryError(ID_ERROR_SIN_RESPUESTA, MENSAJE_ERROR_GENERAL);
        }
        // Starts with the general message so that every path below that does not find a body
        // message still returns readable text.
        String mensaje = MENSAJE_ERROR_GENERAL;
        try {
            // Error here is the imported business-module class, not java.lang.Error; getBodyAs
            // converts the error body into it and gives null when there is no body.
            Error error = (Error) retrofitError.getBodyAs(Error.class);
            // Both the body object and its message must be present; for example a 404 with an
            // empty body ends as id 404 with MENSAJE_ERROR_GENERAL.
            if (error != null && error.getMessage() != null) {
                mensaje = error.getMessage();
            }
        } catch (RuntimeException e) {
            // A body that cannot be converted is only logged, so a malformed error response still
            // produces a RepositoryError instead of crashing the caller.
            Log.e("Exception", e.toString());
        }
        // The id is the real HTTP status; a 500 whose body converts to an Error with message M
        // becomes RepositoryError(500, M).
        return new RepositoryError(response.getStatus(), mensaje);
    }

    // ---------------------------------------------------------------- Inicio de sesión y dashboard

    public static ConfiguredDevice convertConfigureDeviceDTODomain(ConfiguredDeviceDTO configuredDeviceDTO) {
        // Only the configured-device flag is carried over; unlike the converters with a null
        // check, this one expects a non-null DTO.
        ConfiguredDevice configuredDevice = new ConfiguredDevice();
        configuredDevice.setDispositivoConfigurado(configuredDeviceDTO.getDispositivoConfigurado());
        return configuredDevice;
    }

    /**
     * Outbound direction: the device-user record becomes the request DTO field by field, including
     * the authentication token, the cedula and the configured flag read through
     * isDispositivoConfigurado.
     */
    public static UsuariosPorDispositivoDTO convertUsuariosPorDispositivoToDTO(UsuariosPorDispositivo usuariosPorDispositivo) {
        UsuariosPorDispositivoDTO dto = new UsuariosPorDispositivoDTO();
        dto.setIdentificadorDelDispositivo(usuariosPorDispositivo.getIdentificadorDelDispositivo());
        dto.setCuentaDelUsuario(usuariosPorDispositivo.getCuentaDelUsuario());
        dto.setPlataformaDelDispositivo(usuariosPorDispositivo.getPlataformaDelDispositivo());
        dto.setTokenDeAutenticacion(usuariosPorDispositivo.getTokenDeAutenticacion());
        dto.setNombres(usuariosPorDispositivo.getNombres());
        dto.setApellidos(usuariosPorDispositivo.getApellidos());
        dto.setDispositivoConfigurado(usuariosPorDispositivo.isDispositivoConfigurado());
        dto.setCedula(usuariosPorDispositivo.getCedula());
        return dto;
    }

    /**
     * Only Fecha is parsed; if it does not parse, the date is null but the image and module name
     * are still set.
     */
    public static InformacionEspacioPromocional convertInformacionEspacioPromocionalDTOToDomain(InformacionEspacioPromocionalDTO dto) {
        InformacionEspacioPromocional informacion = new InformacionEspacioPromocional();
        informacion.setImagen(dto.getImagen());
        informacion.setFecha(convertStringToDate(dto.getFecha()));
        informacion.setNombreModulo(dto.getNombreModulo());
        return informacion;
    }

    // ---------------------------------------------------------------- Aprobaciones

    public static UsuarioAprobaciones convertUsuarioAprobacionesDTOToDomain(UsuarioAprobacionesDTO dto) {
        // Field-by-field copy; the Mensaje is passed through because the DTO already declares it
        // with the domain type.
        UsuarioAprobaciones usuarioAprobaciones = new UsuarioAprobaciones();
        usuarioAprobaciones.setTokenJde(dto.getTokenJde());
        usuarioAprobaciones.setCodigoAprobador(dto.getCodigoAprobador());
        usuarioAprobaciones.setNombre(dto.getNombre());
        usuarioAprobaciones.setUsuario(dto.getUsuario());
        usuarioAprobaciones.setMensaje(dto.getMensaje());
        return usuarioAprobaciones;
    }

    /**
     * LogOut carries just the mensaje from the service.
     */
    public static LogOut convertLogOutDTOToDomain(LogOutDTO logOutDTO) {
        LogOut logOut = new LogOut();
        logOut.setMensaje(logOutDTO.getMensaje());
        return logOut;
    }

    /**
     * The filiales value is handed over as the DTO returns it, with no per-item conversion.
     */
    public static Affiliates convertAffiliatesDTOToDomain(AffiliatesDTO affiliatesDTO) {
        Affiliates affiliates = new Affiliates();
        affiliates.setFiliales(affiliatesDTO.getFiliales());
        return affiliates;
    }

    /**
     * Purchase approvals, budget approvals and account approvals all collapse into
     * AprobacionCompra with the same two fields, so screens read all three through one domain
     * type.
     */
    public static AprobacionCompra convertApproverDTOToDomain(AprobacionCompraDTO dto) {
        AprobacionCompra aprobacionCompra = new AprobacionCompra();
        aprobacionCompra.setOrdenesDeCompra(dto.getOrdenesDeCompra());
        aprobacionCompra.setMensaje(dto.getMensaje());
        return aprobacionCompra;
    }

    /**
     * Same two-field copy as convertApproverDTOToDomain, fed from PresupuestoCompraDTO instead.
     */
    public static AprobacionCompra convertPresupuestoDTOToDomain(PresupuestoCompraDTO dto) {
        AprobacionCompra aprobacionCompra = new AprobacionCompra();
        aprobacionCompra.setOrdenesDeCompra(dto.getOrdenesDeCompra());
        aprobacionCompra.setMensaje(dto.getMensaje());
        return aprobacionCompra;
    }

    /**
     * Same two-field copy again, this time from AprobacionCuentasDTO.
     */
    public static AprobacionCompra convertirCeuntasDTOToDomain(AprobacionCuentasDTO dto) {
        AprobacionCompra aprobacionCompra = new AprobacionCompra();
        aprobacionCompra.setOrdenesDeCompra(dto.getOrdenesDeCompra());
        aprobacionCompra.setMensaje(dto.getMensaje());
        return aprobacionCompra;
    }

    /**
     * The DTO getters carry a Dto suffix; total and detail list are handed over as returned, with
     * no item conversion.
     */
    public static OrdenDeCompra convertOrderApproverDTOToDomain(OrdenDeCompraDTO dto) {
        OrdenDeCompra ordenDeCompra = new OrdenDeCompra();
        ordenDeCompra.setTotalDetalle(dto.getTotalDetalleDto());
        ordenDeCompra.setDetalleOrdenCompras(dto.getDetalleOrdenComprasDto());
        return ordenDeCompra;
    }

    /**
     * Five-field copy for a budget order; the documentos list and registros are passed through
     * unconverted.
     */
    public static OrdenDePresupuesto convertOrderPresupuestoDTOToDomain(OrdenDePresupuestoDTO dto) {
        OrdenDePresupuesto ordenDePresupuesto = new OrdenDePresupuesto();
        ordenDePresupuesto.setMotivoModificacion(dto.getMotivoModificacion());
        ordenDePresupuesto.setObjeto(dto.getObjeto());
        ordenDePresupuesto.setDocumentosPresupuesto(dto.getDocumentosPresupuesto());
        ordenDePresupuesto.setTotalDetalle(dto.getTotalDetalle());
        ordenDePresupuesto.setRegistros(dto.getRegistros());
        return ordenDePresupuesto;
    }

    /**
     * Documents and total for an account order, passed through as the DTO returns them.
     */
    public static OrdenDeCuenta convertOrderDTOToDomain(OrdenDeCuentaDTO dto) {
        OrdenDeCuenta ordenDeCuenta = new OrdenDeCuenta();
        ordenDeCuenta.setDocumentos(dto.getDocumentosDto());
        ordenDeCuenta.setTotalDetalle(dto.getTotalDetalleDto());
        return ordenDeCuenta;
    }

    /**
     * Returns the Mensaje already held by the DTO instead of building a new object, so no field
     * copy happens here.
     */
    public static Mensaje convertMensaje(MensajeDTO mensajeDTO) {
        return mensajeDTO.getMensaje();
    }

    // ---------------------------------------------------------------- Entérate y Cursos

    public static List<CategoriaEnterate> convertEnterateCategoriesDTOToDomain(List<EnterateCategoryDTO> categoriesDTO) {
        // Each category's NombreLista becomes NombreCategoria;
        // convertEnterateParametrosRequestDomainToDTO maps it back the other way when requesting
        // that category's items.
        return convertList(categoriesDTO, dto -> {
            CategoriaEnterate categoria = new CategoriaEnterate();
            categoria.setGuid(dto.getGuid());
            categoria.setDescripcion(dto.getDescripcion());
            categoria.setNombreCategoria(dto.getNombreLista());
            return categoria;
        });
    }

    /**
     * The filter's Texto goes to the DTO's Filtro field; Campo is copied unchanged. Shared by the
     * Entérate and Clasificados requests.
     */
    private static FilterDTO convertFiltroToDTO(Filtro filtro) {
        FilterDTO filterDTO = new FilterDTO();
        filterDTO.setCampo(filtro.getCampo());
        filterDTO.setFiltro(filtro.getTexto());
        return filterDTO;
    }

    /**
     * The sort Tipo becomes the DTO's Sentido; Campo is copied unchanged. Shared by the Entérate
     * and Clasificados requests.
     */
    private static OrderDTO convertOrdenamientoToDTO(Ordenamiento ordenamiento) {
        OrderDTO orderDTO = new OrderDTO();
        orderDTO.setCampo(ordenamiento.getCampo());
        orderDTO.setSentido(ordenamiento.getTipo());
        return orderDTO;
    }

    /**
     * Builds the Entérate item query: list name, filters, sort order and page number.
     */
    public static EnterateParametrosRequestDTO convertEnterateParametrosRequestDomainToDTO(EnterateParametrosRequest request) {
        EnterateParametrosRequestDTO dto = new EnterateParametrosRequestDTO();
        dto.setNombreLista(request.getNombreCategoria());
        // A null filter or sort list stays null in the request, because convertList does not
        // substitute an empty list.
        dto.setFiltro(convertList(request.getFiltroList(), Mapper::convertFiltroToDTO));
        dto.setOrdenamiento(convertList(request.getOrdenamientoList(), Mapper::convertOrdenamientoToDTO));
        dto.setPagina(request.getPagina());
        return dto;
    }

    /**
     * Delegates each element to convertEnterateItemDTOToDomain; a null list returns null.
     */
    public static List<EnterateItem> convertEnterateItemsDTOToDomain(List<EnterateItemDTO> itemsDTO) {
        return convertList(itemsDTO, Mapper::convertEnterateItemDTOToDomain);
    }

    /**
     * Item fields are copied one to one apart from two renames, Imagen to UrlImagen and
     * AplicaAdjuntos to AplicaAdjunto, and the attachment list, which goes through its own
     * converter.
     */
    public static EnterateItem convertEnterateItemDTOToDomain(EnterateItemDTO dto) {
        EnterateItem item = new EnterateItem();
        item.setId(dto.getId());
        item.setEncabezado(dto.getEncabezado());
        item.setDescripcion(dto.getDescripcion());
        item.setContenido(dto.getContenido());
        // These dates are copied as given rather than run through convertStringToDate, unlike the
        // comment and vacation dates elsewhere in this class.
        item.setFecha(dto.getFecha());
        item.setFechaInicioInscripcion(dto.getFechaInicioInscripcion());
        item.setCategoria(dto.getCategoria());
        item.setAutor(dto.getAutor());
        item.setUrlImagen(dto.getImagen());
        item.setAplicaAdjunto(dto.isAplicaAdjuntos());
        // Attachments use the same converter as Clasificados; a null list from the service stays
        // null.
        item.setAdjuntoList(convertAdjuntoDTOListToDomain(dto.getAdjuntos()));
        item.setCantidadComentarios(dto.getCantidadComentarios());
        item.setCantidadLikes(dto.getCantidadLikes());
        item.setMeGusta(dto.isMeGusta());
        return item;
    }

    /**
     * Request for one page of comments: the list name and element id identify the item, and Pagina
     * selects the page.
     */
    public static ComentarioEnterateRequestDTO convertComenComentarioEnterateRequestToDTO(ComentarioEnterateRequest request) {
        ComentarioEnterateRequestDTO dto = new ComentarioEnterateRequestDTO();
        dto.setNombreLista(request.getNombreLista());
        dto.setIdElemento(request.getIdElemento());
        dto.setPagina(request.getPagina());
        return dto;
    }

    public static List<ComentarioEnterate> convertComentarioEnterateDTOListToDomain(List<ComentarioEnterateDTO> comentariosDTO) {
        return convertList(comentariosDTO, dto -> {
            ComentarioEnterate comentario = new ComentarioEnterate();
            comentario.setId(dto.getId());
            comentario.setTexto(dto.getTexto());
            // An unparseable creation date leaves FechaCreacion null while the rest of the comment
            // is still filled.
            comentario.setFechaCreacion(convertStringToDate(dto.getFechaCreacion()));
            // A comment without an author keeps a null Autor; only the author's name is copied
            // when one is present.
            if (dto.getAutor() != null) {
                Autor autor = new Autor();
                autor.setNombre(dto.getAutor().getNombre());
                comentario.setAutor(autor);
            }
            // The DTO's EsPropio flag marks comments by the current user and is stored as Propio.
            comentario.setPropio(dto.isEsPropio());
            return comentario;
        });
    }

    /**
     * Full Entérate comment parameters, with list name, comment id, content id and text; the idea
     * variants further down each set only a subset of these.
     */
    public static ParametrosAdministrarComentarioDTO convertParametrosAdministrarComentarioToDTO(ParametrosAdministrarComentario parametros) {
        ParametrosAdministrarComentarioDTO dto = new ParametrosAdministrarComentarioDTO();
        dto.setNombreLista(parametros.getNombreLista());
        // The domain's Comentario field is sent as TextoComentario.
        dto.setIdComentario(parametros.getIdComentario());
        dto.setIdContenido(parametros.getIdContenido());
        dto.setTextoComentario(parametros.getComentario());
        return dto;
    }

    /**
     * Like toggle for an item, identified by list id, content id and list name; the Tu idea exprés
     * like converter reuses this same mapping.
     */
    public static ParametrosAdministrarLikeDTO convertParametrosAdministrarLikeDomainToDTO(ParametrosAdministrarLike parametros) {
        ParametrosAdministrarLikeDTO dto = new ParametrosAdministrarLikeDTO();
        dto.setIdLista(parametros.getIdLista());
        dto.setIdContenido(parametros.getIdContenido());
        dto.setMeGusta(parametros.isMeGusta());
        dto.setNombreLista(parametros.getNombreLista());
        return dto;
    }

    // ---------------------------------------------------------------- Búsqueda de personas

    public static ConsultaSigasDTO converConsultaSigasDomainToDTO(ConsultaSigas consultaSigas) {
        // Paging values are always copied; the nested query DTO is added only when a Consulta is
        // present.
        ConsultaSigasDTO dto = new ConsultaSigasDTO();
        dto.setRegistrosPorPagina(consultaSigas.getRegistrosPorPagina());
        dto.setRegistroInicial(consultaSigas.getRegistroInicial());
        Consulta consulta = consultaSigas.getConsulta();
        // With no Consulta the request carries paging only and its ConsultaDTO stays unset.
        if (consulta != null) {
            ConsultaDTO consultaDTO = new ConsultaDTO();
            consultaDTO.setTipoDePersona(consulta.getTipoDePersona());
            consultaDTO.setNumeroDeDocumento(consulta.getNumeroDeDocumento());
            consultaDTO.setNumeroDeRegistro(consulta.getNumeroDeRegistro());
            consultaDTO.setNombres(consulta.getNombres());
            consultaDTO.setApellidos(consulta.getApellidos());
            consultaDTO.setCargo(consulta.getCargo());
            consultaDTO.setCorreo(consulta.getCorreo());
            consultaDTO.setNombreCA(consulta.getNombreCA());
            consultaDTO.setCodigoCA(consulta.getCodigoCA());
            consultaDTO.setTelefono(consulta.getTelefono());
            consultaDTO.setPuesto(consulta.getPuesto());
            consultaDTO.setNombreDeLaEmpresa(consulta.getNombreDeLaEmpresa());
            consultaDTO.setCodigoDeOneWord(consulta.getCodigoDeOneWord());
            consultaDTO.setNombreDelContratista(consulta.getNombreDelContratista());
            consultaDTO.setNombreDelInterventor(consulta.getNombreDelInterventor());
            dto.setConsultaDTO(consultaDTO);
        }
        return dto;
    }

    /**
     * ArrayList in and out through convertList; every one of the fifteen person fields is copied
     * under the same name, and a null list stays null.
     */
    public static ArrayList<Consulta> convertPersonasListDTOToDomain(ArrayList<ConsultaDTO> personasDTO) {
        return convertList(personasDTO, dto -> {
            Consulta consulta = new Consulta();
            consulta.setTipoDePersona(dto.getTipoDePersona());
            consulta.setNumeroDeDocumento(dto.getNumeroDeDocumento());
            consulta.setNumeroDeRegistro(dto.getNumeroDeRegistro());
            consulta.setNombres(dto.getNombres());
            consulta.setApellidos(dto.getApellidos());
            consulta.setCargo(dto.getCargo());
            consulta.setCorreo(dto.getCorreo());
            consulta.setNombreCA(dto.getNombreCA());
            consulta.setCodigoCA(dto.getCodigoCA());
            consulta.setTelefono(dto.getTelefono());
            consulta.setPuesto(dto.getPuesto());
            consulta.setNombreDeLaEmpresa(dto.getNombreDeLaEmpresa());
            consulta.setCodigoDeOneWord(dto.getCodigoDeOneWord());
            consulta.setNombreDelContratista(dto.getNombreDelContratista());
            consulta.setNombreDelInterventor(dto.getNombreDelInterventor());
            return consulta;
        });
    }

    /**
     * Single-field copy of the foto value.
     */
    public static RespuestaConsultarFoto convertRespuestaConsultarFotoDTOToDomain(RespuestaConsultarFotoDTO dto) {
        RespuestaConsultarFoto respuesta = new RespuestaConsultarFoto();
        respuesta.setFoto(dto.getFoto());
        return respuesta;
    }

    // ---------------------------------------------------------------- Clasificados

    private static CategoriaDeClasificados convertCategoriaDeClasificadoDTOToDomain(CategoriaDeClasificadosDTO dto) {
        // A null category maps to null, so a Clasificado sent without a category keeps a null one,
        // and a null element in a category list becomes null in the result.
        if (dto == null) {
            return null;
        }
        CategoriaDeClasificados categoria = new CategoriaDeClasificados();
        categoria.setIdentificadorDeLaCategoria(dto.getIdentificadorDeLaCategoria());
        categoria.setNombreDeLaCategoria(dto.getNombreDeLaCategoria());
        categoria.setUrlFotoDeLaCategoria(dto.getUrlFotoDeLaCategoria());
        categoria.setUrlIconoDeLaCategoria(dto.getUrlIconoDeLaCategoria());
        return categoria;
    }

    /**
     * A null list stays null; each element goes through the null-checking single-category
     * converter.
     */
    public static List<CategoriaDeClasificados> convertCategoriaDeClasificadosDTOToDomain(List<CategoriaDeClasificadosDTO> categoriasDTO) {
        return convertList(categoriasDTO, Mapper::convertCategoriaDeClasificadoDTOToDomain);
    }

    /**
     * Los parámetros nulos dan una consulta sin filtros ni ordenamiento (el cuerpo no puede ir nulo).
     */
    public static ParametrosConsultaDeClasificadosDTO convertParametrosConsultaDeClasificadosDoaminToDTO(ParametrosConsultaDeClasificados parametros) {
        ParametrosConsultaDeClasificadosDTO dto = new ParametrosConsultaDeClasificadosDTO();
        if (parametros != null) {
            // Filters and sort order reuse the Entérate converters, and a null list in either
            // stays null in the DTO.
            dto.setFiltro(convertList(parametros.getFiltroList(), Mapper::convertFiltroToDTO));
            dto.setOrdenamiento(convertList(parametros.getOrdenamientoList(), Mapper::convertOrdenamientoToDTO));
        }
        return dto;
    }

    public static List<Clasificado> convertClasificadosListDTOToDomain(List<ClasificadoDTO> clasificadosDTO) {
        return convertList(clasificadosDTO, dto -> {
            Clasificado clasificado = new Clasificado();
            clasificado.setIdentificadorDelClasificado(dto.getIdentificadorDelClasificado());
            // FechaDePublicacion is copied as given, not parsed into a Date.
            clasificado.setFechaDePublicacion(dto.getFechaDePublicacion());
            clasificado.setNombreDelAutor(dto.getNombreDelAutor());
            clasificado.setCuentaDeUsuario(dto.getCuentaDeUsuario());
            // Null-safe: a Clasificado with no category keeps a null category instead of failing.
            clasificado.setCategoria(convertCategoriaDeClasificadoDTOToDomain(dto.getCategoria()));
            clasificado.setTitulo(dto.getTitulo());
            clasificado.setDescripcion(dto.getDescripcion());
            clasificado.setImagen(dto.getImagen());
            // Attachments share the Entérate attachment converter; a null list stays null.
            clasificado.setAdjuntoList(convertAdjuntoDTOListToDomain(dto.getAdjuntos()));
            clasificado.setTelefono(dto.getTelefono());
            clasificado.setPrecio(dto.getPrecio());
            clasificado.setCorreoDelAutor(dto.getCorreoDelAutor());
            return clasificado;
        });
    }

    /**
     * Copies the editable fields together with the category id and the clasificado id, both sent
     * whatever value they hold.
     */
    public static ParametrosCrearClasificadoDTO convertParametrosCrearClasificadoDomainToDTO(ParametrosCrearClasificado parametros) {
        ParametrosCrearClasificadoDTO dto = new ParametrosCrearClasificadoDTO();
        dto.setAsunto(parametros.getAsunto());
        dto.setDescripcion(parametros.getDescripcion());
        dto.setTelefono(parametros.getTelefono());
        dto.setPrecio(parametros.getPrecio());
        dto.setIdentificadorDeLaCategoria(parametros.getIdentificadorDeLaCategoria());
        dto.setIdentificadorDelClasificado(parametros.getIdentificadorDelClasificado());
        return dto;
    }

    /**
     * Wraps one file upload for a clasificado: the target identifier plus the file name and its
     * content.
     */
    public static ParametrosArchivosAdjuntosDTO convertParametrosArchivosAdjuntosDomainToDTO(ParametrosArchivosAdjuntos parametros) {
        ParametrosArchivosAdjuntosDTO dto = new ParametrosArchivosAdjuntosDTO();
        dto.setIdentificadorDelClasificado(parametros.getIdentificadorDelClasificado());
        Archivo archivo = parametros.getArchivo();
        // With no Archivo the DTO is sent without one; otherwise name and content are copied into
        // a new ArchivoDTO.
        if (archivo != null) {
            ArchivoDTO archivoDTO = new ArchivoDTO();
            archivoDTO.setNombreDelArchivoConExtension(archivo.getNombreDelArchivoConExtension());
            archivoDTO.setContenidoDelArchivo(archivo.getContenidoDelArchivo());
            dto.setArchivo(archivoDTO);
        }
        return dto;
    }

    /**
     * The domain's NombresDeLosArchivosAdjuntos list becomes NombreDeLosArchivos, handed over
     * unconverted.
     */
    public static ArchivosAdjuntosDeUnClaficiadoDTO convertArchivosAdjuntosDeUnClaficiadoDomainToDTO(ArchivosAdjuntosDeUnClaficiado archivos) {
        ArchivosAdjuntosDeUnClaficiadoDTO dto = new ArchivosAdjuntosDeUnClaficiadoDTO();
        dto.setIdentificadorDelClasificado(archivos.getIdentificadorDelClasificado());
        dto.setNombreDeLosArchivos(archivos.getNombresDeLosArchivosAdjuntos());
        return dto;
    }

    /**
     * Shared by Entérate items and Clasificados; each attachment keeps its name, URL, size and
     * type as the DTO gives them.
     */
    public static List<Adjunto> convertAdjuntoDTOListToDomain(List<AdjuntoDTO> adjuntosDTO) {
        return convertList(adjuntosDTO, dto -> {
            Adjunto adjunto = new Adjunto();
            adjunto.setNombreArchivo(dto.getNombreArchivo());
            adjunto.setUrlArchivo(dto.getUrlArchivo());
            adjunto.setTamanioArchivo(dto.getTamanioArchivo());
            adjunto.setTipoArchivo(dto.getTipoArchivo());
            return adjunto;
        });
    }

    // ---------------------------------------------------------------- Consulta personal

    public static PagosDeduccionesRequestDTO convertPagosDeduccionesRequestToDTO(PagosDeduccionesRequest request) {
        // The domain Anio goes into the DTO setter spelled setAnnio.
        PagosDeduccionesRequestDTO dto = new PagosDeduccionesRequestDTO();
        dto.setAnnio(request.getAnio());
        dto.setSemana(request.getSemana());
        return dto;
    }

    /**
     * The service's DescripcionConcepto becomes Descripcion; the same converter handles both
     * earnings and deductions rows.
     */
    private static DetalleDevengadoDeducciones convertDetalleDevengadoDeduccionesDTOToDomain(DetalleDevengadoDeduccionesDTO dto) {
        DetalleDevengadoDeducciones detalle = new DetalleDevengadoDeducciones();
        detalle.setDescripcion(dto.getDescripcionConcepto());
        detalle.setHoras(dto.getHoras());
        detalle.setSaldo(dto.getSaldo());
        detalle.setValor(dto.getValor());
        return detalle;
    }

    public static PagosDeducciones convertPagosDeduccionesDTOToDomain(PagosDeduccionesDTO dto) {
        PagosDeducciones pagosDeducciones = new PagosDeducciones();
        // The week is copied only when present, so a response without SemanaPago leaves it unset.
        if (dto.getSemanaPago() != null) {
            SemanaPago semanaPago = new SemanaPago();
            semanaPago.setAnio(dto.getSemanaPago().getAnio());
            semanaPago.setSemana(dto.getSemanaPago().getSemana());
            pagosDeducciones.setSemanaPago(semanaPago);
        }
        // Earnings and deductions details run through the same row converter, and a null list from
        // the service stays null.
        pagosDeducciones.setDetalleDevengados(convertList(dto.getDetalleDevengados(), Mapper::convertDetalleDevengadoDeduccionesDTOToDomain));
        pagosDeducciones.setDetalleDeducciones(convertList(dto.getDetalleDeducciones(), Mapper::convertDetalleDevengadoDeduccionesDTOToDomain));
        pagosDeducciones.setPorcentajeEndeudamiento(dto.getPorcentajeEndeudamiento());
        pagosDeducciones.setNetoAPagar(dto.getNetoAPagar());
        pagosDeducciones.setTotalDevengado(dto.getTotalDevengado());
        pagosDeducciones.setTotalDeducciones(dto.getTotalDeducciones());
        pagosDeducciones.setCupoProveeduria(dto.getCupoProveeduria());
        pagosDeducciones.setSaldoRojo(dto.getSaldoRojo());
        return pagosDeducciones;
    }

    /**
     * Sends the projection date as separate day, month and year fields together with the number of
     * working days.
     */
    public static ParametrosConsultarVacacionesDTO convertParametrosConsultarVacacionesToDTO(ParametrosConsultarVacaciones parametros) {
        ParametrosConsultarVacacionesDTO dto = new ParametrosConsultarVacacionesDTO();
        dto.setDiaProyeccion(parametros.getDiaProyeccion());
        dto.setMesProyeccion(parametros.getMesProyeccion());
        dto.setAnioProyeccion(parametros.getAnioProyeccion());
        dto.setDiasHabiles(parametros.getDiasHabiles());
        return dto;
    }

    /**
     * Both vacation dates are parsed; a bad or missing one gives null while the amounts, mensaje
     * and totals are still copied.
     */
    public static InformacionVacaciones convertInformacionVacacionesDTOToDomain(InformacionVacacionesDTO dto) {
        InformacionVacaciones informacion = new InformacionVacaciones();
        informacion.setDiasHabiles(dto.getDiasHabiles());
        informacion.setDiasHabilesConDecimales(dto.getDiasHabilesConDecimales());
        informacion.setFechaInicio(convertStringToDate(dto.getFechaInicio()));
        informacion.setFechaFinal(convertStringToDate(dto.getFechaFinal()));
        informacion.setValorNetoAPagar(dto.getValorNetoAPagar());
        informacion.setValorVacaciones(dto.getValorVacaciones());
        informacion.setValorPrima(dto.getValorPrima());
        informacion.setValorBonificacionRecreacion(dto.getValorBonificacionRecreacion());
        informacion.setMensaje(dto.getMensaje());
        informacion.setTotalDias(dto.getTotalDias());
        return informacion;
    }

    /**
     * Both dates are parsed and both nested lists converted; a null list stays null and a bad date
     * becomes null.
     */
    public static PrimaAntiguedad convertPrimaAntiguedadDTOToDomain(PrimaAntiguedadDTO dto) {
        PrimaAntiguedad primaAntiguedad = new PrimaAntiguedad();
        primaAntiguedad.setProximoPago(dto.getProximoPago());
        primaAntiguedad.setTiempoServicio(dto.getTiempoServicio());
        primaAntiguedad.setDiasPrima(dto.getDiasPrima());
        primaAntiguedad.setDiasFaltaPorCumplir(dto.getDiasFaltaPorCumplir());
        primaAntiguedad.setFechaCumplimiento(convertStringToDate(dto.getFechaCumplimiento()));
        primaAntiguedad.setFechaPago(convertStringToDate(dto.getFechaPago()));
        primaAntiguedad.setVinculacionList(convertList(dto.getVinculaciones(), Mapper::convertVinculacionDTOToDomain));
        primaAntiguedad.setPrimaAntiguedadPagadaList(convertList(dto.getPrimasAntiguedadPagadas(), Mapper::convertPrimaAntiguedadPagadaDTOToDomain));
        return primaAntiguedad;
    }

    /**
     * Both dates go through convertStringToDate, so they end as Date or null.
     */
    private static Vinculacion convertVinculacionDTOToDomain(VinculacionDTO dto) {
        Vinculacion vinculacion = new Vinculacion();
        vinculacion.setRegistro(dto.getRegistro());
        vinculacion.setAusencias(dto.getAusencias());
        vinculacion.setDiasLaborados(dto.getDiasLaborados());
        vinculacion.setFechaIngreso(convertStringToDate(dto.getFechaIngreso()));
        vinculacion.setFechaRetiro(convertStringToDate(dto.getFechaRetiro()));
        return vinculacion;
    }

    /**
     * Two-field copy of one paid seniority-bonus row.
     */
    private static PrimaAntiguedadPagada convertPrimaAntiguedadPagadaDTOToDomain(PrimaAntiguedadPagadaDTO dto) {
        PrimaAntiguedadPagada primaAntiguedadPagada = new PrimaAntiguedadPagada();
        primaAntiguedadPagada.setPeriodo(dto.getPeriodo());
        primaAntiguedadPagada.setValorPagado(dto.getValorPagado());
        return primaAntiguedadPagada;
    }

    /**
     * Each of the five sections is optional: InformacionGeneral and Cesantias are null-checked
     * inside their helpers, and the other three are checked inline, so a missing section only
     * leaves that field unset.
     */
    public static InformacionPersonal convertInformacionPersonalDTOToDomain(InformacionPersonalDTO dto) {
        InformacionPersonal informacionPersonal = new InformacionPersonal();
        informacionPersonal.setInformacionGeneral(convertInformacionGeneralDTOToDomain(dto.getInformacionGeneral()));
        if (dto.getSeguridadSocial() != null) {
            SeguridadSocial seguridadSocial = new SeguridadSocial();
            seguridadSocial.setEntidadSalud(dto.getSeguridadSocial().getEntidadSalud());
            seguridadSocial.setEntidadSaludAnterior(dto.getSeguridadSocial().getEntidadSaludAnterior());
            seguridadSocial.setEntidadPension(dto.getSeguridadSocial().getEntidadPension());
            seguridadSocial.setEntidadPensionAnterior(dto.getSeguridadSocial().getEntidadPensionAnterior());
            informacionPersonal.setSeguridadSocial(seguridadSocial);
        }
        informacionPersonal.setCesantias(convertCesantiasDTOToDomain(dto.getCesantias()));
        if (dto.getIngresosYRentas() != null) {
            // The DTO is read once into a local before its five values are copied.
            IngresosYRentasDTO ingresosDTO = dto.getIngresosYRentas();
            IngresosYRentas ingresosYRentas = new IngresosYRentas();
            ingresosYRentas.setAnioIngresosYRentas(ingresosDTO.getAnioIngresosYRentas());
            ingresosYRentas.setSalariosIngresosLaborales(ingresosDTO.getSalariosIngresosLaborales());
            ingresosYRentas.setRentasExcentas(ingresosDTO.getRentasExcentas());
            ingresosYRentas.setCesantiasIntereses(ingresosDTO.getCesantiasIntereses());
            ingresosYRentas.setOtrosIngresos(ingresosDTO.getOtrosIngresos());
            informacionPersonal.setIngresosYRentas(ingresosYRentas);
        }
        if (dto.getInformacionTributaria() != null) {
            InformacionTributariaDTO tributariaDTO = dto.getInformacionTributaria();
            InformacionTributaria informacionTributaria = new InformacionTributaria();
            informacionTributaria.setMetodoRetefuente(tributariaDTO.getMetodoRetefuente());
            informacionTributaria.setPorcentajeRetefuente(tributariaDTO.getPorcentajeRetefuente());
            informacionTributaria.setDependiente(tributariaDTO.getDependiente());
            informacionTributaria.setDisminucionBaseGravable(tributariaDTO.getDisminucionBaseGravable());
            informacionTributaria.setTieneDeclaracionDeRenta(tributariaDTO.getTieneDeclaracionDeRenta());
            informacionTributaria.setEsAsalariado(tributariaDTO.getEsAsalariado());
            informacionTributaria.setTieneIngresosSuperiores(tributariaDTO.getTieneIngresosSuperiores());
            informacionPersonal.setInformacionTributaria(informacionTributaria);
        }
        return informacionPersonal;
    }

    /**
     * Returns null for a missing section; two dates are parsed, and a bad one becomes null without
     * stopping the copy.
     */
    private static InformacionGeneral convertInformacionGeneralDTOToDomain(InformacionGeneralDTO dto) {
        if (dto == null) {
            return null;
        }
        InformacionGeneral informacionGeneral = new InformacionGeneral();
        informacionGeneral.setNombre(dto.getNombre());
        informacionGeneral.setRegistro(dto.getRegistro());
        informacionGeneral.setDocumentoIdentidad(dto.getDocumentoIdentidad());
        informacionGeneral.setVinculacion(dto.getVinculacion());
        informacionGeneral.setFechaIngreso(convertStringToDate(dto.getFechaIngreso()));
        informacionGeneral.setFechaNacimiento(convertStringToDate(dto.getFechaNacimiento()));
        informacionGeneral.setCentroActividad(dto.getCentroActividad());
        informacionGeneral.setDependencia(dto.getDependencia());
        informacionGeneral.setCodigoOficio(dto.getCodigoOficio());
        informacionGeneral.setCargo(dto.getCargo());
        informacionGeneral.setCategoria(dto.getCategoria());
        informacionGeneral.setSalarioHora(dto.getSalarioHora());
        informacionGeneral.setSalarioMes(dto.getSalarioMes());
        informacionGeneral.setJornada(dto.getJornada());
        informacionGeneral.setFoto(dto.getFoto());
        return informacionGeneral;
    }

    /**
     * Returns null for a missing section; both cesantías dates are parsed, and a bad one becomes
     * null.
     */
    private static Cesantias convertCesantiasDTOToDomain(CesantiasDTO dto) {
        if (dto == null) {
            return null;
        }
        Cesantias cesantias = new Cesantias();
        cesantias.setSaldoCesantias(dto.getSaldoCesantias());
        cesantias.setFechaUltimaLiquidacionCesantias(convertStringToDate(dto.getFechaUltimaLiquidacionCesantias()));
        cesantias.setEntidadCesantias(dto.getEntidadCesantias());
        cesantias.setAnticipioCesantiasVida(dto.getAnticipioCesantiasVida());
        cesantias.setAnticipioCesantiasAnio(dto.getAnticipioCesantiasAnio());
        cesantias.setFechaNoRetroActividadCesantias(convertStringToDate(dto.getFechaNoRetroActividadCesantias()));
        return cesantias;
    }

    // ---------------------------------------------------------------- Tu idea exprés

    public static com.bravilio.dominio.modelonegocio.Mensaje convertMensajeDTOToDomain(com.bravilio.presentacion.dto.MensajeDTO mensajeDTO) {
        // Builds the Mensaje of the com.bravilio.dominio.modelonegocio package, not the imported
        // businessModule one, hence the fully qualified names; the DTO's Texto is stored as
        // Descripcion.
        com.bravilio.dominio.modelonegocio.Mensaje mensaje = new com.bravilio.dominio.modelonegocio.Mensaje();
        mensaje.setCodigo(mensajeDTO.getCodigo());
        mensaje.setDescripcion(mensajeDTO.getTexto());
        return mensaje;
    }

    /**
     * Create request: title, type id and description only, with no Id, since the service has not
     * assigned one yet.
     */
    public static ParametrosIdeaOMejoraDTO convertParametrosCrearIdeaOMejoraDomainToDTO(ParametrosIdeaOMejora parametros) {
        ParametrosIdeaOMejoraDTO dto = new ParametrosIdeaOMejoraDTO();
        dto.setTitle(parametros.getTitle());
        dto.setIdTipoIdeaMejora(parametros.getIdTipoIdeaMejora());
        dto.setDescripcionIdeaMejora(parametros.getDescripcionIdeaMejora());
        return dto;
    }

    /**
     * Edit request: same fields as the create request plus the Id of the idea being edited.
     */
    public static ParametrosIdeaOMejoraDTO convertParametrosEditarIdeaOMejoraDomainToDTO(ParametrosIdeaOMejora parametros) {
        ParametrosIdeaOMejoraDTO dto = convertParametrosCrearIdeaOMejoraDomainToDTO(parametros);
        dto.setId(parametros.getId());
        return dto;
    }

    /**
     * A null author maps to null, so ideas, comments and liked-by entries without one stay null.
     */
    private static ResultsIdeasOMejoras convertResultsIdeasOMejorasDTOToDomain(ResultsIdeasOMejorasDTO dto) {
        if (dto == null) {
            return null;
        }
        ResultsIdeasOMejoras results = new ResultsIdeasOMejoras();
        results.setTitle(dto.getTitle());
        return results;
    }

    /**
     * A comment's author goes through the null-safe converter; the DTO's ComentarioPropio flag is
     * stored with setComnetarioPropio.
     */
    private static ComentariosIdeasOMejoras convertComentariosIdeasOMejorasDTOToDomain(ComentariosIdeasOMejorasDTO dto) {
        ComentariosIdeasOMejoras comentario = new ComentariosIdeasOMejoras();
        comentario.setId(dto.getId());
        comentario.setAuthor(convertResultsIdeasOMejorasDTOToDomain(dto.getAuthor()));
        comentario.setBody(dto.getBody());
        comentario.setPostTitleId(dto.getPostTitleId());
        comentario.setCreated(dto.getCreated());
        comentario.setComnetarioPropio(dto.isComentarioPropio());
        return comentario;
    }

    /**
     * Returns null for a missing idea, which lets convertResponseIdeaOMejoraDTOToDomain handle
     * responses that carry no idea.
     */
    private static ParametrosIdeaOMejora convertParametrosIdeaOMejoraDTOToDomain(ParametrosIdeaOMejoraDTO dto) {
        if (dto == null) {
            return null;
        }
        ParametrosIdeaOMejora idea = new ParametrosIdeaOMejora();
        idea.setId(dto.getId());
        idea.setTitle(dto.getTitle());
        idea.setTipoIdeaMejora(dto.getTipoIdeaMejora());
        idea.setLikesCount(dto.getLikesCount());
        idea.setNumCommentsId(dto.getNumCommentsId());
        idea.setDescripcionIdeaMejora(dto.getDescripcionIdeaMejora());
        // The nested comments are converted per item; a null list stays null.
        idea.setComentariosIdeasOMejoras(convertList(dto.getComentariosIdeasOMejoras(), Mapper::convertComentariosIdeasOMejorasDTOToDomain));
        idea.setCreated(dto.getCreated());
        idea.setAuthorId(dto.getAuthorId());
        // The DTO exposes getGUID, and the value is stored as Guid.
        idea.setGuid(dto.getGUID());
        idea.setMeGusta(dto.getMegusta());
        idea.setPropietario(dto.getPropietario());
        idea.setIdTipoIdeaMejora(dto.getIdTipoIdeaMejora());
        idea.setAuthor(convertResultsIdeasOMejorasDTOToDomain(dto.getAuthor()));
        // Liked-by is built only when present; its results become the wrapper's Result list, with
        // null entries kept as null.
        if (dto.getLikedBy() != null) {
            LikedByIdeasOMejoras likedBy = new LikedByIdeasOMejoras();
            likedBy.setResult(convertList(dto.getLikedBy().getResults(), Mapper::convertResultsIdeasOMejorasDTOToDomain));
            idea.setLikedBy(likedBy);
        }
        return idea;
    }

    /**
     * ArrayList in and out through convertList; a null list stays null and a null idea becomes
     * null.
     */
    public static ArrayList<ParametrosIdeaOMejora> convertParametrosIdeasOMejorasDTOToDomain(ArrayList<ParametrosIdeaOMejoraDTO> ideasDTO) {
        return convertList(ideasDTO, Mapper::convertParametrosIdeaOMejoraDTOToDomain);
    }

    /**
     * Tu idea exprés sends likes with exactly the same DTO and mapping as Entérate.
     */
    public static ParametrosAdministrarLikeDTO convertParametrosAdministrarLikeToTuIdeaExpresDomainToDTO(ParametrosAdministrarLike parametros) {
        return convertParametrosAdministrarLikeDomainToDTO(parametros);
    }

    /**
     * The IdeaOMejora may be null when the service sends none; RemoverItem is copied from the
     * DTO's isRemoverItem.
     */
    public static ResponseIdeaOMejora convertResponseIdeaOMejoraDTOToDomain(ResponseIdeaOMejoraDTO dto) {
        ResponseIdeaOMejora response = new ResponseIdeaOMejora();
        response.setMensaje(dto.getMensaje());
        // Null-safe through the idea converter.
        response.setIdeaOMejora(convertParametrosIdeaOMejoraDTOToDomain(dto.getIdeaOMejora()));
        response.setRemoverItem(dto.isRemoverItem());
        return response;
    }

    /**
     * Updates use the same response mapping as creates.
     */
    public static ResponseIdeaOMejora convertResponseActualizarIdeaOMejoraDTOToDomain(ResponseIdeaOMejoraDTO dto) {
        return convertResponseIdeaOMejoraDTOToDomain(dto);
    }

    /**
     * Parámetros para eliminar el comentario de una idea: el comentario y la idea a la que pertenece.
     */
    public static ParametrosAdministrarComentarioDTO convertComentariosIdeasMejorasDomainToDTO(ParametrosAdministrarComentario parametros) {
        // Only the comment id and the idea id are set; NombreLista and TextoComentario stay unset
        // in this request.
        ParametrosAdministrarComentarioDTO dto = new ParametrosAdministrarComentarioDTO();
        dto.setIdComentario(parametros.getIdComentario());
        dto.setIdContenido(parametros.getIdContenido());
        return dto;
    }

    /**
     * Parámetros para comentar una idea: la idea y el texto del comentario.
     */
    public static ParametrosAdministrarComentarioDTO convertParametrosAdministrarComentarioIdeaToDTO(ParametrosAdministrarComentario parametros) {
        // Only the idea id and the text are set, with no comment id, because the comment does not
        // exist yet.
        ParametrosAdministrarComentarioDTO dto = new ParametrosAdministrarComentarioDTO();
        dto.setIdContenido(parametros.getIdContenido());
        dto.setTextoComentario(parametros.getComentario());
        return dto;
    }
}
