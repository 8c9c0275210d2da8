/*
 * Progress listeners are kept beside the base task's success and error callbacks. updateProgress
 * records the value and calls each listener, while both it and onProgress do nothing once the task
 * has completed. The overrides only narrow the return type, so chained calls stay on ProgressTask.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.FeatureError
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A CancellableTask that also reports how far the work is, as a 0..1 fraction.
 */
open class ProgressTask<V> : CancellableTask<V>() {

    @Volatile
    var progress: Float = 0f
        private set

    private val progressCallbacks = CopyOnWriteArrayList<(Float) -> Unit>()

    fun updateProgress(progress: Float) {
        if (isCompleted) return
        this.progress = progress
        progressCallbacks.forEach { runSafely { it(progress) } }
    }

    fun onProgress(callback: (Float) -> Unit): ProgressTask<V> {
        if (!isCompleted) progressCallbacks.add(callback)
        return this
    }

    override fun onSuccess(callback: (V) -> Unit): ProgressTask<V> {
        super.onSuccess(callback)
        return this
    }

    override fun onError(callback: (FeatureError) -> Unit): ProgressTask<V> {
        super.onError(callback)
        return this
    }

    override fun <R> map(transform: (V) -> R): ProgressTask<R> {
        val mapped = mapInto(ProgressTask<R>(), transform)
        // The mapped task reports the same fraction as this one, so progress carries through a
        // chain of map calls.
        onProgress { mapped.updateProgress(it) }
        return mapped
    }

    override fun clear() {
        super.clear()
        progressCallbacks.clear()
    }
}
