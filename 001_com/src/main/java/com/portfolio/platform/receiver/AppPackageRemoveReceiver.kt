/*
 * Watches for packages that have been fully removed and deletes any stored app notification filter
 * for that package in the DEVICE_FAMILY_SAM family through the injected repository. The lookup and
 * deletion run on an IO coroutine. Injection runs in the initializer, so the repository is set
 * before onReceive can use it.
 */
package com.portfolio.platform.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.solrerio.blesdk.obfuscated.NotificationFilterHelper
import kotlinx.coroutines.launch
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.NotificationsRepository
import javax.inject.Inject

class AppPackageRemoveReceiver : BroadcastReceiver() {
    @Inject
    lateinit var notificationsRepository: NotificationsRepository

    init {
        PortfolioApp.instance.applicationComponent.inject(this)
    }

    companion object {
        private val TAG = AppPackageRemoveReceiver::class.java.simpleName
    }

    override fun onReceive(context: Context, intent: Intent) {
        FLogger.local.d(TAG, "onReceive ${intent.action}")
        // Any other broadcast action is ignored, so this receiver never acts on anything but
        // ACTION_PACKAGE_FULLY_REMOVED.
        if (Intent.ACTION_PACKAGE_FULLY_REMOVED == intent.action) {
            // The intent data is a package URI, so "package:com.example.app" yields
            // "com.example.app"; with no data the method returns and does nothing.
            val packageName = intent.data?.schemeSpecificPart ?: return
            FLogger.local.d(TAG, "package removed $packageName")
            // The coroutine runs in a new scope that is not tied to the receiver, so onReceive
            // returns before the lookup and removal finish.
            CoroutineScope(Dispatchers.IO).launch {
                val appFilter =
                    NotificationFilterHelper.getAppFilter(packageName, MFDeviceFamily.DEVICE_FAMILY_SAM)
                // A null filter means none is stored for this package, so nothing is removed.
                appFilter?.let {
                    FLogger.local.d(TAG, "appFilter exist with same packageName $packageName")
                    notificationsRepository.removeAppFilter(appFilter)
                    FLogger.local.d(TAG, "appFilter removed $packageName")
                }
            }
        }
    }
}
