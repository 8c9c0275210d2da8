package com.portfolio.platform.data

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

/**
 * What a paged repository call hands to a screen: the paged list, the state of its network
 * requests, and the actions that reload it or retry what failed.
 */
data class Listing<T>(
    val pagedList: LiveData<PagedList<T>>,
    val networkState: LiveData<NetworkState>,
    val refresh: () -> Unit,
    val retry: () -> Unit
)
