/*
 * Declares no fields or methods, so every instance carries no data.
 */
package com.bravilio.mibitacora.dto;

@SuppressWarnings("unused")
public class EnterateCategoryRequest{}
