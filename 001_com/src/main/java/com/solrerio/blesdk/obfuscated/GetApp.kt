/*
 * The filters are loaded once, then each installed app other than this package (compared ignoring
 * case) becomes an InstalledApp, marked selected when a filter matches, and wrapped in an
 * AppWrapper. The list is sorted by title.
 */
package com.solrerio.blesdk.obfuscated

import android.content.Context
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily
import com.portfolio.platform.data.model.InstalledApp
import com.portfolio.platform.uirenew.home.alerts.diana.details.domain.model.AppWrapper

/**
 * The phone's installed apps (this app left out) for the Diana notification screens, sorted by
 * title; an app is selected when a Diana app filter names it.
 */
class GetApp(private val mContext: Context) :
    UseCase<UseCase.RequestValues, GetApp.ResponseValue, UseCase.ErrorValues>() {

    class ResponseValue(val apps: List<AppWrapper>) : UseCase.ResponseValue

    override fun getTag(): String = "GetApp"

    override suspend fun run(requestValues: UseCase.RequestValues?): Any {
        val filters = ProviderManager.getInstance().getAppFilterProvider()
            .getAllAppFilters(MFDeviceFamily.DEVICE_FAMILY_DIANA.value)
        val apps = AppHelper.getAllApps(mContext)
            .filter { !it.identifier.equals(mContext.packageName, true) }
            .map { info ->
                val installedApp = InstalledApp(info.identifier, info.title, false)
                // The first filter whose type equals the identifier wins; later duplicates are
                // ignored, and the match is case-sensitive.
                filters.firstOrNull { it.type == info.identifier }?.let {
                    installedApp.isSelected = true
                    installedApp.dbRowId = it.dbRowId
                    // The filter's hour becomes the hand group.
                    installedApp.currentHandGroup = it.hour
                }
                AppWrapper().apply {
                    this.installedApp = installedApp
                    uri = info.uri
                    // Copied after the filter step, so the wrapper and its InstalledApp hold the
                    // same hand group.
                    currentHandGroup = installedApp.currentHandGroup
                }
            }
        // With sortedBy, apps whose title is null come first.
        return ResponseValue(apps.sortedBy { it.installedApp?.title })
    }
}
