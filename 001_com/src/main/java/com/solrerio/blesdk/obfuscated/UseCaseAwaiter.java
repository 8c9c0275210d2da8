/*
 * Turns a callback-based UseCase into a Kotlin suspend call. awaitUseCase wraps the caller's
 * continuation in a cancellable one and runs the use case with a callback that resumes that
 * continuation on success or on error. It then returns the value at once or the suspension marker.
 * Both outcomes resume normally, with the response value or the error value, so the caller tells
 * them apart by type rather than by catching an exception.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.internal.Intrinsics;

import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;

import kotlin.Result;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class UseCaseAwaiter {
    public static final <R extends UseCase.RequestValues, P extends UseCase.ResponseValue, E extends UseCase.ErrorValue> Object awaitUseCase(final UseCase<? super R, P, E> useCase, R requestValues, Continuation<? super UseCase.UseCaseOutput> $completion) {
        // Mode 1 is kotlinx's cancellable resume mode, and intercepted() sends the resumption
        // through the caller's dispatcher. initCancellability must run before the continuation is
        // exposed, so that cancelling the parent job cancels this wait.
        final CancellableContinuationImpl<UseCase.UseCaseOutput> cancellable = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted($completion), 1);
        cancellable.initCancellability();
        UseCase.UseCaseCallback<P, E> callBack = new UseCase.UseCaseCallback<P, E>() {
            final CancellableContinuation $continuation;

            {
                this.$continuation = cancellable;
            }

            @Override
            public void onSuccess(P responseValue) {
                Intrinsics.checkParameterIsNotNull(responseValue, "responseValue");
                ILocalFLogger local = FLogger.INSTANCE.getLocal();
                String tag = useCase.getTag();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("success continuation ");
                stringBuilder.append(this.$continuation.hashCode());
                local.d(tag, stringBuilder.toString());
                // The isActive check drops a callback that arrives after cancellation, or a second
                // callback after the first has resumed, instead of resuming twice, which would
                // throw.
                if (this.$continuation.isActive()) {
                    Continuation continuation = this.$continuation;
                    Result.Companion companion = Result.Companion;
                    continuation.resumeWith(responseValue);
                }
            }

            @Override
            public void onError(E errorValue) {
                Intrinsics.checkParameterIsNotNull(errorValue, "errorValue");
                ILocalFLogger local = FLogger.INSTANCE.getLocal();
                String tag = useCase.getTag();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("fail continuation ");
                stringBuilder.append(this.$continuation.hashCode());
                local.d(tag, stringBuilder.toString());
                if (this.$continuation.isActive()) {
                    Continuation continuation = this.$continuation;
                    Result.Companion companion = Result.Companion;
                    continuation.resumeWith(errorValue);
                }
            }
        };
        useCase.executeUseCase(requestValues, callBack);
        // getResult returns the value if a callback already resumed during executeUseCase, as
        // happens when the use case runs synchronously; otherwise it returns COROUTINE_SUSPENDED
        // and the caller waits for a later resume.
        Object result = cancellable.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended($completion);
        }
        return result;
    }
}
