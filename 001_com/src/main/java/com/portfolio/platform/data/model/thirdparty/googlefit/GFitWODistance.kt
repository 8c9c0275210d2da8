package com.portfolio.platform.data.model.thirdparty.googlefit

/** One interval of a workout session for Google Fit: the distance covered (in metres) between two epoch-millisecond times. */
data class GFitWODistance(var distance: Float, var startTime: Long, var endTime: Long)
