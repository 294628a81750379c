package com.bravilio.mibitacora.view.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.Recorrido;
import com.bravilio.mibitacora.utilities.controls.CustomTabLayout;
import com.bravilio.mibitacora.utilities.utilities.EMonths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * La consulta personal desde la tarjeta de la casa, contra el backend de reemplazo: cada pestaña muestra los datos
 * del usuario que ingresó, descifrados.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultaPersonalActivityTest {

    @Rule
    public final Recorrido recorrido = new Recorrido();

    @Test
    public void pagosYDeduccionesDeLaUltimaSemanaYDeOtraPorSemanaOPorFecha() {
        ConsultaPersonalActivity activity = abrirConsultaPersonal();
        View detalle = activity.findViewById(R.id.pagosYDeducciones_llContainerDetail);
        assertTrue(recorrido.esperar(detalle::isShown));

        assertEquals("2026", texto(activity, R.id.pagosYDeducciones_tvYear));
        assertEquals("48", texto(activity, R.id.pagosYDeducciones_tvWeek));
        assertEquals("$ 1.169.000", texto(activity, R.id.templatePagosYDeducciones_tvTotalDevengado));
        assertEquals("$ 273.520", texto(activity, R.id.templatePagosYDeducciones_tvTotalDeducciones));
        assertEquals("$ 895.480", texto(activity, R.id.pagosYDeducciones_tvNetoAPagar));
        assertEquals("23.4%", texto(activity, R.id.pagosYDeducciones_tvEndeudamiento));
        assertEquals("$ 0", texto(activity, R.id.pagosYDeducciones_tvSaldoRojo));
        assertEquals("$ 820.000", texto(activity, R.id.pagosYDeducciones_tvProveeduria));

        ViewGroup deducciones = activity.findViewById(R.id.pagosYDeducciones_llTotalDeduccionesContainer);
        activity.findViewById(R.id.pagosYDeducciones_rlTotalDeducciones).performClick();
        assertTrue(deducciones.isShown());
        assertEquals(3, deducciones.getChildCount());
        View prestamo = deducciones.getChildAt(2);
        assertEquals("Préstamo vivienda", texto(prestamo, R.id.templateDetailPagosYDeducciones_tvDescription));
        assertEquals("$ 12.420.000", texto(prestamo, R.id.templateDetailPagosYDeducciones_tvValorSaldo));

        activity.findViewById(R.id.pagosYDeducciones_llWeek).performClick();
        Dialog semana = recorrido.esperarDialogo();
        ((NumberPicker) semana.findViewById(R.id.template_numberPicker)).setValue(47);
        recorrido.pulsar(semana, DialogInterface.BUTTON_POSITIVE);
        assertTrue(recorrido.esperar(() -> detalle.isShown() && "$ 1.236.700".equals(texto(activity, R.id.templatePagosYDeducciones_tvTotalDevengado))));
        assertEquals("$ 850.000", texto(activity, R.id.pagosYDeducciones_tvProveeduria));

        activity.findViewById(R.id.pagosYDeducciones_llDate).performClick();
        DatePickerDialog fecha = (DatePickerDialog) recorrido.esperarDialogo();
        fecha.getDatePicker().updateDate(2025, 11, 24);
        recorrido.pulsar(fecha, DialogInterface.BUTTON_POSITIVE);
        assertTrue(recorrido.esperar(() -> detalle.isShown() && "$ 35.000".equals(texto(activity, R.id.pagosYDeducciones_tvSaldoRojo))));
        assertEquals("2025", texto(activity, R.id.pagosYDeducciones_tvYear));
        assertEquals("52", texto(activity, R.id.pagosYDeducciones_tvWeek));
        assertEquals("$ 3.066.000", texto(activity, R.id.pagosYDeducciones_tvNetoAPagar));
    }

    @Test
    public void vacacionesDeHoyYProyectadasAUnaFechaConLosDiasHabilesElegidos() {
        ConsultaPersonalActivity activity = abrirConsultaPersonal();
        ((CustomTabLayout) activity.findViewById(R.id.consultaPersonal_TabLayout)).getTabAt(1).select();
        View vacaciones = activity.findViewById(R.id.vacaciones_svVacaciones);
        assertTrue(recorrido.esperar(vacaciones::isShown));
        assertTrue(texto(activity, R.id.vacaciones_tvFechaConDescripcion).startsWith("Hoy "));
        assertTrue(texto(activity, R.id.vacaciones_tvDiasVacacionesConDescripcion).matches("\\d+,\\d\\d días de vacaciones"));

        LocalDate lunes = LocalDate.now().plusDays(7).with(TemporalAdjusters.next(DayOfWeek.MONDAY));
        activity.findViewById(R.id.vacaciones_cvFechaInicio).performClick();
        DatePickerDialog fecha = (DatePickerDialog) recorrido.esperarDialogo();
        fecha.getDatePicker().updateDate(lunes.getYear(), lunes.getMonthValue() - 1, lunes.getDayOfMonth());
        recorrido.pulsar(fecha, DialogInterface.BUTTON_POSITIVE);
        View detalle = activity.findViewById(R.id.vacaciones_llDetalleVacaciones);
        assertTrue(recorrido.esperar(() -> vacaciones.isShown() && detalle.isShown()));
        assertTrue(texto(activity, R.id.vacaciones_tvFechaConDescripcion).startsWith("El " + lunes.getDayOfMonth() + " de "));
        assertEquals(texto(activity, R.id.vacaciones_tvFechaPrincipal), texto(activity, R.id.vacaciones_tvFechaInicio));

        activity.findViewById(R.id.vacaciones_cvDiasHabiles).performClick();
        Dialog dias = recorrido.esperarDialogo();
        ((NumberPicker) dias.findViewById(R.id.template_numberPicker)).setValue(5);
        recorrido.pulsar(dias, DialogInterface.BUTTON_POSITIVE);
        assertTrue(recorrido.esperar(() -> vacaciones.isShown() && "5 días".equals(texto(activity, R.id.vacaciones_tvDiasTotales))));
        LocalDate viernes = lunes.plusDays(4);
        assertEquals(viernes.getDayOfMonth() + " de " + EMonths.getMonthString(viernes.getMonthValue() - 1) + " de " + viernes.getYear(),
                texto(activity, R.id.vacaciones_tvFechaFinal));
        activity.findViewById(R.id.vacaciones_llNetoAPagar).performClick();
        assertTrue(activity.findViewById(R.id.vacaciones_llDetalleNetoAPagar).isShown());
        assertEquals("$ 800.000", texto(activity, R.id.vacaciones_tvVacaciones));
        assertEquals("$ 800.000", texto(activity, R.id.vacaciones_tvPrima));
        assertEquals("$ 100.000", texto(activity, R.id.vacaciones_tvBonificacion));
        assertEquals("$ 1.700.000", texto(activity, R.id.vacaciones_tvNetoAPagar));

        activity.findViewById(R.id.vacaciones_cvDiasHabiles).performClick();
        dias = recorrido.esperarDialogo();
        ((NumberPicker) dias.findViewById(R.id.template_numberPicker)).setValue(99);
        recorrido.pulsar(dias, DialogInterface.BUTTON_POSITIVE);
        assertTrue(recorrido.esperar(() -> vacaciones.isShown() && activity.findViewById(R.id.vacaciones_llMensajeGeneral).isShown()));
        assertFalse(detalle.isShown());
        assertTrue(texto(activity, R.id.vacaciones_tvMensajeGeneral).endsWith("no alcanzan para 99 días."));
    }

    private ConsultaPersonalActivity abrirConsultaPersonal() {
        DashBoardActivity casa = recorrido.abrirCasa();
        return recorrido.abrirModulo(casa, R.id.miEpm_cvConsultaPersonal, ConsultaPersonalActivity.class).get();
    }

    private static String texto(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String texto(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
