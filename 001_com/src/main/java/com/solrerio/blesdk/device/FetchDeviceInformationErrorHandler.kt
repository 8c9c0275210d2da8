package com.solrerio.blesdk.device

import com.solrerio.blesdk.error.Error
import com.solrerio.blesdk.obfuscated.CancellableTask
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Marks the device information fetch as cancelled and cancels both read tasks
 * when an error is reported.
 */
internal class FetchDeviceInformationErrorHandler(private val isCancel: Ref.BooleanRef,
                                                  private val readDeviceInformationTask: Ref.ObjectRef<*>,
                                                  private val readDeviceInformationByCharacteristicTask: Ref.ObjectRef<*>)
    : (Error) -> Unit, Lambda<Unit>(1) {
    /**
     * Either task ref may still be null; the safe calls skip it.
     */
    override fun invoke(error: Error) {
        // Set first, so the enclosing code that shares this ref sees the cancellation.
        isCancel.element = true
        (readDeviceInformationTask.element as CancellableTask<*>?)?.cancel()
        (readDeviceInformationByCharacteristicTask.element as CancellableTask<*>?)?.cancel()
    }
}
