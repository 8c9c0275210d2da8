/*
 * Builds the legacy erase-segment command. It sends the file-handle prefix from the legacy
 * file-control parent followed by a 4-byte page offset, and it expects a status byte in reply.
 * When the reply carries at least four bytes, the first little-endian 32-bit value is stored as
 * the new size written. That value is added to the parsed result, reported in the result log data
 * and exposed through a getter.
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

public final class LegacyEraseSegmentRequest extends LegacyFileControlRequest {
    private final boolean expectsResponse;
    /**
     * Stays 0 until a reply with at least four data bytes has been parsed.
     */
    private long newSizeWritten;
    private final long pageOffset;

    public LegacyEraseSegmentRequest(long pageOffset, short fileHandle, Peripheral peripheral, int maxRetries) {
        super(LegacyFileControlOperationCode.LEGACY_ERASE_SEGMENT, fileHandle, RequestId.LEGACY_ERASE_SEGMENT, peripheral, maxRetries);
        this.pageOffset = pageOffset;
        this.expectsResponse = true;
    }

    @Override
    public JSONObject getStartExtraData() {
        return JsonExtensions.putJsonKey(super.getStartExtraData(), JSONKey.PAGE_OFFSET, this.pageOffset);
    }

    @Override
    protected boolean getStatusByteExpected() {
        return this.expectsResponse;
    }

    @Override
    public JSONObject getResultExtraData() {
        return JsonExtensions.putJsonKey(super.getResultExtraData(), JSONKey.NEW_SIZE_WRITTEN, this.newSizeWritten);
    }

    @Override
    protected byte[] getPayload() {
        // Only the low 32 bits of pageOffset are sent; for example 0x1_0000_0010 goes out as 10 00
        // 00 00.
        byte[] array = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt((int) this.pageOffset).array();
        Intrinsics.checkNotNullExpressionValue(array, "ByteBuffer.allocate(4)\n \u2026                 .array()");
        return array;
    }

    public final long getNewSizeWritten() {
        return this.newSizeWritten;
    }

    @Override
    protected JSONObject parseResponseData(byte[] responseData) {
        Intrinsics.checkNotNullParameter(responseData, "responseData");
        JSONObject parseResponseData = super.parseResponseData(responseData);
        if (responseData.length >= 4) {
            // Read unsigned, so bytes FF FF FF FF give 4294967295 rather than -1; any bytes after
            // the first four are ignored.
            this.newSizeWritten = NumbersKt.toUnsignedLong(ByteBuffer.wrap(responseData).order(ByteOrder.LITTLE_ENDIAN).getInt(0));
            JsonExtensions.putJsonKey(parseResponseData, JSONKey.NEW_SIZE_WRITTEN, this.newSizeWritten);
        }
        return parseResponseData;
    }

    // A set bit in mask selects the default of 3 for the last argument.
    public LegacyEraseSegmentRequest(long pageOffset, short fileHandle, Peripheral peripheral, int maxRetries, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(pageOffset, fileHandle, peripheral, (mask & 8) != 0 ? 3 : maxRetries);
    }
}
