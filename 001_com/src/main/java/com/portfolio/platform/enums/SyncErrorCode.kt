package com.portfolio.platform.enums

/**
 * Why a sync or a watch-app update failed; [code] is the error code sent to analytics.
 */
enum class SyncErrorCode(val code: String) {
    UNKNOWN("unknown"),
    NETWORK_ERROR("network_error"),
    LOCATION_ACCESS_DISABLED("location_access_disabled"),
    BACKGROUND_LOCATION_ACCESS_DISABLED("background_location_access_disabled"),
    LOCATION_SERVICE_DISABLED("location_service_disabled")
}
