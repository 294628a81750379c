package com.bravilio.mibitacora.services;

import com.bravilio.mibitacora.App;
import com.bravilio.mibitacora.R;

/**
 * Fábrica de los servicios REST de aprobaciones (compras, presupuesto y cuentas por pagar).
 */
public class ServicesFactoryAprobaciones<T> extends ServicesFactory<T> {

    public ServicesFactoryAprobaciones(App app) {
        super(app, app.getString(R.string.url_services_aprobaciones));
    }
}
