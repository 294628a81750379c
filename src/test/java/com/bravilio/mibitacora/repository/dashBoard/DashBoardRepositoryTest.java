/*
 * Runs the dashboard repository, built the way DomainModule builds it, against a local
 * BackendServer that is started before each test and stopped after it. A test stores the login
 * token in the app's shared preferences under the Authorization key before asking for the
 * repository. One test registers a device and checks that validation turns from false to true, one
 * stores no token and expects a 401 error, and one stops the server before the call and expects
 * the general error message.
 */
package com.bravilio.mibitacora.repository.dashBoard;

import com.bravilio.backend.BackendServer;
import com.bravilio.mibitacora.App;
import com.bravilio.mibitacora.dependency_injection.modules.DomainModule;
import com.bravilio.mibitacora.dependency_injection.modules.DomainModule_ProvideIDashBoardRepositoryFactory;
import com.bravilio.mibitacora.domain.businessModule.RepositoryError;
import com.bravilio.mibitacora.domain.businessModule.UsuariosPorDispositivo;
import com.bravilio.mibitacora.domain.dashboard.IDashBoardRepository;
import com.bravilio.mibitacora.utilities.helpers.CustomSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * DashBoardRepository, como lo construye DomainModule, contra el backend de reemplazo.
 */
@RunWith(RobolectricTestRunner.class)
public class DashBoardRepositoryTest {

    private static final String DISPOSITIVO = "3f8a2c1e-0b7d-4e59-8c24-6a1f9d0e5b37";

    /**
     * JUnit creates a new test instance for each test, so each test gets its own server object,
     * started in setUp and stopped in tearDown.
     */
    private final BackendServer backend = new BackendServer();
    private App app;

    @Before
    public void setUp() throws Exception {
        backend.start();
        app = (App) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void registraElDispositivoYQuedaConfigurado() throws Exception {
        new CustomSharedPreferences(app).addString("Authorization", "Bearer " + token("jperez", "Juan", "Pérez"));
        IDashBoardRepository repository = repository();

        // Before registration the server reports this identifier as not configured; the same
        // identifier is checked again after registering.
        assertFalse(repository.validateConfiguredDevice(DISPOSITIVO).getDevice());

        UsuariosPorDispositivo usuariosPorDispositivo = new UsuariosPorDispositivo();
        usuariosPorDispositivo.setIdentificadorDelDispositivo(DISPOSITIVO);
        usuariosPorDispositivo.setCuentaDelUsuario("jperez");
        usuariosPorDispositivo.setPlataformaDelDispositivo("Android");
        usuariosPorDispositivo.setNombres("Juan");
        usuariosPorDispositivo.setApellidos("Pérez");
        usuariosPorDispositivo.setDispositivoConfigurado(true);
        // The return value is not used; the registration is checked only through the second
        // validation call.
        repository.getUsuarioPorDispositivo(usuariosPorDispositivo);

        assertTrue(repository.validateConfiguredDevice(DISPOSITIVO).getDevice());
    }

    @Test
    public void sinTokenDeInicioDeSesionResponde401() {
        try {
            repository().validateConfiguredDevice(DISPOSITIVO);
            fail("Se esperaba RepositoryError");
        } catch (RepositoryError repositoryError) {
            // No Authorization value is stored in this test, so the server answers 401; the
            // repository carries the status as the error id and the server's text as the message.
            assertEquals(401, repositoryError.getId());
            assertEquals(BackendServer.USUARIO_NO_AUTORIZADO, repositoryError.getMessage());
        }
    }

    @Test
    public void sinRespuestaDelServidorEsElErrorGeneral() {
        new CustomSharedPreferences(app).addString("Authorization", "Bearer " + token("jperez", "Juan", "Pérez"));
        // With the server stopped there is no response at all, and the repository reports its
        // general message instead of a status-coded error.
        backend.stop();
        try {
            repository().validateConfiguredDevice(DISPOSITIVO);
            fail("Se esperaba RepositoryError");
        } catch (RepositoryError repositoryError) {
            assertEquals("Ha ocurrido un error, inténtalo en unos minutos.", repositoryError.getMessage());
        }
    }

    private IDashBoardRepository repository() {
        // A new DomainModule is built on each call, so the repository is created after whatever
        // the test has already written to shared preferences.
        return DomainModule_ProvideIDashBoardRepositoryFactory.provideIDashBoardRepository(new DomainModule(app));
    }

    /** Token sin firma como el del sustituto del inicio de sesión. */
    private static String token(String usuario, String nombres, String apellidos) {
        // JWT segments use URL-safe Base64 without padding; the header declares no algorithm and
        // the trailing dot leaves the signature segment empty.
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String cabecera = "{\"alg\":\"none\",\"typ\":\"JWT\"}";
        // The payload is built by plain string concatenation, so the three values go into the JSON
        // exactly as given.
        String carga = "{\"unique_name\":\"" + usuario + "\",\"given_name\":\"" + nombres + "\",\"family_name\":\"" + apellidos + "\"}";
        return encoder.encodeToString(cabecera.getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(carga.getBytes(StandardCharsets.UTF_8)) + ".";
    }
}
