package com.bravilio.backend;

import com.bravilio.dominio.modelonegocio.TipoEvento;
import com.bravilio.mibitacora.dto.OtpDTO;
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
import com.bravilio.presentacion.dto.MensajeDTO;
import com.bravilio.presentacion.dto.UsuarioDTO;
import com.bravilio.presentacion.dto.UsuarioEPMDTO;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Rutas de Reporte de tiempos (IUsuarioServicio, IEventosServicio y la validación del usuario de Mi Bitácora en
 * IAccessService) sobre reporte-tiempos.json: los validadores con sus equipos y los eventos de los funcionarios.
 * Los conteos se calculan de los eventos; aprobar o devolver a pendientes cambia lo que las consultas responden.
 */
class ReporteTiemposRutas {

    /** Un validador de la semilla. */
    static class Validador {
        String Cuenta;
        String Contrasenia;
        String Otp;
        String CodigoDeAcceso;
        int IdValidador;
        List<EquipoValidadorDTO> EquiposValidador;
    }

    /** Los datos de la semilla. */
    static class Datos {
        List<Validador> Validadores;
        List<EventosPorFuncionarioDTO> Eventos;
    }

    private final BackendServer servidor;
    private final List<Validador> validadores;
    private final List<EventosPorFuncionarioDTO> eventos;

    /**
     * Carga los datos semilla del área y registra sus rutas en el servidor.
     */
    ReporteTiemposRutas(BackendServer servidor) throws IOException {
        this.servidor = servidor;
        Datos datos = servidor.leerSemilla("reporte-tiempos.json", Datos.class);
        validadores = datos.Validadores;
        eventos = datos.Eventos;

        servidor.post("/Autenticar/AutenticarUsuarioReporteTiempos", this::autenticarValidador);
        servidor.postSinToken("/ReporteTiempos/AutenticarUsuario", this::autenticarUsuario);
        servidor.post("/ReporteTiempos/ConsultarConteoDeEventos", this::consultarConteoDeEventos);
        servidor.post("/ReporteTiempos/ConsultarEventos", this::consultarEventos);
        servidor.post("/ReporteTiempos/AprobarEventos", this::aprobarEventos);
    }

    /**
     * Sin código: el validador que es el usuario de la petición (401 si no lo es); con código: el validador de ese
     * código de acceso (404 si no existe).
     */
    private Object autenticarValidador(Peticion peticion) throws ErrorHttp {
        OtpDTO otp = peticion.cuerpo(OtpDTO.class);
        String codigo = otp == null ? null : otp.getOtp();
        if (codigo == null || codigo.isEmpty()) {
            return datosDe(buscar(validador -> validador.Cuenta.equals(peticion.getUsuario().getUsuario()),
                    new ErrorHttp(401, BackendServer.USUARIO_NO_AUTORIZADO)), null);
        }
        return datosDe(buscar(validador -> validador.CodigoDeAcceso.equals(codigo),
                new ErrorHttp(404, "El código de acceso no existe")), null);
    }

    /**
     * Inicio de sesión propio con usuario, contraseña y OTP; responde el token (Bearer) del usuario, que el servidor
     * acepta desde entonces aunque la cuenta no sea de Mi Bitácora.
     */
    private Object autenticarUsuario(Peticion peticion) throws ErrorHttp {
        UsuarioDTO usuario = peticion.cuerpo(UsuarioDTO.class);
        Validador validador = buscar(candidato -> candidato.Cuenta.equals(usuario.getUsuario())
                        && candidato.Contrasenia.equals(usuario.getContrasenia()) && candidato.Otp.equals(usuario.getOtp()),
                new ErrorHttp(401, "El usuario, la contraseña o el OTP no son correctos"));
        servidor.aceptarCuenta(validador.Cuenta);
        UsuarioEPMDTO usuarioEPM = new UsuarioEPMDTO();
        usuarioEPM.setTokenDeAutenticacion("Bearer " + base64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "."
                + base64("{\"unique_name\":\"" + validador.Cuenta + "\"}") + ".");
        return datosDe(validador, usuarioEPM);
    }

    /**
     * Conteo por tipo de evento (con -1, todos) de los equipos pedidos, pendientes y aprobados, y el de los próximos
     * a vencer (tipo 0); sin cuerpo cuando esos equipos no tienen ningún evento.
     */
    private Object consultarConteoDeEventos(Peticion peticion) {
        List<String> equipos = nombres(peticion.cuerpo(EquiposValidadorDTO.class).getEquiposValidador());
        List<EventosPorFuncionarioDTO> grupos = eventos.stream().filter(grupo -> equipos.contains(grupo.getEquipo()))
                .collect(Collectors.toList());
        if (grupos.stream().allMatch(grupo -> grupo.getEventos().isEmpty())) {
            return null;
        }
        List<Integer> tipos = eventos.stream().map(EventosPorFuncionarioDTO::getTipoEvento).distinct().sorted()
                .collect(Collectors.toList());
        tipos.add(0, TipoEvento.TODOS.getValor());
        IndicadoresEventoDTO indicadores = new IndicadoresEventoDTO();
        indicadores.setTotalTiposDeEventosPendientesPorAprobar(contar(grupos, tipos, false));
        indicadores.setTotalTiposDeEventosAprobados(contar(grupos, tipos, true));
        indicadores.setTotalEventosProximosAVencerPendientesPorAprobar(contar(grupos, Collections.singletonList(TipoEvento.PROXIMOS_A_VENCER.getValor()), false));
        indicadores.setTotalEventosProximosAVencerAprobados(contar(grupos, Collections.singletonList(TipoEvento.PROXIMOS_A_VENCER.getValor()), true));
        return indicadores;
    }

    /**
     * Los eventos del tipo pedido (-1 todos, 0 próximos a vencer) de los equipos pedidos, pendientes o aprobados,
     * agrupados por funcionario en orden de nombre y cada grupo en orden de fecha.
     */
    private Object consultarEventos(Peticion peticion) {
        EquiposValidadorPorEventoDTO consulta = peticion.cuerpo(EquiposValidadorPorEventoDTO.class);
        List<String> equipos = nombres(consulta.getEquiposValidador());
        int tipo = consulta.getTipoEvento() == null ? TipoEvento.TODOS.getValor() : consulta.getTipoEvento();
        List<EventosPorFuncionarioDTO> respuesta = new ArrayList<>();
        eventos.stream().filter(grupo -> equipos.contains(grupo.getEquipo()))
                .sorted(Comparator.comparing(EventosPorFuncionarioDTO::getNombreFuncionario).thenComparing(EventosPorFuncionarioDTO::getTipoEvento))
                .forEach(grupo -> {
                    List<EventoDTO> suyos = grupo.getEventos().stream()
                            .filter(evento -> cuenta(grupo, evento, tipo, !consulta.isPendientesPorAprobar()))
                            .sorted(Comparator.comparing(EventoDTO::getFechaInicio)).collect(Collectors.toList());
                    if (!suyos.isEmpty()) {
                        EventosPorFuncionarioDTO copia = new EventosPorFuncionarioDTO();
                        copia.setIdConcepto(grupo.getIdConcepto());
                        copia.setTipoEvento(grupo.getTipoEvento());
                        copia.setConcepto(grupo.getConcepto());
                        copia.setIdRegistroFuncionario(grupo.getIdRegistroFuncionario());
                        copia.setNombreFuncionario(grupo.getNombreFuncionario());
                        copia.setEquipo(grupo.getEquipo());
                        copia.setDimensionTiempo(grupo.getDimensionTiempo());
                        copia.setEventos(suyos);
                        respuesta.add(copia);
                    }
                });
        return respuesta;
    }

    /**
     * Aprueba (AutorizarEvento true) o devuelve a pendientes los eventos dados, que deben ser de los equipos del
     * validador (404 si el validador o alguno de los eventos no existe).
     */
    private Object aprobarEventos(Peticion peticion) throws ErrorHttp {
        EventosValidadorParaAprobarDTO aprobacion = peticion.cuerpo(EventosValidadorParaAprobarDTO.class);
        Validador validador = buscar(candidato -> candidato.IdValidador == aprobacion.getIdValidador(),
                new ErrorHttp(404, "No existe el validador " + aprobacion.getIdValidador()));
        List<String> equipos = nombres(validador.EquiposValidador);
        Map<EventoDTO, Boolean> cambios = new LinkedHashMap<>();
        for (EventosPorFuncionarioParaAprobarDTO grupo : aprobacion.getEventosPorFuncionarioParaAprobar()) {
            for (EventoParaAprobarDTO paraAprobar : grupo.getEventosParaAprobar()) {
                EventoDTO evento = eventos.stream().filter(candidato -> equipos.contains(candidato.getEquipo()))
                        .flatMap(candidato -> candidato.getEventos().stream())
                        .filter(candidato -> candidato.getIdEvento() == paraAprobar.getIdEvento()).findFirst()
                        .orElseThrow(() -> new ErrorHttp(404, "No existe el evento " + paraAprobar.getIdEvento()));
                cambios.put(evento, paraAprobar.isAutorizarEvento());
            }
        }
        cambios.forEach(EventoDTO::setAutorizarEvento);
        long aprobados = cambios.values().stream().filter(autorizar -> autorizar).count();
        MensajeDTO mensaje = new MensajeDTO();
        mensaje.setCodigo(1);
        mensaje.setTexto(aprobados > 0 ? "Se aprobaron " + aprobados + " eventos"
                : cambios.size() + " eventos volvieron a pendientes por aprobar");
        return mensaje;
    }

    /**
     * Si el evento del grupo es del tipo dado (-1 todos, 0 próximos a vencer: Estado 2) y está en el estado dado.
     */
    private static boolean cuenta(EventosPorFuncionarioDTO grupo, EventoDTO evento, int tipo, boolean aprobados) {
        boolean delTipo = tipo == TipoEvento.TODOS.getValor() || grupo.getTipoEvento() == tipo
                || tipo == TipoEvento.PROXIMOS_A_VENCER.getValor() && evento.getEstado() == 2;
        return delTipo && evento.isAutorizarEvento() == aprobados;
    }

    private static List<IndicadorEventoDTO> contar(List<EventosPorFuncionarioDTO> grupos, List<Integer> tipos, boolean aprobados) {
        List<IndicadorEventoDTO> indicadores = new ArrayList<>();
        for (int tipo : tipos) {
            IndicadorEventoDTO indicador = new IndicadorEventoDTO();
            indicador.setTipo(tipo);
            indicador.setNombre(TipoEvento.obtenerStringEnumTipoEvento(tipo));
            indicador.setCantidad((int) grupos.stream().mapToLong(grupo -> grupo.getEventos().stream()
                    .filter(evento -> cuenta(grupo, evento, tipo, aprobados)).count()).sum());
            indicadores.add(indicador);
        }
        return indicadores;
    }

    private Validador buscar(Predicate<Validador> condicion, ErrorHttp siNoExiste) throws ErrorHttp {
        return validadores.stream().filter(condicion).findFirst().orElseThrow(() -> siNoExiste);
    }

    private static DatosUsuarioDTO datosDe(Validador validador, UsuarioEPMDTO usuarioEPM) {
        DatosUsuarioDTO datosUsuario = new DatosUsuarioDTO();
        datosUsuario.setIdValidador(validador.IdValidador);
        datosUsuario.setEquiposValidador(validador.EquiposValidador);
        datosUsuario.setUsuarioEPM(usuarioEPM);
        return datosUsuario;
    }

    private static List<String> nombres(List<EquipoValidadorDTO> equipos) {
        return equipos == null ? Collections.<String>emptyList() : equipos.stream().map(EquipoValidadorDTO::getValor).collect(Collectors.toList());
    }

    private static String base64(String texto) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(texto.getBytes(StandardCharsets.UTF_8));
    }
}
