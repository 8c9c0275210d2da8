package com.evlaria.frameworks.buttonservice.enums

import com.solrerio.blesdk.device.data.config.HeartRateModeConfig

/**
 * When the watch measures the heart rate, as the app stores and shows it; NONE when the watch has
 * not told its mode.
 */
enum class HeartRateMode(val value: Int) {
    NONE(-1),
    CONTINUOUS(0),
    LOW_POWER(1),
    DISABLE(2);

    fun toSDKHeartRateMode(): HeartRateModeConfig.HeartRateMode = HeartRateModeConfig.HeartRateMode.valueOf(name)

    companion object {
        fun fromValue(value: Int): HeartRateMode = values().firstOrNull { it.value == value } ?: NONE

        fun consume(sdkMode: HeartRateModeConfig.HeartRateMode): HeartRateMode = valueOf(sdkMode.name)
    }
}
