/*
 * Failure result pairing a required SyncResponseCode with a list of integer codes; unlike
 * lastErrorCode, errorCodes is not null-checked, so getErrorCodes may return null.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import com.portfolio.platform.enums.SyncResponseCode;

import java.util.ArrayList;

public final class SyncFailure implements UseCase.ErrorValues {
    private final SyncResponseCode lastErrorCode;
    private final ArrayList<Integer> errorCodes;

    public SyncFailure(SyncResponseCode lastErrorCode, ArrayList<Integer> errorCodes) {
        Intrinsics.checkParameterIsNotNull(lastErrorCode, "lastErrorCode");
        this.lastErrorCode = lastErrorCode;
        this.errorCodes = errorCodes;
    }

    public final ArrayList<Integer> getErrorCodes() {
        return this.errorCodes;
    }

    public final SyncResponseCode getLastErrorCode() {
        return this.lastErrorCode;
    }
}
