package com.solrerio.blesdk.device.logic.request.code;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.nio.ByteBuffer;

/**
 * Lists device configuration commands, each pairing the bytes sent to the device with the bytes
 * expected in its reply. A code is an operation id byte, then a parameter id byte, then any
 * parameter data bytes, all drawn from the nested enums. getOperationCode assembles the request
 * from the first three fields, and getResponseOperationCode assembles the reply from the last
 * three. Constants take their data by calling getData on the nested data enums, so one byte array
 * object can sit in several constants and in both the request and the reply of one constant.
 */
public enum DeviceConfigOperationCode {

    // Get Connection Parameter
    GET_CONNECTION_PARAMETERS(DeviceConfigOperationId.GET,
                            DeviceConfigParameterId.CURRENT_CONNECTION_PARAMETERS,
                            new byte[0],
                            DeviceConfigOperationId.RESPONSE,
                            DeviceConfigParameterId.CURRENT_CONNECTION_PARAMETERS,
                            new byte[0]),

    // Request new connection parameters
    REQUEST_CONNECTION_PRIORITY(DeviceConfigOperationId.SET,
                            DeviceConfigParameterId.CONNECTION_PARAMETERS_REQUEST,
                            new byte[0],
                            DeviceConfigOperationId.RESPONSE,
                            DeviceConfigParameterId.CURRENT_CONNECTION_PARAMETERS,
                            new byte[0]),

    // ANIMATION Operation
    PLAY_ANIMATION(DeviceConfigOperationId.SET,
                            DeviceConfigParameterId.DIAGNOSTIC_FUNCTIONS,
                            DiagnosticFunctionParametersData.PAIR_ANIMATION.getData(),
                            DeviceConfigOperationId.RESPONSE,
                            DeviceConfigParameterId.DIAGNOSTIC_FUNCTIONS,
                            new byte[0]),

    // Optimal Payload Operation
    GET_OPTIMAL_PAYLOAD(DeviceConfigOperationId.GET,
                            DeviceConfigParameterId.DIAGNOSTIC_FUNCTIONS,
                            DiagnosticFunctionParametersData.OPTIMAL_PAYLOAD.getData(),
                            DeviceConfigOperationId.RESPONSE,
                            DeviceConfigParameterId.DIAGNOSTIC_FUNCTIONS,
                            DiagnosticFunctionParametersData.OPTIMAL_PAYLOAD.getData()),

    // Hand Config Operation
    REQUEST_HANDS(DeviceConfigOperationId.SET,
                            DeviceConfigParameterId.CALIBRATION_SETTING,
                            HandConfigs.REQUEST_HANDS.getData(),
                            DeviceConfigOperationId.RESPONSE,
                            DeviceConfigParameterId.CALIBRATION_SETTING,
                            new byte[0]),

    /**
     * Request {2, 21, 2}; it differs from REQUEST_HANDS and MOVE_HANDS only in its data byte, and
     * all three expect the reply {3, 21}.
     */
    RELEASE_HANDS(DeviceConfigOperationId.SET,
                            DeviceConfigParameterId.CALIBRATION_SETTING,
                            HandConfigs.RELEASE_HANDS.getData(),
                            DeviceConfigOperationId.RESPONSE,
                            DeviceConfigParameterId.CALIBRATION_SETTING,
                            new byte[0]),

    MOVE_HANDS(DeviceConfigOperationId.SET,
                            DeviceConfigParameterId.CALIBRATION_SETTING,
                            HandConfigs.MOVE_HANDS.getData(),
                            DeviceConfigOperationId.RESPONSE,
                            DeviceConfigParameterId.CALIBRATION_SETTING,
                            new byte[0]),




    // Calibration Operation
    SET_CALIBRATION_POSITION(DeviceConfigOperationId.SET,
                            DeviceConfigParameterId.HARDWARE_TEST,
                            HandConfigs.SET_CALIBRATION_POSITION.getData(),
                            DeviceConfigOperationId.RESPONSE,
                            DeviceConfigParameterId.HARDWARE_TEST,
                            new byte[0]),



    // Workout Session Operation
    GET_CURRENT_WORKOUT_SESSION(DeviceConfigOperationId.GET,
                            DeviceConfigParameterId.WORKOUT_SESSION_PRIMARY_ID,
                            WorkoutSessionParameterData.WORKOUT_SESSION_CONTROL.getData(),
                            DeviceConfigOperationId.RESPONSE,
                            DeviceConfigParameterId.WORKOUT_SESSION_PRIMARY_ID,
                            WorkoutSessionParameterData.WORKOUT_SESSION_CONTROL.getData()),

    /**
     * Shares the parameter id and data with GET_CURRENT_WORKOUT_SESSION, so the request differs
     * only in its first byte: {2, 3, 2} against {1, 3, 2}. Its expected reply carries no data, {3,
     * 3}, while the GET reply repeats the data byte, {3, 3, 2}.
     */
    STOP_CURRENT_WORKOUT_SESSION(DeviceConfigOperationId.SET,
                                    DeviceConfigParameterId.WORKOUT_SESSION_PRIMARY_ID,
                                    WorkoutSessionParameterData.WORKOUT_SESSION_CONTROL.getData(),
                                    DeviceConfigOperationId.RESPONSE,
                                    DeviceConfigParameterId.WORKOUT_SESSION_PRIMARY_ID,
                                    new byte[0]),




    // Get Heartbeat Statistic
    GET_HEARTBEAT_STATISTIC(DeviceConfigOperationId.GET,
                            DeviceConfigParameterId.DIAGNOSTIC_FUNCTIONS,
                            DiagnosticFunctionParametersData.HEARTBEAT_STATISTIC.getData(),
                            DeviceConfigOperationId.RESPONSE,
                            DeviceConfigParameterId.DIAGNOSTIC_FUNCTIONS,
                            DiagnosticFunctionParametersData.HEARTBEAT_STATISTIC.getData()),

    // Get/Set Heartbeat interval
    GET_HEARTBEAT_INTERVAL(DeviceConfigOperationId.GET,
                            DeviceConfigParameterId.STREAMING_CONFIG,
                            StreamingConfigParametersData.HEARTBEAT_INTERVAL.getData(),
                            DeviceConfigOperationId.RESPONSE,
                            DeviceConfigParameterId.STREAMING_CONFIG,
                            new byte[0]),

    /**
     * Request {2, 12, (byte) 240}; the GET counterpart differs only in the first byte, and both
     * expect {3, 12} with no data.
     */
    SET_HEARTBEAT_INTERVAL(DeviceConfigOperationId.SET,
                            DeviceConfigParameterId.STREAMING_CONFIG,
                            StreamingConfigParametersData.HEARTBEAT_INTERVAL.getData(),
                            DeviceConfigOperationId.RESPONSE,
                            DeviceConfigParameterId.STREAMING_CONFIG,
                            new byte[0]),


    // Request Advanced BLE Data
    REQUEST_DISCOVER_SERVICE(DeviceConfigOperationId.SET,
                            DeviceConfigParameterId.ADVANCE_BLE_REQUEST,
                            AdvanceBleParameterData.REQUEST_DISCOVER_SERVICE.getData(),
                            DeviceConfigOperationId.RESPONSE,
                            DeviceConfigParameterId.ADVANCE_BLE_REQUEST,
                            new byte[0]),

    /**
     * Takes its data from the advanced BLE data enum but is sent under the diagnostic parameter
     * id. Its six data bytes make an eight-byte request, while the expected reply is the two bytes
     * {3, (byte) 241}.
     */
    CLEAN_UP_DEVICE(DeviceConfigOperationId.SET,
                            DeviceConfigParameterId.DIAGNOSTIC_FUNCTIONS,
                            AdvanceBleParameterData.CLEAN_UP_DEVICE.getData(),
                            DeviceConfigOperationId.RESPONSE,
                            DeviceConfigParameterId.DIAGNOSTIC_FUNCTIONS,
                            new byte[0]),

    // Legacy OTA Config Operation
    LEGACY_OTA_ENTER(DeviceConfigOperationId.SET,
                            DeviceConfigParameterId.DIAGNOSTIC_FUNCTIONS,
                            OtaLegacyConfigParametersData.LEGACY_OTA_ENTER.getData(),
                            DeviceConfigOperationId.RESPONSE,
                            DeviceConfigParameterId.DIAGNOSTIC_FUNCTIONS,
                            OtaLegacyConfigParametersData.LEGACY_OTA_ENTER_RESPONSE.getData()),

    /**
     * The expected reply is only {3, (byte) 241}, whereas LEGACY_OTA_ENTER expects its reply to
     * carry data byte 9 in place of its request byte 8.
     */
    LEGACY_OTA_RESET(DeviceConfigOperationId.SET,
                            DeviceConfigParameterId.DIAGNOSTIC_FUNCTIONS,
                            OtaLegacyConfigParametersData.LEGACY_OTA_RESET.getData(),
                            DeviceConfigOperationId.RESPONSE,
                            DeviceConfigParameterId.DIAGNOSTIC_FUNCTIONS,
                            new byte[0]);

    /**
     * define the operation id
     * GET = 1
     * SET = 2
     * RESPONSE = 3
     */
    public enum DeviceConfigOperationId {

        /**
         * The id byte always comes first in both request and reply codes; every constant of the
         * outer enum expects a RESPONSE reply.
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
        DeviceConfigOperationId(byte b) {
            this.id = b;
        }
    }

    /**
     * Second byte of each code. A reply may name a different parameter than its request:
     * REQUEST_CONNECTION_PRIORITY sends parameter 9 but expects parameter 10.
     */
    public enum DeviceConfigParameterId {

        WORKOUT_SESSION_PRIMARY_ID((byte) 3),
        CONNECTION_PARAMETERS_REQUEST((byte) 9),
        CURRENT_CONNECTION_PARAMETERS((byte) 10),
        STREAMING_CONFIG((byte) 12),
        CALIBRATION_SETTING((byte) 21),
        ADVANCE_BLE_REQUEST((byte) 23),
        /**
         * 241 and 242 exceed the signed byte range, so the casts store -15 and -14; written into
         * the buffer they are still the bytes 0xF1 and 0xF2.
         */
        DIAGNOSTIC_FUNCTIONS((byte) 241),
        HARDWARE_TEST((byte) 242);

        public final byte getId() {
            return this.id;
        }

        public final byte id;

        DeviceConfigParameterId(byte b) {
            this.id = b;
        }
    }

    /**
     * The data enums supply the bytes appended after the parameter id. getData returns the stored
     * array itself, so that array is shared by every constant that uses it and must not be
     * modified.
     */
    public enum WorkoutSessionParameterData {

        WORKOUT_SESSION_CONTROL(new byte[]{(byte) 2});

        public final byte[] getData() {
            return this.data;
        }

        public final byte[] data;
        WorkoutSessionParameterData(byte[] bArr) {
            this.data = bArr;
        }
    }

    public enum AdvanceBleParameterData {

        REQUEST_DISCOVER_SERVICE(new byte[]{(byte) 1}),
        CLEAN_UP_DEVICE(new byte[]{(byte) 35, (byte) 0, (byte) 1, (byte) 0, (byte) 0, (byte) 0});

        public final byte[] getData() {
            return this.data;
        }

        public final byte[] data;
        AdvanceBleParameterData(byte[] bArr) {
            this.data = bArr;
        }
    }

    public enum HandConfigs {

        /**
         * REQUEST_HANDS, RELEASE_HANDS and MOVE_HANDS go under the calibration parameter id, while
         * SET_CALIBRATION_POSITION goes under the hardware test id.
         */
        REQUEST_HANDS(new byte[]{(byte) 1}),
        RELEASE_HANDS(new byte[]{(byte) 2}),
        MOVE_HANDS(new byte[]{(byte) 3}),
        SET_CALIBRATION_POSITION(new byte[]{(byte) 14});

        public final byte[] getData() {
            return this.data;
        }

        public final byte[] data;
        HandConfigs(byte[] bArr) {
            this.data = bArr;
        }
    }

    public enum DiagnosticFunctionParametersData {

        /**
         * PAIR_ANIMATION data goes in a SET request. OPTIMAL_PAYLOAD and HEARTBEAT_STATISTIC go in
         * GET requests whose expected reply repeats the same data byte.
         */
        PAIR_ANIMATION(new byte[]{(byte) 5}),
        OPTIMAL_PAYLOAD(new byte[]{(byte) 40}),
        HEARTBEAT_STATISTIC(new byte[]{(byte) 41});

        public final byte[] getData() {
            return this.data;
        }

        public final byte[] data;
        DiagnosticFunctionParametersData(byte[] bArr) {
            this.data = bArr;
        }
    }

    public enum OtaLegacyConfigParametersData {

        /**
         * ENTER and RESET are request data; ENTER_RESPONSE only appears as the data expected in
         * the LEGACY_OTA_ENTER reply.
         */
        LEGACY_OTA_ENTER(new byte[]{(byte) 8}),
        LEGACY_OTA_ENTER_RESPONSE(new byte[]{(byte) 9}),
        LEGACY_OTA_RESET(new byte[]{(byte) 10});

        public final byte[] getData() {
            return this.data;
        }

        public final byte[] data;
        OtaLegacyConfigParametersData(byte[] bArr) {
            this.data = bArr;
        }
    }

    public enum StreamingConfigParametersData {

        /**
         * Also above 127, so it is stored as -16 but written as the byte 0xF0.
         */
        HEARTBEAT_INTERVAL(new byte[]{(byte) 240});

        public final byte[] getData() {
            return this.data;
        }

        public final byte[] data;
        StreamingConfigParametersData(byte[] bArr) {
            this.data = bArr;
        }
    }

    /**
     * Request side: getOperationCode writes the operation id, parameter id and data in this order.
     */
    public final DeviceConfigOperationId operationId;

    public final DeviceConfigParameterId parameterId;

    /**
     * Empty for codes with no data, which gives a two-byte code; each listed constant passes an
     * array here, never null.
     */
    public final byte[] parameterData;

    /**
     * Reply side, assembled the same way by getResponseOperationCode.
     */
    public final DeviceConfigOperationId responseOperationId;

    public final DeviceConfigParameterId responseParameterId;

    public final byte[] responseParameterData;

    /**
     * Stores the given arrays as they are, without copying them.
     */
    DeviceConfigOperationCode(DeviceConfigOperationId operationIdValue,
                                  DeviceConfigParameterId parameterIdValue,
                                  byte[] parameterDataValue,
                                  DeviceConfigOperationId responseOperationIdValue,
                                  DeviceConfigParameterId responseParameterIdValue,
                                  byte[] responseParameterDataValue) {
        this.operationId = operationIdValue;
        this.parameterId = parameterIdValue;
        this.parameterData = parameterDataValue;
        this.responseOperationId = responseOperationIdValue;
        this.responseParameterId = responseParameterIdValue;
        this.responseParameterData = responseParameterDataValue;
    }

    // Bits set in the mask select the default for the matching argument
    DeviceConfigOperationCode(DeviceConfigOperationId operationIdValue,
                                DeviceConfigParameterId parameterIdValue,
                                byte[] parameterDataValue,
                                DeviceConfigOperationId responseOperationIdValue,
                                DeviceConfigParameterId responseParameterIdValue,
                                byte[] responseParameterDataValue,
                                int required,
                                DefaultConstructorMarker marker) {
        // Bits 4 and 32 replace the request or reply data with a new empty array. Bit 8 sets the
        // reply operation to RESPONSE, and bit 16 makes the reply parameter equal the request one;
        // the first two arguments always pass through. For example, required = 60 with GET and
        // CURRENT_CONNECTION_PARAMETERS yields request {1, 10} and reply {3, 10}, the same as
        // GET_CONNECTION_PARAMETERS.
        this(operationIdValue, parameterIdValue,
                (required & 4) != 0 ? new byte[0] : parameterDataValue,
                (required & 8) != 0 ? DeviceConfigOperationId.RESPONSE : responseOperationIdValue,
                (required & 16) != 0 ? parameterIdValue : responseParameterIdValue,
                (required & 32) != 0 ? new byte[0] : responseParameterDataValue);
    }

    /**
     * The buffer is sized to two plus the data length, so the puts fill it exactly and array()
     * returns every byte. PLAY_ANIMATION gives {2, (byte) 241, 5} and GET_CONNECTION_PARAMETERS
     * gives {1, 10}. A new array is built on each call.
     */
    public final byte[] getOperationCode() {
        ByteBuffer buffer = ByteBuffer.allocate(parameterData.length + 2)
                .put(operationId.getId()).put(parameterId.getId()).put(parameterData);
        byte[] operationCode = buffer.array();
        Intrinsics.checkExpressionValueIsNotNull(operationCode, "ByteBuffer.allocate(2 + \u2026\n                .array()");
        return operationCode;
    }

    /**
     * Same assembly from the reply fields: GET_OPTIMAL_PAYLOAD expects {3, (byte) 241, 40},
     * echoing its request data, while PLAY_ANIMATION expects just {3, (byte) 241}.
     */
    public final byte[] getResponseOperationCode() {
        ByteBuffer buffer = ByteBuffer.allocate(responseParameterData.length + 2)
                .put(responseOperationId.getId()).put(responseParameterId.getId()).put(responseParameterData);
        byte[] operationCode = buffer.array();
        Intrinsics.checkExpressionValueIsNotNull(operationCode, "ByteBuffer.allocate(2 + \u2026\n                .array()");
        return operationCode;
    }
}
