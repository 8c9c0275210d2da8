package com.portfolio.platform.data.model.thirdparty.googlefit

/** One interval of a workout session for Google Fit: the steps between two epoch-millisecond times. */
data class GFitWOStep(var step: Short, var startTime: Long, var endTime: Long)
