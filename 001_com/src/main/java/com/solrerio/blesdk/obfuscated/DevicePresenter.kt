/*
 * Turns each phone notification into a HybridNotificationObj and sends it to the device serial
 * that is active at that moment. The watch tells apps apart by the CRC32 of the package name's
 * bytes, so the same package always gets the same key. The single instance shares one uid counter
 * across every call.
 */
package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.notification.FNotification
import com.evlaria.frameworks.buttonservice.model.notification.HybridNotificationObj
import com.evlaria.frameworks.buttonservice.model.notification.NotificationBaseObj
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.NotificationInfo
import com.portfolio.platform.data.source.DeviceRepository
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.CRC32

/**
 * Hands the phone notifications that FossilNotificationListenerService lets through to the
 * active hybrid watch. The watch keeps the app filters (SetNotificationFiltersUseCase) keyed by
 * the CRC32 of the app's package and alerts only for the apps it has.
 */
class DevicePresenter private constructor() {
    lateinit var config: SharedPreferencesManager
    lateinit var deviceRepository: DeviceRepository

    /**
     * incrementAndGet hands out 1, 2, 3 and so on, and keeps the ids distinct even when several
     * threads call handleNotification.
     */
    private val nextUid = AtomicInteger()

    fun handleNotification(notificationInfo: NotificationInfo) {
        val serial = PortfolioApp.instance.activeDeviceSerial
        FLogger.local.d(TAG, "handleNotification - serial=$serial, package=${notificationInfo.packageName}")
        // A new CRC32 is made for each call, so the checksum covers only this package name; two
        // calls for the same package give the same crc.value.
        val crc = CRC32()
        crc.update(notificationInfo.packageName.toByteArray())
        val type = NotificationBaseObj.ANotificationType.NOTIFICATION
        // crc.value is an unsigned 32-bit checksum held in a Long, so it ranges from 0 to
        // 4294967295.
        val fNotification = FNotification(notificationInfo.appName, crc.value, 2.toByte(), notificationInfo.packageName, -1, "", type)
        PortfolioApp.instance.sendNotification(
            serial,
            HybridNotificationObj(nextUid.incrementAndGet(), type, fNotification, notificationInfo.title, "", notificationInfo.body,
                listOf(NotificationBaseObj.ANotificationFlag.IMPORTANT))
        )
    }

    companion object {
        private const val TAG = "DevicePresenter"
        private var instance: DevicePresenter? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): DevicePresenter {
            return instance ?: DevicePresenter().also { instance = it }
        }
    }
}
