/*
 * Pairs each authentication step with the two-byte code sent to the device and the two-byte code
 * expected back. Each code is an operation id byte followed by a package type byte, both taken
 * from the two nested enums. getOperationCode builds the request code and getResponseOperationCode
 * builds the response code. In every constant the request uses SET and the response uses RESPONSE
 * with the same package type, so the response differs from the request only in its first byte.
 */
package com.solrerio.blesdk.device.logic.request.code;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.nio.ByteBuffer;

/**
 *                       Class Description
 * Define an operation process with the device.
 *
 *                      Class Features
 *
 *
 * @operationId             id for GET/SET/RESPONSE
 *
 *
 * @packageTypeId           id for identifying which package type
 *
 *
 * @responseOperationId     id for identifying which response operation
 *
 *
 * @responseParameterId     id for identifying which parameter for response operation
 */

public enum AuthenticationOperationCode {

    /**
     * Request bytes {2, 1}, expected response {3, 1}.
     */
    SEND_PHONE_RANDOM_NUMBER(AuthenticationOperationId.SET,
                            AuthenticationPackageTypeId.SEND_PHONE_RANDOM_NUMBER,
                            AuthenticationOperationId.RESPONSE,
                            AuthenticationPackageTypeId.SEND_PHONE_RANDOM_NUMBER),

    /**
     * Request bytes {2, 2}, expected response {3, 2}.
     */
    SEND_BOTH_SIDES_RANDOM_NUMBERS(AuthenticationOperationId.SET,
                            AuthenticationPackageTypeId.SEND_BOTH_RANDOM_NUMBER,
                            AuthenticationOperationId.RESPONSE,
                            AuthenticationPackageTypeId.SEND_BOTH_RANDOM_NUMBER),

    /**
     * Request bytes {2, 3}, expected response {3, 3}.
     */
    EXCHANGE_PUBLIC_KEYS(AuthenticationOperationId.SET,
                            AuthenticationPackageTypeId.EXCHANGE_PUBLIC_KEY,
                            AuthenticationOperationId.RESPONSE,
                            AuthenticationPackageTypeId.EXCHANGE_PUBLIC_KEY);

    /**
     * define the operation id
     * GET = 1
     * SET = 2
     * RESPONSE = 3
     */
    public enum AuthenticationOperationId {
        /**
         * These byte values form the first byte of every code built by the outer enum.
         */
        GET((byte) 1),
        SET((byte) 2),
        RESPONSE((byte) 3);

        /**
         * Getter to the @operationId
         */
        public final byte getId() {
            return this.id;
        }

        public final byte id;
        AuthenticationOperationId(byte b) {
            this.id = b;
        }
    }

    /**
     * define package type id
     */
    public enum AuthenticationPackageTypeId {

        /**
         * These byte values form the second byte of both the request code and the response code.
         */
        SEND_PHONE_RANDOM_NUMBER((byte) 1),
        SEND_BOTH_RANDOM_NUMBER((byte) 2),
        EXCHANGE_PUBLIC_KEY((byte) 3);

        /**
         * Getter to the @AuthenticationPackageTypeId
         */
        public final byte getId() {
            return this.id;
        }

        public final byte id;

        AuthenticationPackageTypeId(byte b) {
            this.id = b;
        }
    }

    public final AuthenticationOperationId operationId;

    public final AuthenticationPackageTypeId packageTypeId;

    public final AuthenticationOperationId responseOperationId;

    public final AuthenticationPackageTypeId responseParameterId;

    AuthenticationOperationCode(AuthenticationOperationId operationIdValue,
                                AuthenticationPackageTypeId packageTypeIdValue,
                                AuthenticationOperationId responseOperationIdValue,
                                AuthenticationPackageTypeId responseParameterIdValue) {
        this.operationId = operationIdValue;
        this.packageTypeId = packageTypeIdValue;
        this.responseOperationId = responseOperationIdValue;
        this.responseParameterId = responseParameterIdValue;
    }

    // Bits set in the mask select the default for the matching argument
    AuthenticationOperationCode(AuthenticationOperationId operationIdValue,
                                AuthenticationPackageTypeId packageTypeIdValue,
                                AuthenticationOperationId responseOperationIdValue,
                                AuthenticationPackageTypeId responseParameterIdValue,
                                int required,
                                DefaultConstructorMarker marker) {
        // Bit 4 replaces the response operation with RESPONSE, and bit 8 makes the response
        // package type equal the request one; the first two arguments always pass through. For
        // example, required = 12 with SET and EXCHANGE_PUBLIC_KEY yields the same codes as
        // EXCHANGE_PUBLIC_KEYS, whatever was passed for the last two.
        this(operationIdValue,
                packageTypeIdValue,
                (required & 4) != 0 ? AuthenticationOperationId.RESPONSE : responseOperationIdValue,
                (required & 8) != 0 ? packageTypeIdValue : responseParameterIdValue);
    }

    public final byte[] getOperationCode() {
        // A two-byte buffer takes exactly the two puts, so array() returns the full backing array
        // with no spare bytes; for SEND_PHONE_RANDOM_NUMBER it is {2, 1}. A new array is built on
        // each call.
        ByteBuffer buffer = ByteBuffer.allocate(2).put(operationId.getId()).put(packageTypeId.getId());
        byte[] operationCode = buffer.array();
        // Throws if the array were null; the string is only the message text.
        Intrinsics.checkExpressionValueIsNotNull(operationCode, "ByteBuffer.allocate(2)\n \u2026\n                .array()");
        return operationCode;
    }

    public final byte[] getResponseOperationCode() {
        // Same layout as the request code but built from the response fields, e.g. {3, 3} for
        // EXCHANGE_PUBLIC_KEYS.
        ByteBuffer buffer = ByteBuffer.allocate(2).put(responseOperationId.getId()).put(responseParameterId.getId());
        byte[] operationCode = buffer.array();
        Intrinsics.checkExpressionValueIsNotNull(operationCode, "ByteBuffer.allocate(2)\n \u2026\n                .array()");
        return operationCode;
    }
}
