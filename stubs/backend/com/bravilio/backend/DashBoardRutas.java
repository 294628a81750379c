package com.bravilio.backend;

import com.bravilio.mibitacora.dto.ConfiguredDeviceDTO;
import com.bravilio.mibitacora.dto.InformacionEspacioPromocionalDTO;
import com.bravilio.mibitacora.services.UsuariosPorDispositivoDTO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Rutas del inicio y de la casa (IDashBoardService, ILoginService): los dispositivos registrados para
 * notificaciones por usuario (dispositivos.json) y los espacios promocionales de cada cuenta (espacios-promocionales.json).
 */
class DashBoardRutas {

    private final List<UsuariosPorDispositivoDTO> dispositivos;
    private final EspaciosPorCuenta espaciosPromocionales;

    /**
     * Carga los datos semilla del área y registra sus rutas en el servidor.
     */
    DashBoardRutas(BackendServer servidor) throws IOException {
        dispositivos = new ArrayList<>(Arrays.asList(servidor.leerSemilla("dispositivos.json", UsuariosPorDispositivoDTO[].class)));
        espaciosPromocionales = servidor.leerSemilla("espacios-promocionales.json", EspaciosPorCuenta.class);

        servidor.get("/NotificacionesPush/ConsultarDispositivoConfigurado", this::consultarDispositivoConfigurado);
        servidor.post("/NotificacionesPush/RegistrarElDispositivoPorUsuario", this::registrarDispositivo);
        servidor.get("/EspacioPromocional/ConsultarEspacioPromocional", this::consultarEspacioPromocional);
    }

    /**
     * Configurado: el dispositivo está registrado para el usuario de la petición.
     */
    private Object consultarDispositivoConfigurado(Peticion peticion) {
        String identificador = peticion.parametro("identificadorDelDispositivo");
        ConfiguredDeviceDTO configurado = new ConfiguredDeviceDTO();
        configurado.setDispositivoConfigurado(dispositivos.stream().anyMatch(dispositivo ->
                dispositivo.getIdentificadorDelDispositivo().equals(identificador)
                        && dispositivo.getCuentaDelUsuario().equals(peticion.getUsuario().getUsuario())));
        return configurado;
    }

    /**
     * Registra el dispositivo para el usuario de la petición; un dispositivo pertenece a un solo usuario.
     */
    private Object registrarDispositivo(Peticion peticion) {
        UsuariosPorDispositivoDTO registro = peticion.cuerpo(UsuariosPorDispositivoDTO.class);
        registro.setCuentaDelUsuario(peticion.getUsuario().getUsuario());
        dispositivos.removeIf(dispositivo -> dispositivo.getIdentificadorDelDispositivo().equals(registro.getIdentificadorDelDispositivo()));
        dispositivos.add(registro);
        return null;
    }

    /**
     * El espacio promocional más reciente de la cuenta de la petición; 404 cuando no tiene ninguno.
     */
    private Object consultarEspacioPromocional(Peticion peticion) throws ErrorHttp {
        return espaciosPromocionales.getOrDefault(peticion.getUsuario().getUsuario(), Collections.emptyList()).stream()
                .max(Comparator.comparing(InformacionEspacioPromocionalDTO::getFecha))
                .orElseThrow(() -> new ErrorHttp(404, "No hay espacio promocional"));
    }

    /**
     * Los espacios promocionales dirigidos a cada cuenta de usuario.
     */
    private static class EspaciosPorCuenta extends HashMap<String, List<InformacionEspacioPromocionalDTO>> {
    }
}
