/*
 * Entry point that sets up the SDK and forwards user and log settings into SdkContext. init must
 * run first. It stores the application context that AppFileProvider and SharedPreferenceProvider
 * read, then sets up HIDProfile and BluetoothLeAdapter and loads two native libraries. getUserId
 * and setUserId read and write the user id held in SdkContext.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.solrerio.blesdk.adapter.BluetoothLeAdapter;
import com.solrerio.blesdk.hid.HIDProfile;

public final class SdkManager {
    private static final String TAG = "SDKManager";
    public static final SdkManager INSTANCE = new SdkManager();
    private static boolean enabled = true;

    public final String getAccessToken() {
        return null;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean hasApplicationContext() {
        return SdkContext.INSTANCE.getApplicationContext() != null;
    }

    private SdkManager() {
    }

    public final void setLogEndpoint(ServerCredentials sdkLogEndpoint) {
        Intrinsics.checkNotNullParameter(sdkLogEndpoint, "sdkLogEndpoint");
        SdkContext.INSTANCE.setServerConfig(sdkLogEndpoint);
    }

    public final String getUserId() {
        return SdkContext.INSTANCE.getUserId();
    }

    public final void init(Context applicationContext) throws IllegalArgumentException, IllegalStateException {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        // Devices without a Bluetooth adapter fail with IllegalStateException before anything is
        // stored.
        if (BluetoothAdapter.getDefaultAdapter() != null) {
            // This is a reference comparison, so only the application-level context itself passes;
            // an Activity or Service context is rejected.
            if (applicationContext != applicationContext.getApplicationContext()) {
                throw new IllegalArgumentException("Invalid application context.");
            }
            // The context is stored before the HID, Bluetooth and native library steps, so it
            // stays set even if one of those steps throws.
            SdkContext.INSTANCE.setApplicationContext(applicationContext);
            DebugLogDispatcher.INSTANCE.debug(TAG, "init: sdkVersion=5.6.2-production-release");
            HIDProfile.INSTANCE.setUp(applicationContext);
            BluetoothLeAdapter.INSTANCE.initialize(applicationContext);
            System.loadLibrary("FitnessAlgorithm");
            System.loadLibrary("EllipticCurveCrypto");
        } else {
            throw new IllegalStateException("Bluetooth is not supported on this hardware platform.");
        }
    }

    public final void setUserId(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        SdkContext.INSTANCE.setUserId(value);
        // Also copies the id into the log context's system information, so both places hold the
        // same value after the call.
        LogContextManager.INSTANCE.getSystemInformation().setUserId(value);
    }
}
