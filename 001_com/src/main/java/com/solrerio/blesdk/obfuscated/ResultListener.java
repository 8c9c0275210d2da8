/*
 * Declares a single callback, inject, that receives a SleepOverviewFragment.
 */
package com.solrerio.blesdk.obfuscated;

public interface ResultListener {
    void inject(SleepOverviewFragment sleepOverviewFragment);
}
