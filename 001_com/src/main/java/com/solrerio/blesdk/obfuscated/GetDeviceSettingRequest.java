/*
 * Immutable use-case request value carrying one device serial given at construction.
 */
package com.solrerio.blesdk.obfuscated;

public final class GetDeviceSettingRequest implements UseCase.RequestValues {

    private final String mSerial;

    public GetDeviceSettingRequest(String str) {
        this.mSerial = str;
    }

    public final String getSerial() {
        return this.mSerial;
    }
}
