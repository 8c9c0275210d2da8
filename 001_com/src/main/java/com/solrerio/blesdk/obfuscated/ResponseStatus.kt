package com.solrerio.blesdk.obfuscated

/**
 * The status that the watch answers a request with: its log name, and whether it means success.
 */
interface ResponseStatus {

    val logName: String

    val isSuccessCode: Boolean
}
