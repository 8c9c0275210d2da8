package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;

/**
 * Watch capability, looked up through Device.getCapability: hands the watch hands back to the watch after calibration.
 */
public interface ReleasingHandsFeature {
    CancellableTask<Unit> releaseHands();
}
