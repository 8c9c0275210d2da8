/*
 * Returns the runtime class of an InAppNotificationHelper, callable as JavaClassProperty[helper].
 */
package com.portfolio.platform.uirenew.inappnotification

import com.solrerio.blesdk.obfuscated.InAppNotificationHelper

object JavaClassProperty {
    operator fun get(obj: InAppNotificationHelper): Class<out Any> {
        val jClass = obj.javaClass
        return jClass
    }
}
