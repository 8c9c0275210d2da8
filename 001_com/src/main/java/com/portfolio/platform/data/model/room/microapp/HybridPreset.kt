package com.portfolio.platform.data.model.room.microapp

import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * A hybrid watch preset: the micro-app of each button, for one watch.
 */
data class HybridPreset(
    @SerializedName("id")
    var id: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("serialNumber")
    var serialNumber: String?,
    @SerializedName("buttons")
    var buttons: ArrayList<HybridPresetAppSetting>?,
    @SerializedName("isActive")
    var isActive: Boolean
) {
    @SerializedName("pinType")
    var pinType: Int = 0

    @SerializedName("createdAt")
    var createdAt: String? = null

    @SerializedName("updatedAt")
    var updatedAt: String? = null

    /**
     * A copy whose button list and settings can be changed without touching this preset.
     */
    fun clone(): HybridPreset {
        val preset = copy(buttons = buttons?.let { list -> ArrayList(list.map { it.copy() }) })
        preset.pinType = pinType
        preset.createdAt = createdAt
        preset.updatedAt = updatedAt
        return preset
    }

    companion object {
        /** pinType of a preset still to be added on the server. */
        private const val PIN_TYPE_ADD = 1

        /** A copy of a preset as a new, inactive preset under a new id, still to be added. */
        @JvmStatic
        fun cloneFrom(preset: HybridPreset): HybridPreset = preset.clone().apply {
            id = UUID.randomUUID().toString()
            isActive = false
            createdAt = null
            updatedAt = null
            pinType = PIN_TYPE_ADD
        }

        /** The user's preset made from a recommended one; the default one starts active. */
        @JvmStatic
        fun cloneFromDefault(recommend: HybridRecommendPreset): HybridPreset = HybridPreset(
            UUID.randomUUID().toString(), recommend.name, recommend.serialNumber,
            recommend.buttons?.let { list -> ArrayList(list.map { it.copy() }) }, recommend.isDefault
        ).apply { pinType = PIN_TYPE_ADD }
    }
}
