package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;

/**
 * Watch capability, looked up through Device.getCapability: takes control of the watch hands for calibration.
 */
public interface RequestingHandsFeature {
    CancellableTask<Unit> requestHands();
}
