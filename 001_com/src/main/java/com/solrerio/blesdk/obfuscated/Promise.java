/*
 * Holds a one-shot outcome, either a non-null result or a non-null error, and runs callbacks for
 * success, error, completion, progress and cancellation. Callbacks wait in copy-on-write lists
 * until succeed or fail settles the promise. Of those two calls, only the first takes effect.
 * Settling runs the matching callbacks, then the final callbacks, and then empties every list.
 * After that, a late success, error or final callback runs at once if it matches the outcome, and
 * late progress and cancel callbacks are ignored. Each callback exception is logged through
 * SdkLogThread, and the remaining callbacks still run.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.CopyOnWriteArrayList;

public class Promise<V, E> {
    private E error;
    private CopyOnWriteArrayList<Function1<? super E, Unit>> errorCallbacks;
    private CopyOnWriteArrayList<Function1<? super E, Unit>> cancelCallbacks;
    /**
     * Set while the cancel callbacks run, so that a nested cancel from inside one of them is
     * ignored.
     */
    private boolean cancelling;
    private CopyOnWriteArrayList<Function1<? super Unit, Unit>> finalCallbacks;
    private CopyOnWriteArrayList<Function1<? super Float, Unit>> progressCallbacks;
    /**
     * Non-null only after succeed. Together with error, this makes up the whole completion state.
     */
    private V result;
    private CopyOnWriteArrayList<Function1<? super V, Unit>> successCallbacks;

    public Promise() {
        this.successCallbacks = new CopyOnWriteArrayList();
        this.errorCallbacks = new CopyOnWriteArrayList();
        this.finalCallbacks = new CopyOnWriteArrayList();
        this.progressCallbacks = new CopyOnWriteArrayList();
        this.cancelCallbacks = new CopyOnWriteArrayList();
    }

    private final void clearCallbacks() {
        // Only succeed and fail call this, and they already hold the lock; Java monitors are
        // reentrant, so locking again does not block. Final callbacks run before the lists are
        // emptied.
        synchronized (this) {
            for (Function1<? super Unit, Unit> callback : this.finalCallbacks) {
                try {
                    callback.invoke(Unit.INSTANCE);
                } catch (Exception e) {
                    SdkLogThread.INSTANCE.logException(e);
                }
            }
            this.successCallbacks.clear();
            this.errorCallbacks.clear();
            this.finalCallbacks.clear();
            this.progressCallbacks.clear();
            this.cancelCallbacks.clear();
        }
    }

    public final void notifyProgress(float progress) {
        synchronized (this) {
            // Once the promise is done, settling has emptied this list, so nothing runs. Callbacks
            // run on the caller's thread while it holds the lock.
            for (Function1<? super Float, Unit> callback : this.progressCallbacks) {
                try {
                    callback.invoke(progress);
                } catch (Exception e) {
                    SdkLogThread.INSTANCE.logException(e);
                }
            }
        }
    }

    /**
     * This runs under the promise lock. Registering after an error drops the callback without calling it.
     */
    public Promise<V, E> onSuccess(Function1<? super V, Unit> actionOnSuccess) {
        Intrinsics.checkParameterIsNotNull(actionOnSuccess, "actionOnSuccess");
        synchronized (this) {
            // If the promise has already succeeded, the callback runs immediately with the stored
            // result; otherwise it is queued until succeed runs.
            if (isDone()) {
                if (isSuccess()) {
                    try {
                        V obj = this.result;
                        if (obj == null) {
                            Intrinsics.throwNpe();
                        }
                        actionOnSuccess.invoke(obj);
                    } catch (Exception e) {
                        SdkLogThread.INSTANCE.logException(e);
                    }
                }
            } else {
                this.successCallbacks.add(actionOnSuccess);
            }
        }
        return this;
    }

    /**
     * This runs under the promise lock. Registering after a success drops the callback without calling it.
     */
    public Promise<V, E> onError(Function1<? super E, Unit> actionOnError) {
        Intrinsics.checkParameterIsNotNull(actionOnError, "actionOnError");
        synchronized (this) {
            if (isDone()) {
                if (isError()) {
                    try {
                        E obj = this.error;
                        if (obj == null) {
                            Intrinsics.throwNpe();
                        }
                        actionOnError.invoke(obj);
                    } catch (Exception e) {
                        SdkLogThread.INSTANCE.logException(e);
                    }
                }
            } else {
                this.errorCallbacks.add(actionOnError);
            }
        }
        return this;
    }

    public final void succeed(V v) {
        synchronized (this) {
            // A null result is rejected before any state changes, because a null result would
            // leave isSuccess false.
            Intrinsics.checkParameterIsNotNull(v, "result");
            // A second settle call, whether succeed or fail, does nothing.
            if (!isDone()) {
                this.result = v;
                // The loop iterates a snapshot of the list, so a callback added during the loop is
                // not in it. Because result is already set, onSuccess runs such a callback
                // directly instead.
                for (Function1<? super V, Unit> callback : this.successCallbacks) {
                    try {
                        V currentResult = this.result;
                        if (currentResult == null) {
                            Intrinsics.throwNpe();
                        }
                        callback.invoke(currentResult);
                    } catch (Exception e) {
                        SdkLogThread.INSTANCE.logException(e);
                    }
                }
                // Final callbacks run only after every success callback has run.
                clearCallbacks();
            }
        }
    }

    public final void fail(E e) {
        synchronized (this) {
            Intrinsics.checkParameterIsNotNull(e, "error");
            if (!isDone()) {
                this.error = e;
                for (Function1<? super E, Unit> callback : this.errorCallbacks) {
                    try {
                        E currentError = this.error;
                        if (currentError == null) {
                            Intrinsics.throwNpe();
                        }
                        callback.invoke(currentError);
                    } catch (Exception exception) {
                        SdkLogThread.INSTANCE.logException(exception);
                    }
                }
                clearCallbacks();
            }
        }
    }

    public final void cancel(E e) {
        synchronized (this) {
            Intrinsics.checkParameterIsNotNull(e, "error");
            // Once the promise is done, cancel does nothing. The flag also stops a cancel callback
            // that calls cancel again from running the list a second time.
            if (!isDone() && !this.cancelling) {
                this.cancelling = true;
                // Cancel handlers decide how to finish; without any, the promise fails at once.
                if (!this.cancelCallbacks.isEmpty()) {
                    for (Function1<? super E, Unit> callback : this.cancelCallbacks) {
                        try {
                            // Each callback gets the error passed to cancel. The promise stays
                            // pending unless one of them calls succeed or fail; if one does, the
                            // loop still finishes over its snapshot.
                            callback.invoke(e);
                        } catch (Exception exception) {
                            SdkLogThread.INSTANCE.logException(exception);
                        }
                    }
                    // Reset so that a later cancel call can run the cancel callbacks again.
                    this.cancelling = false;
                } else {
                    // Here cancelling stays true, but isDone now turns away every later cancel
                    // anyway.
                    fail(e);
                }
            }
        }
    }

    /**
     * When the promise is already done, this runs at once whether it ended in success or error.
     * This runs under the promise lock.
     */
    public Promise<V, E> onFinal(Function1<? super Unit, Unit> actionOnFinal) {
        Intrinsics.checkParameterIsNotNull(actionOnFinal, "actionOnFinal");
        synchronized (this) {
            if (isDone()) {
                try {
                    actionOnFinal.invoke(Unit.INSTANCE);
                } catch (Exception e) {
                    SdkLogThread.INSTANCE.logException(e);
                }
            } else {
                // Queued final callbacks run from clearCallbacks, after the success or error
                // callbacks.
                this.finalCallbacks.add(actionOnFinal);
            }
        }
        return this;
    }

    public Promise<V, E> onProgressChange(Function1<? super Float, Unit> actionOnProgressChange) {
        Intrinsics.checkParameterIsNotNull(actionOnProgressChange, "actionOnProgressChange");
        // This check runs without the lock. Once the promise is done, the callback is dropped,
        // because settling has already emptied the list it would join.
        if (!isDone()) {
            this.progressCallbacks.add(actionOnProgressChange);
        }
        return this;
    }

    public Promise<V, E> onCancel(Function1<? super E, Unit> actionOnCancel) {
        Intrinsics.checkParameterIsNotNull(actionOnCancel, "actionOnCancel");
        // Dropped once the promise is done. Otherwise it runs on the next cancel call.
        if (!isDone()) {
            this.cancelCallbacks.add(actionOnCancel);
        }
        return this;
    }

    public final boolean isDone() {
        // Completion depends only on which field is non-null, which is why succeed and fail reject
        // null values.
        return isSuccess() || isError();
    }

    public final boolean isError() {
        return this.error != null;
    }

    public final boolean isSuccess() {
        return this.result != null;
    }
}
