package com.solrerio.blesdk.adapter.filter

import com.solrerio.blesdk.device.DeviceImplementation
import com.solrerio.blesdk.device.DeviceType
import com.solrerio.blesdk.obfuscated.putJsonKey
import com.solrerio.blesdk.obfuscated.JsonArrayUtilsKt
import com.solrerio.blesdk.setting.JSONKey
import org.json.JSONObject

/**
 * DeviceScanFilter is an helper object to filter out unwanted devices. This DeviceScanFilter
 * provides fluidity to chain children filters; a device must match all of them.
 */
class DeviceScanFilter : AbstractScanFilter() {
    /**
     * Keyed by the child filter's class name, so each kind holds at most one filter. Calling a
     * setter again replaces the earlier one.
     */
    private val deviceFilters: HashMap<String, AbstractScanFilter> = HashMap()

    override fun filter(devices: Array<DeviceImplementation>): Array<DeviceImplementation> {
        // Copied so that with no child filters the caller still gets a new array, not its own.
        var filteredDevices = devices.copyOf()
        // HashMap order is unspecified, but every filter must match, so the order does not change
        // the result.
        for (filter in deviceFilters.values) {
            filteredDevices = filter.filter(filteredDevices)
        }
        return filteredDevices
    }

    override fun matches(device: DeviceImplementation): Boolean {
        // With no child filters, all() on an empty collection is true, so every device matches.
        return deviceFilters.values.all { it.matches(device) }
    }

    /**
     * Method is used to set the filter by deviceTypes
     *
     * @param deviceTypes an array of deviceTypes to set for this filter
     */
    fun setDeviceTypes(deviceTypes: Array<DeviceType>): DeviceScanFilter {
        val key: String =
            DeviceTypesScanFilter::class.java.simpleName
        deviceFilters[key] = DeviceTypesScanFilter(deviceTypes)
        return this
    }

    /**
     * Method is used to set the filter by using the regex pattern
     *
     * @param serialNumberRegex a regex Pattern to filter the serial numbers of the devices
     */
    fun setSerialNumberPattern(serialNumberRegex: String): DeviceScanFilter {
        val key: String =
            SerialNumberPatternScanFilter::class.java.simpleName
        deviceFilters[key] = SerialNumberPatternScanFilter(serialNumberRegex)
        return this
    }

    /**
     * Method is used to set the filter by serialNumber prefixes
     *
     * @param serialNumberPrefixes an array of String to filter devices by their serial number
     */
    fun setSerialNumberPrefixes(serialNumberPrefixes: Array<String>): DeviceScanFilter {
        val key: String =
            SerialNumberPrefixesScanFilter::class.java.simpleName
        deviceFilters[key] = SerialNumberPrefixesScanFilter(serialNumberPrefixes)
        return this
    }

    override fun toJSONObject(): JSONObject {
        // Array order follows HashMap iteration, not the order the setters were called in.
        return JSONObject().putJsonKey(JSONKey.DEVICE_FILTER, JsonArrayUtilsKt.toJSONArray(deviceFilters.values.toTypedArray()))
    }
}
