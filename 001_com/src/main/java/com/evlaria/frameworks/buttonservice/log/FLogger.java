/*
 * Single entry point that wires up the two logging back ends. init reads the app's debuggable flag
 * from the Context and passes it, with the caller's settings, to the local file logger and the
 * remote logger. The update methods later replace the remote logger's device, app and cloud
 * settings. Both loggers are static, so every caller shares the same pair. The enums supply the
 * component, session and level tags, and their SerializedName values are the strings Gson writes;
 * for example, Session.PAIR appears as "setup_device_session".
 */
package com.evlaria.frameworks.buttonservice.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.gson.annotations.SerializedName;
import com.evlaria.frameworks.buttonservice.log.model.ActiveDeviceInfo;
import com.evlaria.frameworks.buttonservice.log.model.AppLogInfo;
import com.evlaria.frameworks.buttonservice.log.model.CloudLogConfig;

public final class FLogger {
    public static final FLogger INSTANCE = new FLogger();

    public enum Component {
        @SerializedName("api")
        API,

        @SerializedName("db")
        DB,

        @SerializedName("app")
        APP,

        @SerializedName("ble")
        BLE
    }

    public enum Session {
        @SerializedName("setup_device_session")
        PAIR,

        @SerializedName("ota_session")
        OTA,

        @SerializedName("sync_session")
        SYNC,

        @SerializedName("set_complication")
        SET_COMPLICATION,

        @SerializedName("set_watchapps")
        SET_WATCH_APPS,

        @SerializedName("set_preset_apps")
        SET_PRESET_APPS,

        @SerializedName("set_alarm")
        SET_ALARM,

        @SerializedName("handle_watch_request")
        HANDLE_WATCH_REQUEST,

        @SerializedName("exchange_key")
        EXCHANGE_KEY,

        @SerializedName("verify_key")
        VERIFY_SECRET_KEY,

        @SerializedName("others")
        OTHER
    }

    public enum LogLevel {
        @SerializedName("info")
        INFO,

        @SerializedName("debug")
        DEBUG,

        @SerializedName("error")
        ERROR,

        @SerializedName("summary")
        SUMMARY
    }

    /**
     * Both loggers are created once at class load and never replaced, so getLocal and getRemote
     * never return null. Kotlin callers read the fields as FLogger.local and FLogger.remote.
     */
    public static final ILocalFLogger local = new LocalFLogger();
    public static final IRemoteFLogger remote = new RemoteFLogger();

    private FLogger() {
    }

    public final ILocalFLogger getLocal() {
        return local;
    }

    public final IRemoteFLogger getRemote() {
        return remote;
    }

    public final void init(
        String name,
        AppLogInfo appLogInfo,
        ActiveDeviceInfo activeDeviceInfo,
        CloudLogConfig cloudLogConfig,
        Context context,
        boolean isEnableLog,
        String prefixForLocalLog
    ) {
        // True only when the app is built debuggable. The local logger takes this as its enable
        // flag, so LocalFLogger writes nothing in non-debuggable builds whatever isEnableLog says.
        boolean isDebuggable =
            (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // Until this runs, LocalFLogger drops every message because it is not yet initialised.
        local.init(context, prefixForLocalLog, isDebuggable);
        remote.init(
            name,
            appLogInfo,
            activeDeviceInfo,
            cloudLogConfig,
            context,
            isEnableLog,
            isDebuggable
        );
    }

    /**
     * Forwarded to the remote logger only; LocalFLogger holds none of these models.
     */
    public final void updateActiveDeviceInfo(ActiveDeviceInfo activeDeviceInfo) {
        remote.updateActiveDeviceInfo(activeDeviceInfo);
    }

    public final void updateAppLogInfo(AppLogInfo appLogInfo) {
        remote.updateAppLogInfo(appLogInfo);
    }

    public final void updateCloudLogConfig(CloudLogConfig cloudLogConfig) {
        remote.updateCloudLogConfig(cloudLogConfig);
    }
}
