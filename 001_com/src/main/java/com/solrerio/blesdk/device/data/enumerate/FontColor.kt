/*
 * Lists font color choices, each with a lower-case log name.
 */
package com.solrerio.blesdk.device.data.enumerate

import java.util.Locale

enum class FontColor {
    DEFAULT,
    WHITE,
    BLACK;

    internal val logName: String = name.toLowerCase(Locale.US)

    companion object
}
