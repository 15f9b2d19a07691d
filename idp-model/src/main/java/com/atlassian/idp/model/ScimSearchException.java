/*
 * Unchecked exception for search failures; ScimSearchFunction.apply wraps any exception from
 * applyThrows in it so searches can run inside Function-based code such as streams, and the
 * constructors pass straight to RuntimeException.
 */
package com.atlassian.idp.model;

public class ScimSearchException extends RuntimeException {
    public ScimSearchException() {
        super();
    }

    public ScimSearchException(final String message) {
        super(message);
    }

    public ScimSearchException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public ScimSearchException(final Throwable cause) {
        super(cause);
    }

    public ScimSearchException(final String message,
                               final Throwable cause,
                               final boolean enableSuppression,
                               final boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
