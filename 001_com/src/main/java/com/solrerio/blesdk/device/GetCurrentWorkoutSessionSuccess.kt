/*
 * Runnable that, when run, resolves progressTask with the value captured at construction.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.obfuscated.ProgressTask

internal class GetCurrentWorkoutSessionSuccess(
    private val progressTask: ProgressTask<Any>,
    private val value: Any
) : Runnable {
    override fun run() {
        progressTask.resolve(value)
    }
}
