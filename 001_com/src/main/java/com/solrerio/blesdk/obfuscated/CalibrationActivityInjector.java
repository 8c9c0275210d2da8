/*
 * Declares the single hook through which a CalibrationActivity receives its injected fields.
 */
package com.solrerio.blesdk.obfuscated;

import com.portfolio.platform.uirenew.watchsetting.calibration.CalibrationActivity;

public interface CalibrationActivityInjector {

    void inject(CalibrationActivity calibrationActivity);
}
