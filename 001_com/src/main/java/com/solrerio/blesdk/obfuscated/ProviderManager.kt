package com.solrerio.blesdk.obfuscated

import com.portfolio.platform.PortfolioApp

/**
 * The app's local ORMLite stores, one of each, opened on first use in the app's context and
 * reached through the one instance (ProviderManager.instance / getInstance()).
 */
class ProviderManager private constructor() {

    private var serverSettingDbProvider: ServerSettingDbProvider? = null

    /** The server settings kept on the phone (serverSetting.db). */
    @Synchronized
    fun getServerSettingProvider(): ServerSettingProvider =
        serverSettingDbProvider ?: ServerSettingDbProvider(PortfolioApp.instance, SERVER_SETTING_DB).also {
            serverSettingDbProvider = it
        }

    /** Forgets the open stores (on log-out), so the next user's are opened anew. */
    @Synchronized
    fun reset() {
        serverSettingDbProvider = null
    }

    companion object {
        private const val SERVER_SETTING_DB = "serverSetting.db"

        @JvmField
        val instance = ProviderManager()

        @JvmStatic
        fun getInstance(): ProviderManager = instance

        fun getInstanceOrNull(): ProviderManager? = instance
    }
}
