/*
 * Builds the legacy erase-file command for an activity file, framed like the legacy file-control
 * requests but derived directly from the response-matching base. The constructor precomputes a
 * 3-byte request prefix, the erase operation code followed by the little-endian file handle. It
 * also builds a matching 3-byte response header from the operation's response code. The base reads
 * these through getPrefix and getResponseHeader. Both directions use the FTC characteristic, and
 * reply status bytes are mapped through the legacy file-control status codes.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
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

public final class LegacyEraseActivityFileRequest extends ResponseMatchingCommandRequest {
    private final short fileHandle;
    private final CharacteristicId readCharacteristic;
    private final byte[] requestBytes;
    /**
     * Not final because setResponseHeader lets the base replace the expected header after
     * construction.
     */
    private byte[] responseBytes;
    private final CharacteristicId writeCharacteristic;

    public LegacyEraseActivityFileRequest(short fileHandle, Peripheral peripheral, int maxRetries) {
        super(RequestId.LEGACY_ERASE_ACTIVITY_FILE, peripheral, maxRetries);
        this.fileHandle = fileHandle;
        this.writeCharacteristic = CharacteristicId.FTC;
        this.readCharacteristic = CharacteristicId.FTC;
        // Example: with handle 0x0102 the prefix is the erase code followed by 0x02, 0x01, because
        // the handle is written little-endian after the single code byte.
        byte[] array = ByteBuffer.allocate(3).order(ByteOrder.LITTLE_ENDIAN).put(LegacyFileControlOperationCode.LEGACY_ERASE_FILE.getCode()).putShort(this.fileHandle).array();
        Intrinsics.checkNotNullExpressionValue(array, "ByteBuffer.allocate(3)\n \u2026dle)\n            .array()");
        this.requestBytes = array;
        byte[] array2 = ByteBuffer.allocate(3).order(ByteOrder.LITTLE_ENDIAN).put(LegacyFileControlOperationCode.LEGACY_ERASE_FILE.responseCode()).putShort(this.fileHandle).array();
        Intrinsics.checkNotNullExpressionValue(array2, "ByteBuffer.allocate(3)\n \u2026dle)\n            .array()");
        // Uses the response code rather than the request code, so replies are recognised by the
        // code the device answers with plus the same handle.
        this.responseBytes = array2;
    }

    @Override
    public JSONObject getStartExtraData() {
        // Adds the handle as hex text under the file-handle key to the parent's start data.
        return JsonExtensions.putJsonKey(super.getStartExtraData(), JSONKey.FILE_HANDLE, NumbersKt.toHexString(this.fileHandle));
    }

    @Override
    public CharacteristicId getResponseCharacteristicId() {
        return this.writeCharacteristic;
    }

    @Override
    protected byte[] getPrefix() {
        return this.requestBytes;
    }

    @Override
    public CharacteristicId getRequestCharacteristicId() {
        return this.readCharacteristic;
    }

    @Override
    protected byte[] getResponseHeader() {
        return this.responseBytes;
    }

    @Override
    protected void setResponseHeader(byte[] responseHeader) {
        Intrinsics.checkNotNullParameter(responseHeader, "<set-?>");
        this.responseBytes = responseHeader;
    }

    @Override
    public ResponseStatus toResultStatus(byte statusByte) {
        // Decodes the status byte with the same legacy file-control status codes that
        // LegacyFileControlRequest uses.
        return (ResponseStatus) LegacyFileControlStatusCode.Companion.fromCode$blesdk_productionRelease(statusByte);
    }

    // A set bit in mask selects the default of 3 for the last argument.
    public LegacyEraseActivityFileRequest(short fileHandle, Peripheral peripheral, int maxRetries, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(fileHandle, peripheral, (mask & 4) != 0 ? 3 : maxRetries);
    }
}
