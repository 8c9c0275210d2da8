/*
 * Builds the verify-file command through the non-legacy file-control base for one file handle,
 * with a caller-chosen request id so subclasses can reuse the same operation code.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.logic.request.RequestId;
import com.solrerio.blesdk.device.logic.request.code.FileControlOperationCode;

public class VerifyFileRequest2 extends FileControlRequest {
    protected VerifyFileRequest2(short fileHandle, RequestId requestId, Peripheral peripheral, int maxRetries) {
        super(FileControlOperationCode.VERIFY_FILE, fileHandle, requestId, peripheral, maxRetries);
    }

    // A set bit in mask selects the default of 3 for the last argument.
    public VerifyFileRequest2(short fileHandle, RequestId requestId, Peripheral peripheral, int maxRetries, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(fileHandle, requestId, peripheral, (mask & 8) != 0 ? 3 : maxRetries);
    }

    public VerifyFileRequest2(short fileHandle, Peripheral peripheral) {
        // Passes 0 as the retry count with mask bit 8 set, so the default of 3 applies; the result
        // uses request id VERIFY_FILE with 3 retries.
        this(fileHandle, RequestId.VERIFY_FILE, peripheral, 0, 8, (DefaultConstructorMarker) null);
    }
}
