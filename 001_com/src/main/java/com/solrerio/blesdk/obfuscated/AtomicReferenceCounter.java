/*
 * Keeps a thread-safe count that is incremented and decremented atomically, calls the listener's
 * onZero when a decrement lands exactly on zero, and rejects decrements below zero.
 */
package com.solrerio.blesdk.obfuscated;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Concrete ReferenceCounter implementation, which uses {@link AtomicInteger} under the hood.
 */
final class AtomicReferenceCounter implements ReferenceCounter {

    /**
     * Internal counter.
     */
    private final AtomicInteger counter = new AtomicInteger(0);

    private final String tag;

    private volatile Listener listener;


    public AtomicReferenceCounter(final String tag) {
        super();

        this.tag = tag;
    }

    public void increment() {
        this.counter.getAndIncrement();
    }

    /**
     * The listener runs before the range check; on a negative result the counter is left below
     * zero when the exception is thrown.
     */
    public void decrement() {
        final int value = this.counter.decrementAndGet();

        if ((value == 0) && (this.listener != null)) {
            listener.onZero();
        }

        if (value < 0) {
            throw new IllegalArgumentException("Counter has been corrupted!");
        }
    }

    @Override
    public boolean isZero() {
        return this.counter.get() == 0;
    }
}
