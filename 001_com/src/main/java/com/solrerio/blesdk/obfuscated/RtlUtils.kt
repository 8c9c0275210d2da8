package com.solrerio.blesdk.obfuscated

import android.content.Context
import android.view.View

/**
 * Whether the context's configuration lays views out right to left (Arabic, Hebrew ...).
 */
object RtlUtils {

    @JvmStatic
    fun isRtl(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
}
