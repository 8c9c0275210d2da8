package com.solrerio.blesdk.device

import com.solrerio.blesdk.model.microapp.MicroAppMapping
import kotlin.jvm.internal.Lambda

/**
 * Formats a micro app mapping as an indented JSON string.
 */
internal object ConfigureMicroAppJsonFormatter : (MicroAppMapping) -> String, Lambda<String>(1) {
    override fun invoke(mapping: MicroAppMapping): String {
        // 2 is passed as the indent, so each nesting level is indented.
        return mapping.toJSONString(2)
    }
}
