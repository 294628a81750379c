package com.bravilio.mibitacora.services;

import com.bravilio.mibitacora.App;
import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.utilities.helpers.CustomSharedPreferences;

/**
 * Fábrica de los servicios REST de aprobaciones (compras, presupuesto y cuentas por pagar).
 */
public class ServicesFactoryAprobaciones<T> extends ServicesFactory<T> {

    public ServicesFactoryAprobaciones(App app) {
        super(app.getString(R.string.url_services_aprobaciones), new CustomSharedPreferences(app)::getString);
    }
}
