/*
 * Maps each micro-app file kind to its byte value, 0x00 through 0x08 in declaration order, so each
 * ordinal matches its value.
 */
package com.solrerio.blesdk.model.microapp.enumerate

import java.util.Locale

enum class FileType(val value: Byte) {
    CONFIGURATION_FILE(0x00),
    ELEMENT_CONFIGURATION_FILE(0x01),
    LAUNCH_FILE(0x02),
    LAUNCH_ELEMENT_FILE(0x03),
    DECLARATION_FILE(0x04),
    DECLARATION_ELEMENT_FILE(0x05),
    CUSTOMIZATION_FILE(0x06),
    CUSTOMIZATION_ELEMENT_FAME(0x07),
    REMOTE_ACTIVITY(0x08);

    internal val logName: String = name.lowercase(Locale.US)

    companion object
}
