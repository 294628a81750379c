/*
 * Static factories for Guava predicates that filter classified ads by title, category or account,
 * and ideas by type or by ownership; the private constructor keeps the class from being
 * instantiated.
 */
package com.bravilio.mibitacora.domain.utils;

import com.bravilio.mibitacora.domain.businessModule.Clasificado;
import com.bravilio.mibitacora.domain.businessModule.ParametrosIdeaOMejora;
import com.google.common.base.Predicate;

public class FiltersPredicates {
	
	private FiltersPredicates () {}
	public static Predicate<Clasificado> getPredicateToFilterToName(final String nombre) {
	    return clasificado -> {
	    	// A null title yields false instead of failing; otherwise both sides are lower-cased
	    	// for a case-insensitive substring match, so title "Bicicleta Roja" with nombre "roja"
	    	// gives true, and an empty nombre matches every non-null title.
	    	if (clasificado.getTitulo() != null)
	            return clasificado.getTitulo().toLowerCase().contains(nombre.toLowerCase());
	    	else 
	    		return false;
	    };
	}
	
	public static Predicate<Clasificado> getPredicateToFilterToCateogry(final int idCategoria) {
	    return clasificado -> clasificado.getCategoria().getIdentificadorDeLaCategoria() == idCategoria;
	}
	
	public static Predicate<Clasificado> getPredicateToFilterToCuentaDeUsuario(final String cuentaDeUsuario) {
	    return clasificado -> clasificado.getCuentaDeUsuario().contains(cuentaDeUsuario);
	}
	
	public static Predicate<ParametrosIdeaOMejora> getPredicateToFilterToCateogryIdeaOMejora(final int idTipoIdeaMejora) {
	    return ideaOMejora -> ideaOMejora.getIdTipoIdeaMejora() == idTipoIdeaMejora;
	}
	
	public static Predicate<ParametrosIdeaOMejora> getPredicateToFilterToCateogryMisIdeas(final boolean propietario) {
	    return ideaOMejora -> ideaOMejora.isPropietario() == propietario;
	}
}
