/*
 * Holds a sleep session's heart-rate summary and its sampled values.
 */
package com.portfolio.platform.data.model.sleep

data class SleepSessionHeartRate(
    var average: Float,
    var max: Int,
    var min: Int,
    var resolutionInSecond: Int,
    var values: List<Short>
)
