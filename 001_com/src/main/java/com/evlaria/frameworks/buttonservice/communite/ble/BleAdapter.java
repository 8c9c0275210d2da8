/*
 * Abstract base for a Bluetooth LE device adapter. It holds the Android context, the fixed serial
 * and a replaceable MAC address, and leaves device queries to subclasses: battery, firmware,
 * model, GATT and HID state, locale, micro-app version, secret key and vibration strength. The log
 * method sends one message to up to three sinks, all keyed by the serial.
 */
package com.evlaria.frameworks.buttonservice.communite.ble;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.evlaria.frameworks.buttonservice.enums.HeartRateMode;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.evlaria.frameworks.buttonservice.log.IRemoteFLogger;
import com.evlaria.frameworks.buttonservice.log.MFLog;
import com.evlaria.frameworks.buttonservice.log.MFLogManager;
import com.evlaria.frameworks.buttonservice.model.vibration.VibrationStrengthObj;

public abstract class BleAdapter {
    public static final Companion Companion = new Companion(null);
    private static final String TAG = BleAdapter.class.getSimpleName();
    private final Context context;
    /**
     * This base class always reports NONE; getHeartRateMode is not final, so subclasses may report
     * another mode.
     */
    private final HeartRateMode heartRateMode = HeartRateMode.NONE;
    /**
     * Not final, unlike serial: setMacAddress can replace it after construction.
     */
    private String macAddress;
    private final String serial;

    public BleAdapter(Context context, String serial, String macAddress) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(serial, "serial");
        Intrinsics.checkParameterIsNotNull(macAddress, "macAddress");
        this.context = context;
        this.serial = serial;
        this.macAddress = macAddress;
    }

    public abstract void closeConnection(FLogger.Session session, boolean forceClose);

    public abstract int getBatteryLevel();

    public final Context getContext() {
        return this.context;
    }

    public abstract String getDeviceModel();

    public abstract String getFirmwareVersion();

    public abstract int getGattState();

    public HeartRateMode getHeartRateMode() {
        return this.heartRateMode;
    }

    public abstract int getHidState();

    public abstract String getLocale();

    public final String getMacAddress() {
        return this.macAddress;
    }

    public abstract short getMicroAppMajorVersion();

    public abstract short getMicroAppMinorVersion();

    public final String getSerial() {
        return this.serial;
    }

    public abstract byte[] getTSecretKey();

    public abstract VibrationStrengthObj getVibrationStrength();

    public abstract boolean isDeviceReady();

    public abstract <T> T isSupportedFeature(Class<T> cls);

    /**
     * For serial "ABC" and message "connected", the active log and the local log both receive
     * "[ABC] connected". The remote log receives the bare message, with the serial passed as a
     * separate argument.
     */
    public final void log(FLogger.Session session, String message) {
        Intrinsics.checkParameterIsNotNull(session, "logSession");
        Intrinsics.checkParameterIsNotNull(message, "message");
        // If no log is active for this serial, only this sink is skipped; the local and remote
        // writes below still run.
        MFLog activeLog = MFLogManager.getInstance(this.context).getActiveLog(this.serial);
        if (activeLog != null) {
            StringBuilder sb = new StringBuilder();
            sb.append('[');
            sb.append(this.serial);
            sb.append("] ");
            sb.append(message);
            activeLog.log(sb.toString());
        }
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        String localTag = TAG;
        Intrinsics.checkExpressionValueIsNotNull(localTag, "TAG");
        StringBuilder logLine = new StringBuilder();
        logLine.append('[');
        logLine.append(this.serial);
        logLine.append("] ");
        logLine.append(message);
        local.d(localTag, logLine.toString());
        // The remote entry is written at info level under the BLE component and carries the
        // caller's session, while the local entry is written at debug level.
        IRemoteFLogger remote = FLogger.INSTANCE.getRemote();
        FLogger.Component component = FLogger.Component.BLE;
        String serial = this.serial;
        String remoteTag = TAG;
        Intrinsics.checkExpressionValueIsNotNull(remoteTag, "TAG");
        remote.i(component, session, serial, remoteTag, message);
    }

    public final void setMacAddress(String macAddress) {
        Intrinsics.checkParameterIsNotNull(macAddress, "<set-?>");
        this.macAddress = macAddress;
    }

    /**
     * Has no members beyond its constructors; it exists only to back the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes an unused marker argument and delegates to the private constructor, which lets the
         * static field be built from outside.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
