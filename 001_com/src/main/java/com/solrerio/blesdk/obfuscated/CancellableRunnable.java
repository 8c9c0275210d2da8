/*
 * Wraps a Kotlin task as a Runnable whose run invokes the task unless cancel was called first;
 * cancellation is one-way and does not affect a run already in progress.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CancellableRunnable implements Runnable {
    private boolean isCancelled;
    private final Function0<kotlin.Unit> task;
    public final boolean isCancelled() {
        return isCancelled;
    }

    public final void cancel() {
        isCancelled = true;
    }

    public void run() {
        if (!isCancelled) {
            task.invoke();
        }
    }

    public CancellableRunnable(Function0<kotlin.Unit> task) {
        Intrinsics.checkNotNullParameter(task, "task");
        this.task = task;
    }
}
