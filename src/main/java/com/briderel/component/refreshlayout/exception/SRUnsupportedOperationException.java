package com.briderel.component.refreshlayout.exception;

/**
 * This exception is thrown to indicate that the requested operation is not
 * supported.
 */
public class SRUnsupportedOperationException extends RuntimeException {

    /**
     * Constructor
     *
     * @param message The exception description
     */
    public SRUnsupportedOperationException(String message) {
        // Passes the message to RuntimeException; no cause is attached here.
        super(message);
    }
}
