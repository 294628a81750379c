package com.bravilio.backend;

import com.bravilio.mibitacora.dto.DetalleDevengadoDeduccionesDTO;
import com.bravilio.mibitacora.dto.InformacionPersonalDTO;
import com.bravilio.mibitacora.dto.InformacionVacacionesDTO;
import com.bravilio.mibitacora.dto.PagosDeduccionesDTO;
import com.bravilio.mibitacora.dto.PagosDeduccionesRequestDTO;
import com.bravilio.mibitacora.dto.ParametrosConsultarVacacionesDTO;
import com.bravilio.mibitacora.dto.PrimaAntiguedadDTO;
import com.bravilio.mibitacora.dto.VinculacionDTO;
import com.bravilio.mibitacora.utilities.helpers.CryptLib;
import com.google.gson.Gson;

import java.io.IOException;
import java.time.DateTimeException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Rutas de la consulta personal (IConsultaPersonalService): pagos y deducciones por semana, la proyección de
 * vacaciones, la información personal y la prima de antigüedad del usuario de la petición
 * (consulta-personal.json, por cuenta). Las respuestas van cifradas con CryptLib de la aplicación.
 */
class ConsultaPersonalRutas {

    private static final DateTimeFormatter FECHA = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final Locale COLOMBIA = Locale.forLanguageTag("es-CO");

    private final Gson gson = new Gson();
    private final Semilla semilla;

    /**
     * Carga los datos semilla del área y registra sus rutas en el servidor.
     */
    ConsultaPersonalRutas(BackendServer servidor) throws IOException {
        semilla = servidor.leerSemilla("consulta-personal.json", Semilla.class);

        servidor.post("/Personal/ConsultarPagosDeducciones", this::consultarPagosDeducciones);
        servidor.post("/Personal/ConsultarVacaciones", this::consultarVacaciones);
        servidor.get("/Personal/ConsultarInformacionPersonal", peticion -> cifrar(datosDe(peticion).InformacionPersonal));
        servidor.get("/Personal/ConsultarPrimaAntiguedad", this::consultarPrimaAntiguedad);
    }

    /**
     * La semana pedida (año y semana), o la última pagada si vienen vacíos; 404 si no hay pago esa semana.
     * Los totales, el neto y el % de endeudamiento salen de las filas.
     */
    private Object consultarPagosDeducciones(Peticion peticion) throws ErrorHttp {
        PagosDeduccionesRequestDTO pedido = peticion.cuerpo(PagosDeduccionesRequestDTO.class);
        List<PagosDeduccionesDTO> semanas = datosDe(peticion).SemanasDePago;
        PagosDeduccionesDTO pago;
        if (pedido.getAnnio().isEmpty() && pedido.getSemana().isEmpty()) {
            pago = semanas.stream().max(Comparator.comparingInt(semana -> semana.getSemanaPago().getAnio() * 100
                    + semana.getSemanaPago().getSemana())).orElse(null);
        } else {
            pago = semanas.stream().filter(semana -> String.valueOf(semana.getSemanaPago().getAnio()).equals(pedido.getAnnio())
                    && String.valueOf(semana.getSemanaPago().getSemana()).equals(pedido.getSemana())).findFirst().orElse(null);
        }
        if (pago == null) {
            throw new ErrorHttp(404, "No hay pagos en la semana " + pedido.getSemana() + " de " + pedido.getAnnio());
        }
        long devengado = suma(pago.getDetalleDevengados());
        long deducciones = suma(pago.getDetalleDeducciones());
        pago.setTotalDevengado(moneda(devengado));
        pago.setTotalDeducciones(moneda(deducciones));
        pago.setNetoAPagar(moneda(devengado - deducciones));
        pago.setPorcentajeEndeudamiento(String.format(Locale.US, "%.1f", deducciones * 100.0 / devengado));
        return cifrar(pago);
    }

    /**
     * Los días hábiles causados a la fecha de proyección (15 por año desde FechaCausacion) y, para los días hábiles
     * pedidos (o los causados), las fechas de disfrute y sus valores; el mensaje cuando no alcanzan.
     */
    private Object consultarVacaciones(Peticion peticion) throws ErrorHttp {
        ParametrosConsultarVacacionesDTO pedido = peticion.cuerpo(ParametrosConsultarVacacionesDTO.class);
        Vacaciones vacaciones = datosDe(peticion).Vacaciones;
        LocalDate proyeccion;
        try {
            proyeccion = LocalDate.of(pedido.getAnioProyeccion(), pedido.getMesProyeccion(), pedido.getDiaProyeccion());
        } catch (DateTimeException e) {
            throw new ErrorHttp(400, "La fecha de proyección no es válida");
        }
        double causados = Math.max(0, ChronoUnit.DAYS.between(LocalDateTime.parse(vacaciones.FechaCausacion, FECHA).toLocalDate(),
                proyeccion) * 15 / 365.0);
        int diasHabiles = pedido.getDiasHabiles() != null ? pedido.getDiasHabiles() : (int) causados;

        InformacionVacacionesDTO informacion = new InformacionVacacionesDTO();
        informacion.setDiasHabilesConDecimales(String.format(COLOMBIA, "%.2f", causados));
        informacion.setDiasHabiles(diasHabiles);
        if (diasHabiles < 1 || diasHabiles > causados) {
            informacion.setMensaje(String.format(COLOMBIA, "Para esa fecha tendrás %.2f días hábiles de vacaciones; no alcanzan para %d días.",
                    causados, diasHabiles));
            return cifrar(informacion);
        }
        LocalDate inicio = siguienteDiaHabil(proyeccion);
        LocalDate fin = inicio;
        for (int dia = 1; dia < diasHabiles; dia++) {
            fin = siguienteDiaHabil(fin.plusDays(1));
        }
        long totalDias = ChronoUnit.DAYS.between(inicio, fin) + 1;
        long valorVacaciones = vacaciones.SalarioMes / 30 * totalDias;
        long valorPrima = vacaciones.SalarioMes / 30 * diasHabiles;
        long bonificacion = vacaciones.BonificacionRecreacion * diasHabiles / 15;
        informacion.setFechaInicio(inicio.atStartOfDay().format(FECHA));
        informacion.setFechaFinal(fin.atStartOfDay().format(FECHA));
        informacion.setTotalDias(String.valueOf(totalDias));
        informacion.setValorVacaciones(moneda(valorVacaciones));
        informacion.setValorPrima(moneda(valorPrima));
        informacion.setValorBonificacionRecreacion(moneda(bonificacion));
        informacion.setValorNetoAPagar(moneda(valorVacaciones + valorPrima + bonificacion));
        return cifrar(informacion);
    }

    /**
     * La prima con los días laborados de cada vinculación (hasta hoy la actual, menos ausencias), el tiempo de
     * servicio (años de 360 días) y el próximo cumplimiento de 5 años, que se paga al fin de su mes.
     */
    private Object consultarPrimaAntiguedad(Peticion peticion) throws ErrorHttp {
        PrimaAntiguedadDTO prima = gson.fromJson(gson.toJson(datosDe(peticion).PrimaAntiguedad), PrimaAntiguedadDTO.class);
        LocalDate hoy = LocalDate.now();
        long dias = 0;
        for (VinculacionDTO vinculacion : prima.getVinculaciones()) {
            if (vinculacion.getFechaRetiro() == null) {
                vinculacion.setFechaRetiro(hoy.atStartOfDay().format(FECHA));
            }
            long laborados = ChronoUnit.DAYS.between(LocalDateTime.parse(vinculacion.getFechaIngreso(), FECHA),
                    LocalDateTime.parse(vinculacion.getFechaRetiro(), FECHA)) + 1 - Long.parseLong(vinculacion.getAusencias());
            vinculacion.setDiasLaborados(String.valueOf(laborados));
            dias += laborados;
        }
        int faltan = (int) (1800 - dias % 1800);
        LocalDate cumplimiento = hoy.plusDays(faltan);
        prima.setTiempoServicio(String.format("%d años, %d meses y %d días", dias / 360, dias % 360 / 30, dias % 30));
        prima.setDiasFaltaPorCumplir(faltan);
        prima.setFechaCumplimiento(cumplimiento.atStartOfDay().format(FECHA));
        prima.setFechaPago(cumplimiento.with(TemporalAdjusters.lastDayOfMonth()).atStartOfDay().format(FECHA));
        return cifrar(prima);
    }

    /** Los datos del usuario de la petición; 404 si no tiene. */
    private Datos datosDe(Peticion peticion) throws ErrorHttp {
        Datos datos = semilla.get(peticion.getUsuario().getUsuario());
        if (datos == null) {
            throw new ErrorHttp(404, "No hay información personal del usuario");
        }
        return datos;
    }

    /** El JSON de la respuesta cifrado como lo descifra la aplicación. */
    private String cifrar(Object respuesta) {
        try {
            return new CryptLib().encrypt(gson.toJson(respuesta), BackendServer.CLAVE_CIFRADO, BackendServer.VECTOR_CIFRADO);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static LocalDate siguienteDiaHabil(LocalDate fecha) {
        while (fecha.getDayOfWeek() == DayOfWeek.SATURDAY || fecha.getDayOfWeek() == DayOfWeek.SUNDAY) {
            fecha = fecha.plusDays(1);
        }
        return fecha;
    }

    private static long suma(List<DetalleDevengadoDeduccionesDTO> filas) {
        return filas.stream().mapToLong(fila -> Long.parseLong(fila.getValor().replaceAll("\\D", ""))).sum();
    }

    private static String moneda(long valor) {
        return String.format(COLOMBIA, "$ %,d", valor).replace(',', '.');
    }

    /** Los datos semilla por cuenta de usuario. */
    private static class Semilla extends HashMap<String, Datos> {
    }

    /** La consulta personal de un usuario. */
    private static class Datos {
        List<PagosDeduccionesDTO> SemanasDePago;
        Vacaciones Vacaciones;
        InformacionPersonalDTO InformacionPersonal;
        PrimaAntiguedadDTO PrimaAntiguedad;
    }

    /** Lo que el servidor necesita para proyectar las vacaciones de un usuario. */
    private static class Vacaciones {
        String FechaCausacion;
        long SalarioMes;
        long BonificacionRecreacion;
    }
}
