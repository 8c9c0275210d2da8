package com.portfolio.platform.data.model.diana.preset

import com.solrerio.blesdk.obfuscated.dmp

/**
 * All four colours are nullable with no defaults, so every constructor call must pass each one,
 * even if it is null.
 */
data class MetaData(
    @field:dmp("selectedForegroundColor") var selectedForegroundColor: String?,
    @field:dmp("selectedBackgroundColor") var selectedBackgroundColor: String?,
    @field:dmp("unselectedForegroundColor") var unselectedForegroundColor: String?,
    @field:dmp("unselectedBackgroundColor") var unselectedBackgroundColor: String?
)
