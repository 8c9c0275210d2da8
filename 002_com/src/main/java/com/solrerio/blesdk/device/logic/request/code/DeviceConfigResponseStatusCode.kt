/*
 * Decodes the status byte of a device configuration response, where only 0 counts as success.
 */
package com.solrerio.blesdk.device.logic.request.code

import com.solrerio.blesdk.obfuscated.ResponseStatus
import java.util.Locale

enum class DeviceConfigResponseStatusCode constructor(
        val code: Byte) : ResponseStatus {

    SUCCESS(0),
    /**
     * UNKNOWN holds code 1, so a received 1 and any unmatched byte, say 5, both decode to UNKNOWN
     * and cannot be told apart.
     */
    UNKNOWN(1),
    ;

    override val logName: String = this.name.toLowerCase(Locale.US)

    override fun isSuccessCode(): Boolean = this == SUCCESS

    companion object {

        fun fromCode(code: Byte): DeviceConfigResponseStatusCode {
            for (responseStatusCode in values()) {
                if (responseStatusCode.code == code) {
                    return responseStatusCode
                }
            }
            return UNKNOWN
        }
    }
}
