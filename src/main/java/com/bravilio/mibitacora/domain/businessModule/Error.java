/*
 * Carries one message string; in this package a plain Error names this class, not java.lang.Error.
 */
package com.bravilio.mibitacora.domain.businessModule;

public class Error {

    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

}
