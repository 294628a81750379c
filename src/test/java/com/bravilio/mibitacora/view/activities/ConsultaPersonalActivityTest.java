/*
 * Drives the personal inquiry screen under Robolectric: each test opens the home screen through
 * the Recorrido rule, opens this module from its card, and checks what one tab shows (payments and
 * deductions by default, then vacations, personal information and seniority bonus at tab indexes 1
 * to 3). Loading is asynchronous, so every check after opening, switching tab or confirming a
 * picker first waits on a condition through the rule. Dialogs are fetched with esperarDialogo and
 * confirmed with pulsar. Expected values are the fixed data for the signed-in user; other tests
 * switch the user, replace the stored session token or remove the active network before opening.
 */
package com.bravilio.mibitacora.view.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.bravilio.mibitacora.R;
import com.bravilio.mibitacora.Recorrido;
import com.bravilio.mibitacora.utilities.controls.CustomTabLayout;
import com.bravilio.mibitacora.utilities.helpers.CustomSharedPreferences;
import com.bravilio.mibitacora.utilities.utilities.EMonths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

import static com.bravilio.mibitacora.Recorrido.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * La consulta personal desde la tarjeta de la casa, contra el backend de reemplazo: cada pestaña muestra los datos
 * del usuario que ingresó, descifrados.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultaPersonalActivityTest {

    /**
     * JUnit builds a new test instance per method, so each test gets its own rule; every step that
     * opens screens, waits, or reaches dialogs goes through it.
     */
    @Rule
    public final Recorrido recorrido = new Recorrido();

    /**
     * Covers the default tab: the latest week on opening, then another week chosen by number and
     * another by calendar date.
     */
    @Test
    public void pagosYDeduccionesDeLaUltimaSemanaYDeOtraPorSemanaOPorFecha() {
        // The helper returns as soon as the activity exists, so the next lines must wait for the
        // detail container before reading any value.
        ConsultaPersonalActivity activity = abrirConsultaPersonal();
        View detalle = activity.findViewById(R.id.pagosYDeducciones_llContainerDetail);
        assertTrue(recorrido.esperar(detalle::isShown));

        assertEquals("2026", texto(activity, R.id.pagosYDeducciones_tvYear));
        assertEquals("48", texto(activity, R.id.pagosYDeducciones_tvWeek));
        // The three amounts are consistent: 1.169.000 accrued minus 273.520 deducted leaves
        // 895.480 net.
        assertEquals("$ 1.169.000", texto(activity, R.id.templatePagosYDeducciones_tvTotalDevengado));
        assertEquals("$ 273.520", texto(activity, R.id.templatePagosYDeducciones_tvTotalDeducciones));
        assertEquals("$ 895.480", texto(activity, R.id.pagosYDeducciones_tvNetoAPagar));
        // Debt ratio is deductions over accrued: 273.520 / 1.169.000 is about 0.234, shown as
        // 23.4%.
        assertEquals("23.4%", texto(activity, R.id.pagosYDeducciones_tvEndeudamiento));
        assertEquals("$ 0", texto(activity, R.id.pagosYDeducciones_tvSaldoRojo));
        assertEquals("$ 820.000", texto(activity, R.id.pagosYDeducciones_tvProveeduria));

        ViewGroup deducciones = activity.findViewById(R.id.pagosYDeducciones_llTotalDeduccionesContainer);
        // Tapping the header expands the deduction rows, which are only counted once they are
        // shown.
        activity.findViewById(R.id.pagosYDeducciones_rlTotalDeducciones).performClick();
        assertTrue(deducciones.isShown());
        assertEquals(3, deducciones.getChildCount());
        // Rows keep the data order, so the third child at index 2 is the housing loan with its
        // outstanding balance.
        View prestamo = deducciones.getChildAt(2);
        assertEquals("Préstamo vivienda", texto(prestamo, R.id.templateDetailPagosYDeducciones_tvDescription));
        assertEquals("$ 12.420.000", texto(prestamo, R.id.templateDetailPagosYDeducciones_tvValorSaldo));

        activity.findViewById(R.id.pagosYDeducciones_llWeek).performClick();
        Dialog semana = recorrido.esperarDialogo();
        ((NumberPicker) semana.findViewById(R.id.template_numberPicker)).setValue(47);
        recorrido.pulsar(semana, DialogInterface.BUTTON_POSITIVE);
        // The detail is already visible with week 48 data, so waiting on visibility alone would
        // pass at once; the condition also needs the week 47 total.
        assertTrue(recorrido.esperar(() -> detalle.isShown() && "$ 1.236.700".equals(texto(activity, R.id.templatePagosYDeducciones_tvTotalDevengado))));
        assertEquals("$ 850.000", texto(activity, R.id.pagosYDeducciones_tvProveeduria));

        activity.findViewById(R.id.pagosYDeducciones_llDate).performClick();
        DatePickerDialog fecha = (DatePickerDialog) recorrido.esperarDialogo();
        // DatePicker months are zero based, so 11 is December.
        fecha.getDatePicker().updateDate(2025, 11, 24);
        recorrido.pulsar(fecha, DialogInterface.BUTTON_POSITIVE);
        // Waits for a value that only the new week has, for the same reason as the week change
        // above.
        assertTrue(recorrido.esperar(() -> detalle.isShown() && "$ 35.000".equals(texto(activity, R.id.pagosYDeducciones_tvSaldoRojo))));
        assertEquals("2025", texto(activity, R.id.pagosYDeducciones_tvYear));
        // The date resolves to ISO week 52 of 2025, so the year label changes back from 2026.
        assertEquals("52", texto(activity, R.id.pagosYDeducciones_tvWeek));
        assertEquals("$ 3.066.000", texto(activity, R.id.pagosYDeducciones_tvNetoAPagar));
    }

    /**
     * Under ISO week numbering, Monday December 29 2025 falls in week 1 of 2026, since that week
     * holds January 1 2026, a Thursday.
     */
    @Test
    public void unaFechaDeFinDeAnioEnLaSemana1PideEsaSemanaDelAnioSiguiente() {
        ConsultaPersonalActivity activity = abrirConsultaPersonal();
        View detalle = activity.findViewById(R.id.pagosYDeducciones_llContainerDetail);
        assertTrue(recorrido.esperar(detalle::isShown));

        activity.findViewById(R.id.pagosYDeducciones_llDate).performClick();
        DatePickerDialog fecha = (DatePickerDialog) recorrido.esperarDialogo();
        fecha.getDatePicker().updateDate(2025, 11, 29);
        recorrido.pulsar(fecha, DialogInterface.BUTTON_POSITIVE);
        // Year and week labels are set as soon as the date is confirmed, before the request
        // finishes, so they are read without waiting.
        assertEquals("2026", texto(activity, R.id.pagosYDeducciones_tvYear));
        assertEquals("1", texto(activity, R.id.pagosYDeducciones_tvWeek));
        View cargarDeNuevo = activity.findViewById(R.id.pagosYDeducciones_llLoadAgain);
        // With no data for that week the reload panel appears instead of the detail, and its text
        // names the resolved week and year.
        assertTrue(recorrido.esperar(cargarDeNuevo::isShown));
        assertEquals("No hay pagos en la semana 1 de 2026", texto(activity, R.id.pagosYDeducciones_tvError));
    }

    /**
     * Covers the vacation tab: the balance as of today first, then a projection from a chosen
     * start date and number of business days.
     */
    @Test
    public void vacacionesDeHoyYProyectadasAUnaFechaConLosDiasHabilesElegidos() {
        ConsultaPersonalActivity activity = abrirConsultaPersonal();
        ((CustomTabLayout) activity.findViewById(R.id.consultaPersonal_TabLayout)).getTabAt(1).select();
        View vacaciones = activity.findViewById(R.id.vacaciones_svVacaciones);
        assertTrue(recorrido.esperar(vacaciones::isShown));
        assertTrue(texto(activity, R.id.vacaciones_tvFechaConDescripcion).startsWith("Hoy "));
        // The balance has two decimals after a comma, for example "15,25 días de vacaciones".
        assertTrue(texto(activity, R.id.vacaciones_tvDiasVacacionesConDescripcion).matches("\\d+,\\d\\d días de vacaciones"));

        LocalDate lunes = elegirUnaFechaDeInicio(activity);
        View detalle = activity.findViewById(R.id.vacaciones_llDetalleVacaciones);
        // Once a start date is chosen, the description switches from today to that date, and the
        // main date shown equals the start date.
        assertTrue(texto(activity, R.id.vacaciones_tvFechaConDescripcion).startsWith("El " + lunes.getDayOfMonth() + " de "));
        assertEquals(texto(activity, R.id.vacaciones_tvFechaPrincipal), texto(activity, R.id.vacaciones_tvFechaInicio));

        activity.findViewById(R.id.vacaciones_cvDiasHabiles).performClick();
        Dialog dias = recorrido.esperarDialogo();
        ((NumberPicker) dias.findViewById(R.id.template_numberPicker)).setValue(5);
        recorrido.pulsar(dias, DialogInterface.BUTTON_POSITIVE);
        assertTrue(recorrido.esperar(() -> vacaciones.isShown() && "5 días".equals(texto(activity, R.id.vacaciones_tvDiasTotales))));
        // lunes plus 4 days is the Friday, assuming no holidays fall in that week.
        LocalDate viernes = lunes.plusDays(4);
        // The month name comes from EMonths with the month value minus one, the same offset used
        // for the date picker.
        assertEquals(viernes.getDayOfMonth() + " de " + EMonths.getMonthString(viernes.getMonthValue() - 1) + " de " + viernes.getYear(),
                texto(activity, R.id.vacaciones_tvFechaFinal));
        // The net amount splits into vacations, bonus and extra: 800.000 + 800.000 + 100.000 =
        // 1.700.000.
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

    /**
     * Recreates the activity, as on a rotation, and checks that the business days card still opens
     * its number picker on the new instance.
     */
    @Test
    public void alGirarseLaPantallaLosDiasHabilesSiguenAbriendoSuSelector() {
        DashBoardActivity casa = recorrido.abrirCasa();
        ActivityController<ConsultaPersonalActivity> pantalla = recorrido.abrirModulo(casa, R.id.miEpm_cvConsultaPersonal, ConsultaPersonalActivity.class);
        ((CustomTabLayout) pantalla.get().findViewById(R.id.consultaPersonal_TabLayout)).getTabAt(1).select();
        // Choosing a date before recreating puts the old instance in the state with the projection
        // shown.
        elegirUnaFechaDeInicio(pantalla.get());

        ConsultaPersonalActivity activity = pantalla.recreate().get();
        // The helper's first assertion needs the recreated screen to show the vacation view again
        // before a new start date is picked.
        elegirUnaFechaDeInicio(activity);
        activity.findViewById(R.id.vacaciones_cvDiasHabiles).performClick();
        // A dialog that holds the picker shows the card's click handler survived recreation.
        assertTrue(recorrido.esperarDialogo().findViewById(R.id.template_numberPicker) instanceof NumberPicker);
    }

    /**
     * Picks a future Monday as the vacation start date and waits for the projection detail; the
     * date is returned so callers can derive expected dates from it.
     */
    private LocalDate elegirUnaFechaDeInicio(ConsultaPersonalActivity activity) {
        View vacaciones = activity.findViewById(R.id.vacaciones_svVacaciones);
        assertTrue(recorrido.esperar(vacaciones::isShown));
        // Always a Monday 8 to 14 days ahead: if today is Monday, today plus 7 is a Monday and
        // next() moves to the following one, 14 days out.
        LocalDate lunes = LocalDate.now().plusDays(7).with(TemporalAdjusters.next(DayOfWeek.MONDAY));
        activity.findViewById(R.id.vacaciones_cvFechaInicio).performClick();
        DatePickerDialog fecha = (DatePickerDialog) recorrido.esperarDialogo();
        // LocalDate months run from 1 but the picker's run from 0, hence minus one.
        fecha.getDatePicker().updateDate(lunes.getYear(), lunes.getMonthValue() - 1, lunes.getDayOfMonth());
        recorrido.pulsar(fecha, DialogInterface.BUTTON_POSITIVE);
        // Waiting only for the detail would pass on a previous projection; checking both views is
        // required after recreation too.
        assertTrue(recorrido.esperar(() -> vacaciones.isShown() && activity.findViewById(R.id.vacaciones_llDetalleVacaciones).isShown()));
        return lunes;
    }

    /**
     * Covers the personal information tab: the round photo, each expandable section, the values
     * shown and the exempt income help text.
     */
    @Test
    public void informacionPersonalPorSeccionesConLaFotoYElAvisoDeRentasExentas() {
        ConsultaPersonalActivity activity = abrirConsultaPersonal();
        ((CustomTabLayout) activity.findViewById(R.id.consultaPersonal_TabLayout)).getTabAt(2).select();
        assertTrue(recorrido.esperar(activity.findViewById(R.id.informacionPersonal_ScrollView)::isShown));
        View foto = activity.findViewById(R.id.informacionPersonal_ivFoto);
        // The photo arrives asynchronously, so the test waits until the background has been
        // replaced with a rounded bitmap.
        assertTrue(recorrido.esperar(() -> foto.getBackground() instanceof RoundedBitmapDrawable));
        assertTrue(((RoundedBitmapDrawable) foto.getBackground()).isCircular());

        // Each pair is a toggle header and the detail it expands; every section must be opened
        // before its values count as shown.
        int[][] secciones = {
                {R.id.informacionPersonal_rlMasMenosInformacionGeneral, R.id.informacionPersonal_llDetalleInformacionGeneral},
                {R.id.informacionPersonal_rlMasMenosSeguridadSocial, R.id.informacionPersonal_llDetalleSeguridadSocial},
                {R.id.informacionPersonal_rlMasMenosCesantias, R.id.informacionPersonal_llDetalleCesantias},
                {R.id.informacionPersonal_rlMasMenosIngresosRentas, R.id.informacionPersonal_llDetalleIngresosRentas},
                {R.id.informacionPersonal_rlMasMenosInformacionTributaria, R.id.informacionPersonal_llDetalleInformacionTributaria}};
        for (int[] seccion : secciones) {
            activity.findViewById(seccion[0]).performClick();
            assertTrue(activity.findViewById(seccion[1]).isShown());
        }
        assertEquals("Juan Pérez Restrepo", texto(activity, R.id.informacionPersonal_tvNombre));
        assertEquals("104578", texto(activity, R.id.informacionPersonal_tvRegistro));
        assertEquals("16/02/2009", texto(activity, R.id.informacionPersonal_tvFechaIngreso));
        assertEquals("23/07/1984", texto(activity, R.id.informacionPersonal_tvFechaNacimiento));
        assertEquals("Profesional 2", texto(activity, R.id.informacionPersonal_tvCargo));
        assertEquals("Sura EPS", texto(activity, R.id.informacionPersonal_tvEntidadSalud));
        assertEquals("Colpensiones", texto(activity, R.id.informacionPersonal_tvEntidadPensionAnterior));
        assertEquals("31/12/2025", texto(activity, R.id.informacionPersonal_tvUltimaLiquidacionCesantias));
        assertEquals("$ 18.400.000", texto(activity, R.id.informacionPersonal_tvSaldoCesantias));
        // The income and exempt income section refers to the year before the current payroll year.
        assertEquals("Ingresos y rentas del año 2025", texto(activity, R.id.informacionPersonal_tvAnioIngresosYRentas));
        assertEquals("$ 14.200.000", texto(activity, R.id.informacionPersonal_tvRentasExcentas));
        assertEquals("Procedimiento 1", texto(activity, R.id.informacionPersonal_tvMetodoRetefuente));
        assertEquals("No", texto(activity, R.id.informacionPersonal_tvIngresosSuperiores));

        activity.findViewById(R.id.informacionPersonal_ivDetalleRentasExcentas).performClick();
        // The info icon next to exempt income opens a dialog whose message is the full string
        // resource.
        assertEquals(activity.getString(R.string.text_rentas_exentas_detail), Recorrido.mensaje(recorrido.esperarDialogo()));
    }

    /**
     * Covers the seniority bonus tab: the next payment, previous employment periods and bonuses
     * already paid.
     */
    @Test
    public void primaDeAntiguedadConVinculacionesYPrimasPagadas() {
        ConsultaPersonalActivity activity = abrirConsultaPersonal();
        ((CustomTabLayout) activity.findViewById(R.id.consultaPersonal_TabLayout)).getTabAt(3).select();
        assertTrue(recorrido.esperar(activity.findViewById(R.id.primaDeAntiguedad_scrollView)::isShown));

        activity.findViewById(R.id.primaDeAntiguedad_rlMasMenosProximoPago).performClick();
        assertTrue(activity.findViewById(R.id.primaDeAntiguedad_llDetalleProximoPago).isShown());
        assertEquals("$ 4.560.000", texto(activity, R.id.primaDeAntiguedad_tvProximoPago));
        assertEquals("28", texto(activity, R.id.primaDeAntiguedad_tvDiasPrima));
        assertTrue(texto(activity, R.id.primaDeAntiguedad_tvTiempoServicio).matches("\\d+ años, \\d+ meses y \\d+ días"));
        // Days remaining are relative to today, so the expected dates are rebuilt from the
        // screen's own count instead of being fixed.
        int faltan = Integer.parseInt(texto(activity, R.id.primaDeAntiguedad_tvFaltaPorCumplir));
        LocalDate cumplimiento = LocalDate.now().plusDays(faltan);
        assertEquals(cumplimiento.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), texto(activity, R.id.primaDeAntiguedad_tvFechaCumplimiento));
        // Payment falls on the last day of the month the requirement is met; for example, met on
        // the 5th of a 30-day month gives payment on the 30th.
        assertEquals(cumplimiento.with(TemporalAdjusters.lastDayOfMonth()).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")),
                texto(activity, R.id.primaDeAntiguedad_tvFechaPago));

        assertEquals("2", texto(activity, R.id.primaDeAntiguedad_tvVinculaciones));
        activity.findViewById(R.id.primaDeAntiguedad_rlMasMenosVinculaciones).performClick();
        ViewGroup vinculaciones = activity.findViewById(R.id.primaDeAntiguedad_llDetalleVinculaciones);
        assertTrue(vinculaciones.isShown());
        // The header count of 2 must match the rows added when the section expands.
        assertEquals(2, vinculaciones.getChildCount());
        View primera = vinculaciones.getChildAt(0);
        assertEquals("98211", texto(primera, R.id.templateVinculacion_tvRegistro));
        assertEquals("1215", texto(primera, R.id.templateVinculacion_tvDiasLaborados));
        assertEquals("05/05/2003", texto(primera, R.id.templateVinculacion_tvFechaIngreso));
        assertEquals("31/08/2006", texto(primera, R.id.templateVinculacion_tvFechaRetiro));

        assertEquals("3", texto(activity, R.id.primaDeAntiguedad_tvPrimasPagadas));
        activity.findViewById(R.id.primaDeAntiguedad_rlMasMenosPrimasPagadas).performClick();
        ViewGroup primas = activity.findViewById(R.id.primaDeAntiguedad_llDetallePrimasPagadas);
        assertTrue(primas.isShown());
        assertEquals(3, primas.getChildCount());
        // The third paid bonus row at index 2 is the 2021 period.
        assertEquals("2021", texto(primas.getChildAt(2), R.id.templatePrimaPagada_tvPeriodo));
        assertEquals("$ 3.610.000", texto(primas.getChildAt(2), R.id.templatePrimaPagada_tvValorPagado));
    }

    /**
     * Covers the error panel: first with no active network, then after a retry, and finally for a
     * week with no payments.
     */
    @Test
    public void sinConexionOSinPagosEnLaSemanaMuestraElMensajeYCargaDeNuevo() {
        DashBoardActivity casa = recorrido.abrirCasa();
        ConnectivityManager conectividad = (ConnectivityManager) casa.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network info is kept so the connection can be restored before the retry.
        NetworkInfo red = conectividad.getActiveNetworkInfo();
        // With a null active network the screen reports no internet instead of requesting data.
        shadowOf(conectividad).setActiveNetworkInfo(null);
        ConsultaPersonalActivity activity = recorrido.abrirModulo(casa, R.id.miEpm_cvConsultaPersonal, ConsultaPersonalActivity.class).get();
        View cargarDeNuevo = activity.findViewById(R.id.pagosYDeducciones_llLoadAgain);
        assertTrue(recorrido.esperar(cargarDeNuevo::isShown));
        assertEquals(activity.getString(R.string.text_internet_off), texto(activity, R.id.pagosYDeducciones_tvError));

        shadowOf(conectividad).setActiveNetworkInfo(red);
        // The reload control repeats the request, which now succeeds and hides the error panel.
        activity.findViewById(R.id.pagosYDeducciones_tvLoadAgain).performClick();
        View detalle = activity.findViewById(R.id.pagosYDeducciones_llContainerDetail);
        assertTrue(recorrido.esperar(detalle::isShown));
        assertFalse(cargarDeNuevo.isShown());
        assertEquals("48", texto(activity, R.id.pagosYDeducciones_tvWeek));

        activity.findViewById(R.id.pagosYDeducciones_llWeek).performClick();
        Dialog semana = recorrido.esperarDialogo();
        ((NumberPicker) semana.findViewById(R.id.template_numberPicker)).setValue(1);
        recorrido.pulsar(semana, DialogInterface.BUTTON_POSITIVE);
        assertTrue(recorrido.esperar(cargarDeNuevo::isShown));
        assertFalse(detalle.isShown());
        assertEquals("No hay pagos en la semana 1 de 2026", texto(activity, R.id.pagosYDeducciones_tvError));
    }

    /**
     * Covers an expired session: a stored token that the data source rejects leads to a dialog,
     * then sign-out and a 401 result for the caller.
     */
    @Test
    public void conLaSesionVencidaPideIngresarDeNuevo() {
        DashBoardActivity casa = recorrido.abrirCasa();
        CustomSharedPreferences preferencias = new CustomSharedPreferences(recorrido.app);
        // The token must be in preferences before the module opens because the first request reads
        // it.
        preferencias.addString("Authorization", "Bearer sesion.vencida.");
        ConsultaPersonalActivity activity = recorrido.abrirModulo(casa, R.id.miEpm_cvConsultaPersonal, ConsultaPersonalActivity.class).get();

        Dialog dialogo = recorrido.esperarDialogo();
        assertEquals(activity.getString(R.string.text_unauthorized), Recorrido.mensaje(dialogo));
        recorrido.pulsar(dialogo, DialogInterface.BUTTON_POSITIVE);

        // Confirming the dialog finishes the activity, clears the stored token and sets the logOut
        // flag.
        assertTrue(activity.isFinishing());
        assertEquals(401, shadowOf(activity).getResultCode());
        assertNull(preferencias.getString("Authorization"));
        assertTrue(preferencias.getBoolean("logOut"));
    }

    /**
     * Opening as another user must load that user's data, not the default user's.
     */
    @Test
    public void cadaUsuarioVeSusPropiosDatos() {
        // The property only needs to be set while the module opens; finally clears it even when
        // opening fails, so later tests use the default user.
        System.setProperty("mibitacora.usuario", "mgomez");
        ConsultaPersonalActivity activity;
        try {
            activity = abrirConsultaPersonal();
        } finally {
            System.clearProperty("mibitacora.usuario");
        }
        assertTrue(recorrido.esperar(activity.findViewById(R.id.pagosYDeducciones_llContainerDetail)::isShown));
        // This user's latest week is 46, not the 48 the default user sees.
        assertEquals("46", texto(activity, R.id.pagosYDeducciones_tvWeek));
        assertEquals("$ 1.616.200", texto(activity, R.id.pagosYDeducciones_tvNetoAPagar));

        ((CustomTabLayout) activity.findViewById(R.id.consultaPersonal_TabLayout)).getTabAt(3).select();
        assertTrue(recorrido.esperar(activity.findViewById(R.id.primaDeAntiguedad_scrollView)::isShown));
        assertEquals("$ 5.200.000", texto(activity, R.id.primaDeAntiguedad_tvProximoPago));
        assertEquals("1", texto(activity, R.id.primaDeAntiguedad_tvVinculaciones));
        assertEquals("0", texto(activity, R.id.primaDeAntiguedad_tvPrimasPagadas));
        // With zero bonuses paid there are no rows, so tapping the header leaves the detail
        // hidden.
        activity.findViewById(R.id.primaDeAntiguedad_rlMasMenosPrimasPagadas).performClick();
        assertFalse(activity.findViewById(R.id.primaDeAntiguedad_llDetallePrimasPagadas).isShown());
    }

    /**
     * Opens the home screen, then this module from its card, without waiting for any data.
     */
    private ConsultaPersonalActivity abrirConsultaPersonal() {
        DashBoardActivity casa = recorrido.abrirCasa();
        return recorrido.abrirModulo(casa, R.id.miEpm_cvConsultaPersonal, ConsultaPersonalActivity.class).get();
    }
}
