package com.solrerio.blesdk.model.microapp.enumerate

import java.util.Locale

/**
 * Wrap the Micro App Id list
 * @property logName A string contains lower case of enum item name
 * @property id Micro App Id byte
 */
enum class MicroAppId constructor(internal val id : Byte) {
    /**
     * MicroAppDeclaration derives this from the declaration file id through MicroAppIdMapper.
     * UNDEFINED is 0x00, and ids happen to equal ordinals, but lookups should use id.
     */
    UNDEFINED(0x00),
    MUSIC_CONTROL(0x01),
    ACTIVITY_TAGGING(0x02),
    GOAL_TRACKING(0x03),
    DATE(0x04),
    TIME2(0x05),
    ALERT(0x06),
    ALARM(0x07),
    PROGRESS(0x08),
    TWENTY_FOUR_HOUR(0x09),
    BOLT_CONTROL(0x0A),
    WEATHER(0x0B),
    COMMUTE_TIME(0x0C),
    SELFIE(0x0D),
    RING_PHONE(0x0E),
    STOPWATCH(0x0F);

    internal val logName = this.name.lowercase(Locale.US)

    companion object
}
