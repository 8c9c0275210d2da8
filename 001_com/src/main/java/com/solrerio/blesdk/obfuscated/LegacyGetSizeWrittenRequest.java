/*
 * Builds the legacy get-size-written query for a file handle using the shared legacy file-control
 * framing, then reads the size out of the reply. A reply of four or more bytes sets sizeWritten
 * from its first little-endian 32-bit word, read unsigned. The value is added to both the parsed
 * result and the result log data.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.logic.request.RequestId;
import com.solrerio.blesdk.device.logic.request.legacy.LegacyFileControlOperationCode;
import com.solrerio.blesdk.setting.JSONKey;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONObject;

public final class LegacyGetSizeWrittenRequest extends LegacyFileControlRequest {
    /**
     * Remains 0 if no reply of at least four bytes has been parsed, so 0 can also mean no size was
     * reported.
     */
    private long sizeWritten;

    public LegacyGetSizeWrittenRequest(short fileHandle, Peripheral peripheral, int maxRetries) {
        super(LegacyFileControlOperationCode.LEGACY_GET_SIZE_WRITTEN, fileHandle, RequestId.LEGACY_GET_FILE_SIZE_WRITTEN, peripheral, maxRetries);
    }

    @Override
    public JSONObject getResultExtraData() {
        return JsonExtensions.putJsonKey(super.getResultExtraData(), JSONKey.SIZE_WRITTEN, this.sizeWritten);
    }

    public final long getSizeWritten() {
        return this.sizeWritten;
    }

    @Override
    protected JSONObject parseResponseData(byte[] responseData) {
        Intrinsics.checkNotNullParameter(responseData, "responseData");
        JSONObject parseResponseData = super.parseResponseData(responseData);
        if (responseData.length >= 4) {
            // Example: reply bytes 00 10 00 00 decode to 4096.
            this.sizeWritten = NumbersKt.toUnsignedLong(ByteBuffer.wrap(responseData).order(ByteOrder.LITTLE_ENDIAN).getInt(0));
            JsonExtensions.putJsonKey(parseResponseData, JSONKey.SIZE_WRITTEN, this.sizeWritten);
        }
        return parseResponseData;
    }

    // A set bit in mask selects the default of 3 for the last argument.
    public LegacyGetSizeWrittenRequest(short fileHandle, Peripheral peripheral, int maxRetries, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(fileHandle, peripheral, (mask & 4) != 0 ? 3 : maxRetries);
    }
}
