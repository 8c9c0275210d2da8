package com.solrerio.blesdk.adapter.filter;

import com.solrerio.blesdk.device.DeviceImplementation;
import com.solrerio.blesdk.obfuscated.JsonUtils;
import kotlin.jvm.internal.Intrinsics;
import com.solrerio.blesdk.setting.JSONKey;

import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * A class that provides filtering specific to the SerialNumber given a serialNumberRegex.
 */
public final class SerialNumberPatternScanFilter extends AbstractScanFilter {

    private Pattern serialNumberPattern;

    /**
     * Instantiates a new SerialNumberPatternScanFilter using only serialNumberRegex.
     *
     * @param serialNumberRegex a String with regex to filter the scan on.
     * @throws IllegalArgumentException if serialNumberRegex is null or not a valid regex.
     */
    public SerialNumberPatternScanFilter(String serialNumberRegex) throws IllegalArgumentException {
        Intrinsics.checkParameterIsNotNull(serialNumberRegex, "serialNumberRegex");
        // An invalid regex throws PatternSyntaxException, which is an IllegalArgumentException,
        // before any field is set.
        Pattern pattern = Pattern.compile(serialNumberRegex);
        Intrinsics.checkExpressionValueIsNotNull(pattern, "Pattern.compile(serialNumberRegex)");
        serialNumberPattern = pattern;
    }

    @Override
    public boolean matches$blesdk_productionRelease(DeviceImplementation device) {
        Intrinsics.checkParameterIsNotNull(device, "device");
        // matches() needs the whole serial number to fit the pattern. For example, regex "W1" does
        // not match "W1234", but "W1.*" does.
        return serialNumberPattern.matcher((CharSequence) device.getDeviceInformation().getSerialNumber()).matches();
    }

    @Override
    public JSONObject toJSONObject() {
        // Pattern.toString returns the source regex, so the JSON carries the string passed in.
        return JsonUtils.putJsonKey(JsonUtils.putJsonKey(new JSONObject(), JSONKey.FILTER_TYPE, "serial_number_pattern"), JSONKey.SERIAL_NUMBER_REGEX, serialNumberPattern.toString());
    }
}
