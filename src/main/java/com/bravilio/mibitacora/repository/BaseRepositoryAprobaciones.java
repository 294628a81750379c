/*
 * Uses the same holder pattern as BaseRepository, but for a ServicesFactoryAprobaciones; the field
 * is null until setServicesFactory assigns it, and callers read it back through
 * getServicesFactory.
 */
package com.bravilio.mibitacora.repository;

import com.bravilio.mibitacora.services.ServicesFactoryAprobaciones;

public class BaseRepositoryAprobaciones<T> {

    private ServicesFactoryAprobaciones<T> servicesFactory;

    public ServicesFactoryAprobaciones<T> getServicesFactory() {
        return servicesFactory;
    }

    public void setServicesFactory(ServicesFactoryAprobaciones<T> servicesFactory) {
        this.servicesFactory = servicesFactory;
    }
}
