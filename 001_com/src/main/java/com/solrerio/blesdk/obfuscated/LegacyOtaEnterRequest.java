/*
 * Sends the legacy OTA-enter device-configuration command with a fixed retry count of 3, using the
 * framing of the device-config base.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.device.core.Peripheral;
import com.solrerio.blesdk.device.logic.request.RequestId;
import com.solrerio.blesdk.device.logic.request.code.DeviceConfigOperationCode;

import org.json.JSONObject;

public final class LegacyOtaEnterRequest extends DeviceConfigRequest {
    /**
     * Never assigned, so it stays false and getStatusByteExpected reports that no status byte is
     * expected.
     */
    private boolean expectsResponse;

    public LegacyOtaEnterRequest(Peripheral peripheral) {
        super(DeviceConfigOperationCode.LEGACY_OTA_ENTER, RequestId.LEGACY_OTA_ENTER, peripheral, 3);
    }

    @Override
    protected boolean getStatusByteExpected() {
        return this.expectsResponse;
    }

    @Override
    protected JSONObject parseResponseData(byte[] responseData) {
        Intrinsics.checkNotNullParameter(responseData, "responseData");
        JSONObject parseResponseData = super.parseResponseData(responseData);
        // Marks the response handled once the reply has been through the parent's parsing without
        // throwing.
        setResponseHandled(true);
        return parseResponseData;
    }
}
