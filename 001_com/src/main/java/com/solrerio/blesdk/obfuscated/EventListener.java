/*
 * Declares a single-method callback that receives a HeartRateOverviewFragment through handle.
 */
package com.solrerio.blesdk.obfuscated;

public interface EventListener {
    void handle(HeartRateOverviewFragment heartRateOverviewFragment);
}
