/*
 * Resolves the data collection file callback's progress task with the byte-array data.
 */
package com.solrerio.blesdk.device

class DataCollectionFileResultRunnable(
    val callback: DataCollectionFilePhaseCallback,
    val value: Any
) :
    Runnable {
    override fun run() {
        callback.progressTask.resolve(value)
    }
}
