/*
 * Singleton function that turns a micro-app mapping into its JSON string.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.contract.JSONAbleObject
import com.solrerio.blesdk.model.microapp.MicroAppMapping
import kotlin.jvm.functions.Function1

internal object MicroAppMappingToJson : Function1<MicroAppMapping, String> {
    override fun invoke(mapping: MicroAppMapping): String {
        // Throws ClassCastException when the mapping is not a JSONAbleObject.
        return (mapping as JSONAbleObject).toJSONString(2)
    }
}
