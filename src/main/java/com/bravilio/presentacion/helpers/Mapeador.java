/*
 * Translates between the REST services' transfer objects and the domain model, and turns service
 * failures and encrypted responses into objects the app can use. All members are static and keep
 * no state; each call builds new objects field by field, so nothing is shared between calls. The
 * DTO-to-domain list converters treat a null list as empty, while the domain-to-DTO converters
 * iterate their lists directly and need them non-null. Nested data is handled by chaining:
 * DatosUsuario reuses the equipos converter, and each employee entry reuses the events converter.
 */
package com.bravilio.presentacion.helpers;

import android.util.Log;

import com.bravilio.dominio.modelonegocio.DatosUsuario;
import com.bravilio.dominio.modelonegocio.EquipoValidador;
import com.bravilio.dominio.modelonegocio.EquiposValidadorPorEvento;
import com.bravilio.dominio.modelonegocio.ErrorDeRepositorio;
import com.bravilio.dominio.modelonegocio.Evento;
import com.bravilio.dominio.modelonegocio.EventosPorFuncionario;
import com.bravilio.dominio.modelonegocio.EventosValidadorParaAprobar;
import com.bravilio.dominio.modelonegocio.IndicadorEvento;
import com.bravilio.dominio.modelonegocio.IndicadoresEvento;
import com.bravilio.dominio.modelonegocio.ListaEventos;
import com.bravilio.dominio.modelonegocio.ListaEventosPorFuncionarios;
import com.bravilio.dominio.modelonegocio.TokenAplicacion;
import com.bravilio.dominio.modelonegocio.Usuario;
import com.bravilio.dominio.modelonegocio.UsuarioEPM;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.helpers.Mapper;
import com.bravilio.mibitacora.utilities.helpers.CryptLib;
import com.bravilio.presentacion.dto.DataDTO;
import com.bravilio.presentacion.dto.DatosUsuarioDTO;
import com.bravilio.presentacion.dto.EquipoValidadorDTO;
import com.bravilio.presentacion.dto.EquiposValidadorDTO;
import com.bravilio.presentacion.dto.EquiposValidadorPorEventoDTO;
import com.bravilio.presentacion.dto.EventoDTO;
import com.bravilio.presentacion.dto.EventoParaAprobarDTO;
import com.bravilio.presentacion.dto.EventosPorFuncionarioDTO;
import com.bravilio.presentacion.dto.EventosPorFuncionarioParaAprobarDTO;
import com.bravilio.presentacion.dto.EventosValidadorParaAprobarDTO;
import com.bravilio.presentacion.dto.IndicadorEventoDTO;
import com.bravilio.presentacion.dto.IndicadoresEventoDTO;
import com.bravilio.presentacion.dto.UsuarioDTO;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

/**
 * Conversiones entre los DTO de los servicios y el modelo de negocio.
 */
public class Mapeador {

    /**
     * The class has only static members, and the private constructor keeps it from being
     * instantiated.
     */
    private Mapeador() {}

    /**
     * Error del servicio a error del repositorio, con las reglas de Mi Bitácora: el id es el código HTTP
     * (0 sin respuesta) y el mensaje el "Message" del cuerpo (o el mensaje general).
     */
    public static ErrorDeRepositorio convertirRetrofitErrorAErrorDeRepositorio(RetrofitError retrofitError) {
        // The HTTP-code and message rules are left to the shared converter; only id and message
        // are then copied, so callers in this module depend only on ErrorDeRepositorio.
        RepositoryError repositoryError = Mapper.convertRetrofitErrorToRepositoryError(retrofitError);
        return new ErrorDeRepositorio(repositoryError.getId(), repositoryError.getMessage());
    }

    /**
     * Descifra la respuesta de un servicio y la deja en un DataDTO.
     */
    public static DataDTO getDataDTOWithModelDecrypt(String respuestaCifrada) {
        // The DTO is created before decryption so that a DataDTO is returned even when decryption
        // throws; in that case the exception is logged and getData() returns null, which any
        // caller parsing the result will receive.
        DataDTO dataDTO = new DataDTO();
        try {
            // The decrypted result of the response text becomes the DTO's data.
            dataDTO.setData(new CryptLib().decrypt(respuestaCifrada, "YOUR_CRYPT_KEY", "YOUR_CRYPT_IV"));
        } catch (Exception e) {
            Log.e(e.getMessage(), "decrypt called");
        }
        return dataDTO;
    }

    /**
     * Copies the login credentials (usuario, contraseña and OTP) into the request body; a null
     * usuario throws NullPointerException.
     */
    public static UsuarioDTO convertirUsuarioADTO(Usuario usuario) {
        UsuarioDTO usuarioDTO = new UsuarioDTO();
        usuarioDTO.setUsuario(usuario.getUsuario());
        usuarioDTO.setContrasenia(usuario.getContrasenia());
        usuarioDTO.setOtp(usuario.getOtp());
        return usuarioDTO;
    }

    /**
     * Builds the domain user from the login response. The equipos list goes through
     * convertirEquiposValidadorDTOADominio, so a missing list becomes an empty ArrayList; the
     * datosUsuarioDTO argument itself must not be null.
     */
    public static DatosUsuario convertirDatosUsuarioDTOADominio(DatosUsuarioDTO datosUsuarioDTO) {
        DatosUsuario datosUsuario = new DatosUsuario();
        datosUsuario.setIdValidador(datosUsuarioDTO.getIdValidador());
        datosUsuario.setEquiposValidador(convertirEquiposValidadorDTOADominio(datosUsuarioDTO.getEquiposValidador()));
        // Nested objects missing from the response are left unset on DatosUsuario rather than
        // created empty; only the authentication token is copied from UsuarioEPM.
        if (datosUsuarioDTO.getUsuarioEPM() != null) {
            UsuarioEPM usuarioEPM = new UsuarioEPM();
            usuarioEPM.setTokenDeAutenticacion(datosUsuarioDTO.getUsuarioEPM().getTokenDeAutenticacion());
            datosUsuario.setUsuarioEPM(usuarioEPM);
        }
        // Both GUIDs are copied only when the token object is present; otherwise DatosUsuario's
        // TokenAplicacion stays unset.
        if (datosUsuarioDTO.getTokenAplicacion() != null) {
            TokenAplicacion tokenAplicacion = new TokenAplicacion();
            tokenAplicacion.setGuidAplicacion(datosUsuarioDTO.getTokenAplicacion().getGuidAplicacion());
            tokenAplicacion.setGuidToken(datosUsuarioDTO.getTokenAplicacion().getGuidToken());
            datosUsuario.setTokenAplicacion(tokenAplicacion);
        }
        return datosUsuario;
    }

    /**
     * @return un ArrayList (viaja en un Intent como Serializable)
     */
    public static ArrayList<EquipoValidador> convertirEquiposValidadorDTOADominio(List<EquipoValidadorDTO> equiposValidadorDTO) {
        // Order is kept and each DTO gives one EquipoValidador with the same id and valor: two
        // DTOs give a two-element list, and null gives an empty list.
        ArrayList<EquipoValidador> equiposValidador = new ArrayList<>();
        if (equiposValidadorDTO != null) {
            for (EquipoValidadorDTO equipoValidadorDTO : equiposValidadorDTO) {
                EquipoValidador equipoValidador = new EquipoValidador();
                equipoValidador.setId(equipoValidadorDTO.getId());
                equipoValidador.setValor(equipoValidadorDTO.getValor());
                equiposValidador.add(equipoValidador);
            }
        }
        return equiposValidador;
    }

    /**
     * Reverse of convertirEquiposValidadorDTOADominio, keeping order; the list is iterated
     * directly, so a null list throws NullPointerException.
     */
    public static List<EquipoValidadorDTO> convertirEquiposValidadorADTO(List<EquipoValidador> equiposValidador) {
        List<EquipoValidadorDTO> equiposValidadorDTO = new ArrayList<>();
        for (EquipoValidador equipoValidador : equiposValidador) {
            EquipoValidadorDTO equipoValidadorDTO = new EquipoValidadorDTO();
            equipoValidadorDTO.setId(equipoValidador.getId());
            equipoValidadorDTO.setValor(equipoValidador.getValor());
            equiposValidadorDTO.add(equipoValidadorDTO);
        }
        return equiposValidadorDTO;
    }

    /**
     * Wraps the converted list in EquiposValidadorDTO, the body object for a list of teams; no
     * other field is set.
     */
    public static EquiposValidadorDTO convertirListaEquiposValidadorADTO(List<EquipoValidador> equiposValidador) {
        EquiposValidadorDTO equiposValidadorDTO = new EquiposValidadorDTO();
        equiposValidadorDTO.setEquiposValidador(convertirEquiposValidadorADTO(equiposValidador));
        return equiposValidadorDTO;
    }

    /**
     * Copies tipoEvento and the pendientesPorAprobar flag and converts the teams, whose list must
     * be non-null.
     */
    public static EquiposValidadorPorEventoDTO convertirEquiposValidadorPorEventoADTO(EquiposValidadorPorEvento equiposValidadorPorEvento) {
        EquiposValidadorPorEventoDTO equiposValidadorPorEventoDTO = new EquiposValidadorPorEventoDTO();
        equiposValidadorPorEventoDTO.setTipoEvento(equiposValidadorPorEvento.getTipoEvento());
        equiposValidadorPorEventoDTO.setEquiposValidador(convertirEquiposValidadorADTO(equiposValidadorPorEvento.getEquiposValidador()));
        equiposValidadorPorEventoDTO.setPendientesPorAprobar(equiposValidadorPorEvento.isPendientesPorAprobar());
        return equiposValidadorPorEventoDTO;
    }

    /**
     * A null response maps to null rather than to an empty object, so "no indicators" stays
     * distinguishable from "all lists empty".
     */
    public static IndicadoresEvento convertirIndicadoresEventoDTOADominio(IndicadoresEventoDTO indicadoresEventoDTO) {
        if (indicadoresEventoDTO == null) {
            return null;
        }
        IndicadoresEvento indicadoresEvento = new IndicadoresEvento();
        // Each of the four indicator lists is converted on its own; a missing one becomes an empty
        // list, never null.
        indicadoresEvento.setTotalTiposDeEventosPendientesPorAprobar(convertirIndicadoresDTOADominio(indicadoresEventoDTO.getTotalTiposDeEventosPendientesPorAprobar()));
        indicadoresEvento.setTotalTiposDeEventosAprobados(convertirIndicadoresDTOADominio(indicadoresEventoDTO.getTotalTiposDeEventosAprobados()));
        indicadoresEvento.setTotalEventosProximosAVencerAprobados(convertirIndicadoresDTOADominio(indicadoresEventoDTO.getTotalEventosProximosAVencerAprobados()));
        indicadoresEvento.setTotalEventosProximosAVencerPendientesPorAprobar(convertirIndicadoresDTOADominio(indicadoresEventoDTO.getTotalEventosProximosAVencerPendientesPorAprobar()));
        return indicadoresEvento;
    }

    /**
     * Copies tipo, nombre and cantidad for each indicator, in order; null input gives an empty
     * list.
     */
    private static List<IndicadorEvento> convertirIndicadoresDTOADominio(List<IndicadorEventoDTO> indicadoresDTO) {
        List<IndicadorEvento> indicadores = new ArrayList<>();
        if (indicadoresDTO != null) {
            for (IndicadorEventoDTO indicadorDTO : indicadoresDTO) {
                IndicadorEvento indicador = new IndicadorEvento();
                indicador.setTipo(indicadorDTO.getTipo());
                indicador.setNombre(indicadorDTO.getNombre());
                indicador.setCantidad(indicadorDTO.getCantidad());
                indicadores.add(indicador);
            }
        }
        return indicadores;
    }

    /**
     * One domain entry per employee DTO, in the same order; null input yields an empty
     * ListaEventosPorFuncionarios. Concept, event type, employee, team and time-dimension fields
     * are copied as they are.
     */
    public static ListaEventosPorFuncionarios convertirEventosPorFuncionarioDTOADominio(List<EventosPorFuncionarioDTO> eventosPorFuncionarioDTOs) {
        ListaEventosPorFuncionarios listaEventosPorFuncionarios = new ListaEventosPorFuncionarios();
        if (eventosPorFuncionarioDTOs != null) {
            for (EventosPorFuncionarioDTO eventosPorFuncionarioDTO : eventosPorFuncionarioDTOs) {
                EventosPorFuncionario eventosPorFuncionario = new EventosPorFuncionario();
                eventosPorFuncionario.setIdConcepto(eventosPorFuncionarioDTO.getIdConcepto());
                eventosPorFuncionario.setTipoEvento(eventosPorFuncionarioDTO.getTipoEvento());
                eventosPorFuncionario.setConcepto(eventosPorFuncionarioDTO.getConcepto());
                eventosPorFuncionario.setIdRegistroFuncionario(eventosPorFuncionarioDTO.getIdRegistroFuncionario());
                eventosPorFuncionario.setNombreFuncionario(eventosPorFuncionarioDTO.getNombreFuncionario());
                eventosPorFuncionario.setEquipo(eventosPorFuncionarioDTO.getEquipo());
                eventosPorFuncionario.setDimensionTiempo(eventosPorFuncionarioDTO.getDimensionTiempo());
                // convertirEventosDTOADominio turns a missing events list into an empty
                // ListaEventos, so the approval converter below can iterate getEventos() without a
                // null check.
                eventosPorFuncionario.setEventos(convertirEventosDTOADominio(eventosPorFuncionarioDTO.getEventos()));
                listaEventosPorFuncionarios.add(eventosPorFuncionario);
            }
        }
        return listaEventosPorFuncionarios;
    }

    /**
     * Copies every event field the service sends, including valorTiempo and justificacion, which
     * the approval request built below does not send back.
     */
    private static ListaEventos convertirEventosDTOADominio(List<EventoDTO> eventosDTO) {
        ListaEventos eventos = new ListaEventos();
        if (eventosDTO != null) {
            for (EventoDTO eventoDTO : eventosDTO) {
                Evento evento = new Evento();
                evento.setIdEvento(eventoDTO.getIdEvento());
                evento.setPeriodoReporte(eventoDTO.getPeriodoReporte());
                evento.setFechaInicio(eventoDTO.getFechaInicio());
                evento.setFechaFin(eventoDTO.getFechaFin());
                evento.setHorasReales(eventoDTO.getHorasReales());
                evento.setValorTiempo(eventoDTO.getValorTiempo());
                evento.setJustificacion(eventoDTO.getJustificacion());
                evento.setAutorizarEvento(eventoDTO.isAutorizarEvento());
                eventos.add(evento);
            }
        }
        return eventos;
    }

    /**
     * Builds the approval request: the domain user becomes loginUsuario, and each employee entry
     * is reduced to idConcepto, idRegistroFuncionario and tipoEvento plus its events.
     */
    public static EventosValidadorParaAprobarDTO convertirEventosValidadorParaAprobarADTO(EventosValidadorParaAprobar eventosValidadorParaAprobar) {
        EventosValidadorParaAprobarDTO eventosValidadorParaAprobarDTO = new EventosValidadorParaAprobarDTO();
        eventosValidadorParaAprobarDTO.setLoginUsuario(eventosValidadorParaAprobar.getUsuario());
        eventosValidadorParaAprobarDTO.setIdValidador(eventosValidadorParaAprobar.getIdValidador());
        List<EventosPorFuncionarioParaAprobarDTO> eventosPorFuncionarioParaAprobarDTOs = new ArrayList<>();
        // The employee list and each nested events list are iterated directly and must be
        // non-null; lists built by convertirEventosPorFuncionarioDTOADominio meet this.
        for (EventosPorFuncionario eventosPorFuncionario : eventosValidadorParaAprobar.getListaEventosPorFuncionarios()) {
            EventosPorFuncionarioParaAprobarDTO eventosPorFuncionarioParaAprobarDTO = new EventosPorFuncionarioParaAprobarDTO();
            eventosPorFuncionarioParaAprobarDTO.setIdConcepto(eventosPorFuncionario.getIdConcepto());
            eventosPorFuncionarioParaAprobarDTO.setIdRegistroFuncionario(eventosPorFuncionario.getIdRegistroFuncionario());
            eventosPorFuncionarioParaAprobarDTO.setTipoEvento(eventosPorFuncionario.getTipoEvento());
            List<EventoParaAprobarDTO> eventosParaAprobarDTO = new ArrayList<>();
            for (Evento evento : eventosPorFuncionario.getEventos()) {
                // Each event keeps id, period, dates, real hours and autorizarEvento; valorTiempo
                // and justificacion are dropped. For example, an employee with three events gives
                // one EventosPorFuncionarioParaAprobarDTO holding three EventoParaAprobarDTO in
                // the same order.
                EventoParaAprobarDTO eventoParaAprobarDTO = new EventoParaAprobarDTO();
                eventoParaAprobarDTO.setIdEvento(evento.getIdEvento());
                eventoParaAprobarDTO.setPeriodoReporte(evento.getPeriodoReporte());
                eventoParaAprobarDTO.setFechaInicio(evento.getFechaInicio());
                eventoParaAprobarDTO.setFechaFin(evento.getFechaFin());
                eventoParaAprobarDTO.setHorasReales(evento.getHorasReales());
                eventoParaAprobarDTO.setAutorizarEvento(evento.isAutorizarEvento());
                eventosParaAprobarDTO.add(eventoParaAprobarDTO);
            }
            eventosPorFuncionarioParaAprobarDTO.setEventosParaAprobar(eventosParaAprobarDTO);
            eventosPorFuncionarioParaAprobarDTOs.add(eventosPorFuncionarioParaAprobarDTO);
        }
        eventosValidadorParaAprobarDTO.setEventosPorFuncionarioParaAprobar(eventosPorFuncionarioParaAprobarDTOs);
        return eventosValidadorParaAprobarDTO;
    }
}
