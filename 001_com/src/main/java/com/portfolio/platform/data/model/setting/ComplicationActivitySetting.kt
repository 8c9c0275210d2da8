package com.portfolio.platform.data.model.setting

import com.google.gson.annotations.SerializedName

/**
 * The activity complication's setting, kept as JSON with the preset: whether the ring is shown.
 */
data class ComplicationActivitySetting(
    @SerializedName("isRingEnabled") var isRingEnabled: Boolean = false
)
