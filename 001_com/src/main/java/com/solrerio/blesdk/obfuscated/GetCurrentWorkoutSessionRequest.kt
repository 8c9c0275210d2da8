/*
 * Asks the device for its current workout session and decodes a fixed little-endian layout into a
 * WorkoutSession. The session is exposed through workoutSession and the result extra data.
 * parseResponseData sets the result code and marks the response handled in every branch, so a
 * single reply ends the request.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.core.Peripheral
import com.solrerio.blesdk.device.data.workoutsession.ActivityType
import com.solrerio.blesdk.device.data.workoutsession.SessionState
import com.solrerio.blesdk.device.data.workoutsession.WorkoutSession
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.request.RequestId
import com.solrerio.blesdk.device.logic.request.code.DeviceConfigOperationCode
import com.solrerio.blesdk.setting.JSONKey
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONObject

class GetCurrentWorkoutSessionRequest(

    peripheral: Peripheral


) : DeviceConfigRequest(DeviceConfigOperationCode.GET_CURRENT_WORKOUT_SESSION, RequestId.GET_CURRENT_WORKOUT_SESSION, peripheral) {

    private var finished = false

    /**
     * Idle placeholder kept until a valid reply replaces it; after a failure, getResultExtraData
     * still reports this default.
     */
    var workoutSession: WorkoutSession = WorkoutSession(
        0L, ActivityType.IDLE, SessionState.COMPLETED, 0L, 0L, 0L, 0L, 0L, 0, 0, 0
    )
        private set

    /**
     * Adds the session in every case, failures included.
     */
    override fun getResultExtraData(): JSONObject {
        return super.getResultExtraData()
            .putJsonKey(JSONKey.WORKOUT_SESSION, workoutSession.toJSONObject())
    }

    fun isFinished(): Boolean {
        return finished
    }

    override fun parseResponseData(responseData: ByteArray): JSONObject {
        val jsonObject = JSONObject()
        // The buffer needs 29 bytes: 4-byte session id, activity byte at 4, state byte at 5, five
        // 4-byte counters from offset 6 to 25, then heart-rate bytes at 26, 27 and 28. Any extra
        // bytes are ignored.
        if (responseData.size >= 29) {
            val data = ByteBuffer.wrap(responseData).order(ByteOrder.LITTLE_ENDIAN)
            val activityType =
                ActivityType.fromId(data.get(4))
            val sessionState =
                SessionState.fromId(data.get(5))
            // An unrecognised activity or state byte gives INVALID_RESPONSE_DATA and leaves
            // workoutSession unchanged.
            if (activityType != null && sessionState != null) {
                // Counters are read as unsigned, so 0xFFFFFFFF becomes 4294967295 rather than -1.
                workoutSession = WorkoutSession(
                    sessionId = data.getInt(0).toUnsignedLong(),
                    activityType = activityType,
                    sessionState = sessionState,
                    durationInSecond = data.getInt(6).toUnsignedLong(),
                    numberOfStep = data.getInt(10).toUnsignedLong(),
                    distanceInMeter = data.getInt(14).toUnsignedLong(),
                    activeCaloriesInCalorie = data.getInt(18).toUnsignedLong(),
                    totalCaloriesInCalorie = data.getInt(22).toUnsignedLong(),
                    currentHeartRate = data.get(26).toUnsignedShort(),
                    averageHeartRate = data.get(27).toUnsignedShort(),
                    maximumHeartRate = data.get(28).toUnsignedShort()
                )
                jsonObject.putJsonKey(JSONKey.WORKOUT_SESSION, workoutSession.toJSONObject())
                result = result.copy(
                    resultCode = Request.Result.ResultCode.SUCCESS
                )
            } else {
                result = result.copy(
                    resultCode = Request.Result.ResultCode.INVALID_RESPONSE_DATA
                )
            }
        } else {
            result = result.copy(
                resultCode = Request.Result.ResultCode.INVALID_RESPONSE_LENGTH
            )
        }
        // Marked handled whether the reply is valid, malformed or too short.
        responseHandled = true
        return jsonObject
    }

    companion object
}
