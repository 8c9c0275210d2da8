/*
 * Wraps two AppOpsManager calls so callers can use them on any API level; on Android M (API 23)
 * and above each delegates to the system, and below it each returns a fixed fallback.
 */
package com.solrerio.blesdk.obfuscated;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

public final class AppOpsCompat {
    public static int noteProxyOp(Context context, String str, String str2) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The NoThrow variant reports a denied check through its return value instead of
            // throwing.
            return ((AppOpsManager) context.getSystemService(AppOpsManager.class)).noteProxyOpNoThrow(str, str2);
        }
        // Below API 23 the constant 1 is returned without asking the system.
        return 1;
    }

    public static String permissionToOp(String str) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return AppOpsManager.permissionToOp(str);
        }
        // Below API 23 callers get null, so they must handle a missing op name.
        return null;
    }
}
