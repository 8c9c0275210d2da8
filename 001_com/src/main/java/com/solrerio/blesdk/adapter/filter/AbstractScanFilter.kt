package com.solrerio.blesdk.adapter.filter

import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.device.DeviceImplementation

/**
 * AbstractScanFilter is a helper object to filter out unwanted devices. You can implement it
 * to filter the DeviceImplementations you want to keep.
 */
abstract class AbstractScanFilter : JSONAbleObject() {

    /**
     * Keeps the input order and only builds a new array, leaving the given one unchanged. An empty
     * input gives an empty result.
     */
    internal open fun filter(devices: Array<DeviceImplementation>): Array<DeviceImplementation> {
        val resultList = ArrayList<DeviceImplementation>()
        for (device in devices) {
            if (matches(device)) {
                resultList.add(device)
            }
        }
        return resultList.toTypedArray()
    }

    /**
     * This method is overridden to determine whether the deviceImplementation match the provided criteria
     *
     * @param deviceImplementation the deviceImplementation to match
     * @return true if the deviceImplementation matched else false
     */
    internal abstract fun matches(deviceImplementation: DeviceImplementation): Boolean
}
