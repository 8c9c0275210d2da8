package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;

/**
 * Watch capability, looked up through Device.getCapability: plays the hand animation on the watch.
 */
public interface HandAnimationFeature {
    CancellableTask<Unit> playAnimation();
}
