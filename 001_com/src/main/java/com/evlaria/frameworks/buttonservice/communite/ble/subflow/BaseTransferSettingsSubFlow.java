/*
 * Pushes a set of stored settings to a connected device over BLE, as a chain of sub-states that
 * run one after another. Entering the sub-flow starts the device-config step. From there, each
 * state's callbacks or skip branches enter the next state, in this order: device config, alarms,
 * complications, watch apps, background image, localization, notification filters, then micro-app
 * mappings, which ends the sub-flow. All states read their input from the final fields set in the
 * constructor. Six of them also check per-setting preference flags that mark what is still
 * pending. A failed step is recorded with addFailureCode and the chain goes on to the next step.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.subflow;

import com.solrerio.blesdk.device.data.config.BiometricProfile;
import com.solrerio.blesdk.device.data.config.DeviceConfigItem;
import com.solrerio.blesdk.device.data.config.DeviceConfigKey;
import com.solrerio.blesdk.device.data.config.InactiveNudgeConfig;
import com.solrerio.blesdk.device.data.enumerate.CaloriesUnit;
import com.solrerio.blesdk.device.data.enumerate.DateFormat;
import com.solrerio.blesdk.device.data.enumerate.TimeFormat;
import com.solrerio.blesdk.obfuscated.CodedLoggable;
import com.solrerio.blesdk.obfuscated.DeviceConfigBuilder;
import com.solrerio.blesdk.obfuscated.ProgressTask;
import com.solrerio.blesdk.obfuscated.CancellableTask;
import kotlin.Unit;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleAdapterImpl;
import com.evlaria.frameworks.buttonservice.communite.ble.sessionabs.BleStateAbs;
import com.evlaria.frameworks.buttonservice.enums.DeviceSettings;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.MFLog;
import com.evlaria.frameworks.buttonservice.model.InactiveNudgeData;
import com.evlaria.frameworks.buttonservice.model.LocalizationData;
import com.evlaria.frameworks.buttonservice.model.UserBiometricData;
import com.evlaria.frameworks.buttonservice.model.UserDisplayUnit;
import com.evlaria.frameworks.buttonservice.model.UserProfile;
import com.evlaria.frameworks.buttonservice.model.alarm.AlarmSetting;
import com.evlaria.frameworks.buttonservice.model.background.BackgroundConfig;
import com.evlaria.frameworks.buttonservice.model.complicationapp.mapping.ComplicationAppMappingSettings;
import com.evlaria.frameworks.buttonservice.model.microapp.mapping.BLEMapping;
import com.evlaria.frameworks.buttonservice.model.microapp.mapping.MicroAppMapping;
import com.evlaria.frameworks.buttonservice.model.notification.AppNotificationFilterSettings;
import com.evlaria.frameworks.buttonservice.model.watchapp.mapping.WatchAppMappingSettings;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;
import com.evlaria.frameworks.buttonservice.utils.SettingsUtils;

import java.util.List;
import java.util.TimeZone;

/**
 * Holds one snapshot of settings plus the state chain that sends it; isFullSync decides whether
 * the six flag-guarded middle steps send their data even when no pending flag is set.
 */
public abstract class BaseTransferSettingsSubFlow extends SubFlow {


    /**
     * When true, the alarm, complication, watch-app, background, localization and
     * notification-filter steps send their data even if the preference flag for that setting is
     * not set; the device-config and micro-app steps do not read it.
     */
    private final boolean isFullSync;
    private final UserProfile userProfile;
    /**
     * Each of these fields is the input for one step; for the flag-guarded steps a null value
     * makes the step clear its pending flag and move on without sending.
     */
    private final List<AlarmSetting> multiAlarmSettings;
    private final ComplicationAppMappingSettings complicationAppMappingSettings;
    private final WatchAppMappingSettings watchAppMappingSettings;
    private final BackgroundConfig backgroundConfig;
    private final AppNotificationFilterSettings notificationFilterSettings;
    private final LocalizationData localizationData;
    private final List<MicroAppMapping> microAppMappings;
    /**
     * Second-timezone offset. prepareConfigData narrows it to short and range-checks it, and
     * leaves it out of the config when the check fails.
     */
    private final int secondTimezoneOffset;

    /**
     * Stores each argument as given, with no null checks here. Each step checks its own input
     * before sending, and prepareConfigData handles a null userProfile section by section.
     */
    public BaseTransferSettingsSubFlow(String tagName, BleSession bleSession, MFLog logTagName, FLogger.Session logSession, boolean isFullSync, String serial, BleAdapterImpl bleAdapter, UserProfile userProfile, List<AlarmSetting> multiAlarmSettings, ComplicationAppMappingSettings complicationAppMappingSettings, WatchAppMappingSettings watchAppMappingSettings, BackgroundConfig backgroundConfig, AppNotificationFilterSettings notificationFilterSettings, LocalizationData localizationData, List<? extends MicroAppMapping> microAppMappings, int secondTimezoneOffset) {
        super(tagName, bleSession, logTagName, logSession, serial, bleAdapter);
        this.isFullSync = isFullSync;
        this.userProfile = userProfile;
        this.multiAlarmSettings = multiAlarmSettings;
        this.complicationAppMappingSettings = complicationAppMappingSettings;
        this.watchAppMappingSettings = watchAppMappingSettings;
        this.backgroundConfig = backgroundConfig;
        this.notificationFilterSettings = notificationFilterSettings;
        this.localizationData = localizationData;
        // The cast reuses the caller's list object without copying it, so changes the caller makes
        // afterwards are seen by the micro-app step.
        this.microAppMappings = (List<MicroAppMapping>) microAppMappings;
        this.secondTimezoneOffset = secondTimezoneOffset;
    }

    public final int getSecondTimezoneOffset() {
        return secondTimezoneOffset;
    }

    public final LocalizationData getLocalizationData() {
        return localizationData;
    }


    @Override
    protected void initStateMap() {
        // Each SessionState used with createConcreteState in this class is registered here under
        // its inner class name; a new step should get an entry here alongside its inner class,
        // matching the existing ones.
        getSessionStateMap().put(SessionState.SET_DEVICE_CONFIG_STATE, SetDeviceConfigState.class.getName());
        getSessionStateMap().put(SessionState.SET_LIST_ALARMS_STATE, SetListAlarmsState.class.getName());
        getSessionStateMap().put(SessionState.SET_COMPLICATIONS_STATE, SetComplications.class.getName());
        getSessionStateMap().put(SessionState.SET_WATCH_APPS_STATE, SetWatchApps.class.getName());
        getSessionStateMap().put(SessionState.SET_BACKGROUND_IMAGE_CONFIG_STATE, SetBackgroundImageConfig.class.getName());
        getSessionStateMap().put(SessionState.SET_LOCALIZATION_STATE, SetLocalization.class.getName());
        getSessionStateMap().put(SessionState.SET_NOTIFICATION_FILTERS_STATE, SetNotificationFilterSettings.class.getName());
        getSessionStateMap().put(SessionState.SET_MICRO_APP_MAPPING_AFTER_OTA_STATE, SetMicroAppMappingState.class.getName());
    }

    public final boolean isFullSync() {
        return isFullSync;
    }

    public final UserProfile getUserProfile() {
        return userProfile;
    }

    public final List<AlarmSetting> getMultiAlarmSettings() {
        return multiAlarmSettings;
    }

    public final ComplicationAppMappingSettings getComplicationAppMappingSettings() {
        return complicationAppMappingSettings;
    }

    public final WatchAppMappingSettings getWatchAppMappingSettings() {
        return watchAppMappingSettings;
    }

    public final BackgroundConfig getBackgroundConfig() {
        return backgroundConfig;
    }

    public final AppNotificationFilterSettings getNotificationFilterSettings() {
        return notificationFilterSettings;
    }

    public final List<MicroAppMapping> getMicroAppMappings() {
        return microAppMappings;
    }

    /**
     * Always starts with the device-config step. The rest of the chain is driven by the states'
     * callbacks, so this returns true without waiting for any BLE work.
     */
    @Override
    public boolean onEnter() {
        super.onEnter();
        enterSubStateAsync(createConcreteState(SessionState.SET_DEVICE_CONFIG_STATE));
        return true;
    }

    //#region SetDeviceConfig

    class SetDeviceConfigState extends BleStateAbs {

        /**
         * Handle to the in-flight config write, kept so onTimeout can cancel it; it stays null
         * when the adapter starts no task.
         */
        private CancellableTask<DeviceConfigKey[]> task;

        public SetDeviceConfigState() {
            super(BaseTransferSettingsSubFlow.this.getTAG());
        }


        /**
         * Unlike the later steps, this one has no skip branch and no full-sync or flag check: the
         * config is built and sent every time the sub-flow runs.
         */
        @Override
        public boolean onEnter() {
            super.onEnter();
            task = getBleAdapter().setDeviceConfig(getLogSession(), prepareConfigData(), this);
            // A null task means the write was not started. In that case the whole sub-flow stops
            // here with 10000, rather than moving on to the alarm step as the later steps do.
            if (task == null) {
                stopSubFlow(10000);
            } else {
                // The timeout started here is stopped by either callback; if it fires first,
                // onTimeout cancels the task.
                startTimeout();
            }
            return true;
        }

        /**
         * Builds the config array one section at a time. Time is always added, and each other
         * section is added only when its data is present. A missing or rejected section is only
         * logged, so the remaining sections are still sent.
         */
        private DeviceConfigItem[] prepareConfigData() {
            long currentTimeMillis = System.currentTimeMillis();
            // Splits one clock reading into whole seconds and leftover milliseconds, e.g.
            // 1700000123456 ms gives second 1700000123 and millisecond 456; both parts come from
            // the same reading, so they agree.
            long currentSecond = currentTimeMillis / 1000;
            short currentMillisecond = (short) (currentTimeMillis - currentSecond * 1000);
            // Offset of the phone's default timezone at this instant, including daylight saving,
            // converted from ms to minutes: 19800000 becomes 330 and -18000000 becomes -300.
            // Integer division truncates toward zero.
            short timezoneOffsetInMinutes = (short) (TimeZone.getDefault().getOffset(currentTimeMillis) / 1000 / 60);
            DeviceConfigBuilder deviceConfigBuilder = new DeviceConfigBuilder()
                    .addTime(currentSecond, currentMillisecond, timezoneOffsetInMinutes);

            // Vibration strength is sent only when the adapter holds a non-default value; a
            // default value is not written to the device.
            if (!getBleAdapter().getVibrationStrength().isDefaultValue()) {
                deviceConfigBuilder.addVibeStrength(getBleAdapter().getVibrationStrength().toSDKVibrationStrengthLevel());
            } else {
                log("Set Device Config: VibeStrength is default value, do not set it to device.");
            }

            // The int offset is narrowed to short before the range check, so the value that is
            // checked is the same short that gets sent.
            if (SettingsUtils.INSTANCE.isSecondTimezoneInRange((short) getSecondTimezoneOffset())) {
                deviceConfigBuilder.addSecondTimezoneOffset((short) getSecondTimezoneOffset());
            } else {
                log("Set Device Config: Timezone is out of range: " + getSecondTimezoneOffset());
            }

            // User Profile
            boolean hasUserProfile = true;
            // A null profile skips the activity totals; hasUserProfile only drives the log line
            // below.
            if (getUserProfile() == null) {
                hasUserProfile = false;
            } else {
                // Adds today's totals and goals for steps, active minutes and calories, plus
                // distance in centimetres and sleep split into total, awake, light and deep
                // minutes. A null result from the end of the chain is treated as the section not
                // being added.
                if (deviceConfigBuilder.addDailyStep(getUserProfile().getCurrentSteps())
                        .addDailyStepGoal(getUserProfile().getGoalSteps())
                        .addDailyTotalActiveMinute(getUserProfile().getActiveMinute())
                        .addDailyActiveMinuteGoal(getUserProfile().getActiveMinuteGoal())
                        .addDailyCalorie(getUserProfile().getCalories())
                        .addDailyCalorieGoal(getUserProfile().getCaloriesGoal())
                        .addDailyDistance(getUserProfile().getDistanceInCentimeter())
                        .addDailySleep(getUserProfile().getTotalSleepInMinute(), getUserProfile().getAwakeInMinute(), getUserProfile().getLightSleepInMinute(), getUserProfile().getDeepSleepInMinute()) == null) {
                    hasUserProfile = false;
                }
            }
            if (!hasUserProfile) {
                log("Set Device Config: No user profile data.");
            }

            // Display unit
            boolean hasDisplayUnit = true;
            // Reads the field directly; it is the same object that the final getter getUserProfile
            // returns.
            if (userProfile != null) {
                UserDisplayUnit displayUnit = userProfile.getDisplayUnit();
                // Only the temperature and distance units come from the profile. The calorie unit,
                // 12-hour time and month-day-year date are fixed values sent every time. A null
                // displayUnit short-circuits the condition before any unit getter is called.
                if (displayUnit == null || deviceConfigBuilder.addDisplayUnit(
                        displayUnit.getTemperatureUnit().toSDKTemperatureUnit(),
                        CaloriesUnit.KCAL,
                        displayUnit.getDistanceUnit().toSDKDistanceUnit(),
                        TimeFormat.TWELVE,
                        DateFormat.MONTH_DAY_YEAR
                ) == null) {
                    hasDisplayUnit = false;
                }
            } else {
                hasDisplayUnit = false;
            }
            if (!hasDisplayUnit) {
                log("Set Device Config: No user display unit.");
            }

            // Inactive nudge
            boolean hasInactiveNudge = true;
            if (userProfile == null) {
                hasInactiveNudge = false;
            } else {
                InactiveNudgeData inactiveNudgeConfig = userProfile.getInactiveNudgeData();
                if (inactiveNudgeConfig == null) {
                    hasInactiveNudge = false;
                } else {
                    byte startHour = inactiveNudgeConfig.getStartHour();
                    byte startMinute = inactiveNudgeConfig.getStartMinute();
                    byte stopHour = inactiveNudgeConfig.getStopHour();
                    byte stopMinute = inactiveNudgeConfig.getStopMinute();
                    short repeatInterval = inactiveNudgeConfig.getRepeatInterval();
                    // The boolean maps to the SDK's ENABLE or DISABLE state, so a disabled nudge
                    // is still sent with its window rather than left out.
                    InactiveNudgeConfig.State state = inactiveNudgeConfig.isEnable() ? InactiveNudgeConfig.State.ENABLE : InactiveNudgeConfig.State.DISABLE;

                    // | Start Hour:Minute | Stop Hour:Minute | Repeat Interval | State |
                    if (deviceConfigBuilder.addInactiveNudge(startHour, startMinute, stopHour, stopMinute, repeatInterval, state) == null) {
                        hasInactiveNudge = false;
                    }
                }
            }

            if (!hasInactiveNudge) {
                log("Set Device Config: No inactive nudge config.");
            }

            // Biometric profile
            boolean hasBiometricData = true;
            if (userProfile == null) {
                hasBiometricData = false;
            } else {
                UserBiometricData userBiometricData = userProfile.getUserBiometricData();
                if (userBiometricData == null) {
                    hasBiometricData = false;
                } else {
                    try {
                        // Both the conversion and the builder call sit inside the try, so an
                        // exception from either one is logged and the rest of the config is still
                        // returned.
                        BiometricProfile biometricProfile = userBiometricData.toSDKBiometricProfile();
                        // | age | gender | heightInCentimeter | weightInKilogram | wearingPosition |
                        if (deviceConfigBuilder.addBiometricProfile(
                                biometricProfile.getAge(),
                                biometricProfile.getGender(),
                                biometricProfile.getHeightInCentimeter(),
                                biometricProfile.getWeightInKilogram(),
                                biometricProfile.getWearingPosition()
                        ) == null) {
                            hasBiometricData = false;
                        }
                    } catch (Exception e) {
                        log("Set Device Config: exception=" + e.getMessage());
                    }
                }
            }

            if (!hasBiometricData) {
                log("Set Device Config: No biometric data.");
            }

            // The items gathered by the builder become the payload for setDeviceConfig; the time
            // section is always among them.
            return deviceConfigBuilder.toArray();
        }

        @Override
        public void onTimeout() {
            super.onTimeout();
            log("Set Device Config timeout. Cancel.");
            // Cancel current task
            if (task != null) {
                task.cancel();
            }
        }

        @Override
        public void onSetDeviceConfigFailed(CodedLoggable error) {
            stopTimeout();
            addFailureCode(1301);
            enterSubStateAsync(createConcreteState(SessionState.SET_LIST_ALARMS_STATE));
        }

        @Override
        public void onSetDeviceConfigSuccess() {
            stopTimeout();
            enterSubStateAsync(createConcreteState(SessionState.SET_LIST_ALARMS_STATE));
        }
    }

    //#endregion

    //#region SetListAlarms

    final class SetListAlarmsState extends BleStateAbs {

        /**
         * Alarm write handle, set only when the send branch runs, so onTimeout can cancel it.
         */
        private CancellableTask<Unit> task;

        public SetListAlarmsState() {
            super(BaseTransferSettingsSubFlow.this.getTAG());
        }

        /**
         * This method follows the pattern of the next five steps. It skips when neither full sync
         * nor the pending flag asks for the step. It clears the flag and skips when there is
         * nothing to send. Otherwise it sends and waits for a callback.
         */
        @Override
        public boolean onEnter() {
            super.onEnter();

            // The MULTI_ALARM flag marks alarms as pending. It is cleared only on success or when
            // there are no alarm settings, so a failed or unstarted send stays pending for a later
            // sync.
            boolean needToSetMultiAlarmSettings = DevicePreferenceUtils.isNeedToSetSetting(getBleAdapter().getContext(), DeviceSettings.MULTI_ALARM);
            if (!isFullSync() && !needToSetMultiAlarmSettings) {
                log("Skip Set Alarm step. isFullSync=" + isFullSync() + ", isNeedToSetMultiAlarmSettings=" + needToSetMultiAlarmSettings);
                // Skip
                enterSubStateAsync(createConcreteState(SessionState.SET_COMPLICATIONS_STATE));
                return true;
            }

            List<AlarmSetting> multiAlarmSettings = getMultiAlarmSettings();
            // An empty list is not null, so an empty list is still passed to the adapter.
            if (multiAlarmSettings != null) {
                task = getBleAdapter().setAlarms(getLogSession(), multiAlarmSettings, this);
                // If the adapter starts no task, the chain moves on without a timeout and the flag
                // stays set.
                if (task == null) {
                    enterSubStateAsync(createConcreteState(SessionState.SET_COMPLICATIONS_STATE));
                } else {
                    startTimeout();
                }
                return true;
            }

            log("Skip Set Alarm step. Alarm settings null");
            // skip for next step
            DevicePreferenceUtils.removeSettingFlag(getBleAdapter().getContext(), DeviceSettings.MULTI_ALARM);
            enterSubStateAsync(createConcreteState(SessionState.SET_COMPLICATIONS_STATE));

            return true;
        }

        @Override
        public void onTimeout() {
            // Cancels the in-flight alarm write if one was started; the next state is entered only
            // from the callbacks.
            super.onTimeout();
            log("Set List Alarms timeout. Cancel.");

            // Cancel current task
            if (task != null) {
                task.cancel();
            }
        }

        @Override
        public void onSetAlarmSuccess() {
            stopTimeout();
            // Clearing the flag after a confirmed write is what lets a later non-full sync skip
            // this step.
            DevicePreferenceUtils.removeSettingFlag(getBleAdapter().getContext(), DeviceSettings.MULTI_ALARM);
            enterSubStateAsync(createConcreteState(SessionState.SET_COMPLICATIONS_STATE));
        }

        @Override
        public void onSetAlarmFailed(CodedLoggable error) {
            stopTimeout();
            // The alarm failure is recorded as 1311. The MULTI_ALARM flag stays set so the alarms
            // remain pending.
            addFailureCode(1311);
            // just ignore it and go to push complication settings
            enterSubStateAsync(createConcreteState(SessionState.SET_COMPLICATIONS_STATE));

        }
    }

    //#endregion

    //#region PushComplicationSettings

    final class SetComplications extends BleStateAbs {

        private CancellableTask<Unit> task;

        public SetComplications() {
            super(BaseTransferSettingsSubFlow.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // The COMPLICATION_APPS flag and isFullSync decide whether this step sends anything;
            // the flag is cleared only on success or when no settings exist.
            boolean needToSetComplicationAppSettings = DevicePreferenceUtils.isNeedToSetSetting(getBleAdapter().getContext(), DeviceSettings.COMPLICATION_APPS);
            if (!isFullSync() && !needToSetComplicationAppSettings) {
                log("Skip Set Complication step. isFullSync=" + isFullSync() + ", isNeedToSetComplicationAppSettings=" + needToSetComplicationAppSettings);
                // Skip
                enterSubStateAsync(createConcreteState(SessionState.SET_WATCH_APPS_STATE));
                return true;
            }

            ComplicationAppMappingSettings startDeviceComplicationAppSettings = getComplicationAppMappingSettings();
            if (startDeviceComplicationAppSettings != null) {
                task = getBleAdapter().setComplications(getLogSession(), startDeviceComplicationAppSettings, this);
                // No task was started: the chain goes on to watch apps with the flag still set and
                // no timeout running.
                if (task == null) {
                    enterSubStateAsync(createConcreteState(SessionState.SET_WATCH_APPS_STATE));
                } else {
                    startTimeout();
                }
                return true;
            }

            log("Skip Set Complication step. No complication settings");
            // skip for next step
            DevicePreferenceUtils.removeSettingFlag(getBleAdapter().getContext(), DeviceSettings.COMPLICATION_APPS);
            enterSubStateAsync(createConcreteState(SessionState.SET_WATCH_APPS_STATE));

            return true;
        }

        @Override
        public void onTimeout() {
            // Cancels the complication write if a task was started.
            super.onTimeout();
            log("Set Complication timeout. Cancel.");

            // Cancel current task
            if (task != null) {
                task.cancel();
            }
        }

        @Override
        public void onSetComplicationSuccess() {
            stopTimeout();
            // A confirmed write clears the flag so later non-full syncs skip this step.
            DevicePreferenceUtils.removeSettingFlag(getBleAdapter().getContext(), DeviceSettings.COMPLICATION_APPS);
            enterSubStateAsync(createConcreteState(SessionState.SET_WATCH_APPS_STATE));
        }

        @Override
        public void onSetComplicationFailed(CodedLoggable error) {
            stopTimeout();
            // Failure records 1920 and keeps the flag set, then the chain continues to watch apps.
            addFailureCode(1920);
            // just ignore it and go to push watch apps
            enterSubStateAsync(createConcreteState(SessionState.SET_WATCH_APPS_STATE));
        }
    }

    //#endregion

    //#region PushWatchAppSettings

    final class SetWatchApps extends BleStateAbs {

        private CancellableTask<Unit> task;

        public SetWatchApps() {
            super(BaseTransferSettingsSubFlow.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // The WATCH_APPS flag and isFullSync decide whether this step sends anything.
            boolean needToSetWatchAppSettings = DevicePreferenceUtils.isNeedToSetSetting(getBleAdapter().getContext(), DeviceSettings.WATCH_APPS);
            if (!isFullSync() && !needToSetWatchAppSettings) {
                log("Skip Set Watch App step. isFullSync=" + isFullSync() + ", isNeedToSetComplicationAppSettings=" + needToSetWatchAppSettings);
                // Skip
                enterSubStateAsync(createConcreteState(SessionState.SET_BACKGROUND_IMAGE_CONFIG_STATE));
                return true;
            }

            WatchAppMappingSettings startDeviceWatchApp = getWatchAppMappingSettings();
            if (startDeviceWatchApp != null) {
                task = getBleAdapter().setWatchApps(getLogSession(), startDeviceWatchApp, this);
                // A null task moves on to the background step with WATCH_APPS still set.
                if (task == null) {
                    enterSubStateAsync(createConcreteState(SessionState.SET_BACKGROUND_IMAGE_CONFIG_STATE));
                } else {
                    startTimeout();
                }
                return true;
            }

            log("Skip Set Watch App step. No watch apps settings");
            // skip for next step
            DevicePreferenceUtils.removeSettingFlag(getBleAdapter().getContext(), DeviceSettings.WATCH_APPS);
            enterSubStateAsync(createConcreteState(SessionState.SET_BACKGROUND_IMAGE_CONFIG_STATE));
            return true;
        }

        @Override
        public void onTimeout() {
            // Cancels the watch-app write if one was started.
            super.onTimeout();
            log("Set Watch Apps timeout. Cancel.");

            // Cancel current task
            if (task != null) {
                task.cancel();
            }
        }

        @Override
        public void onSetWatchAppSuccess() {
            stopTimeout();
            // Only a confirmed write clears WATCH_APPS.
            DevicePreferenceUtils.removeSettingFlag(getBleAdapter().getContext(), DeviceSettings.WATCH_APPS);
            enterSubStateAsync(createConcreteState(SessionState.SET_BACKGROUND_IMAGE_CONFIG_STATE));
        }

        @Override
        public void onSetWatchAppFailed(CodedLoggable error) {
            stopTimeout();
            // Failure records 1921, leaves the flag set and continues to the background step.
            addFailureCode(1921);
            // just ignore it and go to push background
            enterSubStateAsync(createConcreteState(SessionState.SET_BACKGROUND_IMAGE_CONFIG_STATE));
        }
    }

    //#endregion

    //#region PushRawBackgroundConfigSettings

    final class SetBackgroundImageConfig extends BleStateAbs {

        private CancellableTask<Unit> task;

        public SetBackgroundImageConfig() {
            super(BaseTransferSettingsSubFlow.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // The BACKGROUND_IMAGE flag and isFullSync decide whether this step sends anything.
            boolean isNeedToSetBackgroundConfig = DevicePreferenceUtils.isNeedToSetSetting(getBleAdapter().getContext(), DeviceSettings.BACKGROUND_IMAGE);
            if (!isFullSync() && !isNeedToSetBackgroundConfig) {
                log("Skip Set Background Image Config step. isFullSync=" + isFullSync() + ", isNeedToSetBackgroundConfig=" + isNeedToSetBackgroundConfig);
                // Skip
                enterSubStateAsync(createConcreteState(SessionState.SET_LOCALIZATION_STATE));
                return true;
            }

            BackgroundConfig deviceConfig = getBackgroundConfig();
            if (deviceConfig != null) {
                task = getBleAdapter().setBackgroundImage(getLogSession(), deviceConfig, this);
                // A null task continues to localization with the flag still set.
                if (task == null) {
                    enterSubStateAsync(createConcreteState(SessionState.SET_LOCALIZATION_STATE));
                } else {
                    startTimeout();
                }
                return true;
            }

            log("Skip this step. No background image config");
            // skip for next step
            DevicePreferenceUtils.removeSettingFlag(getBleAdapter().getContext(), DeviceSettings.BACKGROUND_IMAGE);
            enterSubStateAsync(createConcreteState(SessionState.SET_LOCALIZATION_STATE));
            return true;
        }

        @Override
        public void onTimeout() {
            // Cancels the background write if one was started.
            super.onTimeout();
            log("Set Background Image timeout. Cancel.");

            // Cancel current task
            if (task != null) {
                task.cancel();
            }
        }

        @Override
        public void onSetBackgroundImageSuccess() {
            stopTimeout();
            // Only a confirmed write clears BACKGROUND_IMAGE.
            DevicePreferenceUtils.removeSettingFlag(getBleAdapter().getContext(), DeviceSettings.BACKGROUND_IMAGE);
            enterSubStateAsync(createConcreteState(SessionState.SET_LOCALIZATION_STATE));
        }

        @Override
        public void onSetBackgroundImageFailed(CodedLoggable error) {
            stopTimeout();
            // Failure records 1923 and keeps the flag, then the chain continues to localization.
            addFailureCode(1923);
            // just ignore it and go to push localization
            enterSubStateAsync(createConcreteState(SessionState.SET_LOCALIZATION_STATE));
        }
    }

    //#endregion

    //#region PushApplicationLocalizationDataState

    final class SetLocalization extends BleStateAbs {

        /**
         * Unlike the earlier steps, this one holds a ProgressTask, but it is still used only to
         * cancel on timeout.
         */
        private ProgressTask<String> task;

        public SetLocalization() {
            super(BaseTransferSettingsSubFlow.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // The LOCALIZATION_DATA flag and isFullSync decide whether this step sends anything.
            boolean isNeedToSetLocalization = DevicePreferenceUtils.isNeedToSetSetting(getBleAdapter().getContext(), DeviceSettings.LOCALIZATION_DATA);
            if (!isFullSync() && !isNeedToSetLocalization) {
                log("Skip Set Localization step. isFullSync=" + isFullSync() + ", isNeedToSetLocalizationSettings=" + isNeedToSetLocalization);
                // Skip
                enterSubStateAsync(createConcreteState(SessionState.SET_NOTIFICATION_FILTERS_STATE));
                return true;
            }

            LocalizationData localizationData = getLocalizationData();
            if (localizationData != null) {
                // Data that is present but not valid skips the step without clearing
                // LOCALIZATION_DATA, so unlike the null case below, the flag stays pending.
                if (localizationData.isDataValid()) {
                    // This adapter call takes the data first and the log session second, an order
                    // that differs from the other setters here.
                    task = getBleAdapter().setLocalizationData(localizationData, getLogSession(), this);
                    if (task == null) {
                        enterSubStateAsync(createConcreteState(SessionState.SET_NOTIFICATION_FILTERS_STATE));
                    } else {
                        startTimeout();
                    }
                    return true;
                } else {
                    log("Skip Set Localization step. isFullSync=" + isFullSync() + ", isNeedToSetLocalizationSettings=" + isNeedToSetLocalization);
                    // Skip
                    enterSubStateAsync(createConcreteState(SessionState.SET_NOTIFICATION_FILTERS_STATE));
                    return true;
                }
            }

            log("Skip Set Localization step. No localization settings");
            // skip for next step
            DevicePreferenceUtils.removeSettingFlag(getBleAdapter().getContext(), DeviceSettings.LOCALIZATION_DATA);
            enterSubStateAsync(createConcreteState(SessionState.SET_NOTIFICATION_FILTERS_STATE));
            return true;
        }

        @Override
        public void onTimeout() {
            // Cancels the localization transfer if one was started.
            super.onTimeout();
            log("Set Localization timeout. Cancel.");

            // Cancel current task
            if (task != null) {
                task.cancel();
            }
        }

        @Override
        public void onSetLocalizationDataSuccess() {
            stopTimeout();
            // Only a confirmed transfer clears LOCALIZATION_DATA.
            DevicePreferenceUtils.removeSettingFlag(getBleAdapter().getContext(), DeviceSettings.LOCALIZATION_DATA);
            enterSubStateAsync(createConcreteState(SessionState.SET_NOTIFICATION_FILTERS_STATE));
        }

        @Override
        public void onSetLocalizationDataFail(CodedLoggable error) {
            stopTimeout();
            // Failure records 1926 and keeps the flag, then the chain continues to notification
            // filters.
            addFailureCode(1926);
            // just ignore it and go to push notification filter settings
            enterSubStateAsync(createConcreteState(SessionState.SET_NOTIFICATION_FILTERS_STATE));
        }
    }

    //#endregion

    //#region PushNotificationFilterSettings

    final class SetNotificationFilterSettings extends BleStateAbs {

        private ProgressTask<Unit> task;

        public SetNotificationFilterSettings() {
            super(BaseTransferSettingsSubFlow.this.getTAG());
        }

        @Override
        public boolean onEnter() {
            super.onEnter();
            // The NOTIFICATION_FILTERS flag and isFullSync decide whether this step sends
            // anything.
            boolean isNeedToSetNotificationFilterSettings = DevicePreferenceUtils.isNeedToSetSetting(getBleAdapter().getContext(), DeviceSettings.NOTIFICATION_FILTERS);
            if (!isFullSync() && !isNeedToSetNotificationFilterSettings) {
                log("Skip Set Notification Filter Settings step. isFullSync=" + isFullSync() + ", isNeedToSetNotificationFilterSettings=" + isNeedToSetNotificationFilterSettings);
                // Skip
                enterSubStateAsync(createConcreteState(SessionState.SET_MICRO_APP_MAPPING_AFTER_OTA_STATE));
                return true;
            }

            AppNotificationFilterSettings settings = getNotificationFilterSettings();
            if (settings != null) {
                // Only the filter list inside the settings object is sent.
                task = getBleAdapter().setNotificationFilters(getLogSession(), settings.getNotificationFilters(), this);
                if (task == null) {
                    enterSubStateAsync(createConcreteState(SessionState.SET_MICRO_APP_MAPPING_AFTER_OTA_STATE));
                } else {
                    startTimeout();
                }
                return true;
            }

            log("Skip this step. No notification filter settings");
            // skip for next step
            DevicePreferenceUtils.removeSettingFlag(getBleAdapter().getContext(), DeviceSettings.NOTIFICATION_FILTERS);
            enterSubStateAsync(createConcreteState(SessionState.SET_MICRO_APP_MAPPING_AFTER_OTA_STATE));
            return true;
        }

        @Override
        public void onTimeout() {
            // Cancels the filter transfer if one was started.
            super.onTimeout();
            log("Set Notification Filter Settings timeout. Cancel.");

            // Cancel current task
            if (task != null) {
                task.cancel();
            }
        }

        /**
         * Progress reports are ignored; this step moves on only from the success or failure
         * callbacks.
         */
        @Override
        public void onSetNotificationFilterProgressChanged(float progressPercentage) {
            // no-op
        }

        @Override
        public void onSetNotificationFilterSuccess() {
            stopTimeout();
            // Only a confirmed transfer clears NOTIFICATION_FILTERS.
            DevicePreferenceUtils.removeSettingFlag(getBleAdapter().getContext(), DeviceSettings.NOTIFICATION_FILTERS);
            enterSubStateAsync(createConcreteState(SessionState.SET_MICRO_APP_MAPPING_AFTER_OTA_STATE));
        }

        @Override
        public void onSetNotificationFilterFailed(CodedLoggable error) {
            stopTimeout();
            // Failure records 1924 and keeps the flag, then the chain continues to the micro-app
            // step.
            addFailureCode(1924);
            // just ignore it and go to configure MicroApp Mapping
            enterSubStateAsync(createConcreteState(SessionState.SET_MICRO_APP_MAPPING_AFTER_OTA_STATE));
        }
    }

    //#endregion


    //#region SetMicroAppMapping

    final class SetMicroAppMappingState extends BleStateAbs {

        /**
         * Handle to the micro-app configuration transfer, kept for cancellation on timeout.
         */
        private ProgressTask<Unit> task;

        public SetMicroAppMappingState() {
            super(BaseTransferSettingsSubFlow.this.getTAG());
        }

        /**
         * Last step of the chain: every branch ends the sub-flow with stopSubFlow(0) instead of
         * entering another state. It has no full-sync or flag check and runs whenever mappings
         * exist.
         */
        @Override
        public boolean onEnter() {
            super.onEnter();

            // Null or empty mappings end the sub-flow at once, and the MAPPINGS flag is left as it
            // was.
            if (getMicroAppMappings() == null || getMicroAppMappings().isEmpty()) {
                stopSubFlow(0);
                return true;
            }

            // The cast through a raw List passes the same MicroAppMapping list as a List of
            // BLEMapping for conversion to the SDK form; the list itself is not copied.
            task = getBleAdapter().configureMicroApp(getLogSession(), MicroAppMapping.convertToSDKMapping((List<BLEMapping>) (List) getMicroAppMappings()), this);
            // A null task ends the sub-flow with 0, the same value used on success.
            if (task == null) {
                stopSubFlow(0);
            } else {
                startTimeout();
            }
            return true;
        }

        @Override
        public void onTimeout() {
            // Cancels the micro-app transfer if one was started.
            super.onTimeout();
            log("Set Micro Apps timeout. Cancel.");

            // Cancel current task
            if (task != null) {
                task.cancel();
            }
        }

        @Override
        public void onConfigureMicroAppSuccess() {
            stopTimeout();
            // Only a confirmed configuration clears the MAPPINGS flag.
            DevicePreferenceUtils.removeSettingFlag(getBleAdapter().getContext(), DeviceSettings.MAPPINGS);
            stopSubFlow(0);
        }

        @Override
        public void onConfigureMicroAppFail(CodedLoggable error) {
            stopTimeout();
            // Failure records 1338 and still ends the sub-flow with 0; it shows only in the
            // recorded codes, not in the stop value.
            addFailureCode(1338);
            stopSubFlow(0);
        }
    }

    //#endregion
}
