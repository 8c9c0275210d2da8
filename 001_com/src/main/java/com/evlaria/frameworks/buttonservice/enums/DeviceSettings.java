package com.evlaria.frameworks.buttonservice.enums;

/**
 * The settings that the app keeps for a watch and sends again after a sync or pairing when they
 * are flagged as changed (see DevicePreferenceUtils).
 */
public enum DeviceSettings {
    MULTI_ALARM,
    MAPPINGS,
    COMPLICATION_APPS,
    WATCH_APPS,
    BACKGROUND_IMAGE,
    NOTIFICATION_FILTERS,
    LOCALIZATION_DATA,
    BIOMETRIC
}
