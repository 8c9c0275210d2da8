package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.FeatureError
import com.solrerio.blesdk.device.FeatureErrorCode
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The answer of a device feature call: it settles once, with a result (resolve) or a FeatureError
 * (reject). Callbacks registered before that run when it settles; registered after, a success or
 * error callback of the matching kind runs at once. cancel runs the cancel callbacks (which stop
 * the work behind the task); without any, the task is rejected with INTERRUPTED at once.
 */
open class CancellableTask<V> {

    @Volatile
    private var result: Any? = null

    @Volatile
    private var error: FeatureError? = null

    @Volatile
    var isCompleted: Boolean = false
        private set

    @Volatile
    var isCancelled: Boolean = false
        private set

    private val successCallbacks = CopyOnWriteArrayList<(V) -> Unit>()
    private val errorCallbacks = CopyOnWriteArrayList<(FeatureError) -> Unit>()
    private val cancelCallbacks = CopyOnWriteArrayList<() -> Unit>()

    fun resolve(value: V) {
        synchronized(this) {
            if (isCompleted) return
            result = value
            isCompleted = true
        }
        successCallbacks.forEach { runSafely { it(value) } }
        clear()
    }

    fun reject(featureError: FeatureError) {
        synchronized(this) {
            if (isCompleted) return
            error = featureError
            isCompleted = true
        }
        errorCallbacks.forEach { runSafely { it(featureError) } }
        clear()
    }

    open fun onSuccess(callback: (V) -> Unit): CancellableTask<V> {
        val added = synchronized(this) { !isCompleted && successCallbacks.add(callback) }
        @Suppress("UNCHECKED_CAST")
        if (!added && error == null) runSafely { callback(result as V) }
        return this
    }

    open fun onError(callback: (FeatureError) -> Unit): CancellableTask<V> {
        val added = synchronized(this) { !isCompleted && errorCallbacks.add(callback) }
        val failed = error
        if (!added && failed != null) runSafely { callback(failed) }
        return this
    }

    fun onCancel(callback: () -> Unit): CancellableTask<V> {
        if (!isCompleted) cancelCallbacks.add(callback)
        return this
    }

    fun cancel() {
        if (isCompleted || isCancelled) return
        isCancelled = true
        if (cancelCallbacks.isEmpty()) {
            reject(FeatureError(FeatureErrorCode.INTERRUPTED))
        } else {
            cancelCallbacks.forEach { runSafely { it() } }
        }
    }

    /**
     * A task that settles with transform of this task's result, or with its error; cancelling it
     * cancels this task.
     */
    open fun <R> map(transform: (V) -> R): CancellableTask<R> = mapInto(CancellableTask(), transform)

    protected fun <R, T : CancellableTask<R>> mapInto(mapped: T, transform: (V) -> R): T {
        mapped.onCancel { cancel() }
        onSuccess { value -> mapped.resolve(transform(value)) }
        onError { featureError -> mapped.reject(featureError) }
        return mapped
    }

    protected open fun clear() {
        successCallbacks.clear()
        errorCallbacks.clear()
        cancelCallbacks.clear()
    }

    protected fun runSafely(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            SdkLogger.logException(e)
        }
    }
}
