package com.solrerio.blesdk.obfuscated

import android.content.Context
import android.view.View
import android.widget.EditText

/**
 * Whether the context's configuration lays views out right to left (Arabic, Hebrew ...), and the
 * text direction that follows from it.
 */
object RtlUtils {

    @JvmStatic
    fun isRtl(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /**
     * In a right-to-left configuration the field's text runs right to left whatever its first
     * letters are (digits, an email address), so it starts at the right edge.
     */
    @JvmStatic
    fun apply(editText: EditText, context: Context) {
        if (isRtl(context)) {
            editText.textDirection = View.TEXT_DIRECTION_RTL
        }
    }
}
