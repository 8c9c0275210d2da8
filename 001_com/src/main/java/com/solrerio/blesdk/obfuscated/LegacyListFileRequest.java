/*
 * Builds the legacy list-file command through the multi-packet legacy request base and decodes a
 * file count and total size from the received data. It overrides the prefix and response header
 * with single code bytes, so the prefix carries no handle, though the handle is still logged at
 * start. onDataReceived fills numberOfFiles and totalFileSize, which the getters and the result
 * log data then report.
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

public final class LegacyListFileRequest extends LegacyMultiPacketRequest {
    private short numberOfFiles;
    private final byte[] requestBytes;
    private byte[] responseBytes;
    private long totalFileSize;

    public LegacyListFileRequest(short fileHandle, Peripheral peripheral, int maxRetries) {
        super(LegacyFileControlOperationCode.LEGACY_LIST_FILE, fileHandle, RequestId.LEGACY_LIST_FILE, peripheral, maxRetries);
        // One byte only: the list operation code, with no handle after it.
        byte[] array = ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN).put(LegacyFileControlOperationCode.LEGACY_LIST_FILE.getCode()).array();
        Intrinsics.checkNotNullExpressionValue(array, "ByteBuffer.allocate(1)\n \u2026ode)\n            .array()");
        this.requestBytes = array;
        // Replies are matched on the list response code alone.
        byte[] array2 = ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN).put(LegacyFileControlOperationCode.LEGACY_LIST_FILE.responseCode()).array();
        Intrinsics.checkNotNullExpressionValue(array2, "ByteBuffer.allocate(1)\n \u2026e())\n            .array()");
        this.responseBytes = array2;
    }

    @Override
    public JSONObject getStartExtraData() {
        return JsonExtensions.putJsonKey(super.getStartExtraData(), JSONKey.FILE_HANDLE, NumbersKt.toHexString(getFileHandle()));
    }

    @Override
    public JSONObject getResultExtraData() {
        return JsonExtensions.putJsonKey(JsonExtensions.putJsonKey(super.getResultExtraData(), JSONKey.NUMBER_OF_FILES, this.numberOfFiles), JSONKey.TOTAL_FILE_SIZE, this.totalFileSize);
    }

    @Override
    protected byte[] getPrefix() {
        return this.requestBytes;
    }

    @Override
    protected byte[] getResponseHeader() {
        return this.responseBytes;
    }

    public final short getNumberOfFiles() {
        return this.numberOfFiles;
    }

    public final long getTotalFileSize() {
        return this.totalFileSize;
    }

    @Override
    protected void onDataReceived(byte[] receivedData) {
        Intrinsics.checkNotNullParameter(receivedData, "receivedData");
        // Needs at least five bytes, because ByteBuffer's absolute reads below throw
        // IndexOutOfBoundsException on shorter data.
        ByteBuffer order = ByteBuffer.wrap(receivedData).order(ByteOrder.LITTLE_ENDIAN);
        Intrinsics.checkNotNullExpressionValue(order, "ByteBuffer.wrap(received\u2026(ByteOrder.LITTLE_ENDIAN)");
        // The count byte is read unsigned, so 0xFF gives 255. The size is the unsigned
        // little-endian 32-bit value at bytes 1 to 4; for example 03 00 01 00 00 gives 3 files and
        // 256 bytes.
        this.numberOfFiles = NumbersKt.unsignedValue(order.get(0));
        this.totalFileSize = NumbersKt.toUnsignedLong(order.getInt(1));
    }

    @Override
    protected void setResponseHeader(byte[] responseHeader) {
        Intrinsics.checkNotNullParameter(responseHeader, "<set-?>");
        this.responseBytes = responseHeader;
    }

    // A set bit in mask selects the default of 3 for the last argument.
    public LegacyListFileRequest(short fileHandle, Peripheral peripheral, int maxRetries, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(fileHandle, peripheral, (mask & 4) != 0 ? 3 : maxRetries);
    }
}
