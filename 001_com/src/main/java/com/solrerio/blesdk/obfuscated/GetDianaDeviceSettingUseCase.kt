/*
 * Downloads a watch's settings from the server into local repositories and then pushes the active
 * preset, notification filters and localization to that device through PortfolioApp. run checks
 * the request, network and serial, stores the serial in mSerialNumber, then calls start, which
 * launches a coroutine that does all the downloads and device updates in a fixed order. The result
 * is reported only through onSuccess or onError, from inside that coroutine or from run's checks.
 */
package com.solrerio.blesdk.obfuscated

import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.notification.AppNotificationFilterSettings
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.diana.preset.DianaPreset
import com.portfolio.platform.data.source.AlarmsRepository
import com.portfolio.platform.data.source.CategoryRepository
import com.portfolio.platform.data.source.ComplicationRepository
import com.portfolio.platform.data.source.DianaPresetRepository
import com.portfolio.platform.data.source.WatchAppRepository
import com.portfolio.platform.data.source.WatchFaceRepository
import com.portfolio.platform.data.source.WatchLocalizationRepository
import com.portfolio.platform.data.source.local.diana.notification.NotificationSettingsDatabase
import com.portfolio.platform.helper.DeviceHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GetDianaDeviceSettingUseCase(private val mWatchAppRepository: WatchAppRepository, private val mComplicationRepository: ComplicationRepository, private val mDianaPresetRepository: DianaPresetRepository, private val mCategoryRepository: CategoryRepository, private val mWatchFaceRepository: WatchFaceRepository, private val mGetApp: GetApp, private val mGetAllContactGroups: GetAllContactGroupsUseCase, private val mNotificationSettingsDatabase: NotificationSettingsDatabase, private val mSharePref: SharedPreferencesManager, private val mWatchLocalizationRepository: WatchLocalizationRepository, private val mAlarmsRepository: AlarmsRepository) : UseCase<GetDeviceSettingRequest, GetHybridDeviceSettingSuccessResponse, SettingError>() {
    /**
     * Set only by run, after which start reads it with !!; calling start before run has stored a
     * checked serial would throw.
     */
    private var mSerialNumber: String? = null

    private fun start(): Job {
        return getScope().launch {
            mWatchLocalizationRepository.getWatchLocalizationFromServer(false)
            mCategoryRepository.downloadCategories()
            mComplicationRepository.downloadAllComplication(mSerialNumber!!)
            mWatchAppRepository.downloadWatchApp(mSerialNumber!!)
            mDianaPresetRepository.downloadPresetList(mSerialNumber!!)
            mDianaPresetRepository.downloadRecommendPresetList(mSerialNumber!!)
            mWatchFaceRepository.getWatchFacesFromServer(mSerialNumber!!)
            mAlarmsRepository.downloadAlarms()

            // checking preset here
            val presets = mDianaPresetRepository.getPresetList(mSerialNumber!!)
            // With no local presets, every recommended preset is cloned and saved, e.g. an empty
            // list plus 3 recommended presets gives 3 stored presets.
            if (presets.isEmpty()) {
                val recommendPreset = mDianaPresetRepository.getRecommendPresetList(mSerialNumber!!)
                for (preset in recommendPreset) {
                    presets.add(DianaPreset.cloneFromDefaultPreset(preset))
                }
                mDianaPresetRepository.upsertPresetList(presets)
            }
            var activePreset = presets.find { preset -> preset.isActive }
            // If no preset is marked active, the first one is made active and saved, so the device
            // always gets a preset; only a list that is still empty after cloning ends in error
            // 600.
            if (activePreset == null) {
                if (presets.isEmpty()) {
                    FLogger.INSTANCE.getLocal().d(TAG, "activePreset is null, preset list is empty?????")
                    onError(SettingError(600, ""))
                    return@launch
                }
                activePreset = presets[0]
                FLogger.INSTANCE.getLocal().d(TAG, "Active preset is null ,pick $activePreset")
                activePreset.isActive = true
                mDianaPresetRepository.upsertPreset(activePreset)
            }
            FLogger.INSTANCE.getLocal().d(TAG, "activePreset=$activePreset")
            // The active preset's complications and watch apps are turned into mapping settings
            // and sent to the device for this serial.
            val complicationAppMappingAutoSetting = activePreset.complications.toComplicationAppMappingSettings(Gson())
            PortfolioApp.instance.setAutoComplicationAppSettings(complicationAppMappingAutoSetting, mSerialNumber!!)
            val watchAppMappingAutoSetting = activePreset.watchapps.toWatchAppMappingSettings()
            PortfolioApp.instance.setAutoWatchAppSettings(watchAppMappingAutoSetting, mSerialNumber!!)

            // set auto notification
            val listNotificationFilter = NotificationFilterHelper.buildNotificationAppFilters(mGetApp, mGetAllContactGroups, mNotificationSettingsDatabase, mSharePref)
            // The filter list is stamped with the current time in milliseconds.
            val notificationFilterSetting = AppNotificationFilterSettings(listNotificationFilter, System.currentTimeMillis())
            PortfolioApp.instance.setAutoNotificationFilterSettings(notificationFilterSetting, mSerialNumber!!)
            FLogger.INSTANCE.getLocal().e(TAG, "start set localization")
            PortfolioApp.instance.setLocalization()
            // Reached only after every step above, so success means the downloads, presets and
            // device settings have all been handled.
            onSuccess(GetHybridDeviceSettingSuccessResponse())
        }
    }

    /**
     * A null request, no network (601) or a bad serial (600) ends at once with an error and starts
     * no downloads.
     */
    override suspend fun run(requestValues: GetDeviceSettingRequest?) {
        if (requestValues == null) {
            onError(SettingError(600, ""))
            return
        }
        mSerialNumber = requestValues.getSerial()
        FLogger.INSTANCE.getLocal().d(TAG, "download device setting of $mSerialNumber")
        if (!SystemUtils.isNetworkAvailable(PortfolioApp.instance)) {
            onError(SettingError(601, ""))
        } else if (mSerialNumber.isNullOrEmpty() || !DeviceHelper.isSamOrDianaSerial(mSerialNumber!!)) {
            onError(SettingError(600, ""))
        } else {
            // The returned Job is not awaited, so run returns before the downloads finish; the
            // outcome comes later through onSuccess or onError.
            start()
        }
    }

    override fun getTag(): String {
        return TAG
    }

    companion object {
        private val TAG = GetDianaDeviceSettingUseCase::class.java.simpleName
    }
}
