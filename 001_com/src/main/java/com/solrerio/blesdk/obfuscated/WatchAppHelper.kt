package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Fixed rules per watch app id: which apps need a setting, which need permissions and which,
 * and the text shown for an app whose setting is not made yet. The watch app twin of
 * ComplicationHelper.
 */
@Singleton
class WatchAppHelper @Inject constructor() {

    companion object {
        private const val TAG = "WatchAppHelper"

        private val settingWatchAppIds = arrayListOf("commute-time", "weather")
        private val permissionWatchAppIds = arrayListOf("commute-time", "weather")

        @JvmStatic
        fun requiresSetting(watchAppId: String): Boolean = settingWatchAppIds.contains(watchAppId)

        @JvmStatic
        fun requiresPermission(watchAppId: String): Boolean = permissionWatchAppIds.contains(watchAppId)

        /** The InAppPermission codes the app needs; an app with none gets an empty list. */
        @JvmStatic
        fun getRequiredPermissions(watchAppId: String): List<String> =
            if (requiresPermission(watchAppId)) arrayListOf("ACCESS_FINE_LOCATION", "LOCATION_SERVICE") else arrayListOf()

        /** An app with no required permissions always counts as granted. */
        @JvmStatic
        fun isPermissionGranted(watchAppId: String): Boolean {
            val required = getRequiredPermissions(watchAppId)
            val granted = AppHelper.getGrantedPermissions()
            FLogger.local.d(TAG, "isPermissionGranted $watchAppId granted=${granted.size} required=$required")
            return required.all { granted.contains(it) }
        }

        /** The prompt shown for an app whose setting is not made yet: "" for an app without one. */
        @JvmStatic
        fun getWatchAppSetting(watchAppId: String): String = when (watchAppId) {
            "commute-time" -> LanguageHelper.getString(PortfolioApp.instance, 2131820740)
            else -> ""
        }
    }
}
