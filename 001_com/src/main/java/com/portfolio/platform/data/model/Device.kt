package com.portfolio.platform.data.model

import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile
import com.google.gson.annotations.SerializedName

/**
 * A watch linked to the user: its serial number (the id), address, model, firmware, battery and
 * vibration strength, and the micro-app version that it runs.
 */
data class Device(
    @SerializedName("id")
    var deviceId: String,
    @SerializedName("macAddress")
    var macAddress: String?,
    @SerializedName("sku")
    var sku: String?,
    @SerializedName("firmwareRevision")
    var firmwareRevision: String?,
    @SerializedName("batteryLevel")
    var batteryLevel: Int,
    @SerializedName("vibrationStrength")
    var vibrationStrength: Int? = null
) {
    @SerializedName("isActive")
    var isActive: Boolean = false

    @SerializedName("major")
    var major: Int = 0

    @SerializedName("minor")
    var minor: Int = 0

    @SerializedName("createdAt")
    var createdAt: String? = null

    @SerializedName("updatedAt")
    var updatedAt: String? = null

    @SerializedName("productDisplayName")
    var productDisplayName: String? = null

    /**
     * Takes the micro-app version that the watch reported when it was linked.
     */
    fun appendAdditionalInfo(profile: EvlariaDeviceProfile) {
        major = profile.microAppMajorVersion.toInt()
        minor = profile.microAppMinorVersion.toInt()
    }
}
