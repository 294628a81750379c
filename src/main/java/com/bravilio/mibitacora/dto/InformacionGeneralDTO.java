/*
 * Holds fifteen fields for one record, all Strings except the int Registro. Each sits behind a
 * getter and setter that pass values through with no checks.
 */
package com.bravilio.mibitacora.dto;

@SuppressWarnings("unused")
public class InformacionGeneralDTO {
	private String Nombre;
	/**
	 * A primitive int, so it reads 0 when never set and cannot represent a missing value; nothing
	 * above 2147483647 fits.
	 */
	private int Registro;
	/**
	 * Kept as a String, so leading zeros in a value such as "00123" survive unchanged.
	 */
	private String DocumentoIdentidad;
	private String Vinculacion;
	/**
	 * The date fields are plain Strings. No format is enforced and no parsing happens here, so
	 * comparing them or doing date arithmetic needs conversion first.
	 */
	private String FechaIngreso;
	private String FechaNacimiento;
	private String CentroActividad;
	private String Dependencia;
	private String CodigoOficio;
	private String Cargo;
	private String Categoria;
	/**
	 * SalarioHora and SalarioMes are text. The class does no rounding or arithmetic, and nothing
	 * keeps the two consistent with each other.
	 */
	private String SalarioHora;
	private String SalarioMes;
	private String Jornada;
	/**
	 * Stored as a String; this class does not inspect or decode its contents.
	 */
	private String Foto;

	public String getNombre() {
		return Nombre;
	}

	public void setNombre(String nombre) {
		Nombre = nombre;
	}

	public int getRegistro() {
		return Registro;
	}

	public void setRegistro(int registro) {
		Registro = registro;
	}
	
	public String getDocumentoIdentidad() {
    return DocumentoIdentidad;
  }

  public void setDocumentoIdentidad( String documentoIdentidad ) {
    DocumentoIdentidad = documentoIdentidad;
  }

	public String getVinculacion() {
		return Vinculacion;
	}

	public void setVinculacion(String vinculacion) {
		Vinculacion = vinculacion;
	}

	public String getFechaIngreso() {
		return FechaIngreso;
	}

	public void setFechaIngreso(String fechaIngreso) {
		FechaIngreso = fechaIngreso;
	}

	public String getFechaNacimiento() {
		return FechaNacimiento;
	}

	public void setFechaNacimiento(String fechaNacimiento) {
		FechaNacimiento = fechaNacimiento;
	}

	public String getCentroActividad() {
		return CentroActividad;
	}

	public void setCentroActividad(String centroActividad) {
		CentroActividad = centroActividad;
	}

	public String getDependencia() {
		return Dependencia;
	}

	public void setDependencia(String dependencia) {
		Dependencia = dependencia;
	}

	public String getCodigoOficio() {
		return CodigoOficio;
	}

	public void setCodigoOficio(String codigoOficio) {
		CodigoOficio = codigoOficio;
	}

	public String getCargo() {
		return Cargo;
	}

	public void setCargo(String cargo) {
		Cargo = cargo;
	}

	public String getCategoria() {
		return Categoria;
	}

	public void setCategoria(String categoria) {
		Categoria = categoria;
	}

	public String getSalarioHora() {
		return SalarioHora;
	}

	public void setSalarioHora(String salarioHora) {
		SalarioHora = salarioHora;
	}

	public String getSalarioMes() {
		return SalarioMes;
	}

	public void setSalarioMes(String salarioMes) {
		SalarioMes = salarioMes;
	}

	public String getJornada() {
		return Jornada;
	}

	public void setJornada(String jornada) {
		Jornada = jornada;
	}

	public String getFoto() {
		return Foto;
	}

	public void setFoto(String foto) {
		Foto = foto;
	}
}
