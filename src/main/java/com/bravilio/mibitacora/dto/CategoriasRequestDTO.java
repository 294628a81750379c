/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.bravilio.mibitacora.dto;

public class CategoriasRequestDTO {

}
