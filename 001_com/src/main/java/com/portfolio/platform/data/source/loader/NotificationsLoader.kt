package com.portfolio.platform.data.source.loader

import android.content.Context
import android.util.SparseArray
import androidx.loader.content.AsyncTaskLoader
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.NotificationsRepository
import com.solrerio.wearables.fsl.shared.BaseFeatureModel

/**
 * Loads the active watch's notification settings (contact groups and app filters by hour) off the
 * main thread, anew each time the screen starts.
 */
class NotificationsLoader(context: Context, private val mNotificationsRepository: NotificationsRepository) :
    AsyncTaskLoader<SparseArray<List<BaseFeatureModel>>>(context) {

    override fun onStartLoading() {
        forceLoad()
    }

    override fun loadInBackground(): SparseArray<List<BaseFeatureModel>> {
        val serial = PortfolioApp.instance.activeDeviceSerial
        return mNotificationsRepository.getAllNotificationsByHour(serial, MFDeviceFamily.getDeviceFamily(serial).value)
    }
}
