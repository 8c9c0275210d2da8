package com.solrerio.blesdk.obfuscated

import android.util.Base64

/**
 * The form of one line in the SDK's log files and of the stored device map: the UTF-8 text in
 * Base64, so that a line holds no line separator whatever the JSON holds.
 */
object LogCodec {

    fun encode(text: String): String =
        Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    /** null when the line is not of this form. */
    fun decode(line: String): String? =
        try {
            String(Base64.decode(line, Base64.NO_WRAP), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            null
        }
}
