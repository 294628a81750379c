package com.bravilio.presentacion.presenters;

import com.bravilio.presentacion.helpers.IValidadorInternet;

/**
 * Base de los presentadores: guarda el validador de conexión a internet.
 */
public abstract class Presenter {

    private IValidadorInternet validadorInternet;

    public abstract void iniciar();

    public abstract void detener();

    public IValidadorInternet getValidadorInternet() {
        return validadorInternet;
    }

    public void setValidadorInternet(IValidadorInternet validadorInternet) {
        this.validadorInternet = validadorInternet;
    }
}
