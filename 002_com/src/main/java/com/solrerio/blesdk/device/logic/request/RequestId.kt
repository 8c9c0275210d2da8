package com.solrerio.blesdk.device.logic.request

import java.util.Locale

/**
 * Lists the kinds of request that can be made to a peripheral, grouped by purpose. Each constant
 * also provides a lower-case name used in logs.
 */
enum class RequestId {
    UNKNOWN,

    // connection requests
    CONNECT,
    DISCONNECT,
    CLOSE,

    // util operation requests
    DISCOVER_SERVICES,
    SUBSCRIBE_CHARACTERISTIC,
    REQUEST_MTU,
    GET_OPTIMAL_PAYLOAD,
    READ_RSSI,

    // device information requests
    READ_SERIAL_NUMBER,
    READ_FIRMWARE_VERSION,
    READ_MODEL_NUMBER,

    // streaming request
    STREAMING,

    // file operation requests
    PUT_FILE,
    VERIFY_FILE,
    GET_FILE_SIZE_WRITTEN,
    VERIFY_DATA,
    ABORT_FILE,

    TRANSFER_DATA,

    // connection parameters requests
    GET_CONNECTION_PARAMS,
    SET_CONNECTION_PARAMS,

    // device control requests
    PLAY_ANIMATION,
    LIST_FILE,
    GET_FILE,
    ERASE_FILE,
    REQUEST_HANDS,
    RELEASE_HANDS,
    MOVE_HANDS,
    SET_CALIBRATION_POSITION,
    NOTIFY_MUSIC_EVENT,
    GET_CURRENT_WORKOUT_SESSION,
    STOP_CURRENT_WORKOUT_SESSION,
    GET_HEARTBEAT_STATISTIC,
    GET_HEARTBEAT_INTERVAL,
    SET_HEARTBEAT_INTERVAL,

    // async event
    SEND_ASYNC_EVENT_ACK,

    // authentication
    SEND_PHONE_RANDOM_NUMBER,
    SEND_BOTH_SIDES_RANDOM_NUMBERS,
    EXCHANGE_PUBLIC_KEYS,

    CONNECT_HID,

    DISCONNECT_HID,

    // legacy ota
    LEGACY_OTA_ENTER,
    LEGACY_GET_FILE_SIZE_WRITTEN,
    LEGACY_PUT_FILE,
    LEGACY_TRANSFER_DATA,
    LEGACY_VERIFY_FILE,
    LEGACY_VERIFY_SEGMENT,
    LEGACY_OTA_RESET,
    LEGACY_ERASE_SEGMENT,
    LEGACY_ABORT_FILE,
    LEGACY_LIST_FILE,
    LEGACY_GET_ACTIVITY_FILE,
    LEGACY_CLOSE_CURRENT_ACTIVITY_FILE,
    LEGACY_ERASE_ACTIVITY_FILE,

    // Bond request
    CREATE_BOND,
    REMOVE_BOND,

    // Custom command
    CUSTOM_COMMAND,

    NOTIFY_APP_NOTIFICATION_EVENT,

    READ_SOFTWARE_REVISION,

    REQUEST_DISCOVER_SERVICE,

    CLEAN_UP_DEVICE;

    /**
     * Lower-casing with Locale.US gives the same text on every device; READ_RSSI always becomes
     * "read_rssi", even under locales such as Turkish, where "I" would lower-case to a dotless i.
     */
    internal val logName: String = name.toLowerCase(Locale.US)
}
