/*
 * Refreshes a hybrid device's settings from the server and pushes them to the watch. run checks
 * the request and the network, stores the serial in mSerialNumber, then calls
 * downloadDeviceSettings. That method launches a coroutine in getScope() which downloads
 * categories, micro apps, presets and alarms in sequence. It then picks or creates the active
 * preset, applies that preset's second-timezone setting and button mapping, and sends the
 * notification filters. Every later step reads the shared mSerialNumber, so run must set it before
 * the download starts, and outcomes are reported through onError or onSuccess.
 */
package com.solrerio.blesdk.obfuscated

import android.text.TextUtils
import android.util.SparseArray
import com.solrerio.wearables.fsl.shared.BaseFeatureModel
import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.microapp.MicroAppInstruction
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.setting.SecondTimezoneSetting
import com.portfolio.platform.data.model.room.microapp.HybridPreset
import com.portfolio.platform.data.source.AlarmsRepository
import com.portfolio.platform.data.source.CategoryRepository
import com.portfolio.platform.data.source.DeviceRepository
import com.portfolio.platform.data.source.HybridPresetRepository
import com.portfolio.platform.data.source.MicroAppRepository
import com.portfolio.platform.data.source.NotificationsRepository
import com.portfolio.platform.helper.DeviceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GetHybridDeviceSettingUseCase(
    mPresetRepository: HybridPresetRepository,
    mMicroAppRepository: MicroAppRepository,
    mDeviceRepository: DeviceRepository,
    mNotificationsRepository: NotificationsRepository,
    mCategoryRepository: CategoryRepository,
    mAlarmsRepository: AlarmsRepository
) : UseCase<GetDeviceSettingRequest, GetHybridDeviceSettingSuccessResponse, SettingError>() {

    private val hybridPresetRepository: HybridPresetRepository = mPresetRepository
    private val microAppRepository: MicroAppRepository = mMicroAppRepository
    private val deviceRepository: DeviceRepository = mDeviceRepository
    private val notificationsRepository: NotificationsRepository = mNotificationsRepository
    private val alarmsRepository: AlarmsRepository = mAlarmsRepository
    private val categoryRepository: CategoryRepository = mCategoryRepository
    /**
     * Serial of the request being processed, set in run and read with !! by every step of the
     * download coroutine.
     */
    private var mSerialNumber: String? = null

    /**
     * A null request and a serial that fails isSamOrDianaSerial both end with error 600. The
     * network is checked first and ends with 601, so an offline call with a bad serial reports
     * 601.
     */
    override suspend fun run(requestValues: GetDeviceSettingRequest?) {
        if (requestValues == null) {
            onError(SettingError(600, ""))
            return
        }
        mSerialNumber = requestValues.serial
        FLogger.local.d(TAG, "Inside .GetHybridDeviceSettingUseCase executing!!! with serial=${mSerialNumber!!}")
        if (!SystemUtils.isNetworkAvailable(PortfolioApp.instance)) {
            onError(SettingError(601, ""))
        } else if (!TextUtils.isEmpty(mSerialNumber) && DeviceHelper.isSamOrDianaSerial(mSerialNumber!!)) {
            downloadDeviceSettings()
        } else {
            onError(SettingError(600, ""))
        }
    }

    override fun getTag(): String {
        return TAG
    }

    private fun downloadDeviceSettings(): Job {
        // These calls run one after another, so getPresetList below runs only after the preset
        // downloads have returned.
        return getScope().launch {
            categoryRepository.downloadCategories()
            // download microApp db
            microAppRepository.downloadAllMicroApp(mSerialNumber!!)
            // download presets for DB
            hybridPresetRepository.downloadRecommendPresetList(mSerialNumber!!)
            hybridPresetRepository.downloadPresetList(mSerialNumber!!)
            // download alarms from server
            alarmsRepository.downloadAlarms()

            // get the device's major/minor and download the matching micro app variant
            var major = 1
            // If no device is found for the serial, the variant request sends the defaults "1" and
            // "0". A found device with major 2 and minor 5 sends "2" and "5".
            var minor = 0
            deviceRepository.getDeviceBySerial(mSerialNumber!!)?.let {
                major = it.major
                minor = it.minor
            }
            FLogger.local.d(TAG, "download variant with major $major minor $minor")
            microAppRepository.downloadMicroAppVariant(mSerialNumber!!, major.toString(), minor.toString())
            val presetList = hybridPresetRepository.getPresetList(mSerialNumber!!)
            // With no saved presets, each recommended preset is cloned through cloneFromDefault
            // into presetList and the whole list is upserted. If the recommended list is also
            // empty, presetList stays empty and the error branch below is taken.
            if (presetList.isEmpty()) {
                val recommendPresets = hybridPresetRepository.getHybridRecommendPresetList(mSerialNumber!!)
                for (recommendPreset in recommendPresets) {
                    presetList.add(HybridPreset.cloneFromDefault(recommendPreset))
                }
                hybridPresetRepository.upsertHybridPresetList(presetList)
            }
            // When several presets are marked active, only the first in list order is used.
            val activePresets = presetList.filter { it.isActive }
            var activePreset = activePresets.firstOrNull()
            if (activePreset == null) {
                if (presetList.isEmpty()) {
                    FLogger.local.d(TAG, "activePreset is null, preset list is empty?????")
                    onError(SettingError(600, ""))
                    return@launch
                } else {
                    // no active preset, fall back to the first one
                    activePreset = presetList[0]
                    FLogger.local.d(TAG, "Active preset is null ,pick $activePreset")
                    activePreset.isActive = true
                    hybridPresetRepository.upsertHybridPreset(activePreset)
                }
            }
            FLogger.local.d(TAG, "activePreset=$activePreset")

            // parse second timezoneid
            for (button in activePreset.buttons.orEmpty()) {
                // Only buttons whose appId matches UAPP_TIME2_ID are inspected. If more than one
                // carries a non-empty timeZoneId, setSecondTimezone is called for each in button
                // order and the last call wins.
                if (button.appId == MicroAppInstruction.MicroAppID.UAPP_TIME2_ID.value) {
                    val secondTimezoneSettingJson = button.settings
                    if (!TextUtils.isEmpty(secondTimezoneSettingJson)) {
                        try {
                            val secondTimezoneSetting = Gson().fromJson<SecondTimezoneSetting>(
                                secondTimezoneSettingJson,
                                SecondTimezoneSetting::class.java
                            )
                            if (secondTimezoneSetting != null && !TextUtils.isEmpty(secondTimezoneSetting.timeZoneId)) {
                                PortfolioApp.instance.setSecondTimezone(secondTimezoneSetting.timeZoneId)
                            }
                        } catch (ex: Exception) {
                            FLogger.local.e(TAG, "parse secondTimezone, ex=$ex")
                            ex.printStackTrace()
                        }
                    }
                }
            }
            // save to device
            val bleMappingList = activePreset.toMicroAppMappingBLE(mSerialNumber!!, deviceRepository, microAppRepository)
            FLogger.local.d(TAG, "bleMappingList $bleMappingList")
            // setAutoMapping is skipped when the active preset yields no BLE mappings.
            if (bleMappingList.isNotEmpty()) {
                PortfolioApp.instance.setAutoMapping(mSerialNumber!!, bleMappingList)
            }

            // save notification settings
            val notificationSettings =
                notificationsRepository.getAllNotificationsByHour(
                    mSerialNumber!!,
                    MFDeviceFamily.DEVICE_FAMILY_SAM.value
                )
            // The SKU is looked up by the serial's prefix. Together with the serial, it decides
            // isMovemberModel, which is passed to the notification filter builder.
            val sku = deviceRepository.getSkuModelBySerialPrefix(DeviceHelper.getSerialPrefix(mSerialNumber!!))
            val isMovemberModel = NotificationFilterHelper.isMovemberSku(sku, mSerialNumber!!)
            saveNotificationSettingToDevice(notificationSettings, mSerialNumber!!, isMovemberModel)

            // onSuccess is called right after saveNotificationSettingToDevice starts its job. It
            // does not wait for the filters to be built or sent, so success can be reported before
            // setAutoNotificationFilterSettings has run.
            onSuccess(GetHybridDeviceSettingSuccessResponse())
        }
    }

    private fun saveNotificationSettingToDevice(
        data: SparseArray<List<BaseFeatureModel>>,
        serialNumber: String,
        isMovemberModel: Boolean
    ): Job {
        // Uses a new IO scope rather than getScope(), so this job is not a child of the coroutine
        // launched by downloadDeviceSettings and keeps running after that coroutine finishes.
        return CoroutineScope(Dispatchers.IO).launch {
            val notificationAppSettings = NotificationFilterHelper.buildAppNotificationFilterSettings(data, isMovemberModel)
            PortfolioApp.instance.setAutoNotificationFilterSettings(notificationAppSettings, serialNumber)
            FLogger.local.d(TAG, "saveNotificationSettingToDevice, total: ${notificationAppSettings.notificationFilters.size} items")
        }
    }

    companion object {
        private val TAG = GetHybridDeviceSettingUseCase::class.java.simpleName
    }
}
