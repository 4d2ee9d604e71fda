package com.briderel.component.refreshlayout.exception;

/**
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
public class SRUIRuntimeException extends RuntimeException {

    /**
     * Constructor
     *
     * @param message The exception description
     */
    public SRUIRuntimeException(String message) {
        super(message);
    }

}
