/*
 * Contract for sending an array of hand-moving configs tagged with one HandMovingType, returning a
 * CancellableTask of Unit.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;

import com.solrerio.blesdk.device.data.calibration.HandMovingConfig;
import com.solrerio.blesdk.device.data.calibration.HandMovingType;

public interface HandMovingSender {

    CancellableTask<Unit> sendHandMovingConfig(HandMovingType type, HandMovingConfig[] commands);
}
