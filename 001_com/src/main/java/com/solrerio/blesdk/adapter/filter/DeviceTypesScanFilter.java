package com.solrerio.blesdk.adapter.filter;

import com.solrerio.blesdk.device.DeviceImplementation;
import com.solrerio.blesdk.device.DeviceType;
import com.solrerio.blesdk.obfuscated.DeviceTypeJsonKt;
import com.solrerio.blesdk.obfuscated.JsonUtils;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.setting.JSONKey;

import org.json.JSONObject;

/**
 * A class that provides filtering during a scan for the specific DeviceTypes.
 */
public final class DeviceTypesScanFilter extends AbstractScanFilter {

    /**
     * Instantiates a new DeviceTypesScanFilter given an array of deviceTypes to filter the scan on.
     * <p> If an empty array of types is passed in then the filter is essentially off and will not be used as a filter.
     *
     * @param deviceTypes an array of possible DeviceType
     */
    public DeviceTypesScanFilter(DeviceType[] deviceTypes) {
        Intrinsics.checkParameterIsNotNull(deviceTypes, "deviceTypes");
        this.deviceTypes = deviceTypes;
    }

    private final DeviceType[] deviceTypes;

    @Override
    public boolean matches$blesdk_productionRelease(DeviceImplementation device) {
        Intrinsics.checkParameterIsNotNull(device, "device");
        // An empty type array turns the filter off, so every device matches.
        int isEmpty = 0;
        if (deviceTypes.length == 0) {
            isEmpty = 1;
        }
        if (isEmpty != 0) {
            return true;
        }
        DeviceType[] types = deviceTypes;
        int count = types.length;
        for (int index = 0; index < count; index++) {
            // A device matches if its type equals any listed type. The first hit ends the loop, so
            // order and duplicates don't change the result.
            if (types[index] == device.getDeviceInformation().getDeviceType()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public JSONObject toJSONObject() {
        // Serialized as FILTER_TYPE "device_type" plus DEVICE_TYPES holding the listed types.
        return JsonUtils.putJsonKey(JsonUtils.putJsonKey(new JSONObject(), JSONKey.FILTER_TYPE, "device_type"), JSONKey.DEVICE_TYPES, DeviceTypeJsonKt.toJSONArray(deviceTypes));
    }
}
