/*
 * Gives local-first access to server settings. Adds, key lookups and clearing go only to the local
 * data source. getServerSettingList asks the remote source and caches a non-empty result locally.
 * Because that write runs on a launched IO coroutine and the callback fires right away, a
 * getServerSettingByKey call made straight after onSuccess may not see the new values yet.
 */
package com.portfolio.platform.data.source

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.ServerSetting
import com.portfolio.platform.data.model.ServerSettingList
import com.portfolio.platform.data.source.scope.Local
import com.portfolio.platform.data.source.scope.Remote

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ServerSettingRepository(
        @Local
        private val mServerSettingLocalDataSource: ServerSettingDataSource,
        @Remote
        private val mServerSettingRemoteDataSource: ServerSettingDataSource
) : ServerSettingDataSource {

    override fun addOrUpdateServerSetting(serverSetting: ServerSetting) {
        mServerSettingLocalDataSource.addOrUpdateServerSetting(serverSetting)
    }

    override fun addOrUpdateServerSettingList(serverSettingList: List<ServerSetting>) {
        mServerSettingLocalDataSource.addOrUpdateServerSettingList(serverSettingList)
    }

    override fun clearData() {
        mServerSettingLocalDataSource.clearData()
    }

    /**
     * Builds an unsaved setting; it is stored only if passed to addOrUpdateServerSetting.
     */
    fun generateSetting(key: String, value: String): ServerSetting {
        val serverSetting = ServerSetting()
        serverSetting.key = key
        serverSetting.value = value
        return serverSetting
    }

    override fun getServerSettingByKey(key: String): ServerSetting? {
        return mServerSettingLocalDataSource.getServerSettingByKey(key)
    }

    override fun getServerSettingList(callback: ServerSettingDataSource.OnGetServerSettingList) {
        mServerSettingRemoteDataSource.getServerSettingList(object : ServerSettingDataSource.OnGetServerSettingList {
            // A remote failure is forwarded unchanged, and nothing is stored.
            override fun onFailed(errorCode: Int) {
                callback.onFailed(errorCode)
            }

            override fun onSuccess(serverSettingList: ServerSettingList?) {
                // The local write runs in a new IO scope and is not awaited.
                CoroutineScope(Dispatchers.IO).launch {
                    FLogger.local.d(TAG, "getServerSettingList - onSuccess - serverSettingList = [ $serverSettingList ]")
                    if (serverSettingList != null) {
                        // A null list, or null or empty serverSettings, skips the write and leaves
                        // the existing settings in place.
                        if (serverSettingList.serverSettings?.isNotEmpty() == true) {
                            mServerSettingLocalDataSource.addOrUpdateServerSettingList(serverSettingList.serverSettings)
                        }
                    }
                }
                // Runs immediately, possibly before the local write above has finished.
                callback.onSuccess(serverSettingList)
            }
        })
    }

    companion object {
        internal val TAG = ServerSettingRepository::class.java.simpleName
    }
}
