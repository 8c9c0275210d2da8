/*
 * Enumerates seven resource categories, ending with an UNKNOWN constant.
 */
package com.solrerio.blesdk.device.logic.resource;

public enum ResourceType {
    DEVICE_INFORMATION,
    DEVICE_CONFIG,
    FILE_CONFIG,
    TRANSFER_DATA,
    AUTHENTICATION,
    ASYNC,
    UNKNOWN,
}
