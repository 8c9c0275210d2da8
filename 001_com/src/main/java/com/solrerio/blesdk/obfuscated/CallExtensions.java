package com.solrerio.blesdk.obfuscated;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.internal.Intrinsics;

import com.evlaria.frameworks.buttonservice.log.FLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CallExtensions {
    /**
     * Suspends until the Retrofit call completes. It resumes with an ApiResponse for both
     * success and failure, so network errors arrive as a value and are not thrown.
     */
    public static final <T> Object await(Call<T> receiver, Continuation<? super ApiResponse<T>> continuation) {
        final SafeContinuation<ApiResponse<T>> safeContinuation = new SafeContinuation<>(IntrinsicsKt.intercepted(continuation));
        receiver.enqueue(new Callback<T>() {

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                Intrinsics.checkParameterIsNotNull(t, "t");
                FLogger.INSTANCE.getLocal().d("await", "onFailure=" + t + " of " + call + " resume on " + safeContinuation.getContext() + ' ');
                ApiErrorResponse<T> failureResponse = ApiResponse.Companion.createError(t);
                safeContinuation.resumeWith(failureResponse);
            }

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                FLogger.INSTANCE.getLocal().d("await", "onResponse=" + response + " resume on " + safeContinuation.getContext());
                ApiResponse<T> networkResponse = ApiResponse.Companion.create(response);
                safeContinuation.resumeWith(networkResponse);
            }
        });
        // getOrThrow returns the suspension marker while the callback is still pending. If the
        // callback has already resumed, it returns the value directly.
        Object result = safeContinuation.getOrThrow();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }
}
