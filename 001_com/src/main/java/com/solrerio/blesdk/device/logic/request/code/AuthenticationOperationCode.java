/*
 * Lists the authentication request codes and builds two byte pairs for each entry. The request
 * pair is an operation id byte followed by a package type id byte, and the second pair is the one
 * expected in the reply. Two nested enums hold the byte values, and each outer entry names one of
 * each kind for the request and one of each kind for the response. Every entry passes the mask 12,
 * so every response code uses RESPONSE paired with the request's own package type id.
 */
package com.solrerio.blesdk.device.logic.request.code;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.nio.ByteBuffer;

public enum AuthenticationOperationCode {
    /**
     * Mask 12 is 4 plus 8, so both response fields take their defaults. SEND_PHONE_RANDOM_NUMBER
     * sends {2, 1} and expects {3, 1}.
     */
    SEND_PHONE_RANDOM_NUMBER(AuthenticationOperationCode.AuthenticationOperationId.SET,
        AuthenticationOperationCode.AuthenticationPackageTypeId.SEND_PHONE_RANDOM_NUMBER, null, null, 12, null),
    SEND_BOTH_SIDES_RANDOM_NUMBERS(AuthenticationOperationCode.AuthenticationOperationId.SET,
        AuthenticationOperationCode.AuthenticationPackageTypeId.SEND_BOTH_RANDOM_NUMBER, null, null, 12, null),
    EXCHANGE_PUBLIC_KEYS(AuthenticationOperationCode.AuthenticationOperationId.SET,
        AuthenticationOperationCode.AuthenticationPackageTypeId.EXCHANGE_PUBLIC_KEY, null, null, 12, null);

    private final AuthenticationOperationCode.AuthenticationOperationId operationId;
    private final AuthenticationOperationCode.AuthenticationPackageTypeId packageTypeId;
    /**
     * This field and the next are never null for the listed entries, because the mask fills them
     * in. getResponseOperationCode reads both without a check.
     */
    private final AuthenticationOperationCode.AuthenticationOperationId responseOperationId;
    private final AuthenticationOperationCode.AuthenticationPackageTypeId responseParameterId;

    static enum AuthenticationPackageTypeId {

        SEND_PHONE_RANDOM_NUMBER((byte)1),
        SEND_BOTH_RANDOM_NUMBER((byte)2),
        EXCHANGE_PUBLIC_KEY((byte)3);

        private final byte id;

        private AuthenticationPackageTypeId(byte b) {
            this.id = (byte) b;
        }

        public final byte getId() {
            return this.id;
        }
    }

    static enum AuthenticationOperationId {

        GET((byte)1),
        SET((byte)2),
        RESPONSE((byte)3);

        private final byte id;

        private AuthenticationOperationId(byte b) {
            this.id = (byte) b;
        }

        public final byte getId() {
            return this.id;
        }

    }

    public final byte[] getOperationCode() {
        // Each call allocates a fresh two-byte buffer, so callers may change the returned array
        // without affecting the enum. array() hands back the buffer's backing array, which is
        // exactly full after the two puts.
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.put(this.operationId.getId());
        buffer.put(this.packageTypeId.getId());
        byte[] operationCode = buffer.array();
        Intrinsics.checkExpressionValueIsNotNull(operationCode, "ByteBuffer.allocate(2)\n \u2026\n                .array()");
        return operationCode;
    }

    public final byte[] getResponseOperationCode() {
        ByteBuffer buffer = ByteBuffer.allocate(2);
        // This uses the same layout as the request code, but with the response fields.
        buffer.put(this.responseOperationId.getId());
        buffer.put(this.responseParameterId.getId());
        byte[] responseOperationCode = buffer.array();
        Intrinsics.checkExpressionValueIsNotNull(responseOperationCode, "ByteBuffer.allocate(2)\n \u2026\n                .array()");
        return responseOperationCode;
    }

    private AuthenticationOperationCode(AuthenticationOperationCode.AuthenticationOperationId operationId, AuthenticationOperationCode.AuthenticationPackageTypeId packageTypeId, AuthenticationOperationCode.AuthenticationOperationId responseOperationId, AuthenticationOperationCode.AuthenticationPackageTypeId responsePkgTypeId) {
        this.operationId = operationId;
        this.packageTypeId = packageTypeId;
        this.responseOperationId = responseOperationId;
        this.responseParameterId = responsePkgTypeId;
    }

    // Bits 4 and 8 of the mask select the default response operation id and package type id.
    private AuthenticationOperationCode(AuthenticationOperationCode.AuthenticationOperationId operationId, AuthenticationOperationCode.AuthenticationPackageTypeId packageTypeId, AuthenticationOperationCode.AuthenticationOperationId responseOperationId, AuthenticationOperationCode.AuthenticationPackageTypeId responsePkgTypeId, int defaultsMask, DefaultConstructorMarker marker) {
        // For EXCHANGE_PUBLIC_KEYS, mask 12 sets both bits, so the passed nulls become RESPONSE
        // and EXCHANGE_PUBLIC_KEY. That gives a request code of {2, 3} and a response code of {3,
        // 3}.
        this(operationId, packageTypeId, (defaultsMask & 4) != 0 ? AuthenticationOperationCode.AuthenticationOperationId.RESPONSE : responseOperationId, (defaultsMask & 8) != 0 ? packageTypeId : responsePkgTypeId);
    }
}
