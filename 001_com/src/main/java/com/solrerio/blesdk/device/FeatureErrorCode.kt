package com.solrerio.blesdk.device

import com.solrerio.blesdk.device.logic.phase.Phase
import com.solrerio.blesdk.device.logic.request.Request
import com.solrerio.blesdk.device.logic.request.code.FileControlStatusCode
import com.solrerio.blesdk.obfuscated.CodedLoggable
import java.util.Locale

/**
 * Error codes reported for features. Each constant carries a fixed numeric code, from 0x0 to 0x0D,
 * plus 0xFF for unknown errors.
 */
enum class FeatureErrorCode(override val code: Int) : CodedLoggable {

    /**
     * The Bluetooth adapter is off.
     */
    BLUETOOTH_OFF(0x0),

    /**
     * Input values do not satisfy the condition.
     */
    INVALID_PARAMETERS(0x1),

    /**
     * This device is executing another function, try again later.
     */
    DEVICE_BUSY(0x2),

    /**
     * The Request has been sent to the device but can not execute on time.
     */
    EXECUTION_TIMEOUT(0x3),

    /**
     * The device can not execute a request because there is a problem.
     */
    REQUEST_FAILED(0x4),

    /**
     * This firmware can't support this request.
     */
    REQUEST_UNSUPPORTED(0x5),

    /**
     * Transfer completed and the device has not answered yet but the time is out.
     */
    RESPONSE_TIMEOUT(0x6),

    /**
     * The response from the device is missing or invalid.
     */
    RESPONSE_FAILED(0x7),

    /**
     * Bluetooth connection drop while sending data.
     */
    CONNECTION_DROPPED(0x8),

    /**
     * The operation was interrupted.
     */
    INTERRUPTED(0x9),

    /**
     * If the device's service has been changed
     */
    SERVICE_CHANGED(0x0a),

    /**
     * Authentication with the device failed.
     */
    AUTHENTICATION_FAILED(0x0b),

    /**
     * When authen key couldn't be found
     */
    SECRET_KEY_IS_REQUIRED(0x0C),

    /**
     * Size of the file is over limit.
     */
    DATA_SIZE_OVER_LIMIT(0x0D),

    /**
     * The unknown error.
     */
    UNKNOWN_ERROR(0xFF);

    /**
     * Locale.US keeps the lowercase log name the same on every device, whatever its default
     * locale. In a Turkish locale, for example, "I" would otherwise become a dotless "ı".
     */
    override val logName = name.toLowerCase(Locale.US)

    companion object {

        // Maps a phase result to a feature error code. The when has no else branch, so adding a
        // ResultCode will not compile until it is mapped here. SUCCESS and the other non-failure
        // states map to UNKNOWN_ERROR.
        fun convert(
            phaseResult: Phase.Result,
            options: HashMap<FeatureError.PhaseResultToFeatureErrorConversionOption, Any> = hashMapOf()
        ): FeatureErrorCode {
            // A missing option means false. A value that is present but not a Boolean throws
            // ClassCastException.
            val hasServiceChanged: Boolean =
                options[FeatureError.PhaseResultToFeatureErrorConversionOption.HAS_SERVICE_CHANGED] as Boolean? ?: false
            return when (phaseResult.resultCode) {
                Phase.Result.ResultCode.INTERRUPTED -> INTERRUPTED
                // A dropped connection is reported as SERVICE_CHANGED only when the caller says
                // the service changed. Otherwise it stays CONNECTION_DROPPED.
                Phase.Result.ResultCode.CONNECTION_DROPPED -> if (hasServiceChanged) {
                    SERVICE_CHANGED
                } else {
                    CONNECTION_DROPPED
                }
                Phase.Result.ResultCode.INCOMPATIBLE_FIRMWARE -> REQUEST_UNSUPPORTED
                Phase.Result.ResultCode.REQUEST_ERROR -> {
                    val requestResult = phaseResult.requestResult
                    // The timeout checks come before the file status check. A timed-out request
                    // therefore reports RESPONSE_TIMEOUT even if its status is SIZE_OVER_LIMIT.
                    if (requestResult.resultCode == Request.Result.ResultCode.TIMEOUT || requestResult.resultCode == Request.Result.ResultCode.EOF_TIME_OUT) {
                        RESPONSE_TIMEOUT
                    } else if (phaseResult.requestResult.responseStatus == FileControlStatusCode.SIZE_OVER_LIMIT) {
                        DATA_SIZE_OVER_LIMIT
                    } else {
                        REQUEST_FAILED
                    }
                }
                // All of these response or data validation failures collapse into RESPONSE_FAILED.
                Phase.Result.ResultCode.LACK_OF_SERVICE,
                Phase.Result.ResultCode.LACK_OF_CHARACTERISTIC,
                Phase.Result.ResultCode.INVALID_SERIAL_NUMBER,
                Phase.Result.ResultCode.DATA_TRANSFER_RETRY_REACH_THRESHOLD,
                Phase.Result.ResultCode.EXCHANGED_VALUE_NOT_SATISFIED,
                Phase.Result.ResultCode.INVALID_FILE_LENGTH,
                Phase.Result.ResultCode.MISMATCH_VERSION,
                Phase.Result.ResultCode.INVALID_FILE_CRC,
                Phase.Result.ResultCode.INVALID_RESPONSE,
                Phase.Result.ResultCode.INVALID_DATA_LENGTH,
                Phase.Result.ResultCode.INCORRECT_FILE_DATA,
                Phase.Result.ResultCode.NOT_ENOUGH_FILE_TO_PROCESS -> RESPONSE_FAILED
                Phase.Result.ResultCode.WAITING_FOR_EXECUTION_TIMEOUT -> EXECUTION_TIMEOUT
                Phase.Result.ResultCode.REQUEST_UNSUPPORTED,
                Phase.Result.ResultCode.UNSUPPORTED_FILE_HANDLE -> REQUEST_UNSUPPORTED
                Phase.Result.ResultCode.BLUETOOTH_OFF -> BLUETOOTH_OFF
                Phase.Result.ResultCode.WRONG_RANDOM_NUMBER,
                Phase.Result.ResultCode.AUTHENTICATION_FAILED -> AUTHENTICATION_FAILED
                Phase.Result.ResultCode.SECRET_KEY_IS_REQUIRED -> SECRET_KEY_IS_REQUIRED
                Phase.Result.ResultCode.INVALID_PARAMETER -> INVALID_PARAMETERS
                // A disabled HID input device is reported as a plain request failure.
                Phase.Result.ResultCode.HID_INPUT_DEVICE_DISABLED -> REQUEST_FAILED
                Phase.Result.ResultCode.NOT_ALLOW_TO_START -> DEVICE_BUSY
                Phase.Result.ResultCode.DATABASE_ERROR,
                Phase.Result.ResultCode.FLOW_BROKEN,
                Phase.Result.ResultCode.NOT_START,
                Phase.Result.ResultCode.SUCCESS -> UNKNOWN_ERROR
            }
        }
    }
}
