package com.minovio.health.smack.exception;

/**
 * Failure to connect or log in to the XMPP server.
 */
public class XXException extends Exception {

    public XXException(String message) {
        super(message);
    }
}
