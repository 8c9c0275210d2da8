package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.code.DeviceConfigOperationCode

/**
 * Stops the workout session that runs on the device (STOP_CURRENT_WORKOUT_SESSION).
 */
class StopCurrentWorkoutSessionRequest(peripheral: Peripheral) :
    DeviceConfigRequest(DeviceConfigOperationCode.STOP_CURRENT_WORKOUT_SESSION, RequestId.STOP_CURRENT_WORKOUT_SESSION, peripheral)
