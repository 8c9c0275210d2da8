/*
 * Gives subclasses one shared coroutine scope plus the default, IO and main dispatchers;
 * subclasses must implement start(), and stop() does nothing unless overridden.
 */
package com.solrerio.blesdk.obfuscated;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class CoroutineService {

    /**
     * A Job with no parent that serves as the scope's Job, so cancelling it cancels every
     * coroutine launched through coroutineScope.
     */
    private final Job coroutineJob = JobKt.Job(null);
    private final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
    private final CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
    private final MainCoroutineDispatcher mainChannel = Dispatchers.getMain();
    /**
     * The scope's context is the Job plus the Main dispatcher, so coroutines launched without
     * naming a dispatcher run on the main thread; blocking work should switch to ioDispatcher or
     * defaultDispatcher.
     */
    private final CoroutineScope coroutineScope = CoroutineScopeKt.CoroutineScope(coroutineJob.plus(mainChannel));

    protected final CoroutineDispatcher getDefaultDispatcher() {
        return this.defaultDispatcher;
    }

    protected final CoroutineDispatcher getIoDispatcher() {
        return this.ioDispatcher;
    }

    protected final MainCoroutineDispatcher getMainChannel() {
        return this.mainChannel;
    }

    protected final CoroutineScope getCoroutineScope() {
        return this.coroutineScope;
    }

    public abstract void start();

    public void stop() {
    }
}
