package com.solrerio.blesdk.obfuscated;

import kotlin.Unit;

/**
 * Watch capability, looked up through Device.getCapability: applies the calibrated hand positions.
 */
public interface SettingCalibrationPositionFeature {
    CancellableTask<Unit> setCalibrationPosition();
}
