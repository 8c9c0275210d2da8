package com.portfolio.platform.data.model.thirdparty.googlefit

/** One interval of a workout session for Google Fit: the calories burnt between two epoch-millisecond times. */
data class GFitWOCalorie(var calorie: Float, var startTime: Long, var endTime: Long)
