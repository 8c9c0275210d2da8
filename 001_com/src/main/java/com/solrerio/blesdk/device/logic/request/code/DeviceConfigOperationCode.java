/*
 * Lists device configuration commands and builds the byte sequence for each: operation id, then
 * parameter id, then zero or more parameter data bytes. A matching sequence is expected in the
 * reply. The nested enums hold the byte values grouped by kind. Each outer entry picks an
 * operation id, a parameter id and a data array for the request, and the same three for the
 * response. All entries but GET_HEARTBEAT_STATISTIC pass a defaults mask to the eight-argument
 * constructor, which fills in empty data, RESPONSE, or the request's parameter id.
 * GET_HEARTBEAT_STATISTIC spells out all six values. getOperationCode and getResponseOperationCode
 * copy these parts into new arrays.
 */
package com.solrerio.blesdk.device.logic.request.code;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.nio.ByteBuffer;

public enum DeviceConfigOperationCode {
    /**
     * Mask 60 takes all four defaults, giving request {1, 10} and response {3, 10}, both with no
     * data bytes.
     */
    GET_CONNECTION_PARAMETERS(DeviceConfigOperationCode.DeviceConfigOperationId.GET, DeviceConfigOperationCode.DeviceConfigParameterId.CURRENT_CONNECTION_PARAMETERS, (byte[]) null, (DeviceConfigOperationCode.DeviceConfigOperationId) null, (DeviceConfigOperationCode.DeviceConfigParameterId) null, (byte[]) null, 60, null),
    /**
     * Mask 44 leaves out bit 16, so the given CURRENT_CONNECTION_PARAMETERS is kept as the
     * response parameter. The request is {2, 9} and the response is {3, 10}.
     */
    REQUEST_CONNECTION_PRIORITY(DeviceConfigOperationCode.DeviceConfigOperationId.SET, DeviceConfigOperationCode.DeviceConfigParameterId.CONNECTION_PARAMETERS_REQUEST, (byte[]) null, (DeviceConfigOperationCode.DeviceConfigOperationId) null, DeviceConfigOperationCode.DeviceConfigParameterId.CURRENT_CONNECTION_PARAMETERS, (byte[]) null, 44, null),
    /**
     * Mask 56 keeps the passed data but empties the response data, so the request is {2, 241, 5}
     * and the response is {3, 241}.
     */
    PLAY_ANIMATION(DeviceConfigOperationCode.DeviceConfigOperationId.SET, DeviceConfigOperationCode.DeviceConfigParameterId.DIAGNOSTIC_FUNCTIONS, DiagnosticFunctionParametersData.PAIR_ANIMATION.getData(), (DeviceConfigOperationCode.DeviceConfigOperationId) null, (DeviceConfigOperationCode.DeviceConfigParameterId) null, (byte[]) null, 56, null),
    /**
     * Mask 24 keeps both data arrays, so the reply must echo the data byte: request {1, 241, 40},
     * response {3, 241, 40}. Both fields hold the same array object.
     */
    GET_OPTIMAL_PAYLOAD(DeviceConfigOperationCode.DeviceConfigOperationId.GET, DeviceConfigOperationCode.DeviceConfigParameterId.DIAGNOSTIC_FUNCTIONS, DiagnosticFunctionParametersData.OPTIMAL_PAYLOAD.getData(), (DeviceConfigOperationCode.DeviceConfigOperationId) null, (DeviceConfigOperationCode.DeviceConfigParameterId) null, DiagnosticFunctionParametersData.OPTIMAL_PAYLOAD.getData(), 24, null),
    REQUEST_HANDS(DeviceConfigOperationCode.DeviceConfigOperationId.SET, DeviceConfigOperationCode.DeviceConfigParameterId.CALIBRATION_SETTING, DeviceConfigOperationCode.HandConfigs.REQUEST_HANDS.getData(), (DeviceConfigOperationCode.DeviceConfigOperationId) null, (DeviceConfigOperationCode.DeviceConfigParameterId) null, (byte[]) null, 56, null),
    RELEASE_HANDS(DeviceConfigOperationCode.DeviceConfigOperationId.SET, DeviceConfigOperationCode.DeviceConfigParameterId.CALIBRATION_SETTING, DeviceConfigOperationCode.HandConfigs.RELEASE_HANDS.getData(), (DeviceConfigOperationCode.DeviceConfigOperationId) null, (DeviceConfigOperationCode.DeviceConfigParameterId) null, (byte[]) null, 56, null),
    MOVE_HANDS(DeviceConfigOperationCode.DeviceConfigOperationId.SET, DeviceConfigOperationCode.DeviceConfigParameterId.CALIBRATION_SETTING, DeviceConfigOperationCode.HandConfigs.MOVE_HANDS.getData(), (DeviceConfigOperationCode.DeviceConfigOperationId) null, (DeviceConfigOperationCode.DeviceConfigParameterId) null, (byte[]) null, 56, null),
    /**
     * This reuses HandConfigs data under HARDWARE_TEST rather than CALIBRATION_SETTING, so the
     * request is {2, 242, 14} and the response is {3, 242}.
     */
    SET_CALIBRATION_POSITION(DeviceConfigOperationCode.DeviceConfigOperationId.SET, DeviceConfigOperationCode.DeviceConfigParameterId.HARDWARE_TEST, DeviceConfigOperationCode.HandConfigs.SET_CALIBRATION_POSITION.getData(), (DeviceConfigOperationCode.DeviceConfigOperationId) null, (DeviceConfigOperationCode.DeviceConfigParameterId) null, (byte[]) null, 56, null),
    /**
     * Mask 24 means the reply must carry the same control byte: request {1, 3, 2}, response {3, 3,
     * 2}.
     */
    GET_CURRENT_WORKOUT_SESSION(DeviceConfigOperationCode.DeviceConfigOperationId.GET, DeviceConfigOperationCode.DeviceConfigParameterId.WORKOUT_SESSION_PRIMARY_ID, DeviceConfigOperationCode.WorkoutSessionParameterData.WORKOUT_SESSION_CONTROL.getData(), (DeviceConfigOperationCode.DeviceConfigOperationId) null, (DeviceConfigOperationCode.DeviceConfigParameterId) null, DeviceConfigOperationCode.WorkoutSessionParameterData.WORKOUT_SESSION_CONTROL.getData(), 24, null),
    STOP_CURRENT_WORKOUT_SESSION(DeviceConfigOperationCode.DeviceConfigOperationId.SET, DeviceConfigOperationCode.DeviceConfigParameterId.WORKOUT_SESSION_PRIMARY_ID, DeviceConfigOperationCode.WorkoutSessionParameterData.WORKOUT_SESSION_CONTROL.getData(), (DeviceConfigOperationCode.DeviceConfigOperationId) null, (DeviceConfigOperationCode.DeviceConfigParameterId) null, (byte[]) null, 56, null),
    /**
     * The six-argument constructor gets explicit values equal to what mask 24 would produce:
     * request {1, 241, 41}, response {3, 241, 41}.
     */
    GET_HEARTBEAT_STATISTIC(DeviceConfigOperationCode.DeviceConfigOperationId.GET, DeviceConfigOperationCode.DeviceConfigParameterId.DIAGNOSTIC_FUNCTIONS, DiagnosticFunctionParametersData.HEARTBEAT_STATISTIC.getData(), DeviceConfigOperationCode.DeviceConfigOperationId.RESPONSE, DeviceConfigOperationCode.DeviceConfigParameterId.DIAGNOSTIC_FUNCTIONS, DiagnosticFunctionParametersData.HEARTBEAT_STATISTIC.getData()),
    /**
     * This entry and the next share the parameter and data bytes and differ only in the first
     * byte, giving {1, 12, 240} versus {2, 12, 240}.
     */
    GET_HEARTBEAT_INTERVAL(DeviceConfigOperationCode.DeviceConfigOperationId.GET, DeviceConfigOperationCode.DeviceConfigParameterId.STREAMING_CONFIG, DeviceConfigOperationCode.StreamingConfigParametersData.HEARTBEAT_INTERVAL.getData(), (DeviceConfigOperationCode.DeviceConfigOperationId) null, (DeviceConfigOperationCode.DeviceConfigParameterId) null, (byte[]) null, 56, null),
    SET_HEARTBEAT_INTERVAL(DeviceConfigOperationCode.DeviceConfigOperationId.SET, DeviceConfigOperationCode.DeviceConfigParameterId.STREAMING_CONFIG, DeviceConfigOperationCode.StreamingConfigParametersData.HEARTBEAT_INTERVAL.getData(), (DeviceConfigOperationCode.DeviceConfigOperationId) null, (DeviceConfigOperationCode.DeviceConfigParameterId) null, (byte[]) null, 56, null),
    REQUEST_DISCOVER_SERVICE(DeviceConfigOperationCode.DeviceConfigOperationId.SET, DeviceConfigOperationCode.DeviceConfigParameterId.ADVANCE_BLE_REQUEST, DeviceConfigOperationCode.AdvanceBleParameterData.REQUEST_DISCOVER_SERVICE.getData(), (DeviceConfigOperationCode.DeviceConfigOperationId) null, (DeviceConfigOperationCode.DeviceConfigParameterId) null, (byte[]) null, 56, null),
    /**
     * The response data differs from the request data here: the request is {2, 241, 8} and the
     * response is {3, 241, 9}.
     */
    LEGACY_OTA_ENTER(DeviceConfigOperationCode.DeviceConfigOperationId.SET, DeviceConfigOperationCode.DeviceConfigParameterId.DIAGNOSTIC_FUNCTIONS, DeviceConfigOperationCode.OtaLegacyConfigParametersData.LEGACY_OTA_ENTER.getData(), (DeviceConfigOperationCode.DeviceConfigOperationId) null, (DeviceConfigOperationCode.DeviceConfigParameterId) null, DeviceConfigOperationCode.OtaLegacyConfigParametersData.LEGACY_OTA_ENTER_RESPONSE.getData(), 24, null),
    LEGACY_OTA_RESET(DeviceConfigOperationCode.DeviceConfigOperationId.SET, DeviceConfigOperationCode.DeviceConfigParameterId.DIAGNOSTIC_FUNCTIONS, DeviceConfigOperationCode.OtaLegacyConfigParametersData.LEGACY_OTA_RESET.getData(), (DeviceConfigOperationCode.DeviceConfigOperationId) null, (DeviceConfigOperationCode.DeviceConfigParameterId) null, (byte[]) null, 56, null);

    private final DeviceConfigOperationCode.DeviceConfigOperationId operationId;
    private final DeviceConfigOperationCode.DeviceConfigParameterId parameterId;
    /**
     * This is never null for the listed entries, since each either passes a getData array or sets
     * bit 4. getOperationCode reads its length without a check.
     */
    private final byte[] parameterData;
    /**
     * Every listed entry ends up with RESPONSE here, either through bit 8 or by passing it
     * explicitly.
     */
    private final DeviceConfigOperationCode.DeviceConfigOperationId responseOperationId;
    private final DeviceConfigOperationCode.DeviceConfigParameterId responseParameterId;
    private final byte[] responseParameterData;

    static enum AdvanceBleParameterData {
        REQUEST_DISCOVER_SERVICE(new byte[]{(byte)1});

        /**
         * The nested data enums store and return their arrays without copying, so writing into an
         * array obtained from getData changes every entry that holds it.
         */
        private final byte[] data;

        private AdvanceBleParameterData(byte[] data) {
            this.data = data;
        }

        public final byte[] getData() {
            return this.data;
        }
    }

    static enum DeviceConfigOperationId {
        GET((byte)1),
        SET((byte)2),
        RESPONSE((byte)3);

        private final byte id;

        private DeviceConfigOperationId(byte b) {
            this.id = b;
        }

        public final byte getId() {
            return this.id;
        }
    }

    static enum DeviceConfigParameterId {
        WORKOUT_SESSION_PRIMARY_ID((byte)3),
        CONNECTION_PARAMETERS_REQUEST((byte)9),
        CURRENT_CONNECTION_PARAMETERS((byte)10),
        STREAMING_CONFIG((byte)12),
        CALIBRATION_SETTING((byte)21),
        ADVANCE_BLE_REQUEST((byte)23),
        /**
         * Casting 241 and 242 to byte stores -15 and -14, because Java bytes are signed. The bit
         * patterns 0xF1 and 0xF2 are what go into the buffers.
         */
        DIAGNOSTIC_FUNCTIONS((byte)241),
        HARDWARE_TEST((byte)242);

        private final byte id;

        private DeviceConfigParameterId(byte b) {
            this.id = b;
        }

        public final byte getId() {
            return this.id;
        }

    }

    static enum DiagnosticFunctionParametersData {
        PAIR_ANIMATION(new byte[]{5}),
        OPTIMAL_PAYLOAD(new byte[]{40}),
        HEARTBEAT_STATISTIC(new byte[]{41});

        private final byte[] data;

        private DiagnosticFunctionParametersData(byte[] data) {
            this.data = data;
        }

        public final byte[] getData() {
            return this.data;
        }
    }

    static enum HandConfigs {
        REQUEST_HANDS(new byte[]{1}),
        RELEASE_HANDS(new byte[]{2}),
        MOVE_HANDS(new byte[]{3}),
        SET_CALIBRATION_POSITION(new byte[]{14});

        private final byte[] data;

        private HandConfigs(byte[] data) {
            this.data = data;
        }

        public final byte[] getData() {
            return this.data;
        }
    }

    static enum OtaLegacyConfigParametersData {
        LEGACY_OTA_ENTER(new byte[]{8}),
        LEGACY_OTA_ENTER_RESPONSE(new byte[]{9}),
        LEGACY_OTA_RESET(new byte[]{10});

        private final byte[] data;

        private OtaLegacyConfigParametersData(byte[] data) {
            this.data = data;
        }

        public final byte[] getData() {
            return this.data;
        }
    }

    static enum StreamingConfigParametersData {
        /**
         * 240 is stored as -16, for the same reason as the parameter ids above 127.
         */
        HEARTBEAT_INTERVAL(new byte[]{(byte)240});

        private final byte[] data;

        private StreamingConfigParametersData(byte[] data) {
            this.data = data;
        }

        public final byte[] getData() {
            return this.data;
        }
    }

    static enum WorkoutSessionParameterData {
        WORKOUT_SESSION_CONTROL(new byte[]{2});

        private final byte[] data;

        private WorkoutSessionParameterData(byte[] data) {
            this.data = data;
        }

        public final byte[] getData() {
            return this.data;
        }
    }

    public final byte[] getOperationCode() {
        // The length is two header bytes plus the data length, so the buffer is full after the
        // three puts and array() returns exactly the command bytes. Each call returns a new array.
        ByteBuffer buffer = ByteBuffer.allocate(2 + this.parameterData.length);
        buffer.put(this.operationId.getId());
        buffer.put(this.parameterId.getId());
        buffer.put(this.parameterData);
        byte[] operationCode = buffer.array();
        Intrinsics.checkExpressionValueIsNotNull(operationCode, "ByteBuffer.allocate(2 + \u2026\n                .array()");
        return operationCode;
    }

    public final byte[] getResponseOperationCode() {
        // The reply uses the same layout. For entries whose response data is empty, the result is
        // just the two header bytes.
        ByteBuffer buffer = ByteBuffer.allocate(2 + this.responseParameterData.length);
        buffer.put(this.responseOperationId.getId());
        buffer.put(this.responseParameterId.getId());
        buffer.put(this.responseParameterData);
        byte[] responseOperationCode = buffer.array();
        Intrinsics.checkExpressionValueIsNotNull(responseOperationCode, "ByteBuffer.allocate(2 + \u2026\n                .array()");
        return responseOperationCode;
    }

    private DeviceConfigOperationCode(DeviceConfigOperationCode.DeviceConfigOperationId operationId, DeviceConfigOperationCode.DeviceConfigParameterId parameterId, byte[] parameterData, DeviceConfigOperationCode.DeviceConfigOperationId responseOperationId, DeviceConfigOperationCode.DeviceConfigParameterId responseParameterId, byte[] responseParameterData) {
        this.operationId = operationId;
        this.parameterId = parameterId;
        this.parameterData = parameterData;
        this.responseOperationId = responseOperationId;
        this.responseParameterId = responseParameterId;
        this.responseParameterData = responseParameterData;
    }

    // Bits 4, 8, 16 and 32 of the mask select defaults for the parameter data and the response fields.
    private DeviceConfigOperationCode(DeviceConfigOperationCode.DeviceConfigOperationId operationId, DeviceConfigOperationCode.DeviceConfigParameterId parameterId, byte[] parameterData, DeviceConfigOperationCode.DeviceConfigOperationId responseOperationId, DeviceConfigOperationCode.DeviceConfigParameterId responseParameterId, byte[] responseParameterData, int defaultsMask, DefaultConstructorMarker marker) {
        // For REQUEST_HANDS, mask 56 is 32 + 16 + 8. Bit 4 is clear, so the HandConfigs data {1}
        // is kept. RESPONSE and CALIBRATION_SETTING fill the response ids, and the response data
        // becomes empty. This gives request {2, 21, 1} and response {3, 21}.
        this(operationId, parameterId, (defaultsMask & 4) != 0 ? new byte[0] : parameterData, (defaultsMask & 8) != 0 ? DeviceConfigOperationCode.DeviceConfigOperationId.RESPONSE : responseOperationId, (defaultsMask & 16) != 0 ? parameterId : responseParameterId, (defaultsMask & 32) != 0 ? new byte[0] : responseParameterData);
    }
}
