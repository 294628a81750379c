package com.bravilio.mibitacora.helpers;

/**
 * Estado compartido entre pantallas durante la ejecución de la aplicación.
 */
public final class SingletonHelper {

    private static SingletonHelper instance;

    /** Indica que se ingresó al módulo de aprobaciones y se debe abrir al volver a Mi EPM. */
    private boolean loginToModuleAprobaciones;

    private SingletonHelper() {
    }

    public static synchronized SingletonHelper getInstance() {
        if (instance == null) {
            instance = new SingletonHelper();
        }
        return instance;
    }

    public boolean isLoginToModuleAprobaciones() {
        return loginToModuleAprobaciones;
    }

    public void setLoginToModuleAprobaciones(boolean loginToModuleAprobaciones) {
        this.loginToModuleAprobaciones = loginToModuleAprobaciones;
    }
}
