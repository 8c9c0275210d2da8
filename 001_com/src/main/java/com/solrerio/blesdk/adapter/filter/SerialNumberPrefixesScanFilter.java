package com.solrerio.blesdk.adapter.filter;

import com.solrerio.blesdk.device.DeviceImplementation;
import com.solrerio.blesdk.obfuscated.StringArrayJsonKt;
import com.solrerio.blesdk.obfuscated.JsonUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.solrerio.blesdk.setting.JSONKey;

import org.json.JSONObject;

/**
 * A class that provides filtering given a list of serialNumberPrefixes.
 */
public final class SerialNumberPrefixesScanFilter extends AbstractScanFilter {

    private final String[] serialNumberPrefixes;

    /**
     * Instantiates a new SerialNumberPrefixesScanFilter given an array of serial number Prefixes to filter the scan on.
     * <p> If an empty array of serialNumberPrefixes is passed in then the filter is essentially off and will not be used
     * <p> as a filter.
     *
     * @param serialNumberPrefixes an array of serialNumberPrefixes.
     */
    public SerialNumberPrefixesScanFilter(String[] serialNumberPrefixes) {
        Intrinsics.checkParameterIsNotNull(serialNumberPrefixes, "serialNumberPrefixes");
        this.serialNumberPrefixes = serialNumberPrefixes;
    }

    @Override
    public boolean matches$blesdk_productionRelease(DeviceImplementation device) {
        Intrinsics.checkParameterIsNotNull(device, "device");
        // An empty prefix array turns the filter off, so every device matches.
        int isEmpty = 0;
        if (serialNumberPrefixes.length == 0) {
            isEmpty = 1;
        }
        if (isEmpty != 0) {
            return true;
        }
        // Read once, so every prefix is tested against the same serial number.
        String serialNumber = device.getDeviceInformation().getSerialNumber();
        String[] prefixes = serialNumberPrefixes;
        int count = prefixes.length;
        for (int index = 0; index < count; index++) {
            // Stops at the first prefix for which the check returns true. Order and duplicates
            // only change how soon the loop ends.
            if (serialNumber.startsWith(prefixes[index])) {
                return true;
            }
        }
        return false;
    }

    @Override
    public JSONObject toJSONObject() {
        // Serialized as FILTER_TYPE "serial_number_prefixes" plus SERIAL_NUMBER_PREFIXES holding
        // the listed prefixes.
        return JsonUtils.putJsonKey(JsonUtils.putJsonKey(new JSONObject(), JSONKey.FILTER_TYPE, "serial_number_prefixes"), JSONKey.SERIAL_NUMBER_PREFIXES, StringArrayJsonKt.toJsonArray(serialNumberPrefixes));
    }
}
