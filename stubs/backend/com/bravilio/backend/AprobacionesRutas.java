package com.bravilio.backend;

import com.bravilio.mibitacora.domain.businessModule.CompraPendienteRequest;
import com.bravilio.mibitacora.domain.businessModule.DetalleOrdenCompras;
import com.bravilio.mibitacora.domain.businessModule.DocumentoCuenta;
import com.bravilio.mibitacora.domain.businessModule.DocumentoPresupuesto;
import com.bravilio.mibitacora.domain.businessModule.Filial;
import com.bravilio.mibitacora.domain.businessModule.Mensaje;
import com.bravilio.mibitacora.domain.businessModule.OrdenesDeCompra;
import com.bravilio.mibitacora.domain.businessModule.RequestUsuarioAprobaciones;
import com.bravilio.mibitacora.dto.AffiliatesDTO;
import com.bravilio.mibitacora.dto.AprobacionCompraDTO;
import com.bravilio.mibitacora.dto.AprobacionCuentasDTO;
import com.bravilio.mibitacora.dto.AprobadorCompraRequestDTO;
import com.bravilio.mibitacora.dto.LogOutDTO;
import com.bravilio.mibitacora.dto.MensajeDTO;
import com.bravilio.mibitacora.dto.OrdenDeCompraDTO;
import com.bravilio.mibitacora.dto.OrdenDeCuentaDTO;
import com.bravilio.mibitacora.dto.OrdenDePresupuestoDTO;
import com.bravilio.mibitacora.dto.PresupuestoCompraDTO;
import com.bravilio.mibitacora.dto.RechazarCompraPendienteRequest;
import com.bravilio.mibitacora.dto.UsuarioAprobacionesDTO;
import com.bravilio.mibitacora.utilities.helpers.CryptLib;
import com.bravilio.presentacion.dto.DataDTO;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Rutas de aprobaciones (IAprobacionesServices y el ingreso de IAccessService) sobre aprobaciones.json: las empresas,
 * los aprobadores de cada cuenta por empresa (contraseña y código de aprobador) y los documentos de compras,
 * presupuesto y cuentas por pagar, cada uno de una empresa y de un código de aprobador. Toda ruta, salvo la de
 * las empresas, trabaja con la empresa del encabezado Empresa y pide una sesión abierta en ella (ingreso con la
 * contraseña, cuerpo cifrado con CryptLib); aprobar o rechazar saca el documento de los pendientes.
 */
class AprobacionesRutas {

    private static final String COMPRA = "Compra";
    private static final String PRESUPUESTO = "Presupuesto";
    private static final String CUENTA = "Cuenta";
    private static final String PENDIENTE = "Pendiente";

    private final Semilla semilla;
    /** Sesiones abiertas: cuenta|empresa. */
    private final Set<String> sesiones = new HashSet<>();

    /** Datos semilla del área. */
    static class Semilla {
        List<Filial> Filiales;
        List<Aprobador> Aprobadores;
        List<Documento> Documentos;
    }

    /** Cuenta de la aplicación habilitada como aprobador en una empresa. */
    static class Aprobador {
        String Cuenta;
        String Empresa;
        String Contrasenia;
        int CodigoAprobador;
        String Nombre;
        String TokenJde;
    }

    /** Documento por aprobar: su clase, empresa, aprobador, estado, resumen y líneas. */
    static class Documento {
        String Clase;
        String Empresa;
        int CodigoAprobador;
        String Estado;
        String JustificacionRechazo;
        OrdenesDeCompra Orden;
        String TotalDetalle;
        String Objeto;
        String MotivoModificacion;
        List<DetalleOrdenCompras> DetalleOrdenCompras;
        List<DocumentoPresupuesto> DocumentosPresupuesto;
        List<DocumentoCuenta> Documentos;
    }

    /**
     * Carga los datos semilla del área y registra sus rutas en el servidor.
     */
    AprobacionesRutas(BackendServer servidor) throws IOException {
        semilla = servidor.leerSemilla("aprobaciones.json", Semilla.class);

        servidor.post("/AprobacionAutenticacion/AutenticarUsuarioAprobacion", this::autenticar);
        servidor.post("/AprobacionAutenticacion/CerrarSesionAprobacion", this::cerrarSesion);
        servidor.get("/AprobacionFilial/ConsultarFiliales", this::consultarFiliales);
        servidor.post("/AprobacionCompras/ObtenerOrdenesDeCompraPendientesAprobacion", p -> pendientes(p, COMPRA));
        servidor.post("/AprobacionPresupuesto/ObtenerPresupuestoPendientesAprobacion", p -> pendientes(p, PRESUPUESTO));
        servidor.post("/AprobacionCuentasPorPagar/ObtenerCuentasPorPagarPendientesAprobacion", p -> pendientes(p, CUENTA));
        servidor.post("/AprobacionCompras/ObtenerDetalleOrdenesDeCompraPendientesAprobacion", p -> detalle(p, COMPRA));
        servidor.post("/AprobacionPresupuesto/ObtenerDetallePresupuestoPendienteAprobacion", p -> detalle(p, PRESUPUESTO));
        servidor.post("/AprobacionCuentasPorPagar/ObtenerDetalleCuentaPorPagarPendienteAprobacion", p -> detalle(p, CUENTA));
        servidor.post("/AprobacionCompras/AprobarOrdenDeCompra", p -> aprobar(p, COMPRA));
        servidor.post("/AprobacionPresupuesto/AprobarDocumentoPresupuestal", p -> aprobar(p, PRESUPUESTO));
        servidor.post("/AprobacionCuentasPorPagar/AprobarCuentaPorPagar", p -> aprobar(p, CUENTA));
        servidor.post("/AprobacionCompras/RechazarOrdenDeCompra", p -> rechazar(p, COMPRA));
        servidor.post("/AprobacionPresupuesto/RechazarDocumentoPresupuestal", p -> rechazar(p, PRESUPUESTO));
        servidor.post("/AprobacionCuentasPorPagar/RechazarCuentaPorPagar", p -> rechazar(p, CUENTA));
    }

    /**
     * Ingreso a la empresa del encabezado: el cuerpo {"Data": ...} trae cifrados el usuario y la contraseña.
     * 401 "título|mensaje" si la cuenta no es aprobadora en la empresa o la contraseña no es la suya.
     */
    private Object autenticar(Peticion peticion) throws ErrorHttp {
        RequestUsuarioAprobaciones credenciales;
        try {
            String json = new CryptLib().decrypt(peticion.cuerpo(DataDTO.class).getData(), BackendServer.CLAVE_CIFRADO, BackendServer.VECTOR_CIFRADO);
            credenciales = new Gson().fromJson(json, RequestUsuarioAprobaciones.class);
        } catch (Exception e) {
            throw new ErrorHttp(400, "El cuerpo cifrado no es válido");
        }
        String cuenta = peticion.getUsuario().getUsuario();
        Aprobador aprobador = aprobador(cuenta, peticion.encabezado("Empresa"));
        if (aprobador == null || !cuenta.equalsIgnoreCase(credenciales.getUsuario())) {
            throw new ErrorHttp(401, "Sin permisos|No estás habilitado como aprobador en esta empresa.");
        }
        if (!aprobador.Contrasenia.equals(credenciales.getContrasenia())) {
            throw new ErrorHttp(401, "Contraseña incorrecta|La contraseña no es válida, inténtalo de nuevo.");
        }
        sesiones.add(cuenta + "|" + aprobador.Empresa);
        UsuarioAprobacionesDTO usuario = new UsuarioAprobacionesDTO();
        usuario.setUsuario(cuenta);
        usuario.setNombre(aprobador.Nombre);
        usuario.setCodigoAprobador(aprobador.CodigoAprobador);
        usuario.setTokenJde(aprobador.TokenJde);
        return usuario;
    }

    /**
     * Cierra la sesión de la cuenta en la empresa del encabezado.
     */
    private Object cerrarSesion(Peticion peticion) throws ErrorHttp {
        Aprobador aprobador = sesion(peticion);
        sesiones.remove(aprobador.Cuenta + "|" + aprobador.Empresa);
        LogOutDTO logOut = new LogOutDTO();
        logOut.setMensaje(mensaje("Sesión cerrada", "Cerraste la sesión de aprobaciones."));
        return logOut;
    }

    /**
     * Las empresas en las que la cuenta es aprobadora, en el orden de los datos; 404 si no hay ninguna.
     */
    private Object consultarFiliales(Peticion peticion) throws ErrorHttp {
        List<Filial> filiales = semilla.Filiales.stream()
                .filter(filial -> aprobador(peticion.getUsuario().getUsuario(), filial.Codigo) != null)
                .collect(Collectors.toList());
        if (filiales.isEmpty()) {
            throw new ErrorHttp(404, "Sin empresas|No estás habilitado como aprobador en ninguna empresa.");
        }
        AffiliatesDTO affiliates = new AffiliatesDTO();
        affiliates.setFiliales(filiales);
        return affiliates;
    }

    /**
     * Los documentos de la clase pendientes del aprobador de la sesión en la empresa; 404 si no hay ninguno.
     */
    private Object pendientes(Peticion peticion, String clase) throws ErrorHttp {
        Aprobador aprobador = sesion(peticion);
        if (peticion.cuerpo(AprobadorCompraRequestDTO.class).getCodigoAprobador() != aprobador.CodigoAprobador) {
            throw new ErrorHttp(401, "Sin permisos|El código de aprobador no es el tuyo en esta empresa.");
        }
        List<OrdenesDeCompra> ordenes = semilla.Documentos.stream()
                .filter(documento -> esPendiente(documento, clase, aprobador))
                .map(documento -> documento.Orden)
                .collect(Collectors.toList());
        if (ordenes.isEmpty()) {
            throw new ErrorHttp(404, "Sin pendientes|No tienes documentos pendientes de aprobación.");
        }
        if (COMPRA.equals(clase)) {
            AprobacionCompraDTO compras = new AprobacionCompraDTO();
            compras.setOrdenesDeCompra(ordenes);
            return compras;
        }
        if (PRESUPUESTO.equals(clase)) {
            PresupuestoCompraDTO presupuestos = new PresupuestoCompraDTO();
            presupuestos.setOrdenesDeCompra(ordenes);
            return presupuestos;
        }
        AprobacionCuentasDTO cuentas = new AprobacionCuentasDTO();
        cuentas.setOrdenesDeCompra(ordenes);
        return cuentas;
    }

    /**
     * El detalle (líneas) de un documento pendiente.
     */
    private Object detalle(Peticion peticion, String clase) throws ErrorHttp {
        CompraPendienteRequest solicitud = peticion.cuerpo(CompraPendienteRequest.class);
        Documento documento = pendiente(peticion, clase, solicitud.getTipoOrden(), solicitud.getNumeroOrden());
        if (COMPRA.equals(clase)) {
            OrdenDeCompraDTO compra = new OrdenDeCompraDTO();
            compra.setTotalDetalle(documento.TotalDetalle);
            compra.setRegistros(documento.DetalleOrdenCompras.size());
            compra.setDetalleOrdenCompras(documento.DetalleOrdenCompras);
            return compra;
        }
        if (PRESUPUESTO.equals(clase)) {
            OrdenDePresupuestoDTO presupuesto = new OrdenDePresupuestoDTO();
            presupuesto.setTotalDetalle(documento.TotalDetalle);
            presupuesto.setObjeto(documento.Objeto);
            presupuesto.setMotivoModificacion(documento.MotivoModificacion);
            presupuesto.setRegistros(documento.DocumentosPresupuesto.size());
            presupuesto.setDocumentosPresupuesto(documento.DocumentosPresupuesto);
            return presupuesto;
        }
        OrdenDeCuentaDTO cuenta = new OrdenDeCuentaDTO();
        cuenta.setTotalDetalleDto(documento.TotalDetalle);
        cuenta.setRegistrosDto(documento.Documentos.size());
        cuenta.setDocumentosDto(documento.Documentos);
        return cuenta;
    }

    /**
     * Aprueba un documento pendiente: deja de estar pendiente.
     */
    private Object aprobar(Peticion peticion, String clase) throws ErrorHttp {
        CompraPendienteRequest solicitud = peticion.cuerpo(CompraPendienteRequest.class);
        Documento documento = pendiente(peticion, clase, solicitud.getTipoOrden(), solicitud.getNumeroOrden());
        documento.Estado = "Aprobado";
        return respuesta("Documento aprobado", "El documento " + nombre(documento) + " fue aprobado.");
    }

    /**
     * Rechaza un documento pendiente con su justificación (obligatoria): deja de estar pendiente.
     */
    private Object rechazar(Peticion peticion, String clase) throws ErrorHttp {
        RechazarCompraPendienteRequest solicitud = peticion.cuerpo(RechazarCompraPendienteRequest.class);
        Documento documento = pendiente(peticion, clase, solicitud.getTipoOrden(), solicitud.getNumeroOrden());
        if (solicitud.getJustificacionRechazo() == null || solicitud.getJustificacionRechazo().trim().isEmpty()) {
            throw new ErrorHttp(400, "La justificación del rechazo es obligatoria.");
        }
        documento.Estado = "Rechazado";
        documento.JustificacionRechazo = solicitud.getJustificacionRechazo();
        return respuesta("Documento rechazado", "El documento " + nombre(documento) + " fue rechazado.");
    }

    /**
     * El aprobador de la sesión abierta de la cuenta en la empresa del encabezado; 401 si no hay sesión.
     */
    private Aprobador sesion(Peticion peticion) throws ErrorHttp {
        String cuenta = peticion.getUsuario().getUsuario();
        Aprobador aprobador = aprobador(cuenta, peticion.encabezado("Empresa"));
        if (aprobador == null || !sesiones.contains(cuenta + "|" + aprobador.Empresa)) {
            throw new ErrorHttp(401, "Sesión no válida|Ingresa de nuevo con tu contraseña de aprobaciones.");
        }
        return aprobador;
    }

    private Aprobador aprobador(String cuenta, String empresa) {
        return semilla.Aprobadores.stream()
                .filter(aprobador -> aprobador.Cuenta.equals(cuenta) && aprobador.Empresa.equals(empresa))
                .findFirst().orElse(null);
    }

    /**
     * El documento de la clase, tipo y número pendiente del aprobador de la sesión; 404 "título|mensaje" si no está.
     */
    private Documento pendiente(Peticion peticion, String clase, String tipo, String numero) throws ErrorHttp {
        Aprobador aprobador = sesion(peticion);
        return semilla.Documentos.stream()
                .filter(documento -> esPendiente(documento, clase, aprobador)
                        && documento.Orden.getTipoOrden().equals(tipo) && documento.Orden.getNumeroOrden().equals(numero))
                .findFirst()
                .orElseThrow(() -> new ErrorHttp(404, "Documento no encontrado|El documento " + tipo + " " + numero
                        + " no está pendiente de tu aprobación."));
    }

    private static boolean esPendiente(Documento documento, String clase, Aprobador aprobador) {
        return documento.Clase.equals(clase) && documento.Empresa.equals(aprobador.Empresa)
                && documento.CodigoAprobador == aprobador.CodigoAprobador && PENDIENTE.equals(documento.Estado);
    }

    private static String nombre(Documento documento) {
        return documento.Orden.getTipoOrden() + " " + documento.Orden.getNumeroOrden();
    }

    private static MensajeDTO respuesta(String titulo, String descripcion) {
        MensajeDTO respuesta = new MensajeDTO();
        respuesta.setMensaje(mensaje(titulo, descripcion));
        return respuesta;
    }

    private static Mensaje mensaje(String titulo, String descripcion) {
        Mensaje mensaje = new Mensaje();
        mensaje.setTitle(titulo);
        mensaje.setDescripcion(descripcion);
        return mensaje;
    }
}
