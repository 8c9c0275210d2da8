package com.solrerio.blesdk.setting

/**
 * The SDK's shared preference files: the constant's name is the file name.
 */
enum class SharedPreferenceFileName {
    SDK_LOG_PREFERENCE,
    HARDWARE_LOG_REFERENCE,
    MINUTE_DATA_REFERENCE,
    MAC_ADDRESS_SERIAL_NUMBER_MAP_PREFERENCE
}
