package com.portfolio.platform.data.model.diana.preset

import com.solrerio.blesdk.obfuscated.dmp

/**
 * The annotation string "complicationPosition" differs from the property name and stays the same
 * if the property is renamed.
 */
data class RingStyleItem(
    @field:dmp("complicationPosition") var position: String,
    @field:dmp("ringStyle") var ringStyle: RingStyle
)
