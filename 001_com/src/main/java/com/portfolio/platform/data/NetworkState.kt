package com.portfolio.platform.data

/**
 * State of the network requests behind a paged list: running, done, or failed with a message.
 */
data class NetworkState(val status: Status, val msg: String? = null) {
    companion object {
        @JvmField
        val LOADED = NetworkState(Status.SUCCESS)

        @JvmField
        val LOADING = NetworkState(Status.RUNNING)

        @JvmStatic
        fun error(msg: String?) = NetworkState(Status.FAILED, msg)
    }
}
