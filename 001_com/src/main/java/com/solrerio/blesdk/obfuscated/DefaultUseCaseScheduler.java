package com.solrerio.blesdk.obfuscated;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs use cases on a small thread pool and hands their results back on the main thread.
 */
public class DefaultUseCaseScheduler {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(2);

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }

    public <R> void notifyResponse(final R response, final UseCase.UseCaseCallback<R, ?> callback) {
        mHandler.post(() -> callback.onSuccess(response));
    }

    public <E> void onError(final E error, final UseCase.UseCaseCallback<?, E> callback) {
        mHandler.post(() -> callback.onError(error));
    }
}
