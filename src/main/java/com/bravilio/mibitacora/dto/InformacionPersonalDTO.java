/*
 * Aggregates five DTOs, InformacionGeneralDTO, SeguridadSocialDTO, CesantiasDTO,
 * IngresosYRentasDTO and InformacionTributariaDTO, into one object. Each part is set independently
 * and may be null. The getters return the same nested instance that was set, so changes made
 * through it are visible from this object.
 */
package com.bravilio.mibitacora.dto;

@SuppressWarnings("unused")
public class InformacionPersonalDTO {
	/**
	 * Nothing initializes these fields, so a newly constructed object returns null from every
	 * getter until its setters are called.
	 */
	private InformacionGeneralDTO InformacionGeneral;
	private SeguridadSocialDTO SeguridadSocial;
	private CesantiasDTO Cesantias;
	private IngresosYRentasDTO IngresosYRentas;
	private InformacionTributariaDTO InformacionTributaria;

	public InformacionGeneralDTO getInformacionGeneral() {
		return InformacionGeneral;
	}

	public void setInformacionGeneral(InformacionGeneralDTO informacionGeneral) {
		this.InformacionGeneral = informacionGeneral;
	}

	public SeguridadSocialDTO getSeguridadSocial() {
		return SeguridadSocial;
	}

	public void setSeguridadSocial(SeguridadSocialDTO seguridadSocial) {
		this.SeguridadSocial = seguridadSocial;
	}

	public CesantiasDTO getCesantias() {
		return Cesantias;
	}

	public void setCesantias(CesantiasDTO cesantias) {
		this.Cesantias = cesantias;
	}

	public IngresosYRentasDTO getIngresosYRentas() {
		return IngresosYRentas;
	}

	public void setIngresosYRentas(IngresosYRentasDTO ingresosYRentas) {
		this.IngresosYRentas = ingresosYRentas;
	}

	public InformacionTributariaDTO getInformacionTributaria() {
		return InformacionTributaria;
	}

	public void setInformacionTributaria(InformacionTributariaDTO informacionTributaria) {
		this.InformacionTributaria = informacionTributaria;
	}

}
