/*
 * Holds a ServicesFactory for type T, set through the setter and read through the getter; it stays
 * null until setServicesFactory is called.
 */
package com.bravilio.mibitacora.repository;

import com.bravilio.mibitacora.services.ServicesFactory;

public class BaseRepository<T> {

    private ServicesFactory<T> servicesFactory;

    public ServicesFactory<T> getServicesFactory() {
        return servicesFactory;
    }

    public void setServicesFactory(ServicesFactory<T> servicesFactory) {
        this.servicesFactory = servicesFactory;
    }
}
