/*
 * Plain mutable holder of stress byte values with their start time, offset and resolution.
 */
package com.portfolio.platform.data.model.fitnessdata

import org.joda.time.DateTime

data class StressWrapper(
    var startTime: DateTime,
    var timezoneOffsetInSecond: Int,
    var resolutionInSecond: Int,
    var values: List<Byte>
)
