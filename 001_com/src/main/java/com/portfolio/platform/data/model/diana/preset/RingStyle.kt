package com.portfolio.platform.data.model.diana.preset

import com.solrerio.blesdk.obfuscated.dmp

/**
 * Only metadata has a default (null), so id and data are always required.
 */
data class RingStyle(
    @field:dmp("id") var id: String,
    @field:dmp("data") var data: Data,
    @field:dmp("metadata") var metadata: MetaData? = null
)
