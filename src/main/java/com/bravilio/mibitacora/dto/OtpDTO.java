/*
 * Holds one Otp string, stored and returned unchanged with no validation.
 */
package com.bravilio.mibitacora.dto;

public class OtpDTO {

	private String Otp;

	public String getOtp() {
		return Otp;
	}

	public void setOtp(String otp) {
		Otp = otp;
	}
	
}
