package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import com.evlaria.frameworks.buttonservice.log.FLogger;

import kotlin.Result;

import retrofit2.Call;

public final class CallExtensions {
    /**
     * Suspends until the Retrofit call completes. It resumes with a NetworkResponse for both
     * success and failure, so network errors arrive as a value and are not thrown.
     */
    public static final <T> Object await(Call<T> receiver, CoroutineContinuation<? super NetworkResponse<T>> continuation) {
        CancellableCoroutineImpl cancellableContinuationImpl2 = new CancellableCoroutineImpl<>(CoroutineIntrinsics.intercepted(continuation), 1);
        CancellableCoroutineImpl cancellableContinuationImpl = cancellableContinuationImpl2;
        receiver.enqueue((RetrofitCallback) new RetrofitCallback<T>() {
            final CancellableCoroutine cancellableCoroutine = (CancellableCoroutine) cancellableContinuationImpl;

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                Intrinsics.checkParameterIsNotNull(t, "t");
                FLogger.INSTANCE.getLocal().d("await", "onFailure=" + t + " of " + call + " resume on " + cancellableCoroutine.getContext() + ' ');
                // If the coroutine was cancelled before the callback fires, the result is dropped
                // instead of resuming a second time.
                if (cancellableCoroutine.isActive()) {
                    FailureResponse failureResponse = NetworkResponse.Companion.fromThrowable(t);
                    ((CoroutineContinuation) cancellableCoroutine).resumeWith(Result.constructor_impl(failureResponse));
                }
            }

            @Override
            public void onResponse(Call<T> call, RetrofitResponse<T> response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                FLogger.INSTANCE.getLocal().d("await", "onResponse=" + response + " resume on " + cancellableCoroutine.getContext());
                if (cancellableCoroutine.isActive()) {
                    NetworkResponse networkResponse = NetworkResponse.Companion.fromResponse(response);
                    ((CoroutineContinuation) cancellableCoroutine).resumeWith(Result.constructor_impl(networkResponse));
                }
            }
        });
        // getResult returns the suspension marker while the callback is still pending. If the
        // callback has already resumed, it returns the value directly.
        Object result = cancellableContinuationImpl2.getResult();
        if (result == CoroutineIntrinsics.getCoroutineSuspended()) {
            CoroutineDebugProbes.probeCoroutineSuspended(continuation);
        }
        return result;
    }
}
