package com.portfolio.platform.data.source

import com.portfolio.platform.data.model.ServerSetting
import com.portfolio.platform.data.model.ServerSettingList

/**
 * The server settings (key and value pairs): kept locally, the list fetched from the server.
 */
interface ServerSettingDataSource {
    fun addOrUpdateServerSetting(serverSetting: ServerSetting)

    fun addOrUpdateServerSettingList(serverSettingList: List<ServerSetting>)

    fun clearData()

    fun getServerSettingByKey(key: String): ServerSetting?

    fun getServerSettingList(callback: OnGetServerSettingList)

    /** Answer of getServerSettingList. */
    interface OnGetServerSettingList {
        fun onFailed(errorCode: Int)

        fun onSuccess(serverSettingList: ServerSettingList?)
    }
}
