/*
 * Builds the legacy verify-file command for a file handle, using the shared legacy file-control
 * framing with no payload of its own. It is not final, so other requests can extend it. It marks
 * its response as handled after the parent has parsed the reply.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.logic.request.RequestId;
import com.solrerio.blesdk.device.logic.request.legacy.LegacyFileControlOperationCode;

import org.json.JSONObject;

public class LegacyVerifyFileRequest extends LegacyFileControlRequest {
    public LegacyVerifyFileRequest(short fileHandle, Peripheral peripheral, int maxRetries) {
        super(LegacyFileControlOperationCode.LEGACY_VERIFY_FILE, fileHandle, RequestId.LEGACY_VERIFY_FILE, peripheral, maxRetries);
    }

    @Override
    protected JSONObject parseResponseData(byte[] responseData) {
        Intrinsics.checkNotNullParameter(responseData, "responseData");
        JSONObject parseResponseData = super.parseResponseData(responseData);
        // Set after super.parseResponseData, so the flag is raised only once the parent's parsing
        // has returned without throwing.
        setResponseHandled(true);
        return parseResponseData;
    }

    // A set bit in mask selects the default of 3 for the last argument.
    public LegacyVerifyFileRequest(short fileHandle, Peripheral peripheral, int maxRetries, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(fileHandle, peripheral, (mask & 4) != 0 ? 3 : maxRetries);
    }
}
