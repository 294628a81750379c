/*
 * Checks that ConsultaPersonalBL throws IllegalArgumentException for null requests without calling
 * its repository, and that it forwards a non-null request.
 */
package com.bravilio.mibitacora.domain.consultaPersonal;

import com.bravilio.mibitacora.domain.businessModule.PagosDeduccionesRequest;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

/**
 * Las validaciones de parámetros de la regla de negocio de la consulta personal: sin parámetros no se consulta.
 */
public class ConsultaPersonalBLTest {

    private final List<String> llamadas = new ArrayList<>();
    /**
     * A dynamic proxy implements every repository method by logging its name and returning null,
     * so no repository class is needed.
     */
    private final ConsultaPersonalBL consultaPersonalBL = new ConsultaPersonalBL((IConsultaPersonalRepository) Proxy.newProxyInstance(
            IConsultaPersonalRepository.class.getClassLoader(), new Class<?>[]{IConsultaPersonalRepository.class},
            (proxy, method, args) -> {
                llamadas.add(method.getName());
                return null;
            }));

    @Test
    public void sinParametrosNoConsultaElRepositorio() throws Exception {
        assertThrows(IllegalArgumentException.class, () -> consultaPersonalBL.getPaymentsDeductions(null));
        assertThrows(IllegalArgumentException.class, () -> consultaPersonalBL.getInformacionVacaciones(null));
        assertEquals(0, llamadas.size());

        // A freshly built, empty request is enough to reach the repository. Only null is tested as
        // a rejected value.
        consultaPersonalBL.getPaymentsDeductions(new PagosDeduccionesRequest());
        assertEquals("getPaymentsDeductions", llamadas.get(0));
    }
}
