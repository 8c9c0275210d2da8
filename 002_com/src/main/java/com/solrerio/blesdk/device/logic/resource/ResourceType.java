/*
 * Seven resource categories as an enum, the last of which is UNKNOWN.
 */
package com.solrerio.blesdk.device.logic.resource;

public enum ResourceType {
    DEVICE_INFORMATION,
    DEVICE_CONFIG,
    FILE_CONFIG,
    TRANSFER_DATA,
    AUTHENTICATION,
    ASYNC,
    UNKNOWN
}
