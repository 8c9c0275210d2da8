/*
 * Implementers expose an integer code and a name for log output.
 */
package com.solrerio.blesdk.obfuscated

interface CodedLoggable {

    val code: Int

    val logName: String
}
