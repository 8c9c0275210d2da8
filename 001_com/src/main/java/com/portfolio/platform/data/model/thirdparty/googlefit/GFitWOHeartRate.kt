package com.portfolio.platform.data.model.thirdparty.googlefit

/** One interval of a workout session for Google Fit: the average heart rate between two epoch-millisecond times. */
data class GFitWOHeartRate(var heartRate: Float, var startTime: Long, var endTime: Long)
