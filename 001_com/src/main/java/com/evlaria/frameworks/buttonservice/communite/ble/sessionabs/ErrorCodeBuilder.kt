package com.evlaria.frameworks.buttonservice.communite.ble.sessionabs

import com.solrerio.blesdk.error.Error

/**
 * Builds the error code that the sessions log: the step that failed, the component that failed it
 * (the app or the SDK) and that component's own error code, as "SS-C-EEE".
 */
object ErrorCodeBuilder {

    enum class Step {
        UNKNOWN, START_SCAN, RETRIEVE_DEVICE_BY_SERIAL, FETCH_DEVICE_INFORMATION, LINK_DEVICE, START_AUTHEN,
        GENERATE_PAIRING_KEY, EXCHANGE_SECRET_KEY, VERIFY_SECRET_KEY, ENABLE_MAINTAINING_CONNECTION, SYNC, OTA,
        GET_CONFIG, SET_CONFIG, SET_ALARM, SET_COMPLICATION, SET_WATCH_APP, SET_MICRO_APP, SET_NOTIFICATION_FILTER,
        SET_LOCALIZATION, SET_BACKGROUND_IMAGE, SET_FRONT_LIGHT_ENABLE, SET_CALIBRATION_POSITION, REQUEST_HAND,
        MOVE_HAND, RELEASE_HAND, PLAY_ANIMATION, READ_RSSI, READ_WORKOUT, STOP_WORKOUT, SEND_RESPOND,
        SEND_APP_NOTIFICATION, SEND_TRACK_INFO, NOTIFY_MUSIC_EVENT, CLEAN_DEVICE, DISCONNECT;

        /** The step as error logs name it. */
        val nameValue: String
            get() = name
    }

    enum class Component {
        APP, SDK
    }

    enum class AppError {
        UNKNOWN, BLUETOOTH_DISABLED, LOCATION_SERVICE_DISABLED, LOCATION_ACCESS_DENIED, DEVICE_NOT_FOUND, NETWORK_ERROR
    }

    fun build(step: Step, component: Component, error: AppError): String = format(step, component, error.ordinal)

    fun build(step: Step, component: Component, sdkError: Error): String =
        format(step, component, sdkError.errorCode?.code ?: 0)

    private fun format(step: Step, component: Component, code: Int): String =
        String.format("%02d-%d-%03d", step.ordinal, component.ordinal, code)
}
