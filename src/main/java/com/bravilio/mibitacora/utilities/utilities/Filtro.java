/*
 * Wraps one Guava predicate and applies it to a collection, copying each element it accepts into a
 * new ArrayList in the collection's iteration order.
 */
package com.bravilio.mibitacora.utilities.utilities;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;

public class Filtro<T> {
    Predicate<? super T> predicate;

    public Filtro(Predicate<? super T> predicate){
        this.predicate = predicate;
    }

    public List<T> applyFilter(Collection<T> listaT){
        return Lists.newArrayList(Iterables.filter(listaT, predicate));
    }
}
