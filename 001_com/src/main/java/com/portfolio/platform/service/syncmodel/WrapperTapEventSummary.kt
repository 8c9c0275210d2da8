package com.portfolio.platform.service.syncmodel

/**
 * One goal-tracking tap that a hybrid watch recorded: when (epoch seconds and the zone offset
 * in seconds) and for which goal.
 */
class WrapperTapEventSummary(val startTime: Int, val timezoneOffsetInSecond: Int, val goalId: Int)
