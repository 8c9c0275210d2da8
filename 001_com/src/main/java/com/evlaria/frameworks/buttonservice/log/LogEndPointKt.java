/*
 * Suspends a coroutine until a Retrofit call finishes, then resumes it with a RepoResponse built
 * from either the HTTP response or the failure. The call runs asynchronously through enqueue, and
 * the result comes back through a SafeContinuation.
 */
package com.evlaria.frameworks.buttonservice.log;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import retrofit2.Callback;
import retrofit2.Response;
import kotlin.coroutines.SafeContinuation;

import kotlin.Result;

import retrofit2.Call;

public final class LogEndPointKt {
    public static final <T> Object await(Call<T> call, Continuation<? super RepoResponse<T>> continuation) {
        final SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
        call.enqueue(new Callback<T>() {
            @Override
            public void onFailure(Call<T> call, Throwable t) {
                FLogger.INSTANCE.getLocal().d("await", "onFailure=" + t);
                safeContinuation.resumeWith(RepoResponse.Companion.create(t));
            }

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                FLogger.INSTANCE.getLocal().d("await", "onResponse=" + response);
                safeContinuation.resumeWith(RepoResponse.Companion.create(response));
            }
        });
        // Returns the suspended marker if neither callback has run yet, or the result directly
        // when a callback already resumed before this point.
        Object result = safeContinuation.getOrThrow();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }
}
