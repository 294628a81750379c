package com.bravilio.mibitacora.helpers;

import com.bravilio.mibitacora.domain.businessModule.Adjunto;
import com.bravilio.mibitacora.domain.businessModule.Archivo;
import com.bravilio.mibitacora.utilities.helpers.IFilesFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Prepara los archivos adjuntos seleccionados por el usuario para ser enviados al servicio.
 */
public class FilesConfiguration {

    private final IFilesFactory filesFactory;

    public FilesConfiguration(IFilesFactory filesFactory) {
        this.filesFactory = filesFactory;
    }

    /**
     * Convierte cada adjunto (por su Uri) en un Archivo con su contenido en base64 y su nombre con extensión.
     *
     * @param adjuntos adjuntos seleccionados
     * @return lista de archivos a subir
     */
    public List<Archivo> getArchivoListWithBytesArrayAndName(List<Adjunto> adjuntos) {
        List<Archivo> archivos = new ArrayList<>();
        for (Adjunto adjunto : adjuntos) {
            Archivo archivo = new Archivo();
            archivo.setContenidoDelArchivo(filesFactory.getFileContent(adjunto.getUri()));
            archivo.setNombreDelArchivoConExtension(filesFactory.getFileNameWithExtension(adjunto.getUri()));
            archivos.add(archivo);
        }
        return archivos;
    }
}
