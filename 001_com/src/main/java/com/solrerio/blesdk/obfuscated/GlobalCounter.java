/*
 * Wraps one process-wide AtomicReferenceCounter labelled GLOBAL. increment and decrement forward
 * to it, and getGlobalCounter exposes it as a ReferenceCounter.
 */
package com.solrerio.blesdk.obfuscated;

public class GlobalCounter {
    private static final AtomicReferenceCounter globalCounter = new AtomicReferenceCounter("GLOBAL");

    public static ReferenceCounter getGlobalCounter() {
        return globalCounter;
    }

    public static void increment() {
        globalCounter.increment();
    }

    public static void decrement() {
        globalCounter.decrement();
    }
}
