/*
 * Reports whether the device counts as low-RAM: on KitKat and later it asks ActivityManager, and
 * on older releases it always answers false.
 */
package com.solrerio.blesdk.obfuscated;

import android.app.ActivityManager;
import android.os.Build;

public final class ActivityManagerHelper {
    public static boolean isLowRamDevice(ActivityManager activityManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return activityManager.isLowRamDevice();
        }
        return false;
    }
}
