/*
 * Builds the legacy abort-file command for one file handle, reusing the shared legacy file-control
 * framing from its parent with the abort operation code and request id.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.logic.request.RequestId;
import com.solrerio.blesdk.device.logic.request.legacy.LegacyFileControlOperationCode;

public final class LegacyAbortFileRequest extends LegacyFileControlRequest {
    public LegacyAbortFileRequest(short fileHandle, Peripheral peripheral, int maxRetries) {
        super(LegacyFileControlOperationCode.LEGACY_ABORT_FILE, fileHandle, RequestId.LEGACY_ABORT_FILE, peripheral, maxRetries);
        // Sets the response-handled flag at construction, before any reply arrives, unlike the
        // legacy verify request, which sets it only after parsing a reply.
        setResponseHandled(true);
    }

    // A set bit in mask selects the default of 3 for the last argument.
    public LegacyAbortFileRequest(short fileHandle, Peripheral peripheral, int maxRetries, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(fileHandle, peripheral, (mask & 4) != 0 ? 3 : maxRetries);
    }
}
