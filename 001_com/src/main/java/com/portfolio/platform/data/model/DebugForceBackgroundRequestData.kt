package com.portfolio.platform.data.model

import com.evlaria.frameworks.buttonservice.model.customrequest.ForceBackgroundRequest

/**
 * A background request the debug screen can force, with the name its spinner shows.
 */
data class DebugForceBackgroundRequestData(
    val visibleName: String,
    val backgroundRequestType: ForceBackgroundRequest.BackgroundRequestType
)
