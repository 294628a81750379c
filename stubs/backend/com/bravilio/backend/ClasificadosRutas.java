/*
 * Serves classified ads from memory for the local HTTP server. The constructor loads
 * clasificados.json, decodes each base64 file into the server's shared archivos map keyed by URL,
 * and registers the routes. Queries filter and sort a copy of the seed list, while the create,
 * update, delete and attachment routes change the seed objects in place, so later queries see
 * those changes until start() builds a fresh instance. Changes go through propio, which finds the
 * ad by id (404 if absent) and rejects other users' ads (403). After each attachment change,
 * imagen recomputes the ad's image and attachment flag.
 */
package com.bravilio.backend;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.dto.AdjuntoDTO;
import com.bravilio.mibitacora.dto.ArchivosAdjuntosDeUnClaficiadoDTO;
import com.bravilio.mibitacora.dto.CategoriaDeClasificadosDTO;
import com.bravilio.mibitacora.dto.ClasificadoDTO;
import com.bravilio.mibitacora.dto.FilterDTO;
import com.bravilio.mibitacora.dto.OrderDTO;
import com.bravilio.mibitacora.dto.ParametrosArchivosAdjuntosDTO;
import com.bravilio.mibitacora.dto.ParametrosConsultaDeClasificadosDTO;
import com.bravilio.mibitacora.dto.ParametrosCrearClasificadoDTO;
import com.bravilio.mibitacora.utilities.utilities.EFileType;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Rutas de los avisos clasificados (IClasificadosService), con sus adjuntos en los archivos del servidor
 * (los que descarga /Adjuntos/ObtenerAdjuntoDesdeUrl), sobre clasificados.json: las categorías, los avisos con sus adjuntos y el
 * contenido de cada adjunto. Lo que un usuario publica, edita, adjunta o elimina es lo que responden las consultas
 * siguientes; solo el autor de un aviso lo cambia.
 */
class ClasificadosRutas {

    private static final String URL_ADJUNTOS = "http://" + BackendServer.HOST + ":" + BackendServer.PUERTO + "/Adjuntos/Clasificados/";

    /** Los datos de clasificados.json. */
    private static class Semilla {
        List<CategoriaDeClasificadosDTO> Categorias;
        List<ClasificadoDTO> Clasificados;
        Map<String, String> Archivos;
    }

    private final Semilla semilla;
    private final Map<String, byte[]> archivos;

    /**
     * Carga los datos semilla del área y registra sus rutas en el servidor.
     */
    ClasificadosRutas(BackendServer servidor) throws IOException {
        semilla = servidor.leerSemilla("clasificados.json", Semilla.class);
        archivos = servidor.archivos();
        semilla.Archivos.forEach((url, contenido) -> archivos.put(url, Base64.getDecoder().decode(contenido)));

        servidor.get("/Clasificados/ConsultarLasCategorias", peticion -> semilla.Categorias);
        servidor.post("/Clasificados/ConsultarLosClasficadosPorCategoria", this::consultarClasificados);
        servidor.post("/Clasificados/CrearUnClasificado", this::crearClasificado);
        servidor.post("/Clasificados/ActualizarUnClasificado", this::actualizarClasificado);
        servidor.delete("/Clasificados/Eliminar", this::eliminarClasificado);
        servidor.post("/Clasificados/AdjuntarArchivosAUnClasificado", this::adjuntarArchivo);
        servidor.get("/Clasificados/ConsultarLosArchivosAdjuntos",
                peticion -> buscar(Integer.parseInt(peticion.parametro("IdentificadorDelClasificado"))).getAdjuntos());
        servidor.post("/Clasificados/EliminarLosArchivosAdjuntos", this::eliminarAdjuntos);
    }

    /**
     * Los avisos que pasan los filtros (Titulo contiene, IdentificadorDeLaCategoria o CuentaDeUsuario igual), en el
     * orden pedido (Titulo o FechaDePublicacion, asc o desc); sin orden, los más recientes primero.
     */
    private Object consultarClasificados(Peticion peticion) {
        ParametrosConsultaDeClasificadosDTO parametros = peticion.cuerpo(ParametrosConsultaDeClasificadosDTO.class);
        List<ClasificadoDTO> resultado = new ArrayList<>(semilla.Clasificados);
        if (parametros != null && parametros.getFiltro() != null) {
            for (FilterDTO filtro : parametros.getFiltro()) {
                resultado.removeIf(clasificado -> !cumple(clasificado, filtro));
            }
        }
        Comparator<ClasificadoDTO> orden = Comparator.comparing(ClasificadoDTO::getFechaDePublicacion).reversed();
        if (parametros != null && parametros.getOrdenamiento() != null && !parametros.getOrdenamiento().isEmpty()) {
            OrderDTO ordenamiento = parametros.getOrdenamiento().get(0);
            orden = "Titulo".equals(ordenamiento.getCampo())
                    ? Comparator.comparing(ClasificadoDTO::getTitulo, String.CASE_INSENSITIVE_ORDER)
                    : Comparator.comparing(ClasificadoDTO::getFechaDePublicacion);
            if ("desc".equalsIgnoreCase(ordenamiento.getSentido())) {
                orden = orden.reversed();
            }
        }
        resultado.sort(orden);
        return resultado;
    }

    private static boolean cumple(ClasificadoDTO clasificado, FilterDTO filtro) {
        switch (filtro.getCampo()) {
            case "Titulo":
                return clasificado.getTitulo().toLowerCase().contains(filtro.getFiltro().toLowerCase());
            case "IdentificadorDeLaCategoria":
                return String.valueOf(clasificado.getCategoria().getIdentificadorDeLaCategoria()).equals(filtro.getFiltro());
            case "CuentaDeUsuario":
                return clasificado.getCuentaDeUsuario().equals(filtro.getFiltro());
            default:
                return true;
        }
    }

    /**
     * Publica un aviso del usuario de la petición; responde su identificador.
     */
    private Object crearClasificado(Peticion peticion) throws ErrorHttp {
        ParametrosCrearClasificadoDTO parametros = peticion.cuerpo(ParametrosCrearClasificadoDTO.class);
        Usuario autor = peticion.getUsuario();
        int identificador = semilla.Clasificados.stream()
                .mapToInt(clasificado -> Integer.parseInt(clasificado.getIdentificadorDelClasificado())).max().orElse(0) + 1;
        ClasificadoDTO clasificado = new ClasificadoDTO();
        clasificado.setIdentificadorDelClasificado(String.valueOf(identificador));
        clasificado.setFechaDePublicacion(new Date());
        clasificado.setCuentaDeUsuario(autor.getUsuario());
        clasificado.setNombreDelAutor(autor.getNombre());
        clasificado.setCorreoDelAutor(autor.getCorreo());
        clasificado.setAdjuntos(new ArrayList<>());
        llenar(clasificado, parametros);
        semilla.Clasificados.add(clasificado);
        return clasificado.getIdentificadorDelClasificado();
    }

    /**
     * Cambia los datos de un aviso del usuario de la petición; responde su identificador.
     */
    private Object actualizarClasificado(Peticion peticion) throws ErrorHttp {
        ParametrosCrearClasificadoDTO parametros = peticion.cuerpo(ParametrosCrearClasificadoDTO.class);
        ClasificadoDTO clasificado = propio(peticion, Integer.parseInt(parametros.getIdentificadorDelClasificado()));
        llenar(clasificado, parametros);
        return clasificado.getIdentificadorDelClasificado();
    }

    private void llenar(ClasificadoDTO clasificado, ParametrosCrearClasificadoDTO parametros) throws ErrorHttp {
        CategoriaDeClasificadosDTO categoria = semilla.Categorias.stream()
                .filter(c -> c.getIdentificadorDeLaCategoria() == parametros.getIdentificadorDeLaCategoria() && c.getIdentificadorDeLaCategoria() > 0)
                .findFirst().orElseThrow(() -> new ErrorHttp(400, "La categoría no existe"));
        clasificado.setTitulo(parametros.getAsunto());
        clasificado.setDescripcion(parametros.getDescripcion());
        clasificado.setTelefono(parametros.getTelefono());
        clasificado.setPrecio(new DecimalFormat("$#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(parametros.getPrecio()));
        clasificado.setCategoria(categoria);
        imagen(clasificado);
    }

    /** La imagen del aviso: su primera foto (un adjunto de tipo imagen) o, sin fotos, la de su categoría. */
    private static void imagen(ClasificadoDTO clasificado) {
        clasificado.setImagen(clasificado.getAdjuntos().stream()
                .filter(adjunto -> EFileType.getIdImage(adjunto.getTipoArchivo()) == R.drawable.ic_file_image).map(AdjuntoDTO::getUrlArchivo)
                .findFirst().orElse(clasificado.getCategoria().getUrlFotoDeLaCategoria()));
        clasificado.setContieneAdjuntos(!clasificado.getAdjuntos().isEmpty());
    }

    private Object eliminarClasificado(Peticion peticion) throws ErrorHttp {
        semilla.Clasificados.remove(propio(peticion, Integer.parseInt(peticion.parametro("IdentificadorDelClasificado"))));
        return null;
    }

    /**
     * Guarda un archivo (base64) como adjunto de un aviso del usuario; un nombre repetido recibe un sufijo.
     */
    private Object adjuntarArchivo(Peticion peticion) throws ErrorHttp {
        ParametrosArchivosAdjuntosDTO parametros = peticion.cuerpo(ParametrosArchivosAdjuntosDTO.class);
        ClasificadoDTO clasificado = propio(peticion, Integer.parseInt(parametros.getIdentificadorDelClasificado()));
        String original = parametros.getArchivo().getNombreDelArchivoConExtension();
        int punto = original.lastIndexOf('.');
        String nombre = original;
        for (int copia = 2; adjunto(clasificado, nombre) != null; copia++) {
            nombre = original.substring(0, punto) + "-" + copia + original.substring(punto);
        }
        byte[] contenido = Base64.getMimeDecoder().decode(parametros.getArchivo().getContenidoDelArchivo());
        AdjuntoDTO adjunto = new AdjuntoDTO();
        adjunto.setNombreArchivo(nombre);
        adjunto.setUrlArchivo(URL_ADJUNTOS + clasificado.getIdentificadorDelClasificado() + "/" + nombre);
        adjunto.setTamanioArchivo((contenido.length + 1023) / 1024 + " KB");
        adjunto.setTipoArchivo(original.substring(punto + 1));
        archivos.put(adjunto.getUrlArchivo(), contenido);
        clasificado.getAdjuntos().add(adjunto);
        imagen(clasificado);
        return null;
    }

    /**
     * Quita de un aviso del usuario los adjuntos nombrados, ninguno si alguno no existe (404); responde los que quedan.
     */
    private Object eliminarAdjuntos(Peticion peticion) throws ErrorHttp {
        ArchivosAdjuntosDeUnClaficiadoDTO parametros = peticion.cuerpo(ArchivosAdjuntosDeUnClaficiadoDTO.class);
        ClasificadoDTO clasificado = propio(peticion, parametros.getIdentificadorDelClasificado());
        List<AdjuntoDTO> eliminados = new ArrayList<>();
        for (String nombre : parametros.getNombreDeLosArchivos()) {
            AdjuntoDTO adjunto = adjunto(clasificado, nombre);
            if (adjunto == null) {
                throw new ErrorHttp(404, "El archivo " + nombre + " no existe");
            }
            eliminados.add(adjunto);
        }
        for (AdjuntoDTO adjunto : eliminados) {
            clasificado.getAdjuntos().remove(adjunto);
            archivos.remove(adjunto.getUrlArchivo());
        }
        imagen(clasificado);
        return clasificado.getAdjuntos();
    }

    private static AdjuntoDTO adjunto(ClasificadoDTO clasificado, String nombre) {
        return clasificado.getAdjuntos().stream().filter(adjunto -> adjunto.getNombreArchivo().equals(nombre)).findFirst().orElse(null);
    }

    private ClasificadoDTO buscar(int identificador) throws ErrorHttp {
        return semilla.Clasificados.stream()
                .filter(clasificado -> clasificado.getIdentificadorDelClasificado().equals(String.valueOf(identificador)))
                .findFirst().orElseThrow(() -> new ErrorHttp(404, "El clasificado no existe o fue eliminado"));
    }

    /** El aviso, si es del usuario de la petición (403 si es de otro). */
    private ClasificadoDTO propio(Peticion peticion, int identificador) throws ErrorHttp {
        ClasificadoDTO clasificado = buscar(identificador);
        if (!clasificado.getCuentaDeUsuario().equals(peticion.getUsuario().getUsuario())) {
            throw new ErrorHttp(403, "El clasificado es de otro usuario");
        }
        return clasificado;
    }
}
