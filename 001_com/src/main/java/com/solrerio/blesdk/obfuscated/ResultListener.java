package com.solrerio.blesdk.obfuscated;

/**
 * Single callback that receives a SleepOverviewFragment.
 */
public interface ResultListener {
    void onResult(SleepOverviewFragment sleepOverviewFragment);
}
