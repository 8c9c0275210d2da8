/*
 * Holds one resting reading: its start time, the offset in seconds it was recorded with, and its
 * value.
 */
package com.portfolio.platform.data.model.fitnessdata

import org.joda.time.DateTime

data class RestingWrapper(
        var startTime: DateTime,
        var timezoneOffsetInSecond: Int,
        var value: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RestingWrapper) return false

        // startTime equality also compares its zone, so readings at the same instant but in
        // different zones are unequal even when their offset fields match.
        return startTime == other.startTime &&
                timezoneOffsetInSecond == other.timezoneOffsetInSecond &&
                value == other.value
    }

    override fun hashCode(): Int {
        var result = startTime.hashCode()
        result = 31 * result + timezoneOffsetInSecond
        result = 31 * result + value
        return result
    }

    override fun toString(): String {
        return "RestingWrapper(startTime=$startTime, timezoneOffsetInSecond=$timezoneOffsetInSecond, value=$value)"
    }

}
