/*
 * Defines the error codes reported to callers when a feature command fails, each with a fixed
 * numeric code and a lowercase log name. The companion converts a finished Phase.Result into one
 * of these codes. It uses the phase result code, the nested request result for request errors, and
 * an options map that can mark a dropped connection as a service change.
 */
package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.request.code.FileControlStatusCode
import com.solrerio.blesdk.obfuscated.CodedLoggable
import java.util.Locale

/**
 * Enumerate error code during executing feature command.
 */
enum class FeatureErrorCode(override val code: Int) : CodedLoggable {
    BLUETOOTH_OFF(0),
    INVALID_PARAMETERS(1),
    DEVICE_BUSY(2),
    EXECUTION_TIMEOUT(3),
    REQUEST_FAILED(4),
    REQUEST_UNSUPPORTED(5),
    RESPONSE_TIMEOUT(6),
    RESPONSE_FAILED(7),
    CONNECTION_DROPPED(8),
    INTERRUPTED(9),
    SERVICE_CHANGED(10),
    AUTHENTICATION_FAILED(11),
    SECRET_KEY_IS_REQUIRED(12),
    DATA_SIZE_OVER_LIMIT(13),
    UNKNOWN_ERROR(0xFF);

    override val logName: String = this.name.toLowerCase(Locale.US)

    companion object {
        fun toFeatureErrorCode(
            phaseResult: Phase.Result,
            options: HashMap<FeatureError.PhaseResultToFeatureErrorConversionOption, Any> = HashMap()
        ): FeatureErrorCode {
            // A missing HAS_SERVICE_CHANGED entry defaults to false, so connection drops map to
            // CONNECTION_DROPPED unless a caller sets it.
            val isServiceChanged = options[FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED] as Boolean?
                ?: false
            // The when has no else branch, so it must cover every Phase.Result.ResultCode value,
            // and adding a result code requires a new branch here.
            return when (phaseResult.resultCode) {
                Phase.Result.ResultCode.NOT_START,
                Phase.Result.ResultCode.DATABASE_ERROR,
                Phase.Result.ResultCode.FLOW_BROKEN -> UNKNOWN_ERROR

                // A successful phase has no error to report, so converting it falls back to
                // UNKNOWN_ERROR.
                Phase.Result.ResultCode.SUCCESS -> UNKNOWN_ERROR

                Phase.Result.ResultCode.NOT_ALLOW_TO_START -> DEVICE_BUSY

                Phase.Result.ResultCode.HID_INPUT_DEVICE_DISABLED -> REQUEST_FAILED

                // All these result codes collapse into the single RESPONSE_FAILED code, so callers
                // cannot tell them apart.
                Phase.Result.ResultCode.EXCHANGED_VALUE_NOT_SATISFIED,
                Phase.Result.ResultCode.INVALID_SERIAL_NUMBER,
                Phase.Result.ResultCode.DATA_TRANSFER_RETRY_REACH_THRESHOLD,
                Phase.Result.ResultCode.INVALID_RESPONSE,
                Phase.Result.ResultCode.LACK_OF_SERVICE,
                Phase.Result.ResultCode.LACK_OF_CHARACTERISTIC,
                Phase.Result.ResultCode.INVALID_FILE_LENGTH,
                Phase.Result.ResultCode.INVALID_DATA_LENGTH,
                Phase.Result.ResultCode.INVALID_FILE_CRC,
                Phase.Result.ResultCode.NOT_ENOUGH_FILE_TO_PROCESS,
                Phase.Result.ResultCode.MISMATCH_VERSION,
                Phase.Result.ResultCode.INCORRECT_FILE_DATA -> RESPONSE_FAILED

                Phase.Result.ResultCode.REQUEST_ERROR -> {
                    // Timeouts are tested before the response status, so a timed-out request whose
                    // status is SIZE_OVER_LIMIT still gives RESPONSE_TIMEOUT. Any other request
                    // failure gives REQUEST_FAILED.
                    if (phaseResult.requestResult.resultCode == Request.Result.ResultCode.TIMEOUT ||
                        phaseResult.requestResult.resultCode == Request.Result.ResultCode.EOF_TIME_OUT
                    ) {
                        RESPONSE_TIMEOUT
                    } else if (phaseResult.requestResult.responseStatus == FileControlStatusCode.SIZE_OVER_LIMIT) {
                        DATA_SIZE_OVER_LIMIT
                    } else {
                        REQUEST_FAILED
                    }
                }

                // The same dropped-connection result is reported as SERVICE_CHANGED when the
                // option was passed as true.
                Phase.Result.ResultCode.CONNECTION_DROPPED -> if (isServiceChanged) {
                    SERVICE_CHANGED
                } else {
                    CONNECTION_DROPPED
                }

                Phase.Result.ResultCode.INTERRUPTED -> INTERRUPTED
                Phase.Result.ResultCode.BLUETOOTH_OFF -> BLUETOOTH_OFF
                Phase.Result.ResultCode.INVALID_PARAMETER -> INVALID_PARAMETERS

                Phase.Result.ResultCode.AUTHENTICATION_FAILED,
                Phase.Result.ResultCode.WRONG_RANDOM_NUMBER -> AUTHENTICATION_FAILED

                Phase.Result.ResultCode.SECRET_KEY_IS_REQUIRED -> SECRET_KEY_IS_REQUIRED

                // Firmware and file-handle incompatibilities are reported the same way as an
                // unsupported request.
                Phase.Result.ResultCode.REQUEST_UNSUPPORTED,
                Phase.Result.ResultCode.UNSUPPORTED_FILE_HANDLE,
                Phase.Result.ResultCode.INCOMPATIBLE_FIRMWARE -> REQUEST_UNSUPPORTED
                Phase.Result.ResultCode.WAITING_FOR_EXECUTION_TIMEOUT -> EXECUTION_TIMEOUT
            }
        }
    }

}
