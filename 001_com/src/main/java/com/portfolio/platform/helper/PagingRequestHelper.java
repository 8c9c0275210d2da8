package com.portfolio.platform.helper;

import android.util.Log;

import com.evlaria.frameworks.buttonservice.log.FLogger;

import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Helper class that can provide network status for fetching items from paged endpoints.
 * <p>
 * PagingRequestHelper simply tracks the status of the request and provides simple means to
 * retry them. It automatically links the retry callback to the provided request so that a
 * succeeding request can automatically clear previous errors.
 * <p>
 * Most of the time, {@link Request2.Recorder#recordSuccess()} or {@link
 * Request2.Recorder#recordFailure(Throwable)} methods can be called directly. It is also
 * common to provide a direct implementation for the {@link Request2} to be able to pass it
 * over to different threads. Therefore, all methods in this class are thread safe.
 * <p>
 * Listeners can be notified of status changes by registering a {@link Listener}.
 */
public class PagingRequestHelper {
    /**
     * CopyOnWriteArrayList lets dispatchReport iterate without mLock while other threads add or
     * remove listeners.
     */
    final CopyOnWriteArrayList<Listener> listeners;
    private final Object mLock = new Object();
    private final Executor executor;
    /**
     * One slot per RequestType, indexed by ordinal. StatusReport only covers INITIAL, BEFORE and
     * AFTER, so a new enum constant gets a slot but no report field.
     */
    private final RequestState[] states;

    /**
     * Creates a new PagingRequestHelper with the given {@link Executor} which is used to run
     * retry requests.
     *
     * @param executor The executor that is used to run the retry requests.
     */
    public PagingRequestHelper(Executor executor) {
        // Each state starts as SUCCESS with no callback, so every type can run at once.
        states = new RequestState[RequestType.values().length];
        for (int i = 0; i < states.length; i++) {
            states[i] = new RequestState(RequestType.values()[i]);
        }
        listeners = new CopyOnWriteArrayList<>();
        this.executor = executor;
    }

    private Status getStatus(RequestType type) {
        return states[type.ordinal()].status;
    }

    private void dispatchReport(StatusReport report) {
        for (Listener listener : listeners) {
            listener.onStatusChanged(report);
        }
    }

    /**
     * Called only while holding mLock, so the three statuses and errors form one consistent
     * snapshot.
     */
    private StatusReport buildReport() {
        Throwable initialError = states[RequestType.INITIAL.ordinal()].throwable;
        Throwable beforeError = states[RequestType.BEFORE.ordinal()].throwable;
        Throwable afterError = states[RequestType.AFTER.ordinal()].throwable;
        return new StatusReport(getStatus(RequestType.INITIAL),
                getStatus(RequestType.BEFORE),
                getStatus(RequestType.AFTER),
                new Throwable[]{initialError, beforeError, afterError});
    }


    /**
     * Reached once per run through its Recorder. Clearing callback lets runRequest accept this
     * type again. A failed runnable stays in request for retryAllFailed, while success clears it.
     */
    void onRequestFinished(RequestRunnable runnable, Throwable throwable) {
        boolean succeeded = throwable == null;
        // Listeners are checked before the lock, so one added in between misses this report.
        boolean hasListeners = !listeners.isEmpty();
        StatusReport report = null;
        synchronized (mLock) {
            final RequestState state = states[runnable.requestType.ordinal()];
            state.callback = null;
            state.throwable = throwable;
            if (succeeded) {
                state.request = null;
                state.status = Status.SUCCESS;
            } else {
                state.request = runnable;
                state.status = Status.FAILED;
            }
            if (hasListeners) {
                report = buildReport();
            }
        }
        // Listeners are called after the lock is released, so their code never blocks other
        // threads waiting on mLock.
        if (report != null) {
            dispatchReport(report);
        }
    }

    /**
     * Runs the given request if it is not already running.
     *
     * @param type  The type of the request.
     * @param request The request to run.
     * @return True if request is run, false otherwise.
     */
    public boolean runRequest(
            RequestType type,
            Request2 request) {
        boolean hasListeners = !listeners.isEmpty();
        StatusReport report = null;
        synchronized (mLock) {
            RequestState state = states[type.ordinal()];
            // A non-null callback means this type is in flight; a second request is rejected, not
            // queued.
            if (state.callback != null) {
                return false;
            }
            state.callback = request;
            state.status = Status.RUNNING;
            // A new run drops any pending failed runnable and its error, so retryAllFailed will
            // not rerun it.
            state.request = null;
            state.throwable = null;
            if (hasListeners) {
                report = buildReport();
            }
        }
        if (report != null) {
            dispatchReport(report);
        }
        // run the runnable outside of the lock.
        new RequestRunnable(request, this, type).run();
        return true;
    }

    /**
     * Adds a new listener that will be notified when request status changes.
     *
     * @param listener The new listener to add.
     * @return True once the listener is added.
     */
    public boolean addListener(Listener listener) {
        return listeners.add(listener);
    }

    /**
     * Takes and clears every failed runnable under the lock, so concurrent calls cannot retry the
     * same one twice. Retries run on the executor. Returns true if at least one was scheduled.
     */
    public boolean retryAllFailed() {
        FLogger.INSTANCE.getLocal().d("PagingRequestHelper", "retryAllFailed");
        RequestRunnable[] retryables = new RequestRunnable[RequestType.values().length];
        synchronized (mLock) {
            for (int i = 0; i < RequestType.values().length; i++) {
                retryables[i] = states[i].request;
                states[i].request = null;
            }
        }
        boolean retried = false;
        for (RequestRunnable runnable : retryables) {
            if (runnable != null) {
                retried = true;
                // If the type is already running when the retry executes, runRequest rejects it
                // and the retry is dropped, since the slot was already cleared.
                runnable.retry(executor);
            }
        }
        return retried;
    }

    /**
     * Removes a listener.
     *
     * @param listener The listener to remove.
     * @return True if the listener is removed, false otherwise.
     */
    public boolean removeListener(Listener listener) {
        return listeners.remove(listener);
    }

    /**
     * Type for the requests.
     */
    public enum RequestType {
        INITIAL, BEFORE, AFTER
    }

    /**
     * Status of each request.
     */
    public enum Status {
        RUNNING, SUCCESS, FAILED
    }

    /**
     * Runnable implementation that is used when retrying requests.
     * <p>
     * It is also used as a token to identify the request.
     */
    static class RequestRunnable implements Runnable {
        final Request2 callback;
        final PagingRequestHelper mHelper;
        final RequestType requestType;

        RequestRunnable(Request2 callback,
                        PagingRequestHelper helper,
                        RequestType requestType) {
            this.callback = callback;
            this.mHelper = helper;
            this.requestType = requestType;
        }

        void retry(Executor executor) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    mHelper.runRequest(requestType, callback);
                }
            });
        }

        @Override
        public void run() {
            // A fresh Recorder per run, so each retry gets its own one-shot result.
            Request2.Recorder recorder = new Request2.Recorder(this, mHelper);
            callback.run(recorder);
        }
    }

    /**
     * Request run for a {@link RequestType}; it reports its result through a {@link Recorder}.
     */
    @FunctionalInterface
    public interface Request2 {
        void run(Recorder callback);


        /**
         * Callback for each request that is finished, either successfully or with error.
         */
        static public class Recorder {
            private final RequestRunnable runnable;
            private final PagingRequestHelper mHelper;
            /**
             * Makes the result one-shot across threads; a second record call throws
             * IllegalStateException.
             */
            private final AtomicBoolean recorded = new AtomicBoolean();

            Recorder(RequestRunnable runnable, PagingRequestHelper helper) {
                this.runnable = runnable;
                this.mHelper = helper;
            }

            /**
             * Call this method when the request succeeds and data is fetched.
             * <p>
             * You must call this method if your request completed successfully even if you fetched
             * 0 items.
             */
            public final void recordSuccess() {
                Log.d("PagingRequestHelper", "recordSuccess");
                if (recorded.compareAndSet(false, true)) {
                    mHelper.onRequestFinished(runnable, null);
                } else {
                    throw new IllegalStateException(
                            "already called recordSuccess or recordFailure");
                }
            }

            /**
             * Call this method with the failure message and the request can be retried via
             * {@link PagingRequestHelper#retryAllFailed()}.
             *
             * @param t The error that occurred while fetching the data.
             */
            public final void recordFailure(Throwable t) {
                Log.d("PagingRequestHelper", "recordFailure");
                // A null throwable is what onRequestFinished treats as success, so it cannot mark
                // a failure.
                if (t == null) {
                    throw new IllegalArgumentException(
                            "You must provide a throwable describing the error to record the"
                                    + " failure");
                }

                if (recorded.compareAndSet(false, true)) {
                    mHelper.onRequestFinished(runnable, t);
                } else {
                    throw new IllegalStateException(
                            "already called recordSuccess or recordFailure");
                }
            }
        }
    }

    /**
     * Data class that holds the information about the current status of the ongoing requests
     * (INITIAL, BEFORE and AFTER).
     * <p>
     * Note that if there are errors, {@link #getError} method can be used to reach to the
     * throwable.
     */
    public static final class StatusReport {
        public final Status initial;
        public final Status before;
        public final Status after;
        /**
         * Holds the errors in INITIAL, BEFORE, AFTER order, as buildReport fills them.
         */
        private final Throwable[] errors;

        StatusReport(Status initial, Status before, Status after, Throwable[] errors) {
            this.initial = initial;
            this.before = before;
            this.after = after;
            this.errors = errors;
        }

        /**
         * @return True if there is at least one request FAILED.
         */
        public boolean hasError() {
            return initial == Status.FAILED
                    || before == Status.FAILED
                    || after == Status.FAILED;
        }

        /**
         * Returns the error for the given type.
         *
         * @param type The request type for which the error should be received.
         * @return The throwable if the request failed for the given type, null otherwise.
         */
        public Throwable getError(RequestType type) {
            // Relies on the enum ordinal matching the order buildReport uses.
            return errors[type.ordinal()];
        }

        /**
         * @return True if there is at least 1 {@link RequestType} that is currently in
         * {@link Status#RUNNING} state.
         */
        public boolean hasRunning() {
            return initial == Status.RUNNING
                    || before == Status.RUNNING
                    || after == Status.RUNNING;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            StatusReport that = (StatusReport) o;

            if (initial != that.initial) {
                return false;
            }
            if (before != that.before) {
                return false;
            }
            if (after != that.after) {
                return false;
            }
            // Throwable does not override equals, so reports match only when they hold the same
            // error objects.
            return Arrays.equals(errors, that.errors);
        }

        @Override
        public int hashCode() {
            int result = initial.hashCode();
            result = 31 * result + before.hashCode();
            result = 31 * result + after.hashCode();
            result = 31 * result + Arrays.hashCode(errors);
            return result;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("StatusReport{");
            sb.append("initial=").append(initial);
            sb.append(", before=").append(before);
            sb.append(", after=").append(after);
            sb.append(", mErrors=").append(Arrays.toString(errors));
            sb.append('}');
            return sb.toString();
        }
    }

    class RequestState {
        final RequestType requestType;
        /**
         * A fresh state reads as SUCCESS, so a report before any run shows nothing running and no
         * error.
         */
        Status status = Status.SUCCESS;
        /**
         * Non-null while a run is in progress; it is the guard in runRequest. A request that never
         * records a result keeps its type blocked.
         */
        Request2 callback;
        /**
         * The failed runnable waiting for retryAllFailed; null after success or a new run.
         */
        RequestRunnable request;
        Throwable throwable;

        RequestState(RequestType type) {
            requestType = type;
        }
    }

    /**
     * Listener interface to get notified by request status changes.
     */
    public interface Listener {

        void onStatusChanged(StatusReport report);
    }
}
