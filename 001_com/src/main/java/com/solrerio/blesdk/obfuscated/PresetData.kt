package com.solrerio.blesdk.obfuscated

import com.portfolio.platform.data.model.diana.preset.WatchFaceWrapper

/**
 * One Diana preset as the customize screens show it: its slots as PresetItems and the watch face
 * that draws them.
 */
data class PresetData(
    val presetId: String,
    val presetName: String,
    val complications: List<PresetItem>,
    val watchApps: List<PresetItem>,
    val isActive: Boolean,
    val watchFaceWrapper: WatchFaceWrapper? = null
)
