package com.bravilio.backend;

import com.bravilio.mibitacora.dto.ConsultaDTO;
import com.bravilio.mibitacora.dto.ConsultaSigasDTO;
import com.bravilio.mibitacora.dto.RespuestaConsultarFotoDTO;

import java.io.IOException;
import java.text.Normalizer;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Rutas de la búsqueda de personas (IBusquedaPersonasService): las filiales, el directorio de personas que se
 * filtra y pagina, y la foto de una persona por su número de documento (busqueda-personas.json).
 */
class BusquedaPersonasRutas {

    /** Los datos semilla del área. */
    private static class Semilla {
        List<String> Filiales;
        List<ConsultaDTO> Personas;
        Map<String, String> Fotos;
    }

    private final Semilla semilla;

    /**
     * Carga los datos semilla del área y registra sus rutas en el servidor.
     */
    BusquedaPersonasRutas(BackendServer servidor) throws IOException {
        semilla = servidor.leerSemilla("busqueda-personas.json", Semilla.class);

        servidor.get("/Filiales/ConsultarLasFiliales", peticion -> semilla.Filiales);
        servidor.post("/Sigas/Consultar", this::consultar);
        servidor.get("/Sigas/ConsultarFoto", this::consultarFoto);
    }

    /**
     * Las personas del tipo y la empresa pedidos (vacío = cualquiera) cuyos campos contienen lo escrito en cada
     * filtro, ordenadas por apellidos y nombres, desde RegistroInicial y hasta RegistrosPorPagina.
     */
    private Object consultar(Peticion peticion) {
        ConsultaSigasDTO consultaSigas = peticion.cuerpo(ConsultaSigasDTO.class);
        ConsultaDTO filtro = consultaSigas.getConsultaDTO() == null ? new ConsultaDTO() : consultaSigas.getConsultaDTO();
        return semilla.Personas.stream()
                .filter(persona -> vacio(filtro.getTipoDePersona()) || filtro.getTipoDePersona().equals(persona.getTipoDePersona()))
                .filter(persona -> vacio(filtro.getNombreDeLaEmpresa()) || filtro.getNombreDeLaEmpresa().equals(persona.getNombreDeLaEmpresa()))
                .filter(persona -> contiene(persona.getNombres(), filtro.getNombres())
                        && contiene(persona.getApellidos(), filtro.getApellidos())
                        && contiene(persona.getNumeroDeDocumento(), filtro.getNumeroDeDocumento())
                        && contiene(persona.getNumeroDeRegistro(), filtro.getNumeroDeRegistro())
                        && contiene(persona.getCargo(), filtro.getCargo())
                        && contiene(persona.getNombreCA(), filtro.getNombreCA())
                        && contiene(persona.getCodigoCA(), filtro.getCodigoCA())
                        && contiene(persona.getTelefono(), filtro.getTelefono())
                        && contiene(persona.getPuesto(), filtro.getPuesto())
                        && contiene(persona.getCodigoDeOneWord(), filtro.getCodigoDeOneWord())
                        && contiene(persona.getNombreDelContratista(), filtro.getNombreDelContratista())
                        && contiene(persona.getNombreDelInterventor(), filtro.getNombreDelInterventor()))
                .sorted(Comparator.comparing((ConsultaDTO persona) -> normalizar(persona.getApellidos()))
                        .thenComparing(persona -> normalizar(persona.getNombres())))
                .skip(Math.max(consultaSigas.getRegistroInicial(), 0))
                .limit(Math.max(consultaSigas.getRegistrosPorPagina(), 0))
                .collect(Collectors.toList());
    }

    /**
     * La foto (PNG en base64) de la persona con ese documento, nula si no tiene; 404 si nadie tiene ese documento.
     */
    private Object consultarFoto(Peticion peticion) throws ErrorHttp {
        String identificacion = peticion.parametro("Identificacion");
        if (vacio(identificacion) || semilla.Personas.stream().noneMatch(persona -> identificacion.equals(persona.getNumeroDeDocumento()))) {
            throw new ErrorHttp(404, "No existe la persona con documento " + identificacion);
        }
        RespuestaConsultarFotoDTO respuesta = new RespuestaConsultarFotoDTO();
        respuesta.setFoto(semilla.Fotos.get(identificacion));
        return respuesta;
    }

    private static boolean vacio(String texto) {
        return texto == null || texto.trim().isEmpty();
    }

    /** Sin filtro, o el valor lo contiene sin distinguir mayúsculas ni tildes. */
    private static boolean contiene(String valor, String filtro) {
        return vacio(filtro) || normalizar(valor).contains(normalizar(filtro.trim()));
    }

    private static String normalizar(String texto) {
        return texto == null ? "" : Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }
}
