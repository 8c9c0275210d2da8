/*
 * Maps a goal-tracking local data source to its mNetworkState LiveData, as an androidx Function. A
 * null input is not handled: the !! assertion throws NullPointerException.
 */
package com.portfolio.platform.data.source

import androidx.lifecycle.LiveData
import androidx.arch.core.util.Function
import com.portfolio.platform.data.NetworkState
import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDataLocalDataSource

/**
 * GoalTrackingDataNetworkStateFunction
 */
object GoalTrackingDataNetworkStateFunction : Function<GoalTrackingDataLocalDataSource, LiveData<NetworkState>> {
    override fun apply(input: GoalTrackingDataLocalDataSource?): LiveData<NetworkState> = input!!.mNetworkState
}
