package com.solrerio.blesdk.obfuscated;

/**
 * Why the settings of a watch could not be read for it: errorCode 600 (no request, or a failure on
 * the way) or 601 (no serial), with a message that may be empty.
 */
public final class SettingError implements UseCase.ErrorValues {
    private final int errorCode;
    private final String errorMessage;

    public SettingError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }
}
