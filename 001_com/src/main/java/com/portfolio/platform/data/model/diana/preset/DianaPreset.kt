package com.portfolio.platform.data.model.diana.preset

import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * A Diana watch preset: its watch face, the complication of each position and the watch app of
 * each button, for one watch. pinType marks what is still to be sent to the server.
 */
data class DianaPreset(
    @SerializedName("id")
    var id: String,
    @SerializedName("serialNumber")
    var serialNumber: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("isActive")
    var isActive: Boolean,
    @SerializedName("complications")
    var complications: ArrayList<DianaPresetComplicationSetting>,
    @SerializedName("buttons")
    var watchapps: ArrayList<DianaPresetWatchAppSetting>,
    @SerializedName("watchFaceId")
    var watchFaceId: String
) {
    @SerializedName("createdAt")
    var createdAt: String? = null

    @SerializedName("updatedAt")
    var updatedAt: String? = null

    @SerializedName("pinType")
    var pinType: Int = 0

    /**
     * A copy whose lists and settings can be changed without touching this preset.
     */
    fun clone(): DianaPreset {
        val preset = copy(
            complications = ArrayList(complications.map { it.copy() }),
            watchapps = ArrayList(watchapps.map { it.copy() })
        )
        preset.createdAt = createdAt
        preset.updatedAt = updatedAt
        preset.pinType = pinType
        return preset
    }

    companion object {
        /** pinType of a preset still to be added on the server. */
        private const val PIN_TYPE_ADD = 1

        /** A copy of a preset as a new, inactive preset under a new id, still to be added. */
        @JvmStatic
        fun cloneFrom(preset: DianaPreset): DianaPreset = preset.clone().apply {
            id = UUID.randomUUID().toString()
            isActive = false
            createdAt = null
            updatedAt = null
            pinType = PIN_TYPE_ADD
        }

        /** The user's preset made from a recommended one; the default one starts active. */
        @JvmStatic
        fun cloneFromDefaultPreset(recommend: DianaRecommendPreset): DianaPreset = DianaPreset(
            UUID.randomUUID().toString(), recommend.serialNumber, recommend.name, recommend.isDefault,
            ArrayList(recommend.complications.map { it.copy() }), ArrayList(recommend.watchapps.map { it.copy() }),
            recommend.watchFaceId
        ).apply { pinType = PIN_TYPE_ADD }
    }
}
