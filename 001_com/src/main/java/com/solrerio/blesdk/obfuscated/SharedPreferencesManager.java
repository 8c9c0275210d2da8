/*
 * Maps typed getters and setters for session, upgrade, encrypted, sync, firmware, feature,
 * notification, search history and option values onto string keys. Every write is its own
 * edit().apply(), so the new value is visible in memory at once and reaches disk later, and no two
 * setters are written together. perDevice builds suffixed keys as key, underscore, suffix, and
 * getList and setList store lists as one comma-joined string. When a key is unset, each getter
 * falls back to its own default: most booleans give false, a few give true, longs give 0 and
 * battery level gives -1.
 */
package com.solrerio.blesdk.obfuscated;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's own settings and per-device state, kept in one SharedPreferences file. Values that
 * belong to one watch are stored under the key followed by the watch's serial.
 */
public class SharedPreferencesManager {

    /**
     * Every instance opens this same named file, so separate managers see the same values.
     */
    private static final String PREFS_NAME = "portfolio_preferences";
    /**
     * An item that contains a comma reads back from getList as two items.
     */
    private static final String SEPARATOR = ",";

    private final SharedPreferences mPreferences;

    public SharedPreferencesManager(Context context) {
        mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Gives callers the raw file, so they can read or listen to keys that have no typed accessor
     * here.
     */
    public SharedPreferences getPreferences() {
        return mPreferences;
    }

    public void reset() {
        // Clears every key in the file: tokens, upgrade flags, encrypted values and per-watch
        // state alike.
        mPreferences.edit().clear().apply();
    }

    // ---- plain values ----

    public String getStringValue(String key) {
        // Null when the key was never set. SharedPreferences throws ClassCastException if the key
        // holds another type.
        return mPreferences.getString(key, null);
    }

    public void setStringValue(String key, String value) {
        // Writing null removes the key, so a later read returns null again.
        mPreferences.edit().putString(key, value).apply();
    }

    private boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    private void setBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    private long getLong(String key) {
        // Unset longs read as 0, which isDeviceSynced takes to mean never synced.
        return mPreferences.getLong(key, 0L);
    }

    private void setLong(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    private List<String> getList(String key) {
        String value = mPreferences.getString(key, "");
        // An unset or empty value gives an empty list. split drops trailing empty strings, so
        // "a,b," reads as [a, b]. The result is a new ArrayList, so callers can change it.
        return TextUtils.isEmpty(value) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(value.split(SEPARATOR)));
    }

    private void setList(String key, List<String> values) {
        // A null list and an empty list are both stored as the empty string, which getList reads
        // back as an empty list.
        mPreferences.edit().putString(key, values == null ? "" : TextUtils.join(SEPARATOR, values)).apply();
    }

    private static String perDevice(String key, String serial) {
        // For example, key lastSyncTime and serial ABC123 give lastSyncTime_ABC123.
        return key + "_" + serial;
    }

    // ---- user session ----

    public String getUserAccessToken() {
        return mPreferences.getString("userAccessToken", null);
    }

    public void setUserAccessToken(String token) {
        setStringValue("userAccessToken", token);
    }

    public void setTokenRefreshTime(long time) {
        setLong("tokenRefreshTime", time);
    }

    public long getLoginTimestamp() {
        return getLong("loginTimestamp");
    }

    public void setLoginTimestamp(long time) {
        setLong("loginTimestamp", time);
    }

    public void setFcmToken(String token) {
        setStringValue("fcmToken", token);
    }

    public boolean isOnBoardingComplete() {
        return getBoolean("onBoardingComplete", false);
    }

    public boolean isSessionStarted() {
        return getBoolean("sessionStarted", false);
    }

    public String getLastVersion() {
        // Gives an empty string rather than null when no version was saved.
        return mPreferences.getString("lastVersion", "");
    }

    public long getOldLaunchTimestamp() {
        return getLong("oldLaunchTimestamp");
    }

    public int getSuccessfulSyncCount() {
        return mPreferences.getInt("successfulSyncCount", 0);
    }

    /** Whether the upgrade to that version ran (MigrationManager.onUpgrade: setAppUpgraded). */
    public boolean isMigrationComplete(String key) {
        // Reads appUpgraded_ plus the version, the same key setAppUpgraded writes.
        return getBoolean(perDevice("appUpgraded", key), false);
    }

    /** As its caller (SplashPresenter) reads it: true once the upgrade to that version ran. */
    public boolean needsMigration(String version) {
        return isMigrationComplete(version);
    }

    // ---- upgrade from an earlier app version (MigrationManager) ----
    // The earlier versions kept the active serial and the general, device and setting preferences
    // under the "legacy" keys; an upgrade copies them to the current ones.

    public String getLegacyActiveSerial() {
        // Null when the earlier version left no active serial.
        return getStringValue("legacyActiveSerial");
    }

    /** The active watch, under the key that PortfolioApp.getActiveDeviceSerial reads. */
    public void setActiveSerial(String serial) {
        setStringValue("activeDeviceSerial", serial);
    }

    public void setLegacyActiveDeviceRemoved(boolean removed) {
        setBoolean("legacyActiveDeviceRemoved", removed);
    }

    public String getLegacyGeneralPreference() {
        return getStringValue("legacyGeneralPreference");
    }

    public void setGeneralPreference(String value) {
        setStringValue("generalPreference", value);
    }

    public String getLegacyDevicePreference() {
        return getStringValue("legacyDevicePreference");
    }

    public void setDevicePreference(String value) {
        setStringValue("devicePreference", value);
    }

    public String getLegacyDeviceSetting() {
        return getStringValue("legacyDeviceSetting");
    }

    public void setDeviceSetting(String value) {
        setStringValue("deviceSetting", value);
    }

    /** The vibration strength the earlier version kept for a watch; null when it kept none. */
    public Integer getVibrationStrength(String serial) {
        String key = perDevice("vibrationStrength", serial);
        // contains is checked first because getInt cannot tell a stored 0 from a missing key. A
        // stored 0 returns 0, and a missing key returns null.
        return mPreferences.contains(key) ? mPreferences.getInt(key, 0) : null;
    }

    public void setLastVersion(String version) {
        setStringValue("lastVersion", version);
    }

    public void setLastUpgradeTime(long time) {
        setLong("lastUpgradeTime", time);
    }

    public void setUpgradeStep(int step) {
        mPreferences.edit().putInt("upgradeStep", step).apply();
    }

    public void setUpgradeDone(boolean done) {
        setBoolean("upgradeDone", done);
    }

    /** Marks that the app was upgraded to that version. */
    public void setAppUpgraded(boolean upgraded, String version) {
        // apply updates memory at once, so isMigrationComplete sees this value before it reaches
        // disk.
        setBoolean(perDevice("appUpgraded", version), upgraded);
    }

    public void setDeviceMigrationFailed(boolean failed) {
        setBoolean("deviceMigrationFailed", failed);
    }

    // ---- encrypted values (the key store keeps the key, this file the cipher text) ----

    public String getEncryptedValue(String aliasName) {
        // Each alias keeps its own cipher text under encryptedValue_ plus the alias. Null when
        // nothing was saved for it.
        return mPreferences.getString(perDevice("encryptedValue", aliasName), null);
    }

    public void saveValue(String aliasName, String value) {
        setStringValue(perDevice("encryptedValue", aliasName), value);
    }

    public String getIv(String aliasName) {
        // Uses the same alias as getEncryptedValue; the two keys differ only in their prefix.
        return mPreferences.getString(perDevice("iv", aliasName), null);
    }

    public void saveIv(String aliasName, String iv) {
        setStringValue(perDevice("iv", aliasName), iv);
    }

    // ---- sync ----

    public long getLastSyncTime(String serial) {
        return getLong(perDevice("lastSyncTime", serial));
    }

    /**
     * A successful sync also records its time as the last successful one.
     */
    public void setLastSyncTime(String serial, long time, boolean success) {
        // For example, a successful sync at 2000 sets both times to 2000. A failed one at 3000
        // then moves only lastSyncTime, leaving the success time at 2000.
        setLong(perDevice("lastSyncTime", serial), time);
        if (success) {
            setLong(perDevice("lastSyncSuccessTime", serial), time);
        }
    }

    public long getLastSyncSuccessTime(String serial) {
        return getLong(perDevice("lastSyncSuccessTime", serial));
    }

    public boolean isDeviceSynced(String serial) {
        // Any positive time counts as synced, so a watch with no recorded sync, which reads 0, is
        // not.
        return getLastSyncTime(serial) > 0;
    }

    public void setDeviceSyncing(String serial, boolean syncing) {
        setBoolean(perDevice("deviceSyncing", serial), syncing);
    }

    public boolean isFullSyncRequired() {
        return getBoolean("fullSyncRequired", false);
    }

    public void setFullSyncRequired(boolean required) {
        setBoolean("fullSyncRequired", required);
    }

    public boolean needsFullSync(String serial) {
        // True when a full sync is forced for all watches or when this serial has no recorded
        // sync, such as a newly paired watch.
        return isFullSyncRequired() || !isDeviceSynced(serial);
    }

    public boolean isSyncSessionActive() {
        return getBoolean("syncSessionActive", false);
    }

    public void setSyncSessionActive(boolean active) {
        setBoolean("syncSessionActive", active);
    }

    public boolean isAutoSyncEnabled() {
        // Defaults to true, unlike most flags here, so auto sync stays on until it is set to
        // false.
        return getBoolean("autoSyncEnabled", true);
    }

    public void setAutoSyncEnabled(boolean enabled) {
        setBoolean("autoSyncEnabled", enabled);
    }

    public String getRealTimeStepStamp() {
        // Empty string when unset.
        return mPreferences.getString("realTimeStepStamp", "");
    }

    public void setRealTimeStepStamp(String stamp) {
        setStringValue("realTimeStepStamp", stamp);
    }

    public void setGoalTrackingDataChanged(boolean changed) {
        setBoolean("goalTrackingDataChanged", changed);
    }

    public void setPresetChanged(boolean changed) {
        setBoolean("presetChanged", changed);
    }

    public void setDeviceSettingPending(String serial, boolean pending) {
        setBoolean(perDevice("deviceSettingPending", serial), pending);
    }

    public String getWidgetsDateChanged() {
        // Empty string when unset.
        return mPreferences.getString("widgetsDateChanged", "");
    }

    public void setWidgetsDateChanged(String date) {
        setStringValue("widgetsDateChanged", date);
    }

    // ---- firmware and OTA ----

    public boolean isSkipOta() {
        return getBoolean("skipOta", false);
    }

    public void setSkipOta(boolean skip) {
        setBoolean("skipOta", skip);
    }

    public boolean isOtaRequired() {
        return getBoolean("otaRequired", false);
    }

    public void markOtaComplete(String serial) {
        setBoolean("otaRequired", false);
        // Stores -1 instead of removing the key, so the delay timestamp reads -1 after a completed
        // OTA.
        setLong(perDevice("delayOtaTimestamp", serial), -1L);
    }

    public void setDelayOtaTimestamp(String serial, long timestamp) {
        setLong(perDevice("delayOtaTimestamp", serial), timestamp);
    }

    public String getLastTempFw(String serial) {
        // Empty when no temporary firmware was recorded for this serial.
        return mPreferences.getString(perDevice("lastTempFw", serial), "");
    }

    public boolean isConsiderAsLatestBundleFirmware() {
        return getBoolean("considerAsLatestBundleFirmware", false);
    }

    public void setConsiderAsLatestBundleFirmware(boolean consider) {
        setBoolean("considerAsLatestBundleFirmware", consider);
    }

    public boolean isFirmwareCacheEnabled() {
        // Defaults to true when unset.
        return getBoolean("firmwareCacheEnabled", true);
    }

    public int getBatteryLevel() {
        // Gives -1 when nothing was saved, which callers can tell apart from a stored 0.
        return mPreferences.getInt("batteryLevel", -1);
    }

    public void setBatteryLevel(int level) {
        mPreferences.edit().putInt("batteryLevel", level).apply();
    }

    // ---- watch features ----

    public boolean isAlarmEnabled() {
        return getBoolean("alarmEnabled", false);
    }

    public void setAlarmEnabled(boolean enabled) {
        setBoolean("alarmEnabled", enabled);
    }

    public boolean isFrontLightEnabled(String serial) {
        return getBoolean("frontLightEnabled", false);
    }

    public void setFrontLightEnabled(boolean enabled) {
        setBoolean("frontLightEnabled", enabled);
    }

    public boolean isLocateEnabled() {
        return getBoolean("locateEnabled", false);
    }

    public void setLocateEnabled(boolean enabled) {
        setBoolean("locateEnabled", enabled);
    }

    public boolean isRemindEnabled() {
        return getBoolean("remindEnabled", false);
    }

    public void setRemindEnabled(boolean enabled) {
        setBoolean("remindEnabled", enabled);
    }

    public boolean isSedentaryAlertEnabled() {
        return getBoolean("sedentaryAlertEnabled", false);
    }

    public void setSedentaryAlertEnabled(boolean enabled) {
        setBoolean("sedentaryAlertEnabled", enabled);
    }

    public boolean isInactivityNudgeEnabled() {
        return getBoolean("inactivityNudgeEnabled", false);
    }

    public void setInactivityNudgeEnabled(boolean enabled) {
        setBoolean("inactivityNudgeEnabled", enabled);
    }

    public boolean isGoalTrackingEnabled() {
        // Computed rather than stored as the inverse of goalTrackingDisabled, so goal tracking
        // counts as on while that key is unset.
        return !isGoalTrackingDisabled();
    }

    public boolean isGoalTrackingDisabled() {
        return getBoolean("goalTrackingDisabled", false);
    }

    // ---- notifications ----

    public boolean isNotificationEnabled() {
        // Defaults to true when unset.
        return getBoolean("notificationEnabled", true);
    }

    public void setNotificationEnabled(boolean enabled) {
        setBoolean("notificationEnabled", enabled);
    }

    public boolean isAllAppsEnabled() {
        return getBoolean("allAppsEnabled", false);
    }

    public void setAllAppsEnabled(boolean enabled) {
        setBoolean("allAppsEnabled", enabled);
    }

    /**
     * Whether every contact kept for notifications has its phone photo (PortfolioApp.loadContactData).
     */
    public boolean getAllContactHaveIcon() {
        return getBoolean("allContactHaveIcon", false);
    }

    public void setAllContactHaveIcon(boolean allContactHaveIcon) {
        setBoolean("allContactHaveIcon", allContactHaveIcon);
    }

    public boolean isAllAppsNotificationEnabled() {
        return getBoolean("allAppsNotificationEnabled", false);
    }

    public void setAllAppsNotificationEnabled(boolean enabled) {
        setBoolean("allAppsNotificationEnabled", enabled);
    }

    public boolean isAllAppToggleEnabled() {
        // Reads the allAppsEnabled key, not allAppsNotificationEnabled.
        return isAllAppsEnabled();
    }

    public boolean isApplyNewNotificationFilter() {
        return getBoolean("applyNewNotificationFilter", false);
    }

    public void setApplyNewNotificationFilter(boolean apply) {
        setBoolean("applyNewNotificationFilter", apply);
    }

    public boolean isHybridMessageNotificationEnabled() {
        // Defaults to true when unset.
        return getBoolean("hybridMessageNotificationEnabled", true);
    }

    public boolean isDndEnabled() {
        return getBoolean("dndEnabled", false);
    }

    public boolean shouldRequestNotificationAccess() {
        return getBoolean("requestNotificationAccess", true);
    }

    public void setShowPermissionScreen(boolean show) {
        // Writes the requestNotificationAccess key that shouldRequestNotificationAccess reads,
        // which is true until this sets it to false.
        setBoolean("requestNotificationAccess", show);
    }

    public void setPresetPermissionMissing(boolean missing) {
        setBoolean("presetPermissionMissing", missing);
    }

    public int getLastNotificationIndex() {
        // Reads 0 when no index was saved.
        return mPreferences.getInt("lastNotificationIndex", 0);
    }

    public void setLastNotificationIndex(int index) {
        mPreferences.edit().putInt("lastNotificationIndex", index).apply();
    }

    public long getLastNotificationUpdateTime(String serial) {
        return getLong(perDevice("lastNotificationUpdateTime", serial));
    }

    // ---- recent searches ----

    public List<String> getAddressSearchedRecent() {
        // Each recent-search list has its own key, stored through getList and setList with their
        // empty and null handling.
        return getList("addressSearchedRecent");
    }

    public void setAddressSearchedRecent(List<String> values) {
        setList("addressSearchedRecent", values);
    }

    public List<String> getComplicationSearchedIdsRecent() {
        return getList("complicationSearchedIdsRecent");
    }

    public void setComplicationSearchedIdsRecent(List<String> values) {
        setList("complicationSearchedIdsRecent", values);
    }

    public List<String> getWatchAppSearchedIdsRecent() {
        return getList("watchAppSearchedIdsRecent");
    }

    public void setWatchAppSearchedIdsRecent(List<String> values) {
        setList("watchAppSearchedIdsRecent", values);
    }

    public List<String> getMicroAppSearchedIdsRecent() {
        return getList("microAppSearchedIdsRecent");
    }

    public void setMicroAppSearchedIdsRecent(List<String> values) {
        setList("microAppSearchedIdsRecent", values);
    }

    public String getWeatherSettingsJson() {
        // Gives an empty string, not null, when no weather settings were saved.
        return mPreferences.getString("weatherSettings", "");
    }

    public void setWeatherSettingsJson(String json) {
        setStringValue("weatherSettings", json);
    }

    // ---- debug and app options ----

    public boolean isChartHidden() {
        return getBoolean("chartHidden", false);
    }

    public boolean isDeviceFilterEnabled() {
        // Defaults to true when unset.
        return getBoolean("deviceFilterEnabled", true);
    }

    public boolean isShowAllDevices() {
        return getBoolean("showAllDevices", false);
    }

    public void setShowAllDevices(boolean show) {
        setBoolean("showAllDevices", show);
    }

    public boolean isShowDisplayDeviceInfo() {
        return getBoolean("showDisplayDeviceInfo", false);
    }

    public void setShowDisplayDeviceInfo(boolean show) {
        setBoolean("showDisplayDeviceInfo", show);
    }

    public boolean isHwLogSyncEnabled() {
        // Defaults to true when unset.
        return getBoolean("hwLogSyncEnabled", true);
    }

    public void setHwLogSyncEnabled(boolean enabled) {
        setBoolean("hwLogSyncEnabled", enabled);
    }

    public boolean isLoggingEnabled() {
        // Defaults to true when unset.
        return getBoolean("loggingEnabled", true);
    }

    public boolean isHappyUserEnabled() {
        return getBoolean("happyUserEnabled", false);
    }

    public boolean isNewSolutionEnabled() {
        return getBoolean("newSolutionEnabled", false);
    }
}
