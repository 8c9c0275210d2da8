package com.evlaria.frameworks.buttonservice.model.calibration

import com.solrerio.blesdk.device.data.calibration.HandId
import com.solrerio.blesdk.device.data.calibration.HandMovingDirection
import com.solrerio.blesdk.device.data.calibration.HandMovingSpeed
import com.solrerio.blesdk.device.data.calibration.HandMovingType

/** A HandCalibrationObj in the SDK's terms, as a Diana watch is sent it. */
class DianaCalibrationObj(
    val handId: HandId,
    val handMovingType: HandMovingType,
    val handMovingDirection: HandMovingDirection,
    val handMovingSpeed: HandMovingSpeed,
    val degree: Int
) {
    companion object {
        /** The app's enums and the SDK's have the same constants, so each maps by name. */
        fun consume(obj: HandCalibrationObj): DianaCalibrationObj = DianaCalibrationObj(
            HandId.valueOf(obj.handId.name),
            HandMovingType.valueOf(obj.movingType.name),
            HandMovingDirection.valueOf(obj.direction.name),
            HandMovingSpeed.valueOf(obj.speed.name),
            obj.degree
        )
    }
}
