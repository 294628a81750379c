package com.bravilio.mibitacora.util;

import android.app.Application;

import com.bravilio.mibitacora.App;
import com.bravilio.mibitacora.dependency_injection.components.ApplicationComponent;
import com.bravilio.mibitacora.dependency_injection.components.DaggerApplicationComponent;
import com.bravilio.mibitacora.dependency_injection.components.DaggerPresentationComponent;
import com.bravilio.mibitacora.dependency_injection.modules.DomainModule;

/**
 * Punto de entrada de la inyección de dependencias de las pantallas: el componente de la aplicación
 * se arma desde DomainModule con la aplicación.
 */
public class Dependency {

    private final ApplicationComponent applicationComponent;

    public Dependency(Application application) {
        applicationComponent = DaggerApplicationComponent.builder()
                .domainModule(new DomainModule((App) application))
                .build();
    }

    /**
     * Constructor del componente de presentación, con el componente de la aplicación ya asignado.
     */
    public DaggerPresentationComponent.Builder getBuilder() {
        return DaggerPresentationComponent.builder().applicationComponent(applicationComponent);
    }
}
