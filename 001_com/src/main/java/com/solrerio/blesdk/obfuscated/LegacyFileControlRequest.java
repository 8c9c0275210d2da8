/*
 * Shared base for legacy file-control commands that address one file by a 16-bit handle. The
 * constructor turns the operation code into a request prefix and an expected response header. Each
 * is one code byte followed by the handle in little-endian order, which the response-matching base
 * uses to build writes and recognise replies. Requests and replies both go over the FTC
 * characteristic, and status bytes are decoded through the legacy file-control status codes.
 * Subclasses add a payload, parse the reply or add extra log data.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.core.gatt.GattCharacteristic.CharacteristicId;
import com.solrerio.blesdk.device.logic.request.RequestId;
import com.solrerio.blesdk.device.logic.request.code.LegacyFileControlStatusCode;
import com.solrerio.blesdk.device.logic.request.legacy.LegacyFileControlOperationCode;
import com.solrerio.blesdk.setting.JSONKey;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONObject;

public abstract class LegacyFileControlRequest extends ResponseMatchingCommandRequest {
    private final short fileHandle;
    private final CharacteristicId readCharacteristic;
    private final byte[] requestBytes;
    /**
     * Replaceable through setResponseHeader, so the header the base matches against can change
     * after construction.
     */
    private byte[] responseBytes;
    private final CharacteristicId writeCharacteristic;

    public LegacyFileControlRequest(LegacyFileControlOperationCode legacyFileControlOperationCode, short fileHandle, RequestId requestId, Peripheral peripheral, int maxRetries) {
        super(requestId, peripheral, maxRetries);
        this.fileHandle = fileHandle;
        // Example: a handle of 0x0A0B with operation code C gives the bytes C, 0x0B, 0x0A.
        byte[] array = ByteBuffer.allocate(1 + 2).order(ByteOrder.LITTLE_ENDIAN).put(legacyFileControlOperationCode.getCode()).putShort(this.fileHandle).array();
        Intrinsics.checkNotNullExpressionValue(array, "ByteBuffer.allocate(1 + \u2026dle)\n            .array()");
        this.requestBytes = array;
        // Built from the operation's response code instead of its request code, so a reply is
        // matched by the code the device answers with together with the same handle.
        byte[] array2 = ByteBuffer.allocate(1 + 2).order(ByteOrder.LITTLE_ENDIAN).put(legacyFileControlOperationCode.responseCode()).putShort(this.fileHandle).array();
        Intrinsics.checkNotNullExpressionValue(array2, "ByteBuffer.allocate(1 + \u2026dle)\n            .array()");
        this.responseBytes = array2;
        this.writeCharacteristic = CharacteristicId.FTC;
        this.readCharacteristic = CharacteristicId.FTC;
    }

    @Override
    public JSONObject getStartExtraData() {
        return JsonExtensions.putJsonKey(super.getStartExtraData(), JSONKey.FILE_HANDLE, NumbersKt.toHexString(this.fileHandle));
    }

    /**
     * Final, so subclasses cannot route replies to a characteristic other than FTC.
     */
    @Override
    public final CharacteristicId getResponseCharacteristicId() {
        return this.writeCharacteristic;
    }

    @Override
    protected byte[] getPrefix() {
        return this.requestBytes;
    }

    @Override
    public final CharacteristicId getRequestCharacteristicId() {
        return this.readCharacteristic;
    }

    @Override
    protected byte[] getResponseHeader() {
        return this.responseBytes;
    }

    public final short getFileHandle() {
        return this.fileHandle;
    }

    @Override
    protected void setResponseHeader(byte[] responseHeader) {
        Intrinsics.checkNotNullParameter(responseHeader, "<set-?>");
        this.responseBytes = responseHeader;
    }

    @Override
    public final ResponseStatus toResultStatus(byte statusByte) {
        return (ResponseStatus) LegacyFileControlStatusCode.Companion.fromCode$blesdk_productionRelease(statusByte);
    }
}
