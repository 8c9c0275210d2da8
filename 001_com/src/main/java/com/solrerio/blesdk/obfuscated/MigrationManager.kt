/*
 * Moves data kept by earlier app versions into the current stores when the app runs after an
 * upgrade. onUpgrade compares the saved last version with the running app version and lets
 * processMigration pick one step: migrateFor2Dot0 for versions below 2.0.0, or migrateFor4Dot0 for
 * versions below 4.0.0. Both steps read the legacy databases through the private ProviderManager
 * getters at the end of the file. They turn old mapping sets and presets into HybridPreset rows
 * with the convert helpers, then write devices, presets, micro-app settings and notification
 * contacts through the injected DAOs and repositories. After a run without exceptions, onUpgrade
 * records the upgrade, deletes the legacy stores in the background and starts a full device sync.
 */
package com.solrerio.blesdk.obfuscated

import com.portfolio.platform.data.legacy.onedotfive.LegacyDeviceProvider
import com.portfolio.platform.data.legacy.onedotfive.LegacyDeviceProviderImp
import com.portfolio.platform.data.legacy.threedotzero.DeviceProviderImp
import com.portfolio.platform.data.legacy.threedotzero.MicroAppSettingLocalDataSource
import android.text.TextUtils
import com.solrerio.wearables.fsl.appfilter.AppFilter
import com.solrerio.wearables.fsl.contact.Contact
import com.solrerio.wearables.fsl.contact.ContactGroup
import com.solrerio.wearables.fsl.contact.PhoneNumber
import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.IButtonConnectivity
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.microapp.MicroAppInstruction
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.AppType
import com.portfolio.platform.data.legacy.threedotzero.ActivePreset
import com.portfolio.platform.data.legacy.threedotzero.DeviceProvider
import com.portfolio.platform.data.legacy.threedotzero.LegacyCommuteTimeSettings
import com.portfolio.platform.data.legacy.threedotzero.LegacyGoalTrackingSettings
import com.portfolio.platform.data.legacy.threedotzero.LegacyRingtoneSetting
import com.portfolio.platform.data.legacy.threedotzero.LegacySecondTimezoneSetting
import com.portfolio.platform.data.legacy.threedotzero.MappingSet
import com.portfolio.platform.data.legacy.onedotfive.FavoriteMappingSet
import com.portfolio.platform.data.legacy.threedotzero.MicroApp
import com.portfolio.platform.data.legacy.threedotzero.RecommendedPreset
import com.portfolio.platform.data.legacy.threedotzero.SavedPreset
import com.portfolio.platform.data.model.Device
import com.portfolio.platform.data.model.GoalSetting
import com.portfolio.platform.data.model.MFUser
import com.portfolio.platform.data.model.Ringtone
import com.portfolio.platform.data.model.microapp.MicroAppLastSetting
import com.portfolio.platform.data.model.room.microapp.HybridPreset
import com.portfolio.platform.data.model.room.microapp.HybridPresetAppSetting
import com.portfolio.platform.data.model.setting.CommuteTimeSetting
import com.portfolio.platform.data.model.setting.SecondTimezoneSetting
import com.portfolio.platform.data.source.AlarmsRepository
import com.portfolio.platform.data.source.DeviceDao
import com.portfolio.platform.data.source.GoalTrackingRepository
import com.portfolio.platform.data.source.MicroAppLastSettingRepository
import com.portfolio.platform.data.source.NotificationsRepository
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.data.source.local.hybrid.goaltracking.GoalTrackingDatabase
import com.portfolio.platform.data.source.local.hybrid.microapp.HybridCustomizeDatabase
import com.portfolio.platform.helper.DeviceHelper
import com.portfolio.platform.workers.PushPendingDataWorker
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the repositories, DAOs and databases the migration writes to. onUpgrade is the entry
 * point, and migrateDeviceData is the other public method, which migrateFor2Dot0 calls at its end.
 * The work runs on the caller's thread, except for the goal-setting writes, the device-setting
 * downloads and the legacy cleanup, which are launched as coroutines and not awaited.
 */
class MigrationManager(
    private val mSharedPrefs: SharedPreferencesManager,
    private val mUserRepository: UserRepository,
    private val mNotificationRepository: NotificationsRepository,
    private val mGetHybridDeviceSettingUseCase: GetHybridDeviceSettingUseCase,
    private val mApp: PortfolioApp,
    internal val mGoalTrackingRepository: GoalTrackingRepository,
    internal val mGoalTrackingDatabase: GoalTrackingDatabase,
    private val mDeviceDao: DeviceDao,
    private val mHybridCustomizeDatabase: HybridCustomizeDatabase,
    private val mMicroAppLastSettingRepository: MicroAppLastSettingRepository,
    private val mDeviceSettingFactory: DeviceUseCaseRouter,
    private val alarmsRepository: AlarmsRepository
) {
    /**
     * Builds a saved HybridPreset from a legacy user mapping set. Each mapping's action becomes a
     * micro-app id and its gesture becomes a position. If any action has no micro-app id or maps
     * to the alarm app, the whole set is abandoned and the device provider's default recommended
     * preset is converted instead, and that result may itself be null. migrateFor2Dot0 passes the
     * device id as userId, so ids read like serial:mappingSetId.
     */
    private fun convertSavedMappingSetToHybridPreset(userId: String, mappingSet: MappingSet, dp: DeviceProvider, ts: LegacySecondTimezoneSetting?): HybridPreset? {
        FLogger.INSTANCE.local
                .d(TAG, "convertSavedMappingSetToHybridPreset ${mappingSet.name}")
        val listAppSetting =
            ArrayList<HybridPresetAppSetting>()
        // One timestamp is taken up front, so every app setting of this preset gets the same
        // updatedAt.
        val cal = Calendar.getInstance()
        val updatedAt = DateHelper.formatUtcIso(cal.time)
        for (mapping in mappingSet.mappingList) {
            FLogger.INSTANCE.local
                    .d(TAG, "convertSavedMappingSetToHybridPreset action ${mapping.action} extraInfo ${mapping.extraInfo}")
            // The conversion can return null for an action with no micro-app counterpart, which is
            // handled just below.
            val microAppId = LegacyHelper.INSTANCE.convertActionToMicroAppId(mapping.action)
            val gesture = LegacyHelper.INSTANCE.convertGestureToPosition(mapping.gesture)
            if (microAppId == null || microAppId == MicroAppInstruction.MicroAppID.UAPP_ALARM_ID) {
                FLogger.INSTANCE.local
                        .d(TAG, "convertSavedMappingSetToHybridPreset $microAppId not supported, revert  to default preset")
                // The return leaves the loop at the first unsupported mapping, so app settings
                // already built for earlier mappings are discarded.
                return convertRecommendedPresetToHybridPreset(userId, dp.getDefaultPreset(userId))
            }
            // Stays null for micro apps other than ring-phone and second time zone, and then the
            // settings field keeps the value HybridPresetAppSetting gives it on construction.
            var appSettings: String? = null
            when (microAppId) {
                MicroAppInstruction.MicroAppID.UAPP_RING_PHONE -> {
                    FLogger.INSTANCE.local
                            .d(TAG, "convertSavedMappingSetToHybridPreset ringphone setting ${mapping.extraInfo}")
                    // A mapping with extra info keeps that text as the ringtone name with an empty
                    // id. Without it, the setting is an empty string rather than null.
                    appSettings = if (mapping.extraInfo != null) {
                        Ringtone(mapping.extraInfo, "").toJsonString()
                    } else {
                        ""
                    }
                }
                MicroAppInstruction.MicroAppID.UAPP_TIME2_ID -> {
                    FLogger.INSTANCE.local
                            .d(TAG, "convertSavedMappingSetToHybridPreset 2ndTz setting ${mapping.extraInfo}")
                    // The zone comes from the single active legacy setting passed in, not from the
                    // mapping, so every second-timezone button in every migrated set gets the same
                    // zone. With no active setting, the value is an empty string.
                    appSettings = if (ts != null) {
                        val result =
                            SecondTimezoneSetting(ts.timezoneCityName, ts.timezoneId, ts.timezoneOffset.toInt(), ts.timezoneId).toJsonString()
                        result
                    } else {
                        ""
                    }
                }
                else -> {
                }
            }
            // The enum's value string is stored as the micro-app id, not the enum itself.
            val hybridPresetAppSetting =
                HybridPresetAppSetting(gesture, microAppId.value, updatedAt)
            if (appSettings != null) {
                hybridPresetAppSetting.settings = appSettings
            }
            // Deduplicates by position, keeping the first mapping: if two mappings' gestures both
            // convert to the same position, only the first one's micro app is kept.
            val exits = listAppSetting.find { it.position == hybridPresetAppSetting.position }
            if (exits == null) {
                listAppSetting.add(hybridPresetAppSetting)
            }
        }
        // The saved-preset id joins the passed id and the mapping set id with a colon. The last
        // flag is false here and true for active presets.
        val hybridPreset =
            HybridPreset("$userId:${mappingSet.id}", mappingSet.name, userId, listAppSetting, false)
        // Presets built from mapping sets are always unpinned (pinType 0), while
        // convertSavedPresetToHybridPreset copies the legacy pin type.
        hybridPreset.pinType = 0
        // The multiplication treats the legacy value as seconds and gives Date milliseconds: a
        // createAt of 60 becomes Date(60000).
        hybridPreset.createdAt = DateHelper.formatUtcIso(Date(mappingSet.createAt * 1000))
        hybridPreset.updatedAt = DateHelper.formatUtcIso(Date(mappingSet.updateAt * 1000))
        return hybridPreset
    }

    /**
     * Converts a recommended preset into a saved HybridPreset with the id userId:presetId. It
     * returns null when there is no preset. Otherwise it copies every button mapping pair as it
     * is, with no settings, no micro-app checks and no position deduplication, and marks the
     * preset unpinned.
     */
    private fun convertRecommendedPresetToHybridPreset(userId: String, preset: RecommendedPreset?): HybridPreset? {
        FLogger.INSTANCE.local
                .d(TAG, "convertRecommendPresetToHybridPreset ${preset?.name}")
        if (preset == null) {
            return null
        }
        val listAppSetting =
            ArrayList<HybridPresetAppSetting>()
        val cal = Calendar.getInstance()
        val updatedAt = DateHelper.formatUtcIso(cal.time)
        // Each pair's first component goes where the other converters put the position, and its
        // second component goes where they put the micro-app id.
        for ((actionId, microAppId) in preset.buttonMappingList) {
            listAppSetting.add(HybridPresetAppSetting(actionId, microAppId, updatedAt))
        }
        val hybridPreset =
            HybridPreset("$userId:${preset.id}", preset.name, userId, listAppSetting, false)
        hybridPreset.pinType = 0
        hybridPreset.createdAt = DateHelper.formatUtcIso(Date(preset.createAt * 1000))
        hybridPreset.updatedAt = DateHelper.formatUtcIso(Date(preset.updateAt * 1000))
        return hybridPreset
    }

    /**
     * Builds one device's active HybridPreset from its family's active mapping set, with the same
     * action, gesture and settings conversion as convertSavedMappingSetToHybridPreset. Unlike that
     * method, an unsupported or alarm action makes this one return null with no fallback. The id
     * is userId:deviceId and the name is fixed to "Active Preset". The device id fills the slot
     * where saved presets pass the user id, and the flag is true.
     */
    private fun convertActiveMappingSetToHybridPreset(userId: String, deviceId: String, mappingSet: MappingSet, ts: LegacySecondTimezoneSetting?): HybridPreset? {
        FLogger.INSTANCE.local
                .d(TAG, "convertActiveMappingSetToHybridPreset ${mappingSet.name}")
        val listAppSetting =
            ArrayList<HybridPresetAppSetting>()
        val cal = Calendar.getInstance()
        val updatedAt = DateHelper.formatUtcIso(cal.time)
        for (mapping in mappingSet.mappingList) {
            FLogger.INSTANCE.local
                    .d(TAG, "convertActiveMappingSetToHybridPreset action ${mapping.action} extraInfo ${mapping.extraInfo}")
            val microAppId = LegacyHelper.INSTANCE.convertActionToMicroAppId(mapping.action)
            val gesture = LegacyHelper.INSTANCE.convertGestureToPosition(mapping.gesture)
            // Returning null here only skips the active-preset upsert in migrateFor2Dot0; the
            // device's saved mapping sets are still migrated.
            if (microAppId == null || microAppId == MicroAppInstruction.MicroAppID.UAPP_ALARM_ID) {
                FLogger.INSTANCE.local
                        .d(TAG, "convertActiveMappingSetToHybridPreset $microAppId not supported")
                return null
            }
            var appSettings: String? = null
            when (microAppId) {
                MicroAppInstruction.MicroAppID.UAPP_RING_PHONE -> {
                    appSettings = if (mapping.extraInfo != null) {
                        Ringtone(mapping.extraInfo, "").toJsonString()
                    } else {
                        ""
                    }
                }
                MicroAppInstruction.MicroAppID.UAPP_TIME2_ID -> {
                    appSettings = if (ts != null) {
                        val result =
                            SecondTimezoneSetting(ts.timezoneCityName, ts.timezoneId, ts.timezoneOffset.toInt(), ts.timezoneId).toJsonString()
                        result
                    } else {
                        ""
                    }
                }
                else -> {
                }
            }
            val hybridPresetAppSetting =
                HybridPresetAppSetting(gesture, microAppId.value, updatedAt)
            if (appSettings != null) {
                hybridPresetAppSetting.settings = appSettings
            }
            // Keeps the first mapping per position, as the saved-set conversion does.
            val exits = listAppSetting.find { it.position == hybridPresetAppSetting.position }
            if (exits == null) {
                listAppSetting.add(hybridPresetAppSetting)
            }
        }
        // With no current user, userId is empty and the id becomes ":serial".
        val hybridPreset =
            HybridPreset("$userId:${deviceId}", "Active Preset", deviceId, listAppSetting, true)
        hybridPreset.pinType = 0
        hybridPreset.createdAt = DateHelper.formatUtcIso(Date(mappingSet.createAt * 1000))
        hybridPreset.updatedAt = DateHelper.formatUtcIso(Date(mappingSet.updateAt * 1000))
        return hybridPreset
    }

    /**
     * Converts one legacy saved preset into a HybridPreset for one device. Every button's micro
     * app must appear in microAppList, the micro apps the legacy store lists for that device.
     * Settings come from microAppSettingMap keyed by micro-app id, so all presets share one
     * setting per app. migrateFor4Dot0 passes the device id as userId, giving ids like
     * serial:savedPresetId.
     */
    private fun convertSavedPresetToHybridPreset(
        microAppList: List<MicroApp>,
        userId: String,
        savedPreset: SavedPreset,
        microAppSettingMap: HashMap<String, String>
    ): HybridPreset? {
        FLogger.INSTANCE.local
                .d(TAG, "convert $savedPreset microAppList ${microAppList.size}")
        val listAppSetting =
            ArrayList<HybridPresetAppSetting>()
        val cal = Calendar.getInstance()
        val updatedAt = DateHelper.formatUtcIso(cal.time)
        for ((actionId, microAppId) in savedPreset.buttonMappingList) {
            val microApp = microAppList.find { it.appId == microAppId }
            // If the device does not list a button's micro app, null is returned for the whole
            // preset rather than a partial one.
            if (microApp == null) {
                FLogger.INSTANCE.local
                        .d(TAG, "this preset is not support for $userId due to $microAppId")
                return null
            }
            val microAppSetting = microAppSettingMap[microAppId]
            val hybridPresetAppSetting =
                HybridPresetAppSetting(actionId, microAppId, updatedAt)
            // Apps with no migrated setting, for example when their legacy JSON failed to parse,
            // keep the setting HybridPresetAppSetting starts with.
            if (microAppSetting != null) {
                hybridPresetAppSetting.settings = microAppSetting
            }
            // Buttons are added as they come, with no position deduplication, unlike the
            // mapping-set converters.
            listAppSetting.add(hybridPresetAppSetting)
        }
        val hybridPreset =
            HybridPreset("$userId:${savedPreset.id}", savedPreset.name, userId, listAppSetting, false)
        FLogger.INSTANCE.local
                .d(TAG, "legacy createdAt ${savedPreset.createAt} updatedAt ${savedPreset.updateAt}")
        hybridPreset.createdAt = DateHelper.formatUtcIso(Date(savedPreset.createAt * 1000))
        hybridPreset.updatedAt = DateHelper.formatUtcIso(Date(savedPreset.updateAt * 1000))
        FLogger.INSTANCE.local
                .d(TAG, "preset createdAt ${hybridPreset.createdAt} updatedAt ${hybridPreset.updatedAt}")
        // The pin type is copied from the legacy preset, while presets built from mapping sets are
        // forced to 0.
        hybridPreset.pinType = savedPreset.pinType
        return hybridPreset
    }

    /**
     * Active-preset counterpart of convertSavedPresetToHybridPreset, with the same micro-app check
     * and setting lookup. The id is userId:deviceId, the name is "Active Preset", the device id
     * takes the user slot and the flag is true. It returns null when any button's micro app is
     * missing for the device, and then that device has no migrated active preset.
     */
    private fun convertActivePresetToHybridPreset(
        microAppList: List<MicroApp>,
        userId: String,
        deviceId: String,
        activePreset: ActivePreset,
        microAppSettingMap: HashMap<String, String>
    ): HybridPreset? {
        FLogger.INSTANCE.local
                .d(TAG, "convert $activePreset")
        val listAppSetting =
            ArrayList<HybridPresetAppSetting>()
        val cal = Calendar.getInstance()
        val updatedAt = DateHelper.formatUtcIso(cal.time)
        for ((actionId, microAppId) in activePreset.buttonMappingList) {
            val microApp = microAppList.find { it.appId == microAppId }
            if (microApp == null) {
                FLogger.INSTANCE.local
                        .d(TAG, "this preset is not support for $deviceId due to $microAppId")
                return null
            }
            val microAppSetting = microAppSettingMap[microAppId]
            val hybridPresetAppSetting =
                HybridPresetAppSetting(actionId, microAppId, updatedAt)
            if (microAppSetting != null) {
                hybridPresetAppSetting.settings = microAppSetting
            }
            listAppSetting.add(hybridPresetAppSetting)
        }
        val hybridPreset =
            HybridPreset("$userId:${deviceId}", "Active Preset", deviceId, listAppSetting, true)
        FLogger.INSTANCE.local
                .d(TAG, "legacy active createdAt ${activePreset.createAt} updatedAt ${activePreset.updateAt}")
        hybridPreset.pinType = activePreset.pinType
        hybridPreset.createdAt = DateHelper.formatUtcIso(Date(activePreset.createAt * 1000))
        hybridPreset.updatedAt = DateHelper.formatUtcIso(Date(activePreset.updateAt * 1000))
        FLogger.INSTANCE.local
                .d(TAG, "active preset createdAt ${hybridPreset.createdAt} updatedAt ${hybridPreset.updatedAt}")
        return hybridPreset
    }

    /**
     * Migration from versions below 2.0.0. It first rebuilds the user from the legacy profile when
     * there is no current user, then copies the legacy active serial and general preferences. Next
     * it writes every legacy device, each device's active and saved mapping sets as presets, and
     * the all-calls and all-SMS app filters as "everyone" contacts. It ends by copying device
     * preferences and calling migrateDeviceData, and any exception not caught here propagates to
     * onUpgrade.
     */
    private fun migrateFor2Dot0() {
        var userId: String?
        val currentUser = mUserRepository.getCurrentUser()
        FLogger.INSTANCE.local
                .d(TAG, "migrateFor2Dot0 currentUser $currentUser")
        // A user is rebuilt only when there is no current user and the legacy token is non-empty;
        // an existing current user is kept untouched.
        if (currentUser == null && !TextUtils.isEmpty(
                MFProfileUtils.getInstance().getUserToken(mApp)
            )
        ) {
            mSharedPrefs.userAccessToken = MFProfileUtils.getInstance().getUserToken(mApp)
            val mfUser = MFUser()
            mfUser.userAccessToken = MFProfileUtils.getInstance().getUserToken(mApp)
            mfUser.userId = MFProfileUtils.getInstance().getUserId(mApp)
            mfUser.registerDate = MFProfileUtils.getInstance().getRegisteredDate(mApp)
            mfUser.firstName = MFProfileUtils.getInstance().getFirstName(mApp)
            mfUser.lastName = MFProfileUtils.getInstance().getLastName(mApp)
            mfUser.createdAt = MFProfileUtils.getInstance().getCreatedAt(mApp)
            mfUser.updatedAt = MFProfileUtils.getInstance().getUpdatedAt(mApp)
            mfUser.email = MFProfileUtils.getInstance().getEmail(mApp)
            mfUser.authType = MFProfileUtils.getInstance().getAuthType(mApp)
            // A parse failure jumps to the catch, so later fields in this block stay unset. A
            // weight of "70000" becomes 70000 grams and an empty weight becomes 0, but a weight of
            // "abc" also leaves the height and registration flag unset.
            try {
                if (!TextUtils.isEmpty(MFProfileUtils.getInstance().getWeight(mApp))) {
                    mfUser.weightInGrams = Integer.valueOf(
                            MFProfileUtils.getInstance().getWeight(mApp) ?: "0"
                        ).toInt()
                } else {
                    mfUser.weightInGrams = 0
                }
                if (!TextUtils.isEmpty(MFProfileUtils.getInstance().getHeight(mApp))) {
                    mfUser.heightInCentimeters = Integer.valueOf(
                            MFProfileUtils.getInstance().getHeight(mApp) ?: "0"
                        ).toInt()
                } else {
                    mfUser.heightInCentimeters = 0
                }
                // An empty legacy flag counts as registration complete. Any other text goes
                // through Boolean.valueOf, so only "true", in any letter case, gives true.
                if (!TextUtils.isEmpty(MFProfileUtils.getInstance().isRegisterComplete(mApp))) {
                    mfUser.isRegistrationComplete = java.lang.Boolean.valueOf(MFProfileUtils.getInstance().isRegisterComplete(mApp))
                } else {
                    mfUser.isRegistrationComplete = true
                }
            } catch (e: Exception) {
                RemoteLogger.log(
                    0,
                    TAG,
                    "Exception when parse weight, height... e=$e, keep going to migrate other data"
                )
            }

            mfUser.distanceUnit = MFProfileUtils.getInstance().getDistanceUnit(mApp)
            mfUser.heightUnit = MFProfileUtils.getInstance().getHeightUnit(mApp)
            mfUser.weightUnit = MFProfileUtils.getInstance().getWeightUnit(mApp)
            mfUser.birthday = MFProfileUtils.getInstance().getAge(mApp)
            mfUser.gender = MFProfileUtils.getInstance().getGender(mApp).toString()
            mfUser.profilePicture = MFProfileUtils.getInstance().getProfilePic(mApp)
            mfUser.isOnboardingComplete = MFProfileUtils.getInstance().getOnboardingComplete(mApp)
            mfUser.integrations = MFProfileUtils.getInstance().getIntegrations(mApp)
            mfUser.emailOptIn = MFProfileUtils.getInstance().getEmailOptIn(mApp)
            mfUser.diagnosticEnabled = MFProfileUtils.getInstance().getDiagnosticEnabled(mApp)
            // The user's active device is taken from the legacy active serial, which is also
            // copied to the current active serial below.
            mfUser.activeDeviceId = mSharedPrefs.getLegacyActiveSerial()
            // The user is stored through the legacy user provider, and a background sync thread is
            // started without waiting for it.
            ProviderManager.getInstance().getUserProvider().insertUser(mfUser)
            BackgroundSyncThread().start()
        }
        // The legacy serial is copied before activeSerial is read on the lines below.
        if (!TextUtils.isEmpty(mSharedPrefs.getLegacyActiveSerial())) {
            FLogger.INSTANCE.local
                    .d(
                        TAG,
                        "migrateFor2Dot0 legacySerial=" + mSharedPrefs.getLegacyActiveSerial()!!
                    )
            mSharedPrefs.setActiveSerial(mSharedPrefs.getLegacyActiveSerial())
        }
        val activeSerial: String? = mApp.getActiveDeviceSerial()
        // The !! throws when the legacy profile has no user id, and that exception leaves this
        // method and is caught in onUpgrade.
        userId = MFProfileUtils.getInstance().getUserId(mApp)!!
        FLogger.INSTANCE.local
                .d(TAG, "migrateFor2Dot0 userID=$userId activeSerial $activeSerial")
        if (!TextUtils.isEmpty(userId)) {
            ProviderManager.getInstance().getUserDeviceProvider(MFProfileUtils.getInstance().getUserId(mApp)!!)
                    .getDeviceById(mSharedPrefs.getLegacyActiveSerial())
        }
        val contactGroups = ProviderManager.getInstance().getContactProvider().getAllContactGroups()
        val appFilters = ProviderManager.getInstance().getAppFilterProvider().getAllAppFilters()
        // Copies the legacy general preferences into the current preference store.
        mSharedPrefs.setGeneralPreference(mSharedPrefs.getLegacyGeneralPreference())
        val dpLegacy = ProviderManager.getInstance().getDeviceProvider()
        val listLegacyDevice = dpLegacy.allDevice
        val listDevice =
            ArrayList<Device>()
        // Every legacy device is recreated with its ids, firmware, battery, version numbers and
        // vibration, and ld.deviceId!! throws for a device without an id. isActive is an exact,
        // case-sensitive match against the active serial.
        for (ld in listLegacyDevice) {
            val device = Device(ld.deviceId!!, ld.macAddress, ld.sku, ld.firmwareRevision, ld.batteryLevel, 50)
            device.createdAt = ld.createdAt
            device.updatedAt = ld.updateAt
            device.major = ld.major
            device.minor = ld.minor
            device.vibrationStrength = ld.vibrationStrength
            device.isActive = ld.deviceId == activeSerial
            FLogger.INSTANCE.local
                    .d(TAG, "migrateFor2Dot0 migrate success device $device")
            listDevice.add(device)
        }
        // addAllDevice is called only with a non-empty list.
        if (listDevice.isNotEmpty()) {
            mDeviceDao.addAllDevice(listDevice)
        }
        // Fetched once here and filtered per device below by device family.
        val userCustomizeMappingSets = dpLegacy.getMappingSetByType(FavoriteMappingSet.MappingSetType.USER_SAVED)
        FLogger.INSTANCE.local
                .d(TAG, "migrateFor2Dot0 userSavedMappingSet " + userCustomizeMappingSets?.size)
        // The per-device preset work runs only when legacy devices exist; the app-filter part
        // below runs either way.
        if (listLegacyDevice.isNotEmpty()) {
            // migrate active mapping set
            val activeTimeZone = ProviderManager.getInstance().getSecondTimezoneProvider().activeSecondTimezone
            val user = mUserRepository.getCurrentUser()
            FLogger.INSTANCE.local
                    .d(TAG, "migrateFor2Dot0 2ndTzSetting ${activeTimeZone?.timezoneCityName}")
            listLegacyDevice.forEach { ld ->
                val deviceFamily = MFDeviceFamily.getDeviceFamily(ld.deviceId)
                // Devices of one family share one active mapping set, so two watches of the same
                // family get presets with the same buttons but ids keyed by their own serials.
                val activeMappingSet = dpLegacy.getActiveMappingSetByDeviceFamily(deviceFamily)
                FLogger.INSTANCE.local
                        .d(
                            TAG,
                            "migrateFor2Dot0 activeMappingSet of ${ld.deviceId} deviceFamily $deviceFamily name ${activeMappingSet.name}"
                        )
                val mappingList = activeMappingSet.mappingList
                FLogger.INSTANCE.local
                        .d(TAG, "migrateFor2Dot0 mappingList=$mappingList")
                // Shadows the outer userId: presets use the current user's id, or an empty string
                // when there is none.
                val userId = user?.userId ?: ""
                val activeHybridPreset = convertActiveMappingSetToHybridPreset(userId, ld.deviceId!!, activeMappingSet, activeTimeZone)
                activeHybridPreset?.apply {
                    FLogger.INSTANCE.local
                            .d(TAG, "migrateFor2Dot0 activeHybridPreset $activeHybridPreset")
                    // Upserting means a second migration run replaces the row with the same id
                    // instead of adding a copy.
                    mHybridCustomizeDatabase.presetDao().upsertPreset(activeHybridPreset)
                }
                // migrate user customize preset
                val listHybridPreset =
                    ArrayList<HybridPreset>()
                // Only saved mapping sets of this device's own family are converted, and a set
                // whose conversion returns null is skipped.
                userCustomizeMappingSets.forEach { mappingSet ->
                    if (mappingSet.deviceFamily == deviceFamily) {
                        FLogger.INSTANCE.local
                                .d(TAG, "migrateFor2Dot0 convert userMappingSet ${mappingSet.name} to hybridPreset")
                        convertSavedMappingSetToHybridPreset(ld.deviceId!!, mappingSet, dpLegacy, activeTimeZone)?.apply {
                            listHybridPreset.add(this)
                        }
                    }
                }
                if (listHybridPreset.isNotEmpty()) {
                    mHybridCustomizeDatabase.presetDao().upsertPresetList(listHybridPreset)
                }
                // Only the active device gets its settings downloaded. The launch returns at once,
                // the use case runs with a null callback, and its result is not awaited.
                if (ld.deviceId == activeSerial) {
                    FLogger.INSTANCE.local
                            .d(TAG, "migrateFor2Dot0 ${ld.deviceId} is active, download device setting if possible")
                    CoroutineScope(Dispatchers.Main).launch {
                        mGetHybridDeviceSettingUseCase.executeUseCase(GetDeviceSettingRequest(mApp.getActiveDeviceSerial()), null)
                    }
                }
            }
        }
        // migrate app filter
        val appFilterList = ProviderManager.getInstance().getAppFilterProvider().allAppFilters
        val listForegroundAppFilter =
            ArrayList<AppFilter>()
        // Only filters whose type is all-calls or all-SMS are moved, each is removed from the
        // notification repository as it is collected, and any other filter stays an app filter.
        if (appFilterList != null && appFilterList.isNotEmpty()) {
            appFilterList.forEach { appfilter ->
                if (AppType.ALL_CALLS.name.equals(appfilter.type, true)
                    || AppType.ALL_SMS.name.equals(appfilter.type, true)
                ) {
                    FLogger.INSTANCE.local
                            .d(TAG, "migrateFor2Dot0 Add app filter=" + appfilter.name)
                    listForegroundAppFilter.add(appfilter)
                    mNotificationRepository.removeAppFilter(appfilter)
                }
            }
        }
        if (listForegroundAppFilter.isNotEmpty()) {
            listForegroundAppFilter.forEach { appfilter ->
                val contactGroup = ContactGroup()
                contactGroup.deviceFamily = MFDeviceFamily.DEVICE_FAMILY_SAM.value
                contactGroup.hour = appfilter.hour
                mNotificationRepository.saveContactGroup(contactGroup)
                FLogger.INSTANCE.local
                        .d(TAG, "migrateFor2Dot0 Save contact group=$contactGroup")
                val everyone = Contact()
                val phoneNumber = PhoneNumber()
                // Names are compared with the package names case-insensitively. A filter whose
                // name matches neither still gets a contact with no id or flags and a phone number
                // with no number.
                if (AppType.ALL_CALLS.packageName.equals(appfilter.name, true)) {
                    // -100 marks the everyone-calls contact and -200 the everyone-SMS contact;
                    // migrateFor4Dot0 looks for these same ids.
                    everyone.contactId = -100
                    everyone.setFirstName(AppType.ALL_CALLS.packageName)
                    everyone.isUseCall = true
                    phoneNumber.number = "-1234"
                }
                if (AppType.ALL_SMS.packageName.equals(appfilter.name, true)) {
                    everyone.contactId = -200
                    everyone.setFirstName(AppType.ALL_SMS.packageName)
                    everyone.isUseSms = true
                    phoneNumber.number = "-5678"
                }
                FLogger.INSTANCE.local
                        .d(TAG, "migrateFor2Dot0 Save contact=$everyone")
                FLogger.INSTANCE.local
                        .d(TAG, "migrateFor2Dot0 Save phone number=$phoneNumber")
                // The group, contact and phone number are saved in that order, each after the
                // object it references.
                everyone.contactGroup = contactGroup
                mNotificationRepository.saveContact(everyone)
                phoneNumber.contact = everyone
                mNotificationRepository.savePhoneNumber(phoneNumber)
            }
        }
        // Device preferences and settings are copied only after presets and contacts, and then the
        // device data is reconciled.
        mSharedPrefs.setDevicePreference(mSharedPrefs.getLegacyDevicePreference())
        mSharedPrefs.setDeviceSetting(mSharedPrefs.getLegacyDeviceSetting())
        migrateDeviceData()
    }

    /**
     * Records the current time, resets the step counter to 0 and sets the done flag. onUpgrade
     * calls it only when the try block finishes without an exception, including when no migration
     * was needed.
     */
    private fun markUpgradeDone() {
        mSharedPrefs.setLastUpgradeTime(System.currentTimeMillis())
        mSharedPrefs.setUpgradeStep(0)
        mSharedPrefs.setUpgradeDone(true)
    }

    /**
     * Runs at most one migration step per call. If compareVersionNames returns -1 when the first
     * name is lower, "1.14.2" takes the 2.0 branch, "3.2.0" takes the 4.0 branch, and "4.0.0" or
     * later does nothing. After the 2.0 step the saved version is "2.0.0", but onUpgrade then
     * overwrites it with the app version, so the 4.0 step does not also run in the same upgrade.
     */
    private fun processMigration(lastVersion: String) {
        FLogger.INSTANCE.local
                .d(TAG, "processMigration from $lastVersion value ${VersionUtils.compareVersionNames(lastVersion, "2.0.0")}")
        if (VersionUtils.compareVersionNames(lastVersion, "2.0.0") == -1) {
            FLogger.INSTANCE.local
                    .d(TAG, "processMigration for 1.5")
            migrateFor2Dot0()
            mSharedPrefs.setLastVersion("2.0.0")
        } else if (VersionUtils.compareVersionNames(lastVersion, "4.0.0") == -1) {
            // Without a current user the 4.0 data is not migrated, yet the version is still
            // recorded as 4.0.0 and pending uploads are scheduled.
            val user = mUserRepository.getCurrentUser()
            FLogger.INSTANCE.local
                    .d(TAG, "processMigration for 4.0.0 userId ${user?.userId}")
            if (user != null) {
                migrateFor4Dot0(user.userId.orEmpty())
                // Sets the active device's last sync time to 0L after the 4.0 data is written.
                mSharedPrefs.setLastSyncTime(mApp.getActiveDeviceSerial(), 0L, false)
            }
            mSharedPrefs.setLastVersion("4.0.0")
            PushPendingDataWorker.scheduleUploadPendingData()
        }
    }

    /**
     * Migration from versions 2.0.0 up to below 4.0.0. It first turns the legacy micro-app
     * settings into a map from micro-app id to setting JSON and stores that map as last settings.
     * Then, for each legacy device, it collects the device's micro apps and converts its active
     * and saved presets using the map. Micro apps and presets are written in one transaction,
     * devices are rewritten with vibration from preferences, and the everyone contacts are saved
     * again with names, flags and numbers.
     */
    private fun migrateFor4Dot0(userId: String) {
        val gson = Gson()
        val activeSerial = mApp.getActiveDeviceSerial()
        val dpLegacy = ProviderManager.getInstance().getDeviceProvider()
        val listLegacyDevice = dpLegacy.allDevice
        // One list is built once and passed as the category list of every migrated micro app.
        val general = arrayListOf("general")
        val microAppList = mutableListOf<com.portfolio.platform.data.model.room.microapp.MicroApp>()
        val presetList = mutableListOf<HybridPreset>()
        val microAppSettingList = ProviderManager.getInstance().getMicroAppSettingProvider().getMicroAppSettings()
        val microAppSettingMap = HashMap<String, String>()
        migrateAlarms(userId)
        // Settings and presets are migrated only when at least one legacy device exists; otherwise
        // the transaction below still runs, with empty lists.
        if (listLegacyDevice.isNotEmpty()) {
            microAppSettingList.forEach { microAppSetting ->
                try {
                    if (microAppSetting.microAppId == MicroAppInstruction.MicroAppID.UAPP_GOAL_TRACKING_ID.value) {
                        val legacyGoalTrackingSetting =
                            gson.fromJson(microAppSetting.setting, LegacyGoalTrackingSettings::class.java)
                        if (legacyGoalTrackingSetting != null) {
                            // The goal target is written later on the main dispatcher, both to the
                            // goal tracking table and through the repository, so that work runs
                            // outside this try.
                            CoroutineScope(Dispatchers.Main).launch {
                                mGoalTrackingDatabase.getGoalTrackingDao().upsertGoalSettings(GoalSetting(legacyGoalTrackingSetting.target))
                                mGoalTrackingRepository.updateGoalSetting(GoalSetting(legacyGoalTrackingSetting.target), null)
                            }
                        }
                    } else if (microAppSetting.microAppId == MicroAppInstruction.MicroAppID.UAPP_RING_PHONE.value) {
                        val legacyRingtoneSeting =
                            gson.fromJson(microAppSetting.setting, LegacyRingtoneSetting::class.java)
                        FLogger.INSTANCE.local
                                .d(TAG, "legacyRingtoneSeting $legacyRingtoneSeting")
                        // The ringtone name and id are both taken from the legacy setting. With no
                        // legacy setting, the first ringtone from AppHelper.getRingtones is
                        // stored, and nothing is stored when that list is null or empty.
                        if (legacyRingtoneSeting != null) {
                            microAppSettingMap[microAppSetting.microAppId] = Ringtone(
                                legacyRingtoneSeting.name,
                                legacyRingtoneSeting.id
                            ).toJsonString()
                        } else {
                            FLogger.INSTANCE.local
                                    .d(TAG, "No legacy ringtone setting, set default instead")
                            val defaultRingtone = AppHelper.getRingtones()
                            if (defaultRingtone != null && defaultRingtone.isNotEmpty()) {
                                FLogger.INSTANCE.local
                                        .d(TAG, "defaultRingtone ${defaultRingtone[0].ringtoneName}")
                                microAppSettingMap[microAppSetting.microAppId] =
                                    Ringtone(defaultRingtone[0].ringtoneName, defaultRingtone[0].ringtoneId).toJsonString()
                            }
                        }
                    } else if (microAppSetting.microAppId == MicroAppInstruction.MicroAppID.UAPP_TIME2_ID.value) {
                        val legacyTimeZone =
                            gson.fromJson(microAppSetting.setting, LegacySecondTimezoneSetting::class.java)
                        // A missing zone setting leaves no map entry, so presets keep the initial
                        // settings for that app.
                        if (legacyTimeZone != null) {
                            microAppSettingMap[microAppSetting.microAppId] = SecondTimezoneSetting(
                                legacyTimeZone.timezoneCityName,
                                legacyTimeZone.timezoneId,
                                legacyTimeZone.timezoneOffset.toInt(),
                                legacyTimeZone.timezoneId
                            ).toJsonString()
                        }
                    } else if (microAppSetting.microAppId == MicroAppInstruction.MicroAppID.UAPP_COMMUTE_TIME.value) {
                        val commuteTimeSetting =
                            gson.fromJson(microAppSetting.setting, LegacyCommuteTimeSettings::class.java)
                        if (commuteTimeSetting != null) {
                            // Commute time keeps the destination and the avoid-tolls flag, and
                            // stores the time format in its string form.
                            microAppSettingMap[microAppSetting.microAppId] = CommuteTimeSetting(
                                commuteTimeSetting.destination,
                                commuteTimeSetting.timeFormat.toString(),
                                commuteTimeSetting.isIsAvoidTolls
                            ).toJsonString()
                        }
                    }
                } catch (e: Exception) {
                    FLogger.INSTANCE.local
                            .d(TAG, "Exception when parsing micro app setting ${microAppSetting?.setting}")
                }
            }
            // All last settings share one timestamp. The map holds one entry per micro-app id, so
            // a later legacy setting for the same id replaces an earlier one.
            val microAppSettings = mutableListOf<MicroAppLastSetting>()
            val cal = Calendar.getInstance()
            val updatedAt = DateHelper.formatUtcIso(cal.time)
            microAppSettingMap.forEach { entry ->
                microAppSettings.add(MicroAppLastSetting(entry.key, updatedAt, entry.value))
            }
            mMicroAppLastSettingRepository.upsertMicroAppLastSettingList(microAppSettings)
            // Each device is migrated in its own try, so an exception loses only the rest of that
            // device's work. Micro apps already added for that device stay in microAppList.
            listLegacyDevice.forEach { legacyDevice ->
                try {
                    val listMicroApp = dpLegacy.getListMicroApp(legacyDevice.deviceId)
                    // Micro apps are recorded per device, keyed by the device id, so the same app
                    // on two watches gives two rows.
                    listMicroApp.forEach { microApp ->
                        microAppList.add(
                            com.portfolio.platform.data.model.room.microapp.MicroApp(
                                microApp.appId,
                                microApp.name,
                                "",
                                legacyDevice.deviceId!!,
                                general,
                                microApp.description,
                                "",
                                microApp.iconUrl
                            )
                        )
                    }
                    val activePreset = dpLegacy.getActivePreset(legacyDevice.deviceId)
                    // Every device converts the full saved-preset list against its own micro-app
                    // list. For example, a saved preset with id 7 that two devices support becomes
                    // serial1:7 and serial2:7, while one that uses an app a device lacks is
                    // dropped for that device only.
                    val allSavedPreset = dpLegacy.allSavedPresets
                    if (activePreset != null) {
                        val hybridPreset = convertActivePresetToHybridPreset(
                            listMicroApp,
                            userId,
                            legacyDevice.deviceId!!,
                            activePreset,
                            microAppSettingMap
                        )
                        FLogger.INSTANCE.local
                                .d(TAG, "convert active preset success $hybridPreset")
                        hybridPreset?.let { presetList.add(hybridPreset) }
                    }
                    // Skips the saved preset whose id equals the active preset's originalId, so
                    // that preset is not stored twice. With no active preset, every saved preset
                    // is converted.
                    allSavedPreset.forEach { savedPreset ->
                        if (savedPreset.id != activePreset?.originalId) {
                            val hybridPreset = convertSavedPresetToHybridPreset(
                                listMicroApp,
                                legacyDevice.deviceId!!,
                                savedPreset,
                                microAppSettingMap
                            )
                            FLogger.INSTANCE.local
                                    .d(TAG, "into $hybridPreset")
                            hybridPreset?.let { presetList.add(hybridPreset) }
                        }
                    }
                    // As in the 2.0 step, only the active device triggers a settings download,
                    // launched without waiting.
                    if (legacyDevice.deviceId == activeSerial) {
                        FLogger.INSTANCE.local
                                .d(TAG, "${legacyDevice.deviceId} is active, download device setting if possible")
                        CoroutineScope(Dispatchers.Main).launch {
                            mGetHybridDeviceSettingUseCase.executeUseCase(GetDeviceSettingRequest(mApp.getActiveDeviceSerial()), null)
                        }
                    }
                } catch (e: Exception) {
                    FLogger.INSTANCE.local
                            .d(TAG, "exception when migrate customize $e")
                }
            }
        }
        FLogger.INSTANCE.local
                .d(TAG, "microAppList $microAppList preset $presetList")
        // Micro apps are upserted before presets, inside one database transaction.
        mHybridCustomizeDatabase.runInTransaction {
            mHybridCustomizeDatabase.microAppDao().upsertListMicroApp(microAppList)
            mHybridCustomizeDatabase.presetDao().upsertPresetList(presetList)
        }
        val listDevice =
            ArrayList<Device>()
        // Unlike the 2.0 step, each device's vibration strength comes from shared preferences
        // instead of the legacy record.
        listLegacyDevice.forEach { ld ->
            val device = Device(ld.deviceId!!, ld.macAddress, ld.sku, ld.firmwareRevision, ld.batteryLevel)
            device.createdAt = ld.createdAt
            device.updatedAt = ld.updateAt
            device.major = ld.major
            device.minor = ld.minor
            device.vibrationStrength = mSharedPrefs.getVibrationStrength(ld.deviceId)
            device.isActive = ld.deviceId == activeSerial
            listDevice.add(device)
        }
        if (listDevice.isNotEmpty()) {
            // addAllDevice is called only with a non-empty list.
            mDeviceDao.addAllDevice(listDevice)
        }

        // migrate "everyone" call and text contacts
        val appFilterList = ProviderManager.getInstanceOrNull()?.getContactProvider()?.allContactGroups
        appFilterList?.forEach { contactGroup ->
            contactGroup.contacts.forEach { contact ->
                if (contact.contactId == -200) {
                    FLogger.INSTANCE.local
                            .d(TAG, "Migrate Text from everyone")
                    val phoneNumber = PhoneNumber()
                    contact.setFirstName(AppType.ALL_SMS.packageName)
                    contact.isUseSms = true
                    phoneNumber.number = "-5678"
                    mNotificationRepository.saveContact(contact)
                    phoneNumber.contact = contact
                    mNotificationRepository.savePhoneNumber(phoneNumber)
                } else if (contact.contactId == -100) {
                    FLogger.INSTANCE.local
                            .d(TAG, "Migrate Call from everyone")
                    val phoneNumber = PhoneNumber()
                    contact.setFirstName(AppType.ALL_CALLS.packageName)
                    contact.isUseCall = true
                    phoneNumber.number = "-1234"
                    mNotificationRepository.saveContact(contact)
                    phoneNumber.contact = contact
                    mNotificationRepository.savePhoneNumber(phoneNumber)
                }
            }
        }
    }

    private fun migrateAlarms(userId: String) {
        alarmsRepository.getAllAlarmIgnoreDeletePinType()
    }


    /**
     * Runs the migration only when it is needed and always returns true. With no saved version, it
     * migrates only if the current user has no token and the legacy token exists, treating the
     * install as 1.14.2. With a saved version that differs from the app version, it migrates from
     * that version. A matching version skips migration but still records the upgrade and starts
     * the sync.
     */
    fun onUpgrade(): Boolean {
        val lastVersion = mSharedPrefs.getLastVersion()
        val appVersion: String? = mApp.getAppVersion()
        FLogger.INSTANCE.local
                .d(TAG, "onUpgrade for appVersion $appVersion lastVersion $lastVersion")
        try {
            if (TextUtils.isEmpty(lastVersion)) {
                val user = ProviderManager.getInstance().getUserProvider().currentUser
                val legacyToken = MFProfileUtils.getInstance().getUserToken(mApp)
                FLogger.INSTANCE.local
                        .d(
                            TAG,
                            "userToken empty ${TextUtils.isEmpty(user?.userAccessToken)} legacyToken empty ${TextUtils.isEmpty(legacyToken)}"
                        )
                // If the current user has a token, or there is no legacy token, nothing is
                // migrated, but the steps after the try still run.
                if (TextUtils.isEmpty(user?.userAccessToken) && !TextUtils.isEmpty(legacyToken)) {
                    processMigration("1.14.2")
                }
            } else if (lastVersion != appVersion) {
                // lastVersion is non-empty in this branch, because an empty or null value took the
                // branch above.
                processMigration(lastVersion!!)
            }
        } catch (e: Exception) {
            FLogger.INSTANCE.local
                    .e(
                        TAG,
                        "Exception when start upgrade from version $lastVersion to version=$appVersion, exception=$e"
                    )
            RemoteLogger.log(0, TAG, "Exception when migration e=$e")
            // The splash screen waits for this flag, so it is set even after a failure.
            mSharedPrefs.setAppUpgraded(true, appVersion)
            // Failure returns true as well, so the caller cannot tell a failed migration from a
            // successful one by the result.
            return true
        }

        // Runs only when the migration above finished without an exception. A failed migration
        // is not recorded as done, keeps the legacy stores and the last version, and runs again
        // at the next app upgrade.
        markUpgradeDone()
        // save app version to shared preference
        mSharedPrefs.setLastVersion(appVersion)
        // The success path sets the same upgraded flag as the failure path, but only after the
        // version and done flag are saved.
        mSharedPrefs.setAppUpgraded(true, appVersion)
        // Legacy stores are deleted on the IO dispatcher without waiting, after the new version
        // has been saved.
        CoroutineScope(Dispatchers.IO).launch {
            ProviderManager.getInstance().clearLegacyData()
        }
        FLogger.INSTANCE.local.d(
            TAG,
            "trigger full sync after upgrade"
        )
        // Full sync is triggered whether or not migration ran.
        mApp.startDeviceSync(mDeviceSettingFactory, false, 13)
        return true
    }

    /**
     * Removes watches whose serial DeviceHelper.isSamOrDianaSerial rejects, from the legacy device
     * store and from the button service's paired serials. It registers accepted watches as paired
     * and saves the active one. Any exception sets the device-migration-failed flag, a completed
     * run clears it, and with no legacy devices the flag is left as it was.
     */
    fun migrateDeviceData() {
        val allDevices = ProviderManager.getInstance().getDeviceProvider().allDevice
        val activeSerial = mApp.getActiveDeviceSerial()
        FLogger.INSTANCE.local
                .d(TAG, "migrationDeviceData - allDevices=$allDevices, activeSerial=$activeSerial")
        try {
            // A rejected active serial is cleared in preferences and flagged as a removed legacy
            // device before the loops; activeSerial keeps the old value for the button service
            // call below.
            val isMigrationActiveDevice =
                (!TextUtils.isEmpty(activeSerial) && !DeviceHelper.isSamOrDianaSerial(activeSerial))
            if (isMigrationActiveDevice) {
                mSharedPrefs.setActiveSerial("")
                mSharedPrefs.setLegacyActiveDeviceRemoved(true)
            }
            if (allDevices == null || allDevices.isEmpty()) {
                return
            }
            // remove legacy devices from database
            for (device in allDevices) {
                // Null entries and devices without an id are skipped in both loops.
                if (device == null || TextUtils.isEmpty(device.deviceId)) {
                    continue
                }
                val deviceId = device.deviceId
                val deviceAddress = device.macAddress
                FLogger.INSTANCE.local
                        .d(TAG, "migrationDeviceData - step1: deviceId=$deviceId, deviceAddress=$deviceAddress")
                // Only rejected serials are removed from the legacy store here; accepted ones are
                // handled in the second loop.
                if (!com.portfolio.platform.helper.DeviceHelper.isSamOrDianaSerial(device.deviceId!!)) {
                    ProviderManager.getInstance().getDeviceProvider().removeDevice(deviceId)
                }
            }
            // A button service failure here is logged and ignored, whereas in the second loop a
            // failure sets the migration-failed flag.
            if (isMigrationActiveDevice) {
                try {
                    val service: IButtonConnectivity = PortfolioApp.getButtonConnectivity()!!
                    service.removeActiveSerial(activeSerial)
                } catch (e: Exception) {
                    FLogger.INSTANCE.local
                            .d(
                                TAG,
                                "Exception when remove legacy device in button service ,keep going e=$e"
                            )
                }
            }
            // update paired serials and saved devices
            for (device in allDevices) {
                // The loop walks the same list that was fetched before the removals, so removed
                // devices are visited again and dropped from the paired serials too.
                if (device == null || TextUtils.isEmpty(device.deviceId)) {
                    continue
                }
                val deviceId = device.deviceId
                val deviceAddress = device.macAddress
                FLogger.INSTANCE.local
                        .d(
                            TAG,
                            "migrationDeviceData - step2: - deviceId=$deviceId, deviceAddress=$deviceAddress"
                        )
                if (com.portfolio.platform.helper.DeviceHelper.isSamOrDianaSerial(device.deviceId!!)) {
                    // The active device is matched case-insensitively here, while the migration
                    // steps compare serials exactly.
                    if (device.deviceId.equals(activeSerial, true)) {
                        mApp.saveActiveDevice(device.deviceId!!, device.macAddress)
                    }
                    // The !! throws when no button service is available, which ends the loop and
                    // sets the failed flag.
                    val service: IButtonConnectivity = PortfolioApp.getButtonConnectivity()!!
                    service.setPairedSerial(device.deviceId, device.macAddress)
                } else {
                    // remove legacy device from paired serials
                    val service: IButtonConnectivity = PortfolioApp.getButtonConnectivity()!!
                    service.removePairedSerial(device.deviceId)
                }
            }
            // Reached only when every step above has finished.
            mSharedPrefs.setDeviceMigrationFailed(false)
        } catch (e: Exception) {
            FLogger.INSTANCE.local
                    .e(TAG, "migrationDeviceData - Exception when upgrade to 1.14.0 version e=$e")
            e.printStackTrace()
            mSharedPrefs.setDeviceMigrationFailed(true)
        }

    }

    companion object {
        /**
         * Log tag used by every log call in this file.
         */
        internal val TAG = MigrationManager::class.java.simpleName
    }
}

// The earlier app versions' stores, which only the upgrade reads; ProviderManager hands them out
// like its own stores and clearLegacyData deletes them once they were read.
private const val SECOND_TIMEZONE_DB = "secondTimezone.db"
private const val MICRO_APP_SETTING_DB = "microAppSetting.db"
/**
 * Directory under the database path that holds per-user files; it is removed recursively rather
 * than through deleteDatabase.
 */
private const val LEGACY_DIR = "legacy"
/**
 * The cached providers are top-level, so every ProviderManager instance shares them. Each is
 * created on first use and reset by clearLegacyData.
 */
private var legacyDeviceProvider: DeviceProvider? = null
private var secondTimezoneProvider: SecondTimezoneProvider? = null
private var microAppSettingProvider: MicroAppSettingLocalDataSource? = null

/** The 3.0 version's watches and their customization (device.db). */
private fun ProviderManager.getDeviceProvider(): DeviceProvider =
    legacyDeviceProvider ?: DeviceProviderImp(PortfolioApp.instance, DeviceProviderImp.DB_NAME).also { legacyDeviceProvider = it }

/** The 1.x version's watches of one user (a file named by the user id under legacy/). */
private fun ProviderManager.getUserDeviceProvider(userId: String): LegacyDeviceProvider =
    LegacyDeviceProviderImp(PortfolioApp.instance, userId, PortfolioApp.instance.getDatabasePath(LEGACY_DIR).path)

/** The earlier versions' second time zones (secondTimezone.db). */
private fun ProviderManager.getSecondTimezoneProvider(): SecondTimezoneProvider =
    secondTimezoneProvider ?: SecondTimezoneProvider(PortfolioApp.instance, SECOND_TIMEZONE_DB).also { secondTimezoneProvider = it }

/** The 3.0 version's micro-app settings (microAppSetting.db). */
private fun ProviderManager.getMicroAppSettingProvider(): MicroAppSettingLocalDataSource =
    microAppSettingProvider ?: MicroAppSettingLocalDataSource(PortfolioApp.instance, MICRO_APP_SETTING_DB).also {
        // Stored on first creation so that later calls reuse the same data source.
        microAppSettingProvider = it
    }

/** Deletes the earlier versions' stores once the upgrade has read them. */
private fun ProviderManager.clearLegacyData() {
    val context = PortfolioApp.instance
    // deleteDatabase returns false instead of failing when a file is missing, so clearing twice
    // does no harm.
    listOf(DeviceProviderImp.DB_NAME, SECOND_TIMEZONE_DB, MICRO_APP_SETTING_DB).forEach { context.deleteDatabase(it) }
    // deleteRecursively also removes the per-user files inside the directory.
    context.getDatabasePath(LEGACY_DIR).deleteRecursively()
    // Resetting the caches makes the next getter call build a new provider instead of returning
    // one whose file was deleted.
    legacyDeviceProvider = null
    secondTimezoneProvider = null
    microAppSettingProvider = null
}
