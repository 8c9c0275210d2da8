/*
 * Wraps a ServerError in an IOException whose message prefers the user message, so IO-level
 * callers can catch it and still reach the full error.
 */
package com.portfolio.platform.data.model;

import java.io.IOException;

public final class ServerErrorException extends IOException {
    private final ServerError mServerError;

    /**
     * The error must not be null, since userMessageOf reads from it before the field is set.
     */
    public ServerErrorException(ServerError serverError) {
        super(userMessageOf(serverError));
        this.mServerError = serverError;
    }

    // Prefers the user-facing message, then the raw message, then an empty string.
    private static String userMessageOf(ServerError serverError) {
        String userMessage = serverError.getUserMessage();
        if (userMessage == null) {
            userMessage = serverError.getMessage();
        }
        return userMessage != null ? userMessage : "";
    }

    public final ServerError getServerError() {
        return this.mServerError;
    }
}
