/*
 * Runs a subclass's suspend run on an IO-dispatched scope owned by each instance, then hands the
 * result to the callback on the main dispatcher. The result's type picks the path: a ResponseValue
 * goes to onSuccess and an ErrorValue goes to onError. The callback and tag fields are shared and
 * mutable, so a later executeUseCase or setCallback changes which callback a pending onSuccess or
 * onError launch reaches.
 */
package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class UseCase<Q : UseCase.RequestValues, R : UseCase.ResponseValue, E : UseCase.ErrorValue> {

    interface RequestValues
    interface UseCaseOutput
    interface ResponseValue: UseCaseOutput
    interface ErrorValue: UseCaseOutput
    interface ErrorValues: ErrorValue
    interface UseCaseError: ErrorValue

    interface UseCaseCallback<R, E> {
        fun onError(errorValue: E)
        fun onSuccess(response: R)
    }

    private var callback: UseCaseCallback<in R, in E>? = null

    private var tag: String = "CoroutineUseCase"

    abstract fun getTag(): String

    private val scope = CoroutineScope(Dispatchers.IO)

    abstract suspend fun run(requestValues: Q?): Any?

    @Suppress("UNCHECKED_CAST")
    fun executeUseCase(requestValues: Q?, callback: UseCaseCallback<in R, in E>?) : Job {
        return scope.launch {
            // The callback is assigned inside the coroutine, so once the launch starts it
            // overwrites anything set through setCallback, even with null.
            this@UseCase.callback = callback
            tag = getTag()
            FLogger.local.d(tag, "Start UseCase")
            val result = run(requestValues)

            // ResponseValue is checked first, so a type implementing both interfaces goes to
            // onSuccess; null or any other result triggers no callback.
            if(result is ResponseValue)
                onSuccess(result as R)
            else if(result is ErrorValue) {
                onError(result as E)
            }

        }
    }

    fun setCallback(callback: UseCaseCallback<in R, in E>) {
        this.callback = callback
    }

    fun onError(errorValue: E): Job {
        // The callback field is read when this coroutine runs on Main, not at the time onError is
        // called.
        return scope.launch(Dispatchers.Main) {
            FLogger.local.d(tag, "Trigger UseCase callback failed")
            callback?.onError(errorValue)
        }
    }

    fun onSuccess(response: R): Job {
        return scope.launch(Dispatchers.Main) {
            FLogger.local.d(tag, "Trigger UseCase callback success")
            callback?.onSuccess(response)
        }
    }

    protected fun getScope(): CoroutineScope {
        return scope
    }

    @Suppress("UNCHECKED_CAST")
    fun getCallbackOrNull(): UseCaseCallback<R, E>? {
        return callback as UseCaseCallback<R, E>?
    }
}
