/*
 * Contract for sending one DeviceData object, returning a ProgressTask of Unit.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;

import com.solrerio.blesdk.model.devicedata.DeviceData;

public interface DeviceDataSender {

    ProgressTask<Unit> sendDeviceData(DeviceData data);
}
