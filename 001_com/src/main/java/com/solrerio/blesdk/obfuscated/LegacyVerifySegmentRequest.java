/*
 * Builds the legacy verify-segment command, which asks the device about one segment of a file. It
 * sends the file-control prefix for the handle followed by a 12-byte payload of segment offset,
 * segment length and total file length, and it expects a status byte. A reply of at least four
 * bytes yields the segment CRC, which is added to the parsed result, kept for getSegmentCrc and
 * logged with the result data. The three input values are logged at start.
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

public class LegacyVerifySegmentRequest extends LegacyFileControlRequest {
    private final boolean expectsResponse;
    /**
     * 0 until a reply with four or more bytes has been parsed.
     */
    private long segmentCrc;
    private final long segmentLength;
    private final long segmentOffset;
    private final long totalFileLength;

    public LegacyVerifySegmentRequest(long segmentOffset, long segmentLength, long totalFileLength, short fileHandle, Peripheral peripheral, int maxRetries) {
        super(LegacyFileControlOperationCode.LEGACY_VERIFY_SEGMENT, fileHandle, RequestId.LEGACY_VERIFY_SEGMENT, peripheral, maxRetries);
        this.segmentOffset = segmentOffset;
        this.segmentLength = segmentLength;
        this.totalFileLength = totalFileLength;
        this.expectsResponse = true;
    }

    @Override
    public JSONObject getStartExtraData() {
        JSONKey jsonKey = JSONKey.SEGMENT_OFFSET;
        return JsonExtensions.putJsonKey(JsonExtensions.putJsonKey(JsonExtensions.putJsonKey(super.getStartExtraData(), jsonKey, this.segmentOffset), JSONKey.SEGMENT_LENGTH, this.segmentLength), JSONKey.TOTAL_FILE_LENGTH, this.totalFileLength);
    }

    @Override
    protected boolean getStatusByteExpected() {
        return this.expectsResponse;
    }

    @Override
    public JSONObject getResultExtraData() {
        return JsonExtensions.putJsonKey(super.getResultExtraData(), JSONKey.SEGMENT_CRC, this.segmentCrc);
    }

    @Override
    protected byte[] getPayload() {
        // Example: offset 4096, length 1024 and total 8192 give 00 10 00 00 00 04 00 00 00 20 00
        // 00; each long is cut to its low 32 bits.
        byte[] array = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN).putInt((int) this.segmentOffset).putInt((int) this.segmentLength).putInt((int) this.totalFileLength).array();
        Intrinsics.checkNotNullExpressionValue(array, "ByteBuffer.allocate(12)\n\u2026                 .array()");
        return array;
    }

    public final long getSegmentCrc() {
        return this.segmentCrc;
    }

    @Override
    protected JSONObject parseResponseData(byte[] responseData) {
        Intrinsics.checkNotNullParameter(responseData, "responseData");
        JSONObject parseResponseData = super.parseResponseData(responseData);
        if (responseData.length >= 4) {
            // Taken unsigned from the first four bytes, so a CRC with the top bit set stays
            // positive in the long; for example FF FF FF FF gives 4294967295.
            this.segmentCrc = NumbersKt.toUnsignedLong(ByteBuffer.wrap(responseData).order(ByteOrder.LITTLE_ENDIAN).getInt(0));
            JsonExtensions.putJsonKey(parseResponseData, JSONKey.SEGMENT_CRC, this.segmentCrc);
        }
        return parseResponseData;
    }

    // A set bit in mask selects the default of 3 for the last argument.
    public LegacyVerifySegmentRequest(long segmentOffset, long segmentLength, long totalFileLength, short fileHandle, Peripheral peripheral, int maxRetries, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(segmentOffset, segmentLength, totalFileLength, fileHandle, peripheral, (mask & 32) != 0 ? 3 : maxRetries);
    }
}
