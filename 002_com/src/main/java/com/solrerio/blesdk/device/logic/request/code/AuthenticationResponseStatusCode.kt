/*
 * Decodes the one-byte status of an authentication response into named outcomes, implementing
 * ResponseStatus so callers can test isSuccessCode and log logName; fromCode never returns null.
 */
package com.solrerio.blesdk.device.logic.request.code

import com.solrerio.blesdk.obfuscated.ResponseStatus
import java.util.Locale

enum class AuthenticationResponseStatusCode constructor(
        val code: Byte) : ResponseStatus {

    SUCCESS(0),
    WRONG_LENGTH(1),
    FAIL_TO_GENERATE_RANDOM_NUMBER(2),
    FAIL_TO_GET_KEY(3),
    FAIL_TO_ENCRYPT_FRAME(4),
    FAIL_TO_DECRYPT_FRAME(5),
    INVALID_KEY_TYPE(6),
    WRONG_CONFIRM_RANDOM_NUMBER(7),
    WRONG_STATE(8),
    FAIL_TO_STORE_KEY(9),
    WRONG_KEY_OPERATION(10),
    NOT_SUPPORTED(11),
    FAIL_TO_GENERATE_PUBLIC_KEY(12),
    FAIL_TO_GENERATE_SECRET_KEY(13),
    FAIL_BECAUSE_OF_INVALID_INPUT(14),
    FAIL_BECAUSE_OF_NOT_SET_KEY(15),
    FAIL_TO_SEND_REQUEST_AUTHENTICATE_THROUGH_ASYNC(16),
    /**
     * The literal 0xff is an Int, so it needs toByte and is stored as -1.
     */
    UNKNOWN(0xff.toByte());

    /**
     * Locale.US keeps the lowercase form the same whatever the default locale is.
     */
    override val logName: String = this.name.toLowerCase(Locale.US)

    override fun isSuccessCode(): Boolean = this == SUCCESS

    companion object {

        /**
         * Bytes 17 through 254 match nothing and, like 0xff itself, come back as UNKNOWN.
         */
        fun fromCode(code: Byte): AuthenticationResponseStatusCode {
            for (responseStatusCode in values()) {
                if (responseStatusCode.code == code) {
                    return responseStatusCode
                }
            }
            return UNKNOWN
        }
    }
}
