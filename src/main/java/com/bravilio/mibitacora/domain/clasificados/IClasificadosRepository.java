/*
 * Port that ClasificadosBL calls for every classified-ad operation: listing categories and ads,
 * reading a file as a stream, creating, updating and deleting ads, and adding, listing and
 * removing attachments. Failures are reported through the checked RepositoryError, and the
 * business layer only checks arguments before calling these methods.
 */
package com.bravilio.mibitacora.domain.clasificados;

import com.bravilio.mibitacora.domain.businessModule.Adjunto;
import com.bravilio.mibitacora.domain.businessModule.ArchivosAdjuntosDeUnClaficiado;
import com.bravilio.mibitacora.domain.businessModule.CategoriaDeClasificados;
import com.bravilio.mibitacora.domain.businessModule.Clasificado;
import com.bravilio.mibitacora.domain.businessModule.ParametrosArchivosAdjuntos;
import com.bravilio.mibitacora.domain.businessModule.ParametrosConsultaDeClasificados;
import com.bravilio.mibitacora.domain.businessModule.ParametrosCrearClasificado;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;

import java.io.InputStream;
import java.util.List;

public interface IClasificadosRepository {

    List<CategoriaDeClasificados> getCategoriasDeClasificados() throws RepositoryError;

    List<Clasificado> getClasificados(ParametrosConsultaDeClasificados parametros) throws RepositoryError;

    InputStream getFileFromURL(String nombresDeLosArchivosAdjuntos) throws RepositoryError;

    String createClasificados(ParametrosCrearClasificado parametrosCrearClasificado) throws RepositoryError;

    /**
     * Returns a boolean that ClasificadosBL.attachFilesToClasificado ignores.
     */
    boolean attachFilesToClasificado(ParametrosArchivosAdjuntos parametrosArchivosAdjuntos) throws RepositoryError;

    String updateClasificado(ParametrosCrearClasificado clasificado) throws RepositoryError;

    /**
     * Takes a primitive int, so the Integer from ClasificadosBL is unboxed at the call.
     */
    void deleteClasificado(int idClasificado) throws RepositoryError;

    /**
     * Returns a list of Adjunto, which ClasificadosBL passes back to its caller unchanged.
     */
    List<Adjunto> deleteAttachmentsOfOneClassifiedAds(ArchivosAdjuntosDeUnClaficiado archivosAdjuntos) throws RepositoryError;

    List<Adjunto> getAttachmentsOfOneClassified(Integer idClasificado) throws RepositoryError;
}
