/*
 * Business layer for classified ads. Each public method may run Validations checks on its
 * arguments, then passes the same argument to one IClasificadosRepository method and returns that
 * result unchanged. The only state is the injected repository, so the methods can be called in any
 * order. Create and update share the ParametrosCrearClasificado type; update adds a check on the
 * ad identifier.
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
import com.bravilio.mibitacora.utilities.helpers.Validations;

import java.io.InputStream;
import java.util.List;

public class ClasificadosBL {

    /**
     * Sole collaborator, set once in the constructor and used by every method; a null repository
     * causes a NullPointerException when a method reaches its call.
     */
    private IClasificadosRepository clasificadosRepository;

    public ClasificadosBL(IClasificadosRepository clasificadosRepository) {
        this.clasificadosRepository = clasificadosRepository;
    }

    public List<CategoriaDeClasificados> getCategoriasDeClasificados() throws RepositoryError {
        return clasificadosRepository.getCategoriasDeClasificados();
    }

    /**
     * No check is made here: parametros, null included, goes straight to the repository, which
     * applies it to the listing.
     */
    public List<Clasificado> getClasificados(ParametrosConsultaDeClasificados parametros) throws RepositoryError {
        return clasificadosRepository.getClasificados(parametros);
    }

    /**
     * The null check runs first, then the empty check, then the repository read; the returned
     * stream comes back as is, and this method never closes it.
     */
    public InputStream getFileFromURL(String rutaDeUnArchivo) throws RepositoryError {
        Validations.validateNullParameter(rutaDeUnArchivo);
        Validations.validateEmptyParameter(rutaDeUnArchivo);
        return clasificadosRepository.getFileFromURL(rutaDeUnArchivo);
    }

    public String createClasificados(ParametrosCrearClasificado parametrosCrearClasificado) throws RepositoryError {

        // The object itself is checked before its getters run in the next statement, because
        // calling them on a null argument would throw NullPointerException.
        Validations.validateNullParameter(parametrosCrearClasificado);

        // Five values are passed in one varargs call; the ad identifier is not among them, unlike
        // in updateClasificado.
        Validations.validateNullParameter(
                parametrosCrearClasificado.getAsunto(),
                parametrosCrearClasificado.getDescripcion(),
                parametrosCrearClasificado.getTelefono(),
                parametrosCrearClasificado.getPrecio(),
                parametrosCrearClasificado.getIdentificadorDeLaCategoria()
        );

        return clasificadosRepository.createClasificados(parametrosCrearClasificado);
    }

    /**
     * The boolean the repository returns is dropped here, so callers see only normal completion, a
     * RepositoryError, or whatever the validation calls do.
     */
    public void attachFilesToClasificado(ParametrosArchivosAdjuntos parametrosArchivosAdjuntos) throws RepositoryError {

        Validations.validateNullParameter(parametrosArchivosAdjuntos);
        Validations.validateNullParameter(
                parametrosArchivosAdjuntos.getIdentificadorDelClasificado(),
                parametrosArchivosAdjuntos.getArchivo()
        );
        clasificadosRepository.attachFilesToClasificado(parametrosArchivosAdjuntos);
    }

    /**
     * Same checks as createClasificados, with getIdentificadorDelClasificado as a sixth value in
     * the same call.
     */
    public String updateClasificado(ParametrosCrearClasificado clasificado) throws RepositoryError {
        Validations.validateNullParameter(clasificado);
        Validations.validateNullParameter(
                clasificado.getAsunto(),
                clasificado.getDescripcion(),
                clasificado.getTelefono(),
                clasificado.getPrecio(),
                clasificado.getIdentificadorDeLaCategoria(),
                clasificado.getIdentificadorDelClasificado());
        return clasificadosRepository.updateClasificado(clasificado);
    }

    /**
     * The null check matters before the repository call: the interface takes a primitive int, so a
     * null Integer would throw NullPointerException while being unboxed there.
     */
    public void deleteClasificado(Integer idClasificado) throws RepositoryError {
        Validations.validateNullParameter(idClasificado);
        clasificadosRepository.deleteClasificado(idClasificado);
    }

    public List<Adjunto> deleteAttachmentsOfOneClassifiedAds(ArchivosAdjuntosDeUnClaficiado archivosAdjuntos) throws RepositoryError {
        Validations.validateNullParameter(archivosAdjuntos);
        Validations.validateNullParameter(archivosAdjuntos.getNombresDeLosArchivosAdjuntos()); // listado no parametro
        // The list of names is checked for null first and then for emptiness, both before the
        // repository is reached.
        Validations.validateEmptyList(archivosAdjuntos.getNombresDeLosArchivosAdjuntos());
        return clasificadosRepository.deleteAttachmentsOfOneClassifiedAds(archivosAdjuntos);
    }


    /**
     * Unlike the int taken by deleteClasificado, the id is passed on as an Integer.
     */
    public List<Adjunto> getAttachmentsOfOneClassified(Integer idClasificado) throws RepositoryError {
        Validations.validateNullParameter(idClasificado);
        return clasificadosRepository.getAttachmentsOfOneClassified(idClasificado);
    }
}
