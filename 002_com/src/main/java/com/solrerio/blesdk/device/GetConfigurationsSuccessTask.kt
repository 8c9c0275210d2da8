/*
 * Runnable that resolves the callback's progress task with its stored value, passed through
 * unchecked.
 */
package com.solrerio.blesdk.device

internal class GetConfigurationsSuccessTask internal constructor(
    private val handler: GetConfigurationsPhaseCallback,
    private val value: Any?
) : Runnable {
    override fun run() {
        handler.progressTask.resolve(value)
    }

}
