/*
 * Two-level priority with LOW and NORMAL as the only values.
 */
package com.solrerio.blesdk.device.data.enumerate;

public enum Priority {
    LOW,
    NORMAL
}
