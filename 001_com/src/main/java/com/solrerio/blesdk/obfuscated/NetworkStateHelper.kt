package com.solrerio.blesdk.obfuscated

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.portfolio.platform.data.NetworkState
import com.portfolio.platform.helper.PagingRequestHelper

/**
 * The helper's request status as LiveData: LOADING while any request runs, else an error with the
 * first failed request's message, else LOADED.
 */
fun PagingRequestHelper.createStatusLiveData(): LiveData<NetworkState> {
    val liveData = MutableLiveData<NetworkState>()
    addListener { report ->
        when {
            report.hasRunning() -> liveData.postValue(NetworkState.LOADING)
            report.hasError() -> liveData.postValue(
                NetworkState.error(PagingRequestHelper.RequestType.values().mapNotNull { report.getError(it)?.message }.firstOrNull())
            )
            else -> liveData.postValue(NetworkState.LOADED)
        }
    }
    return liveData
}
