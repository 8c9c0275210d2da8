/*
 * Holds SDK-wide state in static fields behind a singleton. This state is a weak reference to the
 * application context, the OS version and phone model read once at class load, the server
 * credentials and the user id. setServerConfig spreads one set of credentials across three upload
 * threads; each gets its own path under the same base URL, with the same keys.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.TimeZone;

public final class SdkContext {
    /**
     * The reference is weak, so it does not stop the context from being collected. It stays null
     * until setApplicationContext runs.
     */
    private static WeakReference<Context> appContextRef = null;
    public static final SdkContext INSTANCE = new SdkContext();
	private static final String osVersion;
    private static final String phoneModel;
    private static  ServerCredentials serverConfig;
    private static  ServerCredentials defaultConfig;
   
   
	private static String userId;

    static {
     
    	// The user id starts as an empty string rather than null and stays empty until setUserId
    	// is called.
    	userId = new String();
        serverConfig = new ServerCredentials("", "", "");
        defaultConfig = new ServerCredentials("", "", "");
        String optString;
        // A null Build value is replaced by "Unknown", so the version and model getters never
        // return null.
        if ((optString = Build.VERSION.RELEASE) == null) {
            optString = "Unknown";
        }
        osVersion = optString;
        if ((optString = Build.MODEL) == null) {
            optString = "Unknown";
        }
        phoneModel = optString;
    }

    private SdkContext() {
    }

    public final int getTimeZoneOffsetMinutes() {
        // The offset includes daylight saving at the current instant. For example, 19,800,000 ms
        // becomes 19800000 / 1000 / 60 = 330 minutes; integer division drops any leftover seconds.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000 / 60;
    }

    public final void setApplicationContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Stores the application context rather than the context passed in, so a passed Activity
        // is not held. If getApplicationContext returns null, the previous reference stays.
        if ((context = context.getApplicationContext()) != null) {
            appContextRef = new WeakReference<>(context);
        }
    }

    public final void setServerConfig(ServerCredentials value) {
        Intrinsics.checkNotNullParameter(value, "value");
        serverConfig = value;
        // Example: a base URL u becomes u/sdk_log here, and u/raw_minute_data and
        // u/raw_hardware_log below. The suffix is appended as is, so a trailing slash on u yields
        // a double slash.
        SdkLogThread.INSTANCE.uploadTo(new ServerCredentials(new StringBuilder().append(serverConfig.getUrl()).append("/sdk_log").toString(), serverConfig.getAccessKey(), serverConfig.getSecretKey()));
        RawMinuteDataThread.INSTANCE.uploadTo(new ServerCredentials(new StringBuilder().append(serverConfig.getUrl()).append("/raw_minute_data").toString(), serverConfig.getAccessKey(), serverConfig.getSecretKey()));
        RawHardwareLogThread.INSTANCE.uploadTo(new ServerCredentials(new StringBuilder().append(serverConfig.getUrl()).append("/raw_hardware_log").toString(), serverConfig.getAccessKey(), serverConfig.getSecretKey()));
    }

    public final Context getApplicationContext() {

        // Returns null both before setApplicationContext runs and after the context has been
        // collected, so callers must check for null.
        if (appContextRef != null) {
            return appContextRef.get();
        }
        return null;
    }

    public final String getOsVersion() {
        return osVersion;
    }

    public final String getPhoneModel() {
        return phoneModel;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setUserId(String str) {
        // A null id is rejected with an exception; an empty string is accepted.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        userId = str;
    }
}
