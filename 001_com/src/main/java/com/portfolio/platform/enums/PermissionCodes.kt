package com.portfolio.platform.enums

/**
 * What the phone lacks for a watch feature: Bluetooth, the location permission or the location
 * service, for the whole app or for one feature.
 */
enum class PermissionCodes {
    BLUETOOTH_OFF,
    LOCATION_PERMISSION_OFF,
    LOCATION_PERMISSION_FEATURE_OFF,
    LOCATION_SERVICE_OFF,
    LOCATION_SERVICE_FEATURE_OFF;

    companion object {
        /**
         * The permissions behind the button service's error codes: 1101 Bluetooth off, 1112
         * location service off, 1113 location permission denied. Other codes are skipped.
         */
        @JvmStatic
        fun convertBLEPermissionErrorCode(errorCodes: List<Int>?): ArrayList<PermissionCodes> {
            val permissions = ArrayList<PermissionCodes>()
            errorCodes?.forEach {
                when (it) {
                    1101 -> permissions.add(BLUETOOTH_OFF)
                    1112 -> permissions.add(LOCATION_SERVICE_OFF)
                    1113 -> permissions.add(LOCATION_PERMISSION_OFF)
                }
            }
            return permissions
        }
    }
}
