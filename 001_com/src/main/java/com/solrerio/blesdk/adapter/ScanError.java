package com.solrerio.blesdk.adapter;

import com.solrerio.blesdk.error.Error;
import kotlin.jvm.internal.Intrinsics;

/**
 * The error reported when a scan fails.
 */
public final class ScanError extends Error {

    /**
     * Kept as the narrower ScanErrorCode so getErrorCode can return it without a cast.
     */
    private final ScanErrorCode errorCode;

    /**
     * Instantiates a new ScanError.
     *
     * @param errorCode an errorCode mapping.
     */
    public ScanError(ScanErrorCode errorCode) {
        super(errorCode);
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        this.errorCode = errorCode;
    }

    /**
     * Gets the ScanErrorCode.
     *
     * @return the scan error code of this error.
     */
    @Override
    public ScanErrorCode getErrorCode() {
        return this.errorCode;
    }
}
