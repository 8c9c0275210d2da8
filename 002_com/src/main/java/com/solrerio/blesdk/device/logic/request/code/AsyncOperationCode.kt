/*
 * Decodes the one-byte operation code of an asynchronous message into REQUEST or NOTIFY, each with
 * a lowercase log name.
 */
package com.solrerio.blesdk.device.logic.request.code

import java.util.Locale

enum class AsyncOperationCode constructor(internal val id: Byte) {
    REQUEST(0x01),
    NOTIFY(0x02),
    ;

    internal val logName: String = this.name.toLowerCase(Locale.US)

    companion object {

        // Any byte other than 0x01 or 0x02 yields null.
        fun fromId(id: Byte): AsyncOperationCode? {
            for (asyncOperationCode in AsyncOperationCode.values()) {
                if (asyncOperationCode.id == id) {
                    return asyncOperationCode
                }
            }
            return null
        }
    }
}
