/*
 * Builds the verify-data command through the non-legacy file-control base, asking the device to
 * check a range of a file given by offset and length. The payload is two little-endian 32-bit
 * words. A reply of at least twelve bytes is decoded into the offset, length and CRC the device
 * reports as verified. Those three values are kept for the getters, added to the parsed result and
 * logged as result data, while the requested offset and length are logged at start.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.logic.request.RequestId;
import com.solrerio.blesdk.device.logic.request.code.FileControlOperationCode;
import com.solrerio.blesdk.setting.JSONKey;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONObject;

public final class VerifyDataRequest extends FileControlRequest {
    private final long length;
    private final long offset;
    /**
     * The three verified fields stay 0 until a reply of twelve or more bytes is parsed.
     */
    private long verifiedDataCrc;
    private long verifiedDataLength;
    private long verifiedDataOffset;

    public VerifyDataRequest(long offset, long length, short fileHandle, Peripheral peripheral, int maxRetries) {
        super(FileControlOperationCode.VERIFY_DATA, fileHandle, RequestId.VERIFY_DATA, peripheral, maxRetries);
        this.offset = offset;
        this.length = length;
    }

    @Override
    public JSONObject getStartExtraData() {
        JSONKey jsonKey = JSONKey.OFFSET;
        return JsonExtensions.putJsonKey(JsonExtensions.putJsonKey(super.getStartExtraData(), jsonKey, this.offset), JSONKey.LENGTH, this.length);
    }

    @Override
    public JSONObject getResultExtraData() {
        JSONKey jsonKey = JSONKey.VERIFIED_DATA_OFFSET;
        return JsonExtensions.putJsonKey(JsonExtensions.putJsonKey(JsonExtensions.putJsonKey(super.getResultExtraData(), jsonKey, this.verifiedDataOffset), JSONKey.VERIFIED_DATA_LENGTH, this.verifiedDataLength), JSONKey.VERIFIED_DATA_CRC, this.verifiedDataCrc);
    }

    @Override
    protected byte[] getPayload() {
        // Example: offset 256 and length 128 give 00 01 00 00 80 00 00 00; each long is cut to its
        // low 32 bits.
        byte[] array = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt((int) this.offset).putInt((int) this.length).array();
        Intrinsics.checkNotNullExpressionValue(array, "ByteBuffer.allocate(8)\n \u2026                 .array()");
        return array;
    }

    public final long getVerifiedDataOffset() {
        return this.verifiedDataOffset;
    }

    public final long getVerifiedDataLength() {
        return this.verifiedDataLength;
    }

    public final long getVerifiedDataCrc() {
        return this.verifiedDataCrc;
    }

    @Override
    protected JSONObject parseResponseData(byte[] responseData) {
        Intrinsics.checkNotNullParameter(responseData, "responseData");
        JSONObject parseResponseData = super.parseResponseData(responseData);
        // All or nothing: a reply of 4 to 11 bytes updates none of the three fields.
        if (responseData.length >= 12) {
            ByteBuffer order = ByteBuffer.wrap(responseData).order(ByteOrder.LITTLE_ENDIAN);
            // Fixed layout at byte offsets 0, 4 and 8, each read unsigned. The reported values are
            // kept apart from the requested offset and length, so callers can compare them.
            this.verifiedDataOffset = NumbersKt.toUnsignedLong(order.getInt(0));
            this.verifiedDataLength = NumbersKt.toUnsignedLong(order.getInt(4));
            this.verifiedDataCrc = NumbersKt.toUnsignedLong(order.getInt(8));
            JSONKey jsonKey = JSONKey.VERIFIED_DATA_OFFSET;
            JsonExtensions.putJsonKey(JsonExtensions.putJsonKey(JsonExtensions.putJsonKey(parseResponseData, jsonKey, this.verifiedDataOffset), JSONKey.VERIFIED_DATA_LENGTH, this.verifiedDataLength), JSONKey.VERIFIED_DATA_CRC, this.verifiedDataCrc);
        }
        return parseResponseData;
    }

    // A set bit in mask selects the default of 3 for the last argument.
    public VerifyDataRequest(long offset, long length, short fileHandle, Peripheral peripheral, int maxRetries, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(offset, length, fileHandle, peripheral, (mask & 16) != 0 ? 3 : maxRetries);
    }
}
