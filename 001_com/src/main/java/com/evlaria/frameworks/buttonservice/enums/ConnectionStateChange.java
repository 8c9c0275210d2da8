package com.evlaria.frameworks.buttonservice.enums;

/**
 * A watch's connection as the service broadcasts it (by ordinal) in
 * ButtonService.ACTION_CONNECTION_STATE_CHANGE.
 */
public enum ConnectionStateChange {
    GATT_OFF,
    GATT_ON
}
