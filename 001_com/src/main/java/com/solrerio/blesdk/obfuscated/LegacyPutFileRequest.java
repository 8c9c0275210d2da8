/*
 * Builds the legacy put-file command, which announces a transfer window for a file handle. It
 * sends the shared legacy file-control prefix followed by a 12-byte payload of offset, length and
 * total length, and it expects a status byte back. Once a reply is parsed, it records FTD as the
 * characteristic reported under the socket-id log key. Offset and length are exposed to the
 * caller, and all three sizes are logged when the request starts.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic.CharacteristicId;
import com.solrerio.blesdk.device.logic.request.RequestId;
import com.solrerio.blesdk.device.logic.request.legacy.LegacyFileControlOperationCode;
import com.solrerio.blesdk.setting.JSONKey;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONObject;

public final class LegacyPutFileRequest extends LegacyFileControlRequest {
    /**
     * UNKNOWN until a reply is parsed, so result data gathered before then carries the unknown
     * characteristic's log name.
     */
    private CharacteristicId characteristicId;
    private final boolean expectsResponse;
    private final long length;
    private final long offset;
    private final long totalLength;

    public LegacyPutFileRequest(long offset, long length, long totalLength, short fileHandle, Peripheral peripheral, int maxRetries) {
        super(LegacyFileControlOperationCode.LEGACY_PUT_FILE, fileHandle, RequestId.LEGACY_PUT_FILE, peripheral, maxRetries);
        this.offset = offset;
        this.length = length;
        this.totalLength = totalLength;
        this.characteristicId = CharacteristicId.UNKNOWN;
        this.expectsResponse = true;
    }

    // A set bit in mask selects the default of 3 for the last argument.
    public LegacyPutFileRequest(long offset, long length, long totalLength, short fileHandle, Peripheral peripheral, int maxRetries, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(offset, length, totalLength, fileHandle, peripheral, (mask & 32) != 0 ? 3 : maxRetries);
    }

    @Override
    public JSONObject getStartExtraData() {
        JSONKey jsonKey = JSONKey.OFFSET;
        return JsonExtensions.putJsonKey(JsonExtensions.putJsonKey(JsonExtensions.putJsonKey(super.getStartExtraData(), jsonKey, this.offset), JSONKey.LENGTH, this.length), JSONKey.TOTAL_LENGTH, this.totalLength);
    }

    @Override
    protected boolean getStatusByteExpected() {
        return this.expectsResponse;
    }

    @Override
    public JSONObject getResultExtraData() {
        return JsonExtensions.putJsonKey(super.getResultExtraData(), JSONKey.SOCKET_ID, this.characteristicId.getLogName$blesdk_productionRelease());
    }

    @Override
    protected byte[] getPayload() {
        // Three little-endian 32-bit words in the order offset, length, total length; only the low
        // 32 bits of each long are sent. Example: offset 0, length 512 and total 2048 give 00 00
        // 00 00 00 02 00 00 00 08 00 00.
        byte[] array = ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN).putInt((int) this.offset).putInt((int) this.length).putInt((int) this.totalLength).array();
        Intrinsics.checkNotNullExpressionValue(array, "ByteBuffer.allocate(12)\n\u2026                 .array()");
        return array;
    }

    public final long getOffset() {
        return this.offset;
    }

    @Override
    protected JSONObject parseResponseData(byte[] responseData) {
        Intrinsics.checkNotNullParameter(responseData, "responseData");
        JSONObject parseResponseData = super.parseResponseData(responseData);
        // Set regardless of the reply's contents, since the reply bytes are not read here.
        this.characteristicId = CharacteristicId.FTD;
        return JsonExtensions.putJsonKey(parseResponseData, JSONKey.SOCKET_ID, this.characteristicId.getLogName$blesdk_productionRelease());
    }

    public final long getLength() {
        return this.length;
    }
}
