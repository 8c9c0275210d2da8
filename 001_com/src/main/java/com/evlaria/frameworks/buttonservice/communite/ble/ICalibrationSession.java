package com.evlaria.frameworks.buttonservice.communite.ble;

import com.evlaria.frameworks.buttonservice.model.calibration.HandCalibrationObj;

/** The hand calibration session: the user's moves of the hands while it holds them. */
public interface ICalibrationSession {
    boolean handleMoveHandRequest(HandCalibrationObj handCalibrationObj);

    boolean handleResetHandsPosition();

    boolean handleApplyHandsPosition();

    boolean handleReleaseHandControl();
}
