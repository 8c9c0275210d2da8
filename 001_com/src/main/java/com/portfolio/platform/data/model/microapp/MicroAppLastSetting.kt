/*
 * Holds a micro app's last setting and its update time as strings.
 */
package com.portfolio.platform.data.model.microapp

data class MicroAppLastSetting(
    var appId: String,
    var updatedAt: String,
    var setting: String
)
