package com.bravilio.mibitacora.view.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.Recorrido;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Aprobaciones desde la tarjeta de la casa, contra el backend de reemplazo: el ingreso con la contraseña, las
 * empresas, los documentos pendientes con sus filtros, el detalle, aprobar, rechazar y cerrar la sesión.
 */
@RunWith(RobolectricTestRunner.class)
public class AprobacionesActivityTest {

    @Rule
    public final Recorrido recorrido = new Recorrido();

    @Test
    public void ingresaConLaContraseniaDeAprobaciones() {
        DashBoardActivity casa = recorrido.abrirCasa();
        assertTrue(casa.findViewById(R.id.miEpm_cvAprobaciones).performClick());

        AlertDialog contrasenia = (AlertDialog) recorrido.esperarDialogo();
        assertFalse(contrasenia.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        escribirYAceptar(contrasenia, R.id.templateLogin, "Equivocada");

        Dialog error = esperarMensaje("La contraseña no es válida, inténtalo de nuevo.");
        recorrido.pulsar(error, DialogInterface.BUTTON_POSITIVE);
        escribirYAceptar((AlertDialog) recorrido.esperarDialogo(), R.id.templateLogin, "Aprueba2024");

        Intent intent = recorrido.esperarIntent(casa);
        assertEquals(AprobacionesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1001, intent.getIntExtra("CODIGO_APROBADOR", 0));
        assertEquals("jperez", intent.getStringExtra("user"));
        Robolectric.buildActivity(AprobacionesActivity.class, intent).setup();
    }

    @Test
    public void eligeOtraEmpresaConSuContrasenia() {
        AprobacionesActivity aprobaciones = abrirAprobaciones();
        TextView empresa = aprobaciones.findViewById(R.id.filial_textViewEmpresa);
        assertTrue(empresa.performClick());

        ListView empresas = ((AlertDialog) recorrido.esperarDialogo()).getListView();
        assertEquals(2, empresas.getCount());
        assertEquals("EPM", empresas.getItemAtPosition(0).toString());
        assertEquals("Empresas Varias", empresas.getItemAtPosition(1).toString());
        empresas.performItemClick(null, 1, 1);

        AlertDialog contrasenia = (AlertDialog) recorrido.esperarDialogo();
        assertFalse(contrasenia.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        escribirYAceptar(contrasenia, R.id.templateLogin, "Varias2024");

        assertTrue(recorrido.esperar(() -> filas(aprobaciones).equals(Arrays.asList("5600201"))));
        assertEquals("Empresas Varias", empresa.getText().toString());
    }

    @Test
    public void listaLosPendientesMasRecientesPrimeroYLosFiltra() {
        AprobacionesActivity aprobaciones = abrirAprobaciones();
        assertEquals(Arrays.asList("4500102", "4500103", "4500101"), filas(aprobaciones));

        assertTrue(aprobaciones.findViewById(R.id.filters).performClick());
        RecyclerView campos = aprobaciones.findViewById(R.id.rvCamposDeFiltros);
        assertEquals(View.VISIBLE, campos.getVisibility());
        campo(campos, "Tipo de orden").setText("OS");
        assertEquals(Arrays.asList("4500103"), filas(aprobaciones));
        campo(campos, "Tipo de orden").setText("");

        assertTrue(aprobaciones.findViewById(R.id.btnAgregarFiltro).performClick());
        AlertDialog agregar = (AlertDialog) recorrido.esperarDialogo();
        for (View opcion : hijos(agregar.findViewById(R.id.rvFiltrosAgregar))) {
            if (((TextView) opcion.findViewById(R.id.templateFiltrosAprobacionesText)).getText().toString().equals("Proveedor")) {
                opcion.findViewById(R.id.templateFiltrosAprobacionesCheck).performClick();
            }
        }
        recorrido.pulsar(agregar, DialogInterface.BUTTON_POSITIVE);
        campo(campos, "Proveedor").setText("Valle");
        assertEquals(Arrays.asList("4500102"), filas(aprobaciones));

        assertTrue(aprobaciones.findViewById(R.id.itemPresupuestoCardView).performClick());
        assertTrue(recorrido.esperar(() -> filas(aprobaciones).equals(Arrays.asList("700201"))));
        assertTrue(aprobaciones.findViewById(R.id.itemPagarCuentasCardView).performClick());
        assertTrue(recorrido.esperar(() -> filas(aprobaciones).equals(Arrays.asList("900301"))));
    }

    /**
     * Ingresa a aprobaciones desde la casa y espera la lista de compras de la primera empresa.
     */
    private AprobacionesActivity abrirAprobaciones() {
        DashBoardActivity casa = recorrido.abrirCasa();
        casa.findViewById(R.id.miEpm_cvAprobaciones).performClick();
        escribirYAceptar((AlertDialog) recorrido.esperarDialogo(), R.id.templateLogin, "Aprueba2024");
        AprobacionesActivity aprobaciones = recorrido.abrir(casa, AprobacionesActivity.class).get();
        recorrido.esperar(() -> !filas(aprobaciones).isEmpty());
        return aprobaciones;
    }

    /**
     * Espera el diálogo visible que muestra el mensaje dado.
     */
    private Dialog esperarMensaje(String mensaje) {
        Dialog[] dialogo = new Dialog[1];
        assertTrue("no se mostró: " + mensaje, recorrido.esperar(() -> {
            dialogo[0] = ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog.isShowing()
                    && dialog.findViewById(android.R.id.message) != null && mensaje.equals(Recorrido.mensaje(dialog)))
                    .findFirst().orElse(null);
            return dialogo[0] != null;
        }));
        return dialogo[0];
    }

    /**
     * Escribe en el campo del diálogo, comprueba que su botón Aceptar se habilita y lo pulsa.
     */
    private void escribirYAceptar(AlertDialog dialog, int campo, String texto) {
        ((EditText) dialog.findViewById(campo)).setText(texto);
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        recorrido.pulsar(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Los números de los documentos que muestra la lista de aprobaciones, en su orden.
     */
    private static List<String> filas(AprobacionesActivity activity) {
        List<String> numeros = new ArrayList<>();
        RecyclerView lista = activity.findViewById(R.id.recyclerAprobaciones);
        if (lista.getVisibility() == View.VISIBLE) {
            for (View fila : hijos(lista)) {
                numeros.add(((TextView) fila.findViewById(R.id.idTask)).getText().toString());
            }
        }
        return numeros;
    }

    /**
     * El campo de texto del filtro con el nombre dado en el panel de filtros.
     */
    private static EditText campo(RecyclerView campos, String nombre) {
        for (View fila : hijos(campos)) {
            if (((TextView) fila.findViewById(R.id.nombreTitulofiltro)).getText().toString().equals(nombre)) {
                return fila.findViewById(R.id.etFiltro);
            }
        }
        throw new AssertionError("no hay filtro " + nombre);
    }

    /**
     * Las filas de una lista, tras medirla y ubicarla con espacio para todas.
     */
    private static List<View> hijos(RecyclerView lista) {
        lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 1080, 5000);
        List<View> filas = new ArrayList<>();
        for (int i = 0; i < lista.getChildCount(); i++) {
            filas.add(lista.getChildAt(i));
        }
        return filas;
    }
}
